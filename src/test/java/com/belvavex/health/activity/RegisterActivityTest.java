/*
 * Fills in the registration form, picks a sex from the dialog, and checks the saved user row and
 * the next screen. With unit 1, the height and weight fields hold feet and pounds, which the row
 * stores as centimetres and kilograms. The password is checked against both the row and the
 * BelvavexHealth_info preferences. An empty name, or a password of five characters, is refused
 * with a toast, and then no row is written and no screen opens.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	/**
	 * Set up afresh before each test; no fixture user is logged in.
	 */
	private RegisterActivity register;

	@Before
	public void open() {
		Host.phone();
		register = Robolectric.setupActivity(RegisterActivity.class);
	}

	private void type(int id, String text) {
		((TextView) register.findViewById(id)).setText(text);
	}

	@Test
	public void userLandsInMetricAndLoginOpens() {
		type(R.id.reg_username, "anna");
		type(R.id.reg_userpwd, "secret1");
		register.findViewById(R.id.reg_sex_RelativeLayout).performClick();
		// Item 1 of the sex dialog is stored as userSex 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// the feet and pounds the wheels of unit 1 leave in the fields
		type(R.id.reg_height_values, "5.6");
		type(R.id.reg_weight_values, "154.3");
		register.findViewById(R.id.reg_regiter_btn).performClick();

		// 5.6 ft × 30.48 ≈ 170.7, stored as 171 cm; 154.3 lb ÷ 2.2046 ≈ 70.0 kg. The birth date is
		// 1991-01-01 although the test never sets it, and the unit is 1.
		assertEquals(Arrays.asList(Arrays.asList("anna", "1", "171", "70.0", "1991-01-01", "1")),
				Fixtures.rows("HealthUserDao", "userName", "userSex", "userHeight", "userWeight", "userBirth",
						"userUint"));
		// the password is kept neither as typed in the row nor in the preferences
		assertFalse(Fixtures.rows("HealthUserDao", "userPwd").toString().contains("secret1"));
		assertFalse(register.getSharedPreferences("BelvavexHealth_info", 0).getAll().containsValue("secret1"));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyNameAndShortPasswordAreRefused() {
		type(R.id.reg_userpwd, "secret1");
		// With the name left empty, the name check refuses the form even though the password is
		// long enough.
		register.findViewById(R.id.reg_regiter_btn).performClick();
		assertEquals(register.getString(R.string.nameError), ShadowToast.getTextOfLatestToast());

		type(R.id.reg_username, "anna");
		// Five characters are too short, while secret1 passed.
		type(R.id.reg_userpwd, "12345");
		register.findViewById(R.id.reg_regiter_btn).performClick();
		assertEquals(register.getString(R.string.pwdError), ShadowToast.getTextOfLatestToast());

		assertTrue(Fixtures.rows("HealthUserDao", "userName").isEmpty());
		assertNull(shadowOf(register).getNextStartedActivity());
	}
}
