package de.prinonor.powerfolder;

import de.prinonor.powerfolder.pro.filelist.FileListWriter;

/**
 * The bundled FileListWriter, as ProLoader installs it.
 */
public class DE extends FileListWriter {

    /**
     * Passes the controller on; this class adds nothing to the plugin.
     */
    public DE(Controller controller) {
        super(controller);
    }
}
