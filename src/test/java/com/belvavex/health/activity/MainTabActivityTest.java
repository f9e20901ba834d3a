/*
 * Clicks each radio button of the tab screen in turn and checks that the current tab's content
 * intent names the screen paired with that button.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.belvavex.health.R;
import com.belvavex.health.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	@Test
	public void eachRadioButtonShowsItsTab() {
		Host.phone();
		MainTabActivity tabs = Robolectric.setupActivity(MainTabActivity.class);
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		// The buttons array and the screens array are paired by index, so both must keep the same
		// length and order.
		int[] buttons = { R.id.main_tab_history, R.id.main_tab_chart, R.id.main_tab_settings, R.id.main_tab_measure };
		Class<?>[] screens = { HistoryActivity.class, ChartViewActivity.class, SettingsActivity.class, FirstGroupTab.class };
		for (int i = 0; i < buttons.length; i++) {
			tabs.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
		}
	}
}
