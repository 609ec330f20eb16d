/*
 * Holds one licence key, its owner and what it grants, filled in through setters from outside.
 * revalidate passes this same object back to the default factory with its own key string and
 * email, then reports the valid flag as it stands afterwards. getDaysLeft and isUserLimited derive
 * their answers from the stored end date and user count. No field is checked or changed here
 * except through those setters.
 */
package de.prinonor.powerfolder.pro.loader;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A licence key and what it grants, as read by the {@link LicenseKeyFactory}.
 */
public class LicenseKey {

    /**
     * The installation types a key is for.
     */
    public enum Type {
        /**
         * A key starts as PRO until a setter says otherwise (see the type field).
         */
        PRO, SERVER;

        public boolean isServerKey() {
            return this == SERVER;
        }
    }

    /** Order numbers of revoked keys. None are revoked. */
    private static final String[] DISABLED_ORDER_NUMBERS = new String[0];

    /**
     * The key string itself; the confirm page shows no details while it is null.
     */
    private String licenseKey;
    private String licenseKeyContents;
    private String email;
    private String orderNumber;
    private Type type = Type.PRO;
    private int gbSpace;
    private int ncomputers;
    private int nSubDevices;
    /**
     * Zero or less means no user limit, as isUserLimited reads it.
     */
    private int nUsers;
    private Date validFrom;
    /**
     * null means the key never ends, which getDaysLeft reports as -1.
     */
    private Date validTo;
    /**
     * Returned as is by isValid. This class never computes it, so it holds whatever was last set,
     * e.g. by the factory during revalidate.
     */
    private boolean valid;
    private boolean expired;
    private String updateServiceUsername;
    private String updateServicePassword;

    /**
     * @return true if the order number belongs to a revoked key.
     */
    public static boolean isDisabled(String orderNumber) {
        // disabled.equals is called on the list entry, so a null order number simply gives false.
        for (String disabled : DISABLED_ORDER_NUMBERS) {
            if (disabled.equals(orderNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the key and email that this key holds now again through the default factory.
     *
     * @return true if it is still valid.
     */
    public boolean revalidate() {
        // read fills this object in place. Its return value is not used, and the answer comes from
        // the valid flag it leaves behind.
        LicenseKeyFactory.getDefault().read(this, licenseKey, email);
        return isValid();
    }

    /**
     * @return the whole days until the key ends, -1 if it has no end.
     */
    public int getDaysLeft() {
        // A key without an end date has no day count, so it gets the -1 marker.
        if (validTo == null) {
            return -1;
        }
        // toDays truncates toward zero: 36 hours left gives 1, and 12 hours left gives 0. After
        // the end the result becomes zero, then negative.
        return (int) TimeUnit.MILLISECONDS.toDays(validTo.getTime()
            - System.currentTimeMillis());
    }

    public boolean isUserLimited() {
        // A count of 0 or less means no user limit, so 0 users is unlimited, not zero users.
        return nUsers > 0;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setLicenseKeyContents(String licenseKeyContents) {
        this.licenseKeyContents = licenseKeyContents;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getGbSpace() {
        return gbSpace;
    }

    public void setGbSpace(int gbSpace) {
        this.gbSpace = gbSpace;
    }

    /**
     * The name is kept as is; it returns the computer count the key grants.
     */
    public int getncomputers() {
        return ncomputers;
    }

    public void setncomputers(int ncomputers) {
        this.ncomputers = ncomputers;
    }

    public int getnSubDevices() {
        return nSubDevices;
    }

    public void setnSubDevices(int nSubDevices) {
        this.nSubDevices = nSubDevices;
    }

    public int getnUsers() {
        return nUsers;
    }

    public void setnUsers(int nUsers) {
        this.nUsers = nUsers;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getUpdateServiceUsername() {
        return updateServiceUsername;
    }

    public void setUpdateServiceUsername(String updateServiceUsername) {
        this.updateServiceUsername = updateServiceUsername;
    }

    public String getUpdateServicePassword() {
        return updateServicePassword;
    }

    public void setUpdateServicePassword(String updateServicePassword) {
        this.updateServicePassword = updateServicePassword;
    }

    @Override
    public String toString() {
        // Leaves out the key string and the email, so the text can go into logs, as
        // ActivationModel does.
        return "License " + orderNumber + " (" + type + ", " + ncomputers
            + " computers, valid to " + validTo + ")";
    }
}
