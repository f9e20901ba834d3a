package com.belvavex.health.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belvavex.health.bluetooth.lib.BthCommService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The part of the device and of Android that Robolectric leaves to its user.
 */
public final class Host {

	private Host() {
	}

	/**
	 * A phone with Bluetooth LE switched on, whose ActivityThread has the system context that
	 * LocalActivityManager needs to start the screens of an ActivityGroup.
	 */
	public static Application phone() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", app.getBaseContext());
		return app;
	}

	/**
	 * Android's part of bindService: the real BthCommService, bound as the screen of the BizCode
	 * binds it, hands its binder to every binding.
	 */
	public static void bluetoothService(int bizCode) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, BthCommService.class).putExtra("BizCode", bizCode).putExtra("Models", 1);
		BthCommService service = Robolectric.buildService(BthCommService.class, intent).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BthCommService.class),
				service.onBind(intent));
	}

	/** Runs what the main thread has due. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
