// Stand-in for the host client's FolderStatistic: local size and plain sync percentages of a folder.
package de.prinonor.powerfolder.disk;

import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.util.logging.Loggable;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FolderStatistic extends Loggable {

    private final Folder folder;

    /**
     * Sync percentage of the other members by member id, as reported for
     * them. A member without a report counts 0.
     */
    private final Map<String, Double> syncPercentages = new ConcurrentHashMap<String, Double>();

    FolderStatistic(Folder folder) {
        this.folder = folder;
    }

    /**
     * @return the sum of the sizes of the files in the folder's directory,
     *         the archive left out.
     */
    public long getLocalSize() {
        long size = 0;
        try {
            for (FileInfo file : folder.readLocalFiles().values()) {
                size += file.getSize();
            }
        } catch (IOException e) {
            logWarning("Unable to calculate the size of " + folder
                + ". " + e, e);
        }
        return size;
    }

    /**
     * @return 100 for myself, else the percentage last reported for the
     *         member, 0 if none.
     */
    public double getSyncPercentage(Member member) {
        if (member.isMySelf()) {
            return 100;
        }
        Double percentage = syncPercentages.get(member.getId());
        return percentage != null ? percentage : 0;
    }

    /**
     * Stores how far the member has synced the folder and fires
     * statisticsCalculated.
     */
    public void setSyncPercentage(Member member, double percentage) {
        syncPercentages.put(member.getId(), percentage);
        folder.fireStatisticsCalculated();
    }

    /**
     * @return the mean sync percentage of the folder's members, 100 if it has
     *         none.
     */
    public double getHarmonizedSyncPercentage() {
        Collection<Member> members = folder.getMembersAsCollection();
        if (members.isEmpty()) {
            return 100;
        }
        double sum = 0;
        for (Member member : members) {
            sum += getSyncPercentage(member);
        }
        return sum / members.size();
    }

    void localFilesChanged() {
        syncPercentages.clear();
    }

    void memberLeft(Member member) {
        syncPercentages.remove(member.getId());
    }
}
