// Stand-in for the host client's PFComponent: a part of the program that knows its Controller.
package de.prinonor.powerfolder;

import de.prinonor.powerfolder.util.logging.Loggable;

public abstract class PFComponent extends Loggable {

    private final Controller controller;

    protected PFComponent(Controller controller) {
        this.controller = controller;
    }

    public Controller getController() {
        return controller;
    }

    protected Member getMySelf() {
        return controller.getMySelf();
    }
}
