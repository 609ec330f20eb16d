package de.prinonor.powerfolder;

/**
 * How a node wants its connections encrypted, on LAN and on the internet.
 */
public enum EncryptionPolicy {
    /** Always encrypt; refuse peers without encryption */
    REQUIRED,
    /** Encrypt unless the peer has no encryption */
    PREFERRED,
    /** Encrypt only if the peer requires or prefers it */
    NOT_REQUIRED,
    /** Never encrypt; refuse peers that require it */
    NOT_AVAILABLE
}
