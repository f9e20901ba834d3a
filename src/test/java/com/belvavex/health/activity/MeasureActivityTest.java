/*
 * Checks the measure hub inside FirstGroupTab. The hub shows the logged-in name and an image for
 * the user's sex. Opening a tile puts the chosen screen's window into the group's content. A phone
 * without Bluetooth LE gets only a toast. Pausing and resuming the hub leaves no extra connections
 * to the health database open. openTile returns the screen it opened, or null when none started.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDebug;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureActivityTest {

	/**
	 * LocalActivityManager is deprecated in Android, hence the suppression here and on the next
	 * test.
	 */
	@SuppressWarnings("deprecation")
	@Test
	public void showsTheUserAndOpensATileInTheGroup() throws InterruptedException {
		Host.phone();
		Fixtures.loggedIn("ben", 0, 2);
		Activity screen = Fixtures.openTile(R.id.weight_LinearLayout, "SecondActivity");

		// The hub runs inside the group under the id MeasureActivity.
		Activity hub = FirstGroupTab.group.getLocalActivityManager().getActivity("MeasureActivity");
		assertEquals("ben", ((TextView) hub.findViewById(R.id.measure_loginName)).getText().toString());
		// Sex 0 shows the male drawable.
		assertEquals(R.drawable.male,
				shadowOf(((ImageView) hub.findViewById(R.id.userImage)).getDrawable()).getCreatedFromResId());
		assertTrue(screen instanceof MarvinWeightJLActivity);
		// The tile's decor view is the first child of the group's content view.
		assertSame(screen.getWindow().getDecorView(),
				((ViewGroup) FirstGroupTab.group.findViewById(android.R.id.content)).getChildAt(0));
	}

	@SuppressWarnings("deprecation")
	@Test
	public void withoutBluetoothLeATileOnlyToasts() throws InterruptedException {
		// Switched off after Host.phone, which turns the feature on.
		shadowOf(Host.phone().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		Fixtures.loggedIn("ben", 0, 2);
		assertNull(Fixtures.openTile(R.id.ear_LinearLayout, "MarvinEarThermometerJLActivity"));
		assertEquals("The mobile device does not support Bluetooth BLE", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Counts the open connections, as listed by SQLiteDebug, whose name contains the app's
	 * database file.
	 */
	private static int openDatabases() {
		int open = 0;
		for (SQLiteDebug.DbStats stats : SQLiteDebug.getDatabaseInfo().dbStats) {
			open += stats.dbName.contains("Health_SQlite.db") ? 1 : 0;
		}
		return open;
	}

	@Test
	public void resumingTheHubLeavesNoDatabaseOpen() {
		Host.phone();
		Fixtures.loggedIn("ben", 0, 2);
		ActivityController<MeasureActivity> hub = Robolectric.buildActivity(MeasureActivity.class).setup();
		// Counted after setup, so only connections left open by the pause and resume cycles would
		// raise the count.
		int open = openDatabases();
		hub.pause().resume().pause().resume();
		assertEquals(open, openDatabases());
	}
}
