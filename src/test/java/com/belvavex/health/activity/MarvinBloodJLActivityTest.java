package com.belvavex.health.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;
import com.belvavex.health.standin.BleDeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarvinBloodJLActivityTest {

	/**
	 * Reads a text view of the given screen as a plain string.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}


	@Test
	public void cuffThenResultIsShownStoredAndTheMeterClosed() throws Exception {
		BleDeviceStandIn meter = new BleDeviceStandIn(Host.phone(), "Blood", "AA:BB:CC:DD:EE:03");
		Fixtures.loggedIn("anna", 1, 2);
		Activity screen = Fixtures.openTile(R.id.bloodPressure_LinearLayout, "MarvinBloodJLActivity");
		Fixtures.connect(meter);

		meter.send(0x20, 95);
		Host.idle();
		// Only the systolic field is filled by the live value.
		assertEquals("95", text(screen, R.id.blood_sys));

		meter.send(0x21, 0, 120, 0, 80, 0, 0, 0, 72);
		Host.idle();
		assertEquals(Arrays.asList("120", "80", "72"),
				Arrays.asList(text(screen, R.id.blood_sys), text(screen, R.id.blood_dia), text(screen, R.id.blood_plues)));
		assertEquals(Arrays.asList(Arrays.asList("anna", "120", "80", "72")),
				Fixtures.rows("HealthBloodDao", "userName", "systolics", "diastolics", "pulses"));
		byte[] close = { 0x02, 0x40, (byte) 0xDD, 0x04, (byte) 0xFF, (byte) 0xFD, 0x02, 0x04, (byte) 0x9D };
		// Waits until at least two writes have reached the meter; both must be the same closing
		// packet.
		List<byte[]> written = Fixtures.awaitWrites(meter, 2);
		assertArrayEquals(close, written.get(0));
		assertArrayEquals(close, written.get(1));
		// the writer disconnects right after; its message is to reach the main looper in this test
		Thread.sleep(200);
	}

	@Test
	public void aSearchWithoutTheMeterStartsAgainThreeSecondsLater() throws Exception {
		Host.phone();
		Fixtures.loggedIn("anna", 1, 2);
		Fixtures.openTile(R.id.bloodPressure_LinearLayout, "MarvinBloodJLActivity");
		Fixtures.searchRunsOutAndStartsAgainAfter(3000);
	}

	@Test
	public void theLinkEndsWithTheScreenSoTheEarScreenGetsTheThermometer() throws Exception {
		Application app = Host.phone();
		BleDeviceStandIn meter = new BleDeviceStandIn(app, "Blood", "AA:BB:CC:DD:EE:03");
		BleDeviceStandIn thermometer = new BleDeviceStandIn(app, "Ear", "AA:BB:CC:DD:EE:04");
		Fixtures.loggedIn("anna", 1, 2);
		Activity blood = Fixtures.openTile(R.id.bloodPressure_LinearLayout, "MarvinBloodJLActivity");
		Fixtures.connect(meter);
		meter.send(0x21, 0, 120, 0, 80, 0, 0, 0, 72);
		Host.idle();
		// Waits for the closing writes so that the meter is already closed before the wait below
		// starts.
		Fixtures.awaitWrites(meter, 2);
		// the meter is closed: three seconds on, the screen rebinds and scans again
		for (int wait = 0; wait < 100 && !Fixtures.scanning(); wait++) {
			Thread.sleep(50);
			Host.idleFor(100);
		}

		// The back control starts the tab screen; once closeTabs has ended the open screens, no
		// scan may still run.
		blood.findViewById(R.id.user_blood_title_back_info_jl).performClick();
		assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Fixtures.closeTabs();
		assertFalse(Fixtures.scanning());

		Activity ear = Fixtures.openTile(R.id.ear_LinearLayout, "MarvinEarThermometerJLActivity");
		Fixtures.connect(thermometer);
		// The thermometer still connects after the blood screen has gone. Its reading of 1 × 256 +
		// 110 = 366 tenths gives 36.6.
		thermometer.send(0xFF, 1, 1, 110);
		Host.idle();
		assertEquals("36.6", text(ear, R.id.textview_return_result));
		assertEquals(Arrays.asList(Arrays.asList("anna", "36.6")), Fixtures.rows("HealthEarDao", "userName", "earValue"));
	}
}
