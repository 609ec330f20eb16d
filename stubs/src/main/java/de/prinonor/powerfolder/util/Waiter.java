// Stand-in for the host client's Waiter: waits in small steps until a timeout.
package de.prinonor.powerfolder.util;

public class Waiter {

    private final long deadline;

    public Waiter(long timeoutMS) {
        deadline = System.currentTimeMillis() + timeoutMS;
    }

    public boolean isTimeout() {
        return System.currentTimeMillis() > deadline;
    }

    public void waitABit() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
