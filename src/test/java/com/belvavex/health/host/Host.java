/*
 * Prepares the Robolectric application to act as the phone the app's screens expect, and drives
 * its main looper. Tests call phone first, before building any screen. They then use idle to run
 * queued main-thread work and idleFor to move the looper clock past delays such as a three-second
 * rescan.
 */
package com.belvavex.health.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The part of the device and of Android that Robolectric leaves to its user.
 */
public final class Host {

	private Host() {
	}

	/**
	 * A phone with Bluetooth LE switched on, whose ActivityThread has the system context that
	 * LocalActivityManager needs to start the screens of an ActivityGroup. Its services bind as
	 * Android binds them: bindService creates the real service and hands on its onBind, and the
	 * last unbindService calls its onUnbind and onDestroy.
	 */
	public static Application phone() {
		// Set before any service is bound; Robolectric reads it as a system property.
		System.setProperty("robolectric.bindRealServices", "true");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		// mSystemContext is a private field of ActivityThread, so it is written by reflection with
		// the application's base context.
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", app.getBaseContext());
		return app;
	}

	/** Runs what the main thread has due. */
	public static void idle() {
		// Leaves the clock where it is, so delayed messages stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the main thread's clock on, running what falls due meanwhile. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
