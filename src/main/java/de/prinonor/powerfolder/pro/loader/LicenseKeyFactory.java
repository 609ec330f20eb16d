package de.prinonor.powerfolder.pro.loader;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.util.Base64;
import de.prinonor.powerfolder.util.Convert;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.logging.Loggable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Factory to create/read license keys.
 * 
 * @see LicenseKey
 */
public abstract class LicenseKeyFactory extends Loggable {
    /**
     * Starts as a NullLicenseKeyFactory, so keys can be read but not created until setDefault
     * installs another factory.
     */
    private static LicenseKeyFactory DEFAULT = new NullLicenseKeyFactory();
    /**
     * Length of the trailing check value once separators are removed. The Base64 text of a 16-byte
     * MD5 digest is 24 characters (6 groups of 4, ending in "==").
     */
    public static final int CHECK_PART_LENGHT = 24;
    public static final String LICENSE_KEY_PREFIX = "License Key";
    public static final String NUMBER_OF_COMPUTERS_PREFIX = "Number of Computers";
    public static final String EMAIL_PREFIX = "Email";
    public static final String ORDER_NUMBER_PREFIX = "Order Number";
    public static final String VALID_FROM_PREFIX = "Valid from";
    public static final String VALID_TO_PREFIX = "Valid to";
    public static final String TYPE_PREFIX = "Installation Type";
    public static final String GB_SPACE_PREFIX = "Allowed GB";
    public static final String UPDATE_SERVICE_USERNAME_PREFIX = "UpdateService username";
    public static final String UPDATE_SERVICE_PASSWORD_PREFIX = "UpdateService password";
    public static final String PLUGINS_PREFIX = "Plugins";
    /**
     * createContents writes the entries between these two markers, and readContents rejects text
     * that lacks either one.
     */
    public static final String LICENSE_INFO_START = "#LICENSE INFORMATION START------";
    public static final String LICENSE_INFO_END = "#LICENSE INFORMATION END--------";

    public static LicenseKeyFactory getDefault() {
        return DEFAULT;
    }

    public static void setDefault(LicenseKeyFactory factory) {
        Logger.getLogger(LicenseKeyFactory.class.getName()).fine(
            "Setting new default license key factory: " + factory);
        DEFAULT = factory;
    }

    // Methods to create license keys **************************************************************

    /**
     * @return true if this contains the ability to create license keys.
     */
    public abstract boolean supportsLicenseKeyCreation();

    /**
     * Creates a code for the particular license key.
     * 
     * @param information
     * @return the created code or <code>null</code> if code could not be
     *         created.
     */
    public abstract String createCode(LicenseKey information);

    /**
     * Writes the license file contents created by
     * {@link #createContents(LicenseKey)} to the target file in UTF-8. Nothing
     * is written if no contents could be created.
     * 
     * @param info
     * @param target
     */
    public void createFile(LicenseKey info, Path target) throws IOException {
        // If createCode fails, createContents returns null and the target file is neither created
        // nor truncated.
        String contents = createContents(info);
        if (contents == null) {
            return;
        }
        OutputStream out = Files.newOutputStream(target);
        OutputStreamWriter w = new OutputStreamWriter(out, "UTF-8");
        w.write(contents);
        w.close();
        out.close();
    }

    /**
     * Creates the contents for the license file.
     * 
     * @param info
     * @return the contents or <code>null</code> if no license key code could
     *         be created.
     */
    public String createContents(LicenseKey info) {
        String licenseKeyCode = createCode(info);
        if (licenseKeyCode == null) {
            logWarning("Unable to create license key: " + info);
            return null;
        }
        StringBuffer contents = new StringBuffer();
        contents.append("License Key File\r\n");
        contents.append("----------------\r\n");
        contents.append("\r\n");
        contents.append("This file contains your license information.\r\n");
        contents.append("It proves that you purchased the software.\r\n");
        contents.append("Never give this file out to anyone untrusted!\r\n");
        contents.append("Save this file in a secure location!\r\n");
        contents.append("\r\n");
        contents.append(LICENSE_INFO_START);
        contents.append("\r\n");
        contents.append(ORDER_NUMBER_PREFIX + ": " + info.getOrderNumber());
        contents.append("\r\n");
        contents.append(EMAIL_PREFIX + ": " + info.getEmail());
        contents.append("\r\n");
        if (info.getType() != null) {
            contents.append(TYPE_PREFIX + ": " + info.getType().name());
            contents.append("\r\n");
        }
        contents.append(NUMBER_OF_COMPUTERS_PREFIX + ": "
            + info.getncomputers());
        contents.append("\r\n");
        // Sub-device, user and GB lines are only for people reading the file. readContents never
        // reads them back, and the decoded key supplies those values.
        if (info.getnSubDevices() > 0) {
            contents.append("Number of Sub-Devices: " + info.getnSubDevices());
            contents.append("\r\n");
        }
        if (info.isUserLimited()) {
            contents.append("Number of Users: " + info.getnUsers());
            contents.append("\r\n");
        }
        if (info.getGbSpace() != 0) {
            contents.append(GB_SPACE_PREFIX + ": " + info.getGbSpace());
            contents.append("\r\n");
        }
        // A multi-line code goes on its own lines and is closed by "License Key;", so readContent
        // stops at that marker instead of at the first line break.
        if (licenseKeyCode.contains("\n") || licenseKeyCode.contains("\r")) {
            contents.append(LICENSE_KEY_PREFIX + ": ");
            contents.append("\r\n");
            contents.append(licenseKeyCode);
            contents.append("\r\n");
            contents.append(LICENSE_KEY_PREFIX + ";");
        } else {
            contents.append(LICENSE_KEY_PREFIX + ": " + licenseKeyCode);
        }
        contents.append("\r\n");
        if (info.getValidFrom() != null) {
            contents.append(VALID_FROM_PREFIX + ": "
                + createDateFormat().format(info.getValidFrom()));
            contents.append("\r\n");
        }
        if (info.getValidTo() != null) {
            contents.append(VALID_TO_PREFIX + ": "
                + createDateFormat().format(info.getValidTo()));
            contents.append("\r\n");
        }
        if (!StringUtils.isEmpty(info.getUpdateServiceUsername())) {
            contents.append(UPDATE_SERVICE_USERNAME_PREFIX + ": "
                + info.getUpdateServiceUsername());
            contents.append("\r\n");
            contents.append(UPDATE_SERVICE_PASSWORD_PREFIX + ": "
                + info.getUpdateServicePassword());
            contents.append("\r\n");
        }
        contents.append(LICENSE_INFO_END);
        return contents.toString();
    }

    // Methods to read license keys **************************************************************

    /**
     * Loads/reads license key from config entries.
     * 
     * @param target
     * @param controller
     * @return the target license key
     */
    public LicenseKey readFromConfig(LicenseKey target, Controller controller) {
        Reject.ifNull(controller, "Controller is null");
        readLicenseInfo0(target,
            ConfigurationProEntry.LICENSE_KEY.getValue(controller),
            ConfigurationProEntry.LICENSE_EMAIL.getValue(controller));
        return target;
    }

    /**
     * Stores a provided license key into the config entries.
     * 
     * @param information
     * @param controller
     */
    public void setInConfig(LicenseKey information, Controller controller) {
        // Only the key and the email are stored. readFromConfig derives everything else again by
        // decoding the key.
        ConfigurationProEntry.LICENSE_KEY.setValue(controller,
            information.getLicenseKey());
        ConfigurationProEntry.LICENSE_EMAIL.setValue(controller,
            information.getEmail());
    }

    /**
     * Reads a license file (UTF-8 text) into a new license key.
     * 
     * @param file
     * @return the license key or <code>null</code> if the file could not be
     *         read or is invalid.
     */
    public LicenseKey readFile(Path file) {
        return readFile(new LicenseKey(), file);
    }

    /**
     * Reads a license file (UTF-8 text) into the given license key.
     * 
     * @param myInformation
     * @param file
     * @return the license key or <code>null</code> if the file could not be
     *         read or is invalid.
     */
    public LicenseKey readFile(LicenseKey myInformation, Path file) {
        String contents;
        try (InputStream in = new BufferedInputStream(
            Files.newInputStream(file));
            InputStreamReader r = new InputStreamReader(in, "UTF-8"))
        {
            StringBuilder c = new StringBuilder();
            int i;
            while ((i = r.read()) != -1) {
                c.append((char) i);
            }
            contents = c.toString();
            return readContents(myInformation, contents);
        } catch (Exception e) {
            logFine("Unable read license key file: " + file + ". " + e);
            logFiner(e);
            return null;
        }
    }

    /**
     * Reads the contents of a license file into a new license key.
     * 
     * @param contents
     * @return the license key or <code>null</code> if the contents are
     *         invalid.
     */
    public LicenseKey readContents(String contents) {
        return readContents(new LicenseKey(), contents);
    }

    /**
     * Reads the contents of a license file into the given license key.
     * <p>
     * Recognized entries are "Email: ", "License Key: " (optionally ending
     * with "License Key;"), "UpdateService username: " and "UpdateService
     * password: " within the license information block.
     * 
     * @param target
     * @param contents
     * @return the license key or <code>null</code> if the contents are
     *         invalid.
     */
    public LicenseKey readContents(LicenseKey target, String contents) {
        String email;
        String licenseKey;
        try {
            // These checks only test that the text occurs somewhere in the contents, not where it
            // occurs.
            Reject.ifBlank(contents, "Contents are blank");
            Reject.ifTrue(!contents.contains(LICENSE_INFO_START), "Invalid");
            Reject.ifTrue(!contents.contains(LICENSE_INFO_END), "Invalid");
            Reject.ifTrue(!contents.contains(EMAIL_PREFIX), "Invalid");
            Reject.ifTrue(!contents.contains(LICENSE_KEY_PREFIX), "Invalid");
        } catch (Exception e) {
            logFiner("Invalid license key. " + e);
            return null;
        }
        email = readContent(contents, EMAIL_PREFIX);
        licenseKey = readContent(contents, LICENSE_KEY_PREFIX).trim();
        target.setLicenseKey(licenseKey);
        // The raw contents are kept even when the key later turns out invalid. Null is returned
        // only when these structural checks fail.
        target.setLicenseKeyContents(contents);
        readLicenseInfo0(target, licenseKey, email);
        // Either value is null when its entry is missing.
        target.setUpdateServiceUsername(readContent(contents,
            UPDATE_SERVICE_USERNAME_PREFIX));
        target.setUpdateServicePassword(readContent(contents,
            UPDATE_SERVICE_PASSWORD_PREFIX));
        return target;
    }

    /**
     * Creates a license key by "decoding" the license key string.
     * 
     * It will also check the validity by checking the checksum and a provided
     * mail address.
     * 
     * @param licenseKey
     * @param email
     */
    public LicenseKey read(String licenseKey, String email) {
        return read(new LicenseKey(), licenseKey, email);
    }

    /**
     * Sets the values of the given license key by "decoding" the license key
     * string.
     * 
     * It will also check the validity by checking the checksum and a provided
     * mail address.
     * 
     * @param info
     * @param licenseKey
     * @param email
     */
    public LicenseKey read(LicenseKey info, String licenseKey, String email) {
        // The key is not read from a file here, so contents left from an earlier readContents are
        // cleared.
        info.setLicenseKeyContents(null);
        return readLicenseInfo0(info, licenseKey, email);
    }

    private LicenseKey readLicenseInfo0(LicenseKey info, String licenseKey,
        String email)
    {
        // A blank key or email marks the key invalid and returns early. Key, email and the other
        // fields keep their previous values.
        if (StringUtils.isBlank(licenseKey) || StringUtils.isBlank(email)) {
            info.setncomputers(0);
            info.setOrderNumber(null);
            info.setValid(false);
            return info;
        }

        try {
            // The first character selects the format. With '1' to '4' the rest is Base64 of the
            // dashed key text, and any other marker uses the rest as it is. For marker '4' the
            // tokens are: order|computers|gb|type|from|to|subDevices|users. Marker '1' has only
            // order|computers|from|to.
            char formatMarker = licenseKey.trim().charAt(0);
            String tmp = licenseKey.trim()
                .substring(1, licenseKey.trim().length());

            if (formatMarker == '1' || formatMarker == '2'
                || formatMarker == '3' || formatMarker == '4')
            {
                tmp = new String(Base64.decode(tmp), Convert.UTF8);
            }

            // Dashes only group characters. '*', '@' and '#' stand for the Base64 characters '=',
            // '+' and '/'. After this, the last 24 characters are the check value and the rest is
            // the payload.
            tmp = tmp.replace("-", "");
            tmp = tmp.replace('*', '=');
            tmp = tmp.replace('@', '+');
            tmp = tmp.replace('#', '/');
            // Text shorter than 24 characters makes substring throw, which is caught below and
            // marks the key invalid.
            String checkValuePart = tmp.substring(0, tmp.length()
                - CHECK_PART_LENGHT);
            String myCheckValue = tmp.substring(
                tmp.length() - CHECK_PART_LENGHT, tmp.length());
            byte[] decoded = Base64.decode(checkValuePart);
            // XOR the decoded bytes with pre defined ones
            decoded = LicenseKeyUtil.xorWithBytes(decoded);
            String decodedString = new String(decoded, Convert.UTF8);

            // Underscores are stripped only for tokenizing. The checksum below hashes
            // decodedString with its underscores kept.
            StringTokenizer nizer = new StringTokenizer(decodedString.replace(
                "_", ""), "|");
            String orderNumber = nizer.nextToken();
            // A missing token (NoSuchElementException) or a non-numeric one
            // (NumberFormatException) ends in the catch block, and the key is invalid.
            int numberOfComputers = Integer.valueOf(nizer.nextToken());
            int gbSpace = 0;
            String sType = null;
            if (formatMarker == '2' || formatMarker == '3'
                || formatMarker == '4')
            {
                gbSpace = Integer.valueOf(nizer.nextToken().toString());
                sType = nizer.nextToken().trim();
            }
            Date validFrom = null;
            Date validTo = null;
            if (formatMarker == '1' || formatMarker == '2'
                || formatMarker == '3' || formatMarker == '4')
            {
                String str = nizer.nextToken();
                // "-" means that side of the validity range is open.
                validFrom = str.equals("-")
                    ? null
                    : createDateFormat().parse(str);

                String strV2 = nizer.nextToken();
                validTo = strV2.equals("-")
                    ? null
                    : createDateFormat().parse(strV2);
                if (validTo != null) {
                    // Valid until the last millisecond of that day
                    validTo = new Date(validTo.getTime() + 86400000L - 1L);
                }
            }
            int nSubDevices = 0;
            if (formatMarker == '3' || formatMarker == '4') {
                nSubDevices = Integer.valueOf(nizer.nextToken().toString());
            }
            int nUsers = 0;
            if (formatMarker == '4') {
                nUsers = Integer.valueOf(nizer.nextToken().toString());
            }

            // The check value is Base64(xor(md5(payload + "|" + prepared email))), which ties the
            // key to one email. Because of prepareEmail, case, '.' versus '@' and characters after
            // the 20th do not change it.
            String shouldBe = Base64.encodeBytes(LicenseKeyUtil
                .xorWithBytes(LicenseKeyUtil.md5((decodedString + "|" + LicenseKeyUtil
                    .prepareEmail(email)).getBytes(Convert.UTF8))));

            info.setOrderNumber(orderNumber);
            info.setExpired(false);
            // A disabled order number keeps its order number but gets zero computers and is
            // invalid. Type, dates and limits are not updated.
            if (!LicenseKey.isDisabled(orderNumber)) {
                if (StringUtils.isNotBlank(sType)) {
                    // An unknown type name makes valueOf throw, and the key becomes invalid
                    // through the catch block.
                    info.setType(LicenseKey.Type.valueOf(sType));
                } else {
                    info.setType(LicenseKey.Type.PRO);
                }
                info.setGbSpace(gbSpace);
                info.setncomputers(numberOfComputers);
                info.setValidFrom(validFrom);
                info.setValidTo(validTo);
                info.setnSubDevices(nSubDevices);
                info.setnUsers(nUsers);
                // The decoded fields are set even when the checksum does not match, so an invalid
                // key still shows its values.
                boolean match = shouldBe.equals(myCheckValue);
                boolean dateValid = true;
                // Dates are only checked when both bounds are present. A single bound is stored
                // but never enforced. Both comparisons are strict.
                if (info.getValidFrom() != null && info.getValidTo() != null) {
                    dateValid = new Date().after(info.getValidFrom())
                        && new Date().before(info.getValidTo());
                    if (!dateValid) {
                        info.setExpired(true);
                        if (isFiner()) {
                            logFiner("License key expired for " + email + "/"
                                + orderNumber + ". Valid to: "
                                + info.getValidTo());
                        }
                    }
                }
                info.setValid(match && dateValid);
            } else {
                info.setncomputers(0);
                info.setValid(false);
            }
        } catch (Exception e) {
            logWarning("Unable to read license key: " + e.toString(), e);
            info.setncomputers(0);
            info.setOrderNumber(null);
            info.setValid(false);
        }
        // Reached on every path except the blank-input return. The key and email are stored
        // untrimmed, exactly as passed in.
        info.setLicenseKey(licenseKey);
        info.setEmail(email);
        return info;
    }

    /**
     * A new instance is made on each call because SimpleDateFormat is not thread-safe. It parses
     * in the default time zone.
     */
    protected DateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Returns the text after the first "key: " up to a later "key;" if there is one, otherwise up
     * to the next "\n". Trimming drops the "\r" of CRLF lines. Returns null when "key: " is
     * absent.
     */
    private String readContent(String contents, String key) {
        String keyColon = key + ": ";
        String keyEndMarker = key + ";";
        int keyStart = contents.indexOf(keyColon);
        if (keyStart < 0) {
            return null;
        }
        int val = keyStart + keyColon.length();
        int eol = contents.indexOf("\n", val);
        int eolComma = contents.indexOf(keyEndMarker, val);
        if (eolComma >= 0) {
            return contents.substring(val, eolComma).trim();
        } else {
            return contents.substring(val, eol).trim();
        }
    }

}
