package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;
import com.belvavex.health.standin.BleDeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarvinEarThermometerJLActivityTest {
	/**
	 * Created by open; a test that never calls open leaves it null.
	 */
	private BleDeviceStandIn thermometer;

	private Activity open(int unit) throws InterruptedException {
		thermometer = new BleDeviceStandIn(Host.phone(), "Ear", "AA:BB:CC:DD:EE:04");
		// The third argument is the unit under test, 1 or 2 here.
		Fixtures.loggedIn("anna", 1, unit);
		Activity screen = Fixtures.openTile(R.id.ear_LinearLayout, "MarvinEarThermometerJLActivity");
		Fixtures.connect(thermometer);
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void readingInCelsiusIsStoredAndCodeTwoShowsHigh() throws InterruptedException {
		Activity screen = open(2);
		// 0x16E tenths: 36.6 °C
		thermometer.send(0xFF, 1, 1, 110);
		Host.idle();
		assertEquals("36.6", text(screen, R.id.textview_return_result));
		assertEquals("\u00b0C", text(screen, R.id.weight_bmi_result4));
		assertEquals(Arrays.asList(Arrays.asList("anna", "36.6")), Fixtures.rows("HealthEarDao", "userName", "earValue"));

		// Sent after the reading has been stored; only the shown text is checked afterwards.
		thermometer.send(0xEE, 2, 0, 0);
		Host.idle();
		assertEquals("H", text(screen, R.id.textview_return_result));
	}

	@Test
	public void unitOneShowsFahrenheitAndStoresCelsius() throws InterruptedException {
		Activity screen = open(1);
		thermometer.send(0xFF, 1, 1, 110);
		Host.idle();
		// 36.6 × 9 / 5 + 32 = 97.88, rounded to one decimal.
		assertEquals("97.9", text(screen, R.id.textview_return_result));
		assertEquals("\u2109", text(screen, R.id.weight_bmi_result4));
		// The stored value stays at 36.6 although 97.9 is shown.
		assertEquals(Arrays.asList(Arrays.asList("36.6")), Fixtures.rows("HealthEarDao", "earValue"));
	}

	@Test
	public void aSearchWithoutTheThermometerStartsAgainTwoSecondsLater() throws InterruptedException {
		Host.phone();
		Fixtures.loggedIn("anna", 1, 2);
		Fixtures.openTile(R.id.ear_LinearLayout, "MarvinEarThermometerJLActivity");
		Fixtures.searchRunsOutAndStartsAgainAfter(2000);
	}
}
