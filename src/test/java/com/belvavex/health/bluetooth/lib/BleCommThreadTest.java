/*
 * Calls BleCommThread.init three times on one instance while changing the phone under it. It
 * returns -1 before the Bluetooth LE feature is declared, -3 once the feature is present but
 * Bluetooth is unsupported, and 0 when both are present. So init checks again on every call
 * instead of keeping its first answer.
 */
package com.belvavex.health.bluetooth.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BleCommThreadTest {

	@Test
	public void initNamesWhatThePhoneLacks() {
		Application app = RuntimeEnvironment.getApplication();
		BleCommThread thread = new BleCommThread(app, 2, 1);
		// Host.phone is not used, so the feature starts out undeclared.
		assertEquals(-1, thread.init());

		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		assertEquals(-3, thread.init());

		ShadowBluetoothAdapter.setIsBluetoothSupported(true);
		assertEquals(0, thread.init());
	}
}
