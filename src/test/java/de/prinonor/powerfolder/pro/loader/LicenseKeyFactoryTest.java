/*
 * Builds format 4 keys whose fields parse but whose appended check part does not match, wraps them
 * in a licence file block, and reads them through the default factory. Keys are read from a file,
 * from contents, and from a key plus an email. The tests cover field parsing, expiry taken from
 * the end date, null for unreadable input, and settings written by setInConfig winning over a key
 * later loaded with readFromConfig.
 */
package de.prinonor.powerfolder.pro.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.util.Base64;
import de.prinonor.powerfolder.util.Convert;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reading licence files, contents and settings. Every key here fails its checksum.
 */
class LicenseKeyFactoryTest {

    @TempDir
    Path dir;

    /** A format 4 key whose check part does not match its contents. */
    static String keyWithWrongChecksum(String from, String to) {
        // Pipe-separated fields in the order the assertions read them: order number, 3 computers,
        // 20 GB, type, start date, end date, 2 sub-devices, 40 users.
        String fields = "ORDER-7|3|20|PRO|" + from + "|" + to + "|2|40";
        // The fields are Base64-encoded with a fixed tail appended, then encoded again behind the
        // leading format digit.
        String inner = Base64.encodeBytes(fields.getBytes(Convert.UTF8))
            + "AAAAAAAAAAAAAAAAAAAAAAAA";
        return "4" + Base64.encodeBytes(inner.getBytes(Convert.UTF8));
    }

    static String contents(String key) {
        // Lines end with CRLF and sit between the factory's start and end markers, as the readers
        // take them.
        return "License Key File\r\n" + LicenseKeyFactory.LICENSE_INFO_START + "\r\n"
            + "Order Number: ORDER-7\r\nEmail: user@example.com\r\n"
            + "License Key: " + key + "\r\n"
            + "UpdateService username: updater\r\nUpdateService password: secret\r\n"
            + LicenseKeyFactory.LICENSE_INFO_END;
    }

    @Test
    void readFileParsesTheBlockAndRejectsTheChecksum() throws Exception {
        Path file = dir.resolve("license.key");
        String key = keyWithWrongChecksum("2020-01-01", "2099-12-31");
        Files.writeString(file, contents(key));

        LicenseKey read = LicenseKeyFactory.getDefault().readFile(file);

        assertEquals("ORDER-7", read.getOrderNumber());
        assertEquals("user@example.com", read.getEmail());
        assertEquals(key, read.getLicenseKey());
        assertEquals(LicenseKey.Type.PRO, read.getType());
        assertEquals(20, read.getGbSpace());
        assertEquals(3, read.getncomputers());
        assertEquals(2, read.getnSubDevices());
        assertEquals(40, read.getnUsers());
        assertEquals("updater", read.getUpdateServiceUsername());
        assertEquals("secret", read.getUpdateServicePassword());
        // The end date lies far ahead, so the key is not expired; isValid is still false because
        // the check part does not match.
        assertFalse(read.isExpired());
        assertFalse(read.isValid());
    }

    @Test
    void pastDatesExpireAndBadContentsGiveNothing() {
        LicenseKey expired = LicenseKeyFactory.getDefault().readContents(
            contents(keyWithWrongChecksum("2019-01-01", "2020-01-01")));
        // Both dates are past, so the key is expired, and revalidate also returns false.
        assertTrue(expired.isExpired());
        assertFalse(expired.isValid());
        assertFalse(expired.revalidate());

        // Blank text, text without the markers, and a missing file are each expected to give null.
        assertNull(LicenseKeyFactory.getDefault().readContents(" "));
        assertNull(LicenseKeyFactory.getDefault().readContents("Email: a@b.c License Key: 1x"));
        assertNull(LicenseKeyFactory.getDefault().readFile(dir.resolve("missing.key")));
        // The null factory produces no contents for a key.
        assertNull(new NullLicenseKeyFactory().createContents(expired));
    }

    @Test
    void settingsRoundTrip() {
        Controller controller = new Controller("license-" + System.nanoTime());
        LicenseKey key = LicenseKeyFactory.getDefault().read(
            keyWithWrongChecksum("2020-01-01", "2099-12-31"), "new@example.com");

        LicenseKeyFactory.getDefault().setInConfig(key, controller);
        // A key read from a file and then reloaded from the settings keeps the settings' key.
        LicenseKey read = LicenseKeyFactory.getDefault().readContents(
            contents(keyWithWrongChecksum("2021-01-01", "2098-12-31")));
        // Loads the key and email stored by setInConfig into the key read from the file, while the
        // file's order number stays.
        LicenseKeyFactory.getDefault().readFromConfig(read, controller);
        read.revalidate();

        assertEquals(key.getLicenseKey(), read.getLicenseKey());
        assertEquals("new@example.com", read.getEmail());
        assertEquals("ORDER-7", read.getOrderNumber());
        assertFalse(read.isValid());
    }
}
