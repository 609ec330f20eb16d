// Stand-in for the host client's IdGenerator: random unique ids.
package de.prinonor.powerfolder.util;

import java.util.UUID;

public class IdGenerator {

    public static String makeId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
