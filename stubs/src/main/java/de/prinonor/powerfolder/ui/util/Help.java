// Stand-in for the host client's Help: the stand-in ships no help pages, so it only logs which article was asked for.
package de.prinonor.powerfolder.ui.util;

import de.prinonor.powerfolder.Controller;

import java.util.logging.Logger;

public class Help {

    private Help() {
    }

    public static void openWikiArticle(Controller controller, String article) {
        Logger.getLogger(Help.class.getName()).info(
            "No help pages in this build. Article asked for: " + article);
    }
}
