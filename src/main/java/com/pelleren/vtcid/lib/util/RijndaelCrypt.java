/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a key derived
 * from a password string. The constructor builds the key, cipher and IV and stores them in static
 * fields, so every instance uses whatever the most recent construction set. encrypt and decrypt
 * reinitialise that shared cipher on each call. When the cipher rejects the key, parameters or
 * data, they log the error and return null instead of throwing.
 */
package com.pelleren.vtcid.lib.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RijndaelCrypt {
	
	public final static String PASSWORD = "";
	private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(RijndaelCrypt.class.getName());
    private static Cipher _cipher;
    private static IvParameterSpec _IVParamSpec;
    private static SecretKey _password;
    private static String TRANSFORMATION = "AES/CBC/PKCS5Padding", ALGORITHM = "AES", DIGEST = "SHA-256";
    /**
     * The same IV is used for every encryption and decryption, so decrypt only accepts data
     * produced with this IV and the same password.
     */
    private static byte[] IV = "pmud()&&^^%%$$**".getBytes();
    
    // Constructor
    public RijndaelCrypt(String password) {

        try {
        	MessageDigest digest = MessageDigest.getInstance(DIGEST);
            // SHA-256 of the password bytes, in the platform default charset, gives 32 bytes, so
            // the key is AES-256 whatever the password length.
            _password = new SecretKeySpec(digest
            .digest(password.getBytes()), ALGORITHM);
             
            _cipher = Cipher.getInstance(TRANSFORMATION);
            _IVParamSpec = new IvParameterSpec(IV);
        } catch (NoSuchAlgorithmException e) {
        	logger.log(java.util.logging.Level.SEVERE, "No such algorithm " + ALGORITHM);
        } catch (NoSuchPaddingException e) {
			logger.log(java.util.logging.Level.SEVERE, "No such padding PKCS5");
		}
    }

    /**
     * Output is the input rounded up to the next multiple of 16 with at least one padding byte: 5
     * bytes give 16 and 16 bytes give 32. Any of the caught exceptions leaves bs null.
     */
    public byte[] encrypt(byte[] text) {
         byte[] bs = null;
        try {
            _cipher.init(Cipher.ENCRYPT_MODE, _password, _IVParamSpec);
            bs = _cipher.doFinal(text);
        } catch (InvalidKeyException e) {
        	logger.log(java.util.logging.Level.SEVERE, "Invalid key  (invalid encoding, wrong length, uninitialized, etc).");
        } catch (InvalidAlgorithmParameterException e) {
        	logger.log(java.util.logging.Level.SEVERE, "Invalid or inappropriate algorithm parameters for " + ALGORITHM);
        } catch (IllegalBlockSizeException e) {
        	logger.log(java.util.logging.Level.SEVERE, "The length of data provided to a block cipher is incorrect");
        } catch (BadPaddingException e) {
        	logger.log(java.util.logging.Level.SEVERE, "The input data but the data is not padded properly.");
        }
        return bs;
    }

    /**
     * The input length must be a multiple of 16, or IllegalBlockSizeException is logged and null
     * returned; a wrong password usually surfaces as BadPaddingException. The plaintext becomes a
     * String in the platform default charset.
     */
    public String decrypt(byte[] decodedValue) {
    	String s = null;
        try {
            _cipher.init(Cipher.DECRYPT_MODE, _password, _IVParamSpec);
            byte[] decryptedVal = _cipher.doFinal(decodedValue);

            s = new String(decryptedVal);
        } catch (InvalidKeyException e) {
        	logger.log(java.util.logging.Level.SEVERE, "Invalid key  (invalid encoding, wrong length, uninitialized, etc).");
        } catch (InvalidAlgorithmParameterException e) {
        	logger.log(java.util.logging.Level.SEVERE, "Invalid or inappropriate algorithm parameters for " + ALGORITHM);
        } catch (IllegalBlockSizeException e) {
        	logger.log(java.util.logging.Level.SEVERE, "The length of data provided to a block cipher is incorrect");
        } catch (BadPaddingException e) {
        	logger.log(java.util.logging.Level.SEVERE, "The input data but the data is not padded properly.");
        }
        return s;
    }
}
