package com.belvavex.health.util;

public class StringUtil {
	
	/**
	 * Any parse failure, including null or non-numeric input, yields 0.
	 */
	public static int parseInt(String val){
		int result=0;
		try{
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
	
    /**
     * Returns defValue on null, blank or out-of-int-range input such as "3000000000".
     */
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
    
}
