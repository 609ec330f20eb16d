// Stand-in for the host client's SwingWorker: runs construct() on its own thread, then finished() on the event thread.
package de.prinonor.powerfolder.ui.util;

import javax.swing.SwingUtilities;

public abstract class SwingWorker {
    private volatile Object value;

    /**
     * Runs on the worker thread.
     *
     * @return the result get() returns afterwards
     */
    public abstract Object construct();

    /**
     * Runs on the event dispatch thread after construct() returned.
     */
    public void finished() {
    }

    /**
     * @return the value construct() returned, or null before it returned.
     */
    public Object get() {
        return value;
    }

    public void start() {
        Thread thread = new Thread(() -> {
            try {
                value = construct();
            } finally {
                SwingUtilities.invokeLater(this::finished);
            }
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }
}
