/*
 * Opens the welcome screen and checks that clicking the login text starts the login screen; it
 * needs no fixture user and no Host.phone setup.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.belvavex.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void loginTextOpensLogin() {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		welcome.findViewById(R.id.main_login_TextView).performClick();
		// getNextStartedActivity reads the start intent recorded by the shadow and is null if
		// nothing was started.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
