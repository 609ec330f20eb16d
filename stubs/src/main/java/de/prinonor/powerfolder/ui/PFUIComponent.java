// Stand-in for the host client's PFUIComponent: a part of the user interface that knows its Controller.
package de.prinonor.powerfolder.ui;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;

public abstract class PFUIComponent extends PFComponent {

    protected PFUIComponent(Controller controller) {
        super(controller);
    }

    public UIController getUIController() {
        return getController().getUIController();
    }
}
