/*
 * Parses numbers from strings without throwing, falling back to zero or a given default, and
 * derives the hex password hash. Each method is static and keeps no state.
 */
package com.belvavex.health.util;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class StringUtil {
	
	public static int parseInt(String val){
		int result=0;
		try{
			// Any failure, including null or "12a", is swallowed and leaves result at 0.
			result=Integer.parseInt(val);
		}catch(Exception e){
			
		}
		return result;
	}
	
	public static Object parseLong(String id) {
		long result=0;
		try{
			result=Long.parseLong(id);
		}catch(Exception e){
			
		}
		return result;
	}

	public static float parseFloat(String val){
		float result=0;
		try{
			result=Float.parseFloat(val);
		}catch(Exception e){
			
		}
		return result;
	}

	public static int toInt(Object obj)
    {
        if (obj == null)
            return 0;
        else
            return toInt(obj.toString(), 0);
    }
	
    public static int toInt(String str, int defValue)
    {
        try
        {
            return Integer.parseInt(str);
        }
        catch (Exception e)
        {
        }
        return defValue;
    }

	/**
	 * The form a password is stored and compared in: PBKDF2 over the password, salted with the
	 * user name, as hex.
	 */
	public static String passwordHash(String userName, String password) {
		try {
			// The salt is a fixed prefix plus the user name, so equal passwords hash differently
			// per user; 10000 iterations, 256-bit key.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("BelvavexHealth:" + userName).getBytes("UTF-8"), 10000, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Each of the 32 key bytes becomes two lowercase hex digits, giving 64 characters;
				// a byte of -1 yields ff.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
