package com.belvavex.health.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds no state; the result is only the system BLE feature flag.
 */
public class IssupportBLE {

	 /**
     * 检查设备是否支持BLE
     *
     * @return true, if BLE is supported
     */
    public boolean SupportBle(Context context) {
    	// 检查设备上是否支持蓝牙
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return true;
		}else{
			return false;
		}
    }
}
