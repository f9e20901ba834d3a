package com.belvavex.health.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarvinWeightJLActivityTest {

	@Test
	public void finalFrameIsShownStoredOnceAndClosesTheScale() throws Exception {
		BleDeviceStandIn scale = new BleDeviceStandIn(Host.phone(), "Scale", "AA:BB:CC:DD:EE:01");
		Fixtures.loggedIn("anna", 1, 1);
		Activity screen = Fixtures.openTile(R.id.weight_LinearLayout, "SecondActivity");
		Fixtures.connect(scale);
		// 65.0 kg: the low digit of A2 and all of 8A give 0x28A tenths
		int[] frame = { 0xCA, 0xA2, 0x8A, 0, 0, 0, 0, 0, 0 };
		assertTrue(scale.send(frame));
		Host.idle();

		// 65.0 kg × 2.2046 ≈ 143.3 lb; the BMI is 65 / 1.70² ≈ 22.5 with the fixture user's 170
		// cm.
		assertEquals("143.3", ((TextView) screen.findViewById(R.id.textview_return_result)).getText().toString());
		assertEquals("22.5", ((TextView) screen.findViewById(R.id.weight_bmi_values)).getText().toString());
		assertEquals(screen.getString(R.string.BMI1),
				((TextView) screen.findViewById(R.id.weight_bmi_result)).getText().toString());
		assertEquals(Arrays.asList(Arrays.asList("anna", "65")),
				Fixtures.rows("HealthWeightDao", "userName", "weightValue"));
		// The user's own weight column follows the measurement too.
		assertEquals(Arrays.asList(Arrays.asList("65")), Fixtures.rows("HealthUserDao", "userWeight"));
		List<byte[]> written = Fixtures.awaitWrites(scale, 2);
		assertArrayEquals(new byte[] { (byte) 0xFD, 0x30 }, written.get(0));
		assertArrayEquals(new byte[] { (byte) 0xFD, 0x30 }, written.get(1));

		// After the scale is closed, the same frame sent again must leave the row count at one.
		scale.send(frame);
		Host.idle();
		assertEquals(1, Fixtures.rows("HealthWeightDao", "weightValue").size());
	}

	@Test
	public void aSearchWithoutTheScaleStartsAgainThreeSecondsLater() throws Exception {
		Host.phone();
		Fixtures.loggedIn("anna", 1, 1);
		Fixtures.openTile(R.id.weight_LinearLayout, "SecondActivity");
		Fixtures.searchRunsOutAndStartsAgainAfter(3000);
	}
}
