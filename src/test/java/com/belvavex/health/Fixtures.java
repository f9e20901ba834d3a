package com.belvavex.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.belvavex.health.activity.FirstGroupTab;
import com.belvavex.health.activity.MeasureActivity;
import com.belvavex.health.host.Host;
import com.belvavex.health.standin.BleDeviceStandIn;
import com.belvavex.health.util.StringUtil;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;

/** What the tests set up the way the app does it. */
public final class Fixtures {
	public static final Uri USERS = Uri.parse("content://com.belvavex.health.db.HealthUserDao");
	/**
	 * Wall-clock time of the last tile tap; it is static, so it carries over between tests in the
	 * same JVM.
	 */
	private static long lastTap;
	/**
	 * The controller from the latest openTile; closeTabs destroys it.
	 */
	private static ActivityController<FirstGroupTab> tabs;

	private Fixtures() {
	}

	/**
	 * A user stored as RegisterActivity stores one (metric, birth "1990-03-07", work 1, height
	 * 170 cm, weight 60 kg) and logged in as LoginActivity leaves it.
	 */
	public static void loggedIn(String name, int sex, int unit) {
		Context app = RuntimeEnvironment.getApplication();
		ContentValues values = new ContentValues();
		values.put("userName", name);
		// Stored through StringUtil.passwordHash of the name and the fixed password, so a login
		// check finds the same hash.
		values.put("userPwd", StringUtil.passwordHash(name, "secret1"));
		values.put("userEmail", "user@mail.example");
		values.put("userSex", sex);
		values.put("userUint", unit);
		values.put("userHeight", "170");
		values.put("userWeight", "60");
		values.put("userBirth", "1990-03-07");
		values.put("userWork", 1);
		app.getContentResolver().insert(USERS, values);
		// commit writes at once, so the next screen reads the name without waiting.
		app.getSharedPreferences("BelvavexHealth_info", 0).edit().putString("username", name).commit();
	}

	/** Stores a row through the provider, as the measuring screens do: column, value, … */
	public static void store(String provider, Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		// Arguments alternate column then value, and every value is stored as its String.valueOf
		// text, so 45.6 goes in as "45.6". An odd count throws ArrayIndexOutOfBoundsException at
		// the last column.
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		}
		RuntimeEnvironment.getApplication().getContentResolver().insert(
				Uri.parse("content://com.belvavex.health.db." + provider), values);
	}

	/** The rows of a table through its provider, each as its columns' text. */
	public static List<List<String>> rows(String provider, String... columns) {
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://com.belvavex.health.db." + provider), columns, null, null, "rowid");
		List<List<String>> rows = new ArrayList<List<String>>();
		while (cursor.moveToNext()) {
			List<String> row = new ArrayList<String>();
			for (int i = 0; i < columns.length; i++) {
				// getString returns numeric columns as their text.
				row.add(cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/**
	 * The measure tab as MainTabActivity shows it; a tap on the tile, more than the two seconds
	 * after the last tap that CommonUtils asks for, opens its screen in the group under the id
	 * MeasureActivity gives it.
	 */
	@SuppressWarnings("deprecation")
	public static Activity openTile(int tile, String id) throws InterruptedException {
		// Each call builds a new FirstGroupTab, which replaces FirstGroupTab.group.
		tabs = Robolectric.buildActivity(FirstGroupTab.class).setup();
		MeasureActivity hub = (MeasureActivity) FirstGroupTab.group.getLocalActivityManager().getActivity("MeasureActivity");
		// 2100 ms keeps each tap over two seconds after the last one: a tap 500 ms after the
		// previous one sleeps 1600 ms.
		long wait = lastTap + 2100 - System.currentTimeMillis();
		if (wait > 0) {
			Thread.sleep(wait);
		}
		lastTap = System.currentTimeMillis();
		hub.findViewById(tile).performClick();
		// Runs the main looper, so the started screen exists before it is looked up.
		Host.idle();
		// Null when the tap opened nothing under that id; returned as it is.
		Activity screen = FirstGroupTab.group.getLocalActivityManager().getActivity(id);
		if (screen != null) {
			// Robolectric answers getParent() from its shadow; Android answers the group
			shadowOf(screen).setParent(FirstGroupTab.group);
		}
		return screen;
	}

	/**
	 * Android's part when a screen starts MainTabActivity with CLEAR_TOP: the old tabs end, so the
	 * measure tab's group and its screens are destroyed and their windows taken away.
	 */
	public static void closeTabs() {
		// Needs an earlier openTile in this test, or tabs is null.
		tabs.destroy();
		Host.idle();
	}

	/** The device found, connected and subscribed to, as the screen's scan goes. */
	public static void connect(BleDeviceStandIn device) {
		device.advertise();
		// Runs the scan, connect, discovery and subscription callbacks that the advertisement
		// queues.
		Host.idle();
	}

	/** Whether a screen's scan for its device is running. */
	public static boolean scanning() {
		Context app = RuntimeEnvironment.getApplication();
		// A scan counts as running while the adapter's shadow holds any LE scan callback;
		// stopLeScan removes it.
		return !shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter())
				.getLeScanCallbacks().isEmpty();
	}

	/**
	 * Lets the screen's 10 s search run out with no device about: the screen is to scan again only
	 * once the clock has moved on by its delay, its main thread free meanwhile.
	 */
	public static void searchRunsOutAndStartsAgainAfter(long delay) {
		// 10000 ms matches SCAN_PERIOD, so finishSearch fires and the scan stops.
		Host.idleFor(10000);
		Assert.assertFalse(scanning());
		// The scan must be back once the clock has moved on by delay.
		Host.idleFor(delay);
		Assert.assertTrue(scanning());
	}

	/** Waits up to five seconds for the screen's writer threads to have written count times. */
	public static List<byte[]> awaitWrites(BleDeviceStandIn device, int count) throws InterruptedException {
		// 100 polls of 50 ms is 5 s. Whatever was written is returned even when it is fewer than
		// count, so the caller's assert shows the shortfall.
		for (int wait = 0; wait < 100 && device.written().size() < count; wait++) {
			Thread.sleep(50);
		}
		return device.written();
	}
}
