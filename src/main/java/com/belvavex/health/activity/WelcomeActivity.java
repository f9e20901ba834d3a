/*
 * Shows the welcome layout and wires its login text view so that a tap starts LoginActivity on top
 * of this screen.
 */
package com.belvavex.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvavex.health.R;

/**
 * The launcher screen; its login text opens LoginActivity.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// The layout must contain this id, or findViewById returns null and the call throws.
		findViewById(R.id.main_login_TextView).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
			}
		});
	}
}
