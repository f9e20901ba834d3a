/*
 * Starts MeasureActivity under the id "MeasureActivity" in this group's local activity manager and
 * uses that activity's window as the group's own content.
 */
package com.belvavex.health.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

/**
 * The measure tab of MainTabActivity. It shows MeasureActivity, which opens the measuring
 * screens in this group's local activity manager and makes their window this group's content.
 */
@SuppressWarnings("deprecation")
public class FirstGroupTab extends ActivityGroup {
	/**
	 * Set on every onCreate, so it refers to the latest group created; Fixtures.openTile looks
	 * screens up through it.
	 */
	public static FirstGroupTab group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		setContentView(getLocalActivityManager().startActivity("MeasureActivity",
				new Intent(this, MeasureActivity.class)).getDecorView());
	}
}
