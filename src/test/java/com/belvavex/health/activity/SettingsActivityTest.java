/*
 * Opens the settings screen for anna in unit 2 and checks the profile it shows, a change of unit
 * and the save. After item 0 of the unit dialog is picked, the height and weight are converted on
 * screen to feet and pounds. The saved values are converted back to centimetres and kilograms, and
 * unit 1 is stored. A height of zero is refused with a toast and leaves the row as it was.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private SettingsActivity settings;

	@Before
	public void open() {
		Host.phone();
		Fixtures.loggedIn("anna", 1, 2);
		settings = Robolectric.setupActivity(SettingsActivity.class);
	}

	private String text(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	/**
	 * The user's height, weight and unit as stored, one inner list per row.
	 */
	private List<List<String>> stored() {
		return Fixtures.rows("HealthUserDao", "userHeight", "userWeight", "userUint");
	}

	@Test
	public void profileShowsAndChangesLandInMetric() {
		assertEquals(Arrays.asList("anna", "Female", "Moderate activity", "1990-03-07", "170", "60", "Metric (cm, kg, °C)"),
				Arrays.asList(text(R.id.sett_user_value), text(R.id.setting_text_sex), text(R.id.work_Textview),
						text(R.id.sett_birth_values), text(R.id.sett_height_values), text(R.id.sett_weight_values),
						text(R.id.setting_text_unit)));

		settings.findViewById(R.id.unit_RelativeLayout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// 170 cm ÷ 30.48 ≈ 5.58, shown as 5.6 ft; 60 kg × 2.2046 ≈ 132.3 lb.
		assertEquals(Arrays.asList("5.6", "ft", "132.3", "lb"), Arrays.asList(text(R.id.sett_height_values),
				text(R.id.sett_height_danwei), text(R.id.sett_weight_values), text(R.id.sett_weight_danwei)));
		// what the wheels leave for 6.0 ft and 165.0 lb
		((TextView) settings.findViewById(R.id.sett_height_values)).setText("6.0");
		((TextView) settings.findViewById(R.id.sett_weight_values)).setText("165.0");
		settings.findViewById(R.id.sett_save_btn).performClick();
		// Lets queued main-thread work finish before the row and the toast are read.
		Host.idle();

		// 6.0 ft × 30.48 = 182.88, stored as 183 cm; 165.0 lb ÷ 2.2046 ≈ 74.8 kg.
		assertEquals(Arrays.asList(Arrays.asList("183", "74.8", "1")), stored());
		assertEquals(settings.getString(R.string.user_update_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zeroHeightIsRefused() {
		((TextView) settings.findViewById(R.id.sett_height_values)).setText("0");
		settings.findViewById(R.id.sett_save_btn).performClick();
		assertEquals(settings.getString(R.string.heightError), ShadowToast.getTextOfLatestToast());
		// Height, weight and unit 2 are all unchanged.
		assertEquals(Arrays.asList(Arrays.asList("170", "60", "2")), stored());
	}
}
