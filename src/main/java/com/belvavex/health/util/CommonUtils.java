/*
 * Debounces repeated actions with process-wide static timestamps, using a 2-second window in one
 * method and a 5-second window in the other.
 */
package com.belvavex.health.util;

/**
 * 
 *
 * 公用类
 */
public class CommonUtils {
	/**
	 * 防止多次点击
	 */
	private static long lastClickTime; 
	public static boolean isFastDoubleClick()
	{
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only accepted calls move the timestamp, so calls at 0, 1500 and 2100 ms return false,
		// true, false.
		if (0 < timeD && timeD < 2000)
		{
			return true;
		}
		lastClickTime = time;
		return false;
	}
	private static long  lastClickTime6; 
	public static boolean isFastDoubleClick6()
	{
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime6;
		if (0 < timeD && timeD < 5000)
		{
			return true;
		}
		lastClickTime6 = time;
		return false;
	}
}
