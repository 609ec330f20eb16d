package de.prinonor.powerfolder.message;

import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.pro.encryption.AlgoUtil;
import de.prinonor.powerfolder.pro.encryption.EncryptionException;
import de.prinonor.powerfolder.util.Convert;

import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * The first message of the encrypted handshake: my public key, my encryption policy, and the MD5
 * of the peer's magic id sealed with my private key. The peer checks the seal against its own
 * magic id with the public key, so it knows the key belongs to this connection.
 */
public class EncryptionChallenge extends Message {

    /**
     * Kept fixed so both ends of a connection can read the serialized message.
     */
    private static final long serialVersionUID = 100L;

    public final PublicKey publicKey;
    public final EncryptionPolicy policy;
    private final byte[] sealedMagicId;

    public EncryptionChallenge(EncryptionPolicy policy, KeyPair myKeyPair,
        String remoteMagicId) throws EncryptionException
    {
        this.policy = policy;
        this.publicKey = myKeyPair.getPublic();
        try {
            // Sealing with the private key means only the sent public key can unseal it. A key
            // swapped in transit then fails validateIdentity.
            sealedMagicId = AlgoUtil.doFinal(
                Collections.singletonList(digest(remoteMagicId)),
                AlgoUtil.getAsymetricEncryptingCipher(myKeyPair.getPrivate())).get(0);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException("Unable to seal challenge", e);
        }
    }

    /**
     * @throws EncryptionException
     *             if the seal does not match my magic id under the sent public key.
     */
    public void validateIdentity(String myMagicId) throws EncryptionException {
        byte[] unsealed;
        try {
            unsealed = AlgoUtil.doFinal(Collections.singletonList(sealedMagicId),
                AlgoUtil.getAsymetricDecryptingCipher(publicKey)).get(0);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException("Challenge not sealed by the sent key", e);
        }
        if (!Arrays.equals(unsealed, digest(myMagicId))) {
            throw new EncryptionException("Challenge does not match my magic id");
        }
    }

    private static byte[] digest(String magicId) {
        // A null id is hashed as the text "null", so both sides must treat null the same way.
        return AlgoUtil.md5(String.valueOf(magicId).getBytes(Convert.UTF8));
    }

    @Override
    public String toString() {
        // Leaves out the key and the seal.
        return "EncryptionChallenge: policy " + policy;
    }
}
