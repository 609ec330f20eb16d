/*
 * Static helpers for the encryption package: they create a random 128-bit AES session key and a
 * 2048-bit RSA key pair, build ciphers set up for encryption or decryption with either kind of
 * key, run one cipher over a list of byte blocks, and hash bytes with MD5. Checked provider
 * exceptions from key and cipher setup are rethrown as EncryptionException, so callers handle one
 * exception type. The class holds no state, and each factory method makes a fresh generator,
 * Cipher or digest.
 */
package de.prinonor.powerfolder.pro.encryption;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class AlgoUtil {
    /**
     * Key size in bits that generateSessionKey passes to the AES key generator.
     */
    public final static int SYMETRIC_ALGO_STRENGTH = 128;
    public final static String SYMETRIC_ALGO_NAME = "AES";

    public final static String ASYMETRIC_ALGO_NAME = "RSA";
    /**
     * RSA modulus size in bits; 2048 bits gives a 256-byte block, and the buffer size below is
     * derived from it (256 - 28 = 228 bytes).
     */
    public final static int ASYMETRIC_ALGO_STRENGTH = 2048;
    
    // RSA can cipher MaxStrength/8 (= 256 for 2048bit) - 11 bytes at once
    public final static int MAX_ASYMETRIC_ALGO_BUFFER_SIZE = ASYMETRIC_ALGO_STRENGTH/8 - 28;

    private AlgoUtil() {
    }

    public static final SecretKey generateSessionKey()
        throws EncryptionException
    {
        try {
            KeyGenerator keygen = KeyGenerator.getInstance( SYMETRIC_ALGO_NAME );
            // 128bit format
            keygen.init( SYMETRIC_ALGO_STRENGTH );
            return keygen.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionException("Unable to initalize encryption", e);
        }
    }

    /**
     * Creates a Cipher instance to encrypt with the given key
     *
     * @param key
     * @return the cihper to use
     */
    public static final Cipher getSymetricEncryptionCipher(Key key) throws EncryptionException
    {
        try {
            // The transformation is only the algorithm name, so the cipher mode and padding are
            // the provider defaults; the decrypting side builds its cipher the same way, which
            // keeps both ends matched.
            final Cipher sessionCipher = Cipher.getInstance( SYMETRIC_ALGO_NAME );
            // Because the cipher is initialized here, the returned cipher is ready to use, and an
            // unusable key shows up now as an InvalidKeyException wrapped in EncryptionException.
            sessionCipher.init( Cipher.ENCRYPT_MODE, key );
            return sessionCipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) 
        {
            throw new EncryptionException("Problem with symetric algo " + SYMETRIC_ALGO_NAME, e);
        }
    }

    /**
     * Creates a Cipher instance to decrypt with the given key
     * 
     * @param key
     * @return the cihper to use
     */
    public static final Cipher getSymetricDecryptorCipher(Key key) throws EncryptionException
    {
        try {
            final Cipher sessionCipher = Cipher.getInstance( SYMETRIC_ALGO_NAME );
            sessionCipher.init( Cipher.DECRYPT_MODE, key );
            return sessionCipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException ex) {
            throw new EncryptionException("Problem with symetric algo " + SYMETRIC_ALGO_NAME, ex);
        }
    }

    public static KeyPair generateRandomKeyPair() throws EncryptionException
    {
        KeyPairGenerator generator;
        try {
            generator = KeyPairGenerator.getInstance( ASYMETRIC_ALGO_NAME );
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionException(e);
        }

        // initialize sits outside the try because it throws no checked exception; only getInstance
        // needs wrapping.
        generator.initialize( ASYMETRIC_ALGO_STRENGTH );
        return generator.generateKeyPair();
    }

    /**
     *
     * @param publickey
     * @return a cipher to encode ANY block of data with a given key
     */
    public static final Cipher getAsymetricEncryptingCipher(Key publickey)
        throws EncryptionException
    {
        try {
            // Only the algorithm name is given, so RSA padding is the provider default;
            // getAsymetricDecryptingCipher uses the same name so the two ends match.
            final Cipher asymetricEncrypter = Cipher.getInstance(
                ASYMETRIC_ALGO_NAME );
            asymetricEncrypter.init( Cipher.ENCRYPT_MODE, publickey );
            return asymetricEncrypter;
        } catch (InvalidKeyException | NoSuchAlgorithmException
            | NoSuchPaddingException e) 
        {
            throw new EncryptionException(e);
        }
    }

    /**
     *
     * @param privatekey
     * @return the cipher to decode ANY block of data with a given key
     */
    public static final Cipher getAsymetricDecryptingCipher(Key privatekey)
        throws EncryptionException
    {
        try {
            final Cipher asymetricDecrypter = Cipher.getInstance(
                ASYMETRIC_ALGO_NAME );
            asymetricDecrypter.init( Cipher.DECRYPT_MODE, privatekey );
            return asymetricDecrypter;
        } catch (InvalidKeyException | NoSuchAlgorithmException
            | NoSuchPaddingException ex) {

            throw new EncryptionException(ex);
        }
    }

    //
    // Helper methods
    //
    public static byte[] md5(final byte[] data) {
        // Each call gets its own MessageDigest, so concurrent callers share no digest state.
        return getMd5Digest().digest(data);
    }

    /**
     * Each block is finished separately, so every element is a complete, independent encrypt or
     * decrypt, and the result list has the same size and order as the input; an empty list gives
     * an empty list. The first failing block throws, and no partial list is returned.
     */
    public static final List<byte[]> doFinal(final List<byte[]> list,
        final Cipher cipher) throws IllegalBlockSizeException, BadPaddingException
    {
        List<byte[]> ret = new ArrayList<byte[]>(list.size());

        for (byte[] array : list) {
            // doFinal resets the cipher to its initialized state, which is what lets the same
            // cipher be reused for the next block.
            ret.add(cipher.doFinal(array));
        }

        return ret;
    }

    private static MessageDigest getDigest(String algo) {
        try {
            return MessageDigest.getInstance(algo);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm becomes an unchecked exception that keeps only the message, not
            // the original exception as its cause.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    private static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }
}
