package de.prinonor.powerfolder.message;

import de.prinonor.powerfolder.pro.encryption.AlgoUtil;
import de.prinonor.powerfolder.pro.encryption.EncryptionException;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The second message of the encrypted handshake: my session key sealed for the peer's public key,
 * and the MD5 of the sealed key signed with my private key.
 */
public class EncryptionSetup extends Message {

    /**
     * Kept fixed so both ends of a connection can read the serialized message.
     */
    private static final long serialVersionUID = 100L;

    private final byte[] sealedSessionKey;
    private final byte[] signature;

    public EncryptionSetup(SecretKey sessionKey, PrivateKey myPrivateKey,
        PublicKey peersPublicKey) throws EncryptionException
    {
        try {
            // Sealed for the peer's public key, so only the peer's private key can open it.
            sealedSessionKey = AlgoUtil.doFinal(
                Collections.singletonList(sessionKey.getEncoded()),
                AlgoUtil.getAsymetricEncryptingCipher(peersPublicKey)).get(0);
            // Signs the digest of the sealed bytes, not the raw key. The peer can check it before
            // unsealing anything.
            signature = AlgoUtil.doFinal(
                Collections.singletonList(AlgoUtil.md5(sealedSessionKey)),
                AlgoUtil.getAsymetricEncryptingCipher(myPrivateKey)).get(0);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException("Unable to seal session key", e);
        }
    }

    /**
     * @return the session key, after its signature is checked with the peer's public key.
     * @throws EncryptionException
     *             if the signature does not match the peer's key or the key cannot be unsealed.
     */
    public SecretKey decryptSessionKey(PrivateKey myPrivateKey, PublicKey peersPublicKey)
        throws EncryptionException
    {
        try {
            byte[] signed = AlgoUtil.doFinal(Collections.singletonList(signature),
                AlgoUtil.getAsymetricDecryptingCipher(peersPublicKey)).get(0);
            // Checked before unsealing, so a key the peer did not sign is never used.
            if (!Arrays.equals(signed, AlgoUtil.md5(sealedSessionKey))) {
                throw new EncryptionException("Session key not signed by the peer");
            }
            byte[] key = AlgoUtil.doFinal(Collections.singletonList(sealedSessionKey),
                AlgoUtil.getAsymetricDecryptingCipher(myPrivateKey)).get(0);
            // The raw bytes become a key of the symmetric algorithm in AlgoUtil. Both ends must
            // agree on that algorithm.
            return new SecretKeySpec(key, AlgoUtil.SYMETRIC_ALGO_NAME);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException("Unable to unseal session key", e);
        }
    }

    @Override
    public String toString() {
        return "EncryptionSetup";
    }
}
