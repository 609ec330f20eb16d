// Stand-in for the host client's GenericDialogType: the kinds of message a generic dialog shows.
package de.prinonor.powerfolder.ui.dialog;

public enum GenericDialogType {
    QUESTION, WARN, ERROR
}
