/*
 * Encrypts strings with Triple DES in ECB mode with PKCS5 padding, encodes the result through
 * AndroidBase64, and reverses the process. Both directions build their 24-byte key from the key
 * string with GetKeyAsBytes. encryption lets every exception propagate, while decryption reports
 * any failure by returning null.
 */
package com.pelleren.vtcid.lib.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TripleDes {

    public static String encryption(String plainText, String key) throws Exception {
        // --- create Cipher
    	try {
	        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
	        // --- create key
	        byte[] keyBytes = GetKeyAsBytes(key);
	        SecretKeySpec myDesKey = new SecretKeySpec(keyBytes, "DESede");
	        // do the encryption with that key
	        c.init(Cipher.ENCRYPT_MODE, myDesKey);
	        // Ciphertext is a whole number of 8-byte blocks: 10 UTF-8 bytes become 16.
	        byte textBytes[] = c.doFinal(plainText.getBytes("UTF-8"));
	
	        String mbase64 = AndroidBase64.encode(textBytes);
	        return mbase64;
    	} catch(Exception e){
    		throw e;
    	}
    }

    public static String decryption(String textEncrypt, String key) throws Exception {
    	try{
	    	Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
	    	// A null input returns null before any key is built.
	    	if(textEncrypt == null){
	    		return null;
	    	}
	    	byte[] dec, keyBytes;
	    	keyBytes = GetKeyAsBytes(key);
	        SecretKeySpec myDesKey = new SecretKeySpec(keyBytes, "DESede");
	        // --- Decrypt
	        c.init(Cipher.DECRYPT_MODE, myDesKey);
	        dec = AndroidBase64.decode(textEncrypt);
	        byte[] utf8 = c.doFinal(dec);
			String json = new String(utf8, "UTF8");
			return json;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		return null;
    	}
    }
    /**
     * Copies the low 8 bits of each char into a 24-byte array, zero-filling short keys and
     * ignoring characters past the 24th: "abc" gives a, b, c followed by 21 zero bytes.
     */
    public static byte[] GetKeyAsBytes(String key)
    {
    	byte[] keyBytes = new byte[24]; // a Triple DES key is a byte[24] array
    	for (int i = 0; i < key.length() && i < keyBytes.length; i++)
    	{
    		keyBytes[i] = (byte) key.charAt(i);
    	}
    	return keyBytes;
    }
}
