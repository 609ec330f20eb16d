// Stand-in for the host client's Loggable: java.util.logging under the class name.
package de.prinonor.powerfolder.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Loggable {

    private Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    protected boolean isFine() {
        return getLogger().isLoggable(Level.FINE);
    }

    protected boolean isFiner() {
        return getLogger().isLoggable(Level.FINER);
    }

    protected boolean isInfo() {
        return getLogger().isLoggable(Level.INFO);
    }

    protected boolean isWarning() {
        return getLogger().isLoggable(Level.WARNING);
    }

    protected void logFiner(String message) {
        getLogger().finer(message);
    }

    protected void logFiner(Throwable t) {
        getLogger().log(Level.FINER, String.valueOf(t), t);
    }

    protected void logFiner(String message, Throwable t) {
        getLogger().log(Level.FINER, message, t);
    }

    protected void logFine(String message) {
        getLogger().fine(message);
    }

    protected void logFine(String message, Throwable t) {
        getLogger().log(Level.FINE, message, t);
    }

    protected void logInfo(String message) {
        getLogger().info(message);
    }

    protected void logInfo(String message, Throwable t) {
        getLogger().log(Level.INFO, message, t);
    }

    protected void logWarning(String message) {
        getLogger().warning(message);
    }

    protected void logWarning(String message, Throwable t) {
        getLogger().log(Level.WARNING, message, t);
    }

    protected void logSevere(String message) {
        getLogger().severe(message);
    }

    protected void logSevere(Throwable t) {
        getLogger().log(Level.SEVERE, String.valueOf(t), t);
    }

    protected void logSevere(String message, Throwable t) {
        getLogger().log(Level.SEVERE, message, t);
    }
}
