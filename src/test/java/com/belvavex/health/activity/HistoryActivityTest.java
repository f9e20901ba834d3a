/*
 * Seeds stored readings for two users, opens the history screen and checks, tab by tab, that only
 * the logged-in user's rows are listed, newest first and in that user's units. The helper listed
 * clicks a tab and then builds every adapter row of the one shared list view, so each call reads
 * whatever the last clicked tab loaded. The test then switches the user to unit 2 and pauses and
 * resumes the same controller, which shows that the screen reloads its lists on resume.
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
	/**
	 * Set in the test before listed is called; listed fails if it is still null.
	 */
	private HistoryActivity history;

	/** The text of a view of each listed item, top first. */
	private List<String> listed(int tab, int value) {
		history.findViewById(tab).performClick();
		ListView list = (ListView) history.findViewById(R.id.history_data_textView);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A fresh row view for each index (null convert view), so a reused view cannot carry
			// text over from an earlier row.
			View item = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) item.findViewById(value)).getText().toString());
		}
		return texts;
	}

	@Test
	public void eachKindIsListedNewestFirstInTheUsersUnits() {
		Host.phone();
		Fixtures.loggedIn("anna", 1, 1);
		Fixtures.store("HealthWeightDao", "userName", "anna", "weightValue", 60, "testTime", "2026-01-05 08:00:00");
		Fixtures.store("HealthWeightDao", "userName", "anna", "weightValue", 70, "testTime", "2026-02-05 08:00:00");
		// Ben's heavier, newer weight must not appear, because the list is filtered by the
		// logged-in name.
		Fixtures.store("HealthWeightDao", "userName", "ben", "weightValue", 90, "testTime", "2026-03-05 08:00:00");
		Fixtures.store("HealthBodyFatDao", "userName", "anna", "weightValue", 60.5, "muscleValue", 45.6,
				"testTime", "2026-01-05 08:00:00");
		Fixtures.store("HealthBloodDao", "userName", "anna", "systolics", 118, "testTime", "2026-01-05 08:00:00");
		Fixtures.store("HealthBloodDao", "userName", "anna", "systolics", 121, "testTime", "2026-01-06 08:00:00");
		Fixtures.store("HealthEarDao", "userName", "anna", "earValue", 36.6, "testTime", "2026-01-05 08:00:00");
		ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
		history = controller.get();

		// Unit 1 shows pounds: 70 kg × 2.2046 ≈ 154.3 and 60 kg × 2.2046 ≈ 132.3, with the
		// February row first.
		assertEquals(Arrays.asList("154.3", "132.3"), listed(R.id.weight_mea_his_LinearLayout, R.id.weight_item_value));
		assertEquals(Arrays.asList("133.4"), listed(R.id.bodyfat_mea_his_LinearLayout, R.id.bodyfatvaluse));
		// Blood pressure is shown as stored in either unit and ordered by date only, so the 6
		// January row comes first.
		assertEquals(Arrays.asList("121", "118"), listed(R.id.blood_mea_his_LinearLayout, R.id.bloodsys_item_value));
		// 36.6 °C × 1.8 + 32 = 97.88, shown as 97.9 °F.
		assertEquals(Arrays.asList("97.9"), listed(R.id.ear_mea_his_LinearLayout, R.id.ear_item_value));

		ContentValues metric = new ContentValues();
		metric.put("userUint", 2);
		// With no selection, every user row switches to unit 2.
		history.getContentResolver().update(Fixtures.USERS, metric, null, null);
		controller.pause().resume();
		// The same weights now read as kilograms with one decimal.
		assertEquals(Arrays.asList("70.0", "60.0"), listed(R.id.weight_mea_his_LinearLayout, R.id.weight_item_value));
	}
}
