// Stand-in for the host client's DialogFactory: generic message dialogs shown with JOptionPane.
package de.prinonor.powerfolder.ui.dialog;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.util.Translation;

import javax.swing.JOptionPane;

public class DialogFactory {

    private DialogFactory() {
    }

    /**
     * @return the index of the chosen option, or -1 if the dialog was closed.
     */
    public static int genericDialog(Controller controller, String title,
        String message, String[] options, int defaultOption,
        GenericDialogType type)
    {
        return JOptionPane.showOptionDialog(null, message, title,
            JOptionPane.DEFAULT_OPTION, toMessageType(type), null, options,
            options[defaultOption]);
    }

    /**
     * Shows a message with an OK button.
     *
     * @return 0 if OK was pressed, -1 if the dialog was closed.
     */
    public static int genericDialog(Controller controller, String title,
        String message, GenericDialogType type)
    {
        return genericDialog(controller, title, message,
            new String[]{Translation.get("general.ok")}, 0, type);
    }

    private static int toMessageType(GenericDialogType type) {
        if (type == GenericDialogType.QUESTION) {
            return JOptionPane.QUESTION_MESSAGE;
        } else if (type == GenericDialogType.WARN) {
            return JOptionPane.WARNING_MESSAGE;
        }
        return JOptionPane.ERROR_MESSAGE;
    }
}
