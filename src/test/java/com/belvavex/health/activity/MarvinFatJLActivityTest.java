package com.belvavex.health.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;
import com.belvavex.health.standin.BleDeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarvinFatJLActivityTest {
	/**
	 * View ids read by shown, in the same order as the stored columns listed in the first test.
	 */
	private static final int[] VALUES = { R.id.fat_weight, R.id.fat_bmi, R.id.fat_zhifang, R.id.fat_shuifen,
			R.id.fat_musule, R.id.fat_bone, R.id.fat_zfdengji, R.id.fat_kacl };
	private BleDeviceStandIn scale;
	private Activity screen;

	private void connect(int unit) throws InterruptedException {
		scale = new BleDeviceStandIn(Host.phone(), "eBody-Fat-Scale", "AA:BB:CC:DD:EE:05");
		// Ben has sex 0, so the profile carries the male bit.
		Fixtures.loggedIn("ben", 0, unit);
		screen = Fixtures.openTile(R.id.bodyfat_LinearLayout, "SecondActivity");
		Fixtures.connect(scale);
	}

	private List<String> shown() {
		String[] texts = new String[VALUES.length];
		for (int i = 0; i < VALUES.length; i++) {
			texts[i] = ((TextView) screen.findViewById(VALUES[i])).getText().toString();
		}
		return Arrays.asList(texts);
	}

	@Test
	public void profileGoesOutAndAFullFrameIsShownAndStored() throws InterruptedException {
		connect(2);
		// 60 kg as 0x40 + 600 / 256 and 600 % 256, work 1 in the high nibble, the age with the
		// male bit, 170 cm
		int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
		byte[] profile = { (byte) 0xFD, 0x53, 0x42, 0x58, 0x10, (byte) (age + 0x80), (byte) 170 };
		// At least three writes must arrive, and each of the first three must equal the profile.
		for (byte[] packet : Fixtures.awaitWrites(scale, 3).subList(0, 3)) {
			assertArrayEquals(profile, packet);
		}

		scale.send(0xCF, 0x42, 0x5D, 0, 0, 0, 0, 0, 0, 0, 170, 0xE1, 0x02, 0x26, 0x12, 0xC8, 25, 8, 6, 100);
		Host.idle();
		// The water value is shown with one decimal (55.0) but stored as 55; the other values read
		// the same in both places.
		assertEquals(Arrays.asList("60.5", "20.9", "22.5", "55.0", "45.6", "2.5", "8", "1636"), shown());
		assertEquals(Arrays.asList(Arrays.asList("ben", "60.5", "20.9", "22.5", "55", "45.6", "2.5", "8", "1636")),
				Fixtures.rows("HealthBodyFatDao", "userName", "weightValue", "bmiValue", "adiposerateValue",
						"moistureValue", "muscleValue", "boneValue", "visceralfatValue", "impedanceValue"));
	}

	@Test
	public void bytesOf16AndBelowKeepTheirPlace() throws InterruptedException {
		connect(2);
		// Several fields are 16 or 5 here, and the expected texts pin their decoding exactly.
		scale.send(0xCF, 0x42, 16, 0, 0, 0, 0, 0, 0, 0, 170, 16, 16, 16, 0x12, 5, 25, 8, 6, 16);
		Host.idle();
		assertEquals(Arrays.asList("52.8", "18.3", "27.2", "1.6", "26.1", "2.5", "8", "1552"), shown());
	}

	@Test
	public void anErrorFrameShowsTheErrorDialog() throws InterruptedException {
		connect(2);
		// Same header as a good frame, with 255 after the 170 and zeros after it; this frame only
		// raises the dialog.
		scale.send(0xCF, 0x42, 0x5D, 0, 0, 0, 0, 0, 0, 0, 170, 255, 0, 0, 0, 0, 0, 0, 0, 0);
		Host.idle();
		assertEquals(screen.getString(R.string.error_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aRepeatedFrameInPoundsKeepsWeightAndBoneInPounds() throws InterruptedException {
		connect(1);
		int[] frame = { 0xCF, 0x42, 0x5D, 0, 0, 0, 0, 0, 0, 0, 170, 0xE1, 0x02, 0x26, 0x12, 0xC8, 25, 8, 6, 100 };
		scale.send(frame);
		Host.idle();
		// differs only where the repeat check does not look
		frame[3] = 1;
		scale.send(frame);
		Host.idle();
		// The values are still in pounds after the repeat: 60.5 kg × 2.2046 ≈ 133.4 and 2.5 kg ×
		// 2.2046 ≈ 5.5.
		assertEquals(Arrays.asList("133.4", "5.5"), Arrays.asList(shown().get(0), shown().get(5)));
	}

	@Test
	public void aScaleSwitchedOffIsSearchedForAgainThreeSecondsLater() throws InterruptedException {
		connect(2);
		scale.switchOff();
		Host.idle();
		// Switching off stops the scan at once; the new scan starts only after the looper clock
		// has moved on 3000 ms.
		assertFalse(Fixtures.scanning());
		Host.idleFor(3000);
		assertTrue(Fixtures.scanning());
	}
}
