/*
 * Robolectric shadow of the hidden SDK-sandbox authority class, found by name because it is
 * outside the public SDK; its static check answers false for every context and intent.
 */
package com.belvavex.health.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric's package manager cannot answer Android 15's SDK-sandbox question
 * that ActivityThread asks when LocalActivityManager starts an activity; no activity here is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
