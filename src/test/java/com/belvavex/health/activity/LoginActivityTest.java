/*
 * Checks the login screen against a fixture user. The right password starts the tab screen, and a
 * wrong one only toasts the login error. A row whose password column holds the password as typed
 * still admits the user and is then rewritten with StringUtil.passwordHash of the name and
 * password. Each test fills the two fields and clicks the login button through logIn.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;
import com.belvavex.health.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private LoginActivity login;

	@Before
	public void open() {
		Host.phone();
		// Anna is logged in with unit 2; the form itself retypes the name on each attempt.
		Fixtures.loggedIn("anna", 1, 2);
		login = Robolectric.setupActivity(LoginActivity.class);
	}

	private void logIn(String password) {
		((TextView) login.findViewById(R.id.login_username)).setText("anna");
		((TextView) login.findViewById(R.id.login_userpwd)).setText(password);
		login.findViewById(R.id.login_ok).performClick();
	}

	@Test
	public void registeredUserReachesTheTabs() {
		logIn("secret1");
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRowHoldingThePasswordItselfLogsInAndThenHoldsTheHash() {
		ContentValues plain = new ContentValues();
		plain.put("userPwd", "secret1");
		// Replaces the stored value with the password exactly as typed.
		login.getContentResolver().update(Fixtures.USERS, plain, "userName=?", new String[]{"anna"});
		logIn("secret1");
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// Only one user row exists, and after the successful login it holds the hash instead of
		// the typed text.
		assertEquals(Arrays.asList(Arrays.asList(StringUtil.passwordHash("anna", "secret1"))),
				Fixtures.rows("HealthUserDao", "userPwd"));
	}

	@Test
	public void wrongPasswordIsRefused() {
		logIn("secret2");
		assertEquals(login.getString(R.string.login_yanzhengError), ShadowToast.getTextOfLatestToast());
		// A refused login starts no screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
