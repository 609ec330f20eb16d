// Stand-in for the host client's CoreListener: the base of all listeners the host fires.
package de.prinonor.powerfolder.event;

public interface CoreListener {

    /**
     * @return true if the events are to be delivered on the Swing event dispatch thread.
     */
    boolean fireInEventDispatchThread();
}
