// Stand-in for the host client's TransferManager: only the total traffic counters.
package de.prinonor.powerfolder.transfer;

public class TransferManager {

    private final TransferCounter upload = new TransferCounter();
    private final TransferCounter download = new TransferCounter();

    public TransferCounter getTotalUploadTrafficCounter() {
        return upload;
    }

    public TransferCounter getTotalDownloadTrafficCounter() {
        return download;
    }
}
