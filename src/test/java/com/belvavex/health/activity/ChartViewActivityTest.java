/*
 * Stores a user and readings of each kind through the providers and opens ChartViewActivity. For
 * each tab, the test clicks it and reads the y values out of the GraphicalView's dataset by
 * reflection. With unit 1 the expected values come out in pounds (60 kg × 2.2046226 = 132.3) and
 * in Fahrenheit (36.6 × 9/5 + 32 = 97.9).
 */
package com.belvavex.health.activity;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.belvavex.health.Fixtures;
import com.belvavex.health.R;
import com.belvavex.health.host.Host;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test gets a fresh application, so the rows from open() are the only ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartViewActivityTest {
	private ChartViewActivity charts;

	@Before
	public void open() {
		// Must run before any provider or preference is used.
		Host.phone();
		Fixtures.loggedIn("anna", 1, 1);
		// The weights are stored oldest first, while the chart expects them newest first: 70 kg
		// then 60 kg.
		Fixtures.store("HealthWeightDao", "userName", "anna", "weightValue", 60, "testTime", "2026-01-05 08:00:00");
		Fixtures.store("HealthWeightDao", "userName", "anna", "weightValue", 70, "testTime", "2026-02-05 08:00:00");
		Fixtures.store("HealthBodyFatDao", "userName", "anna", "muscleValue", 45.6, "adiposerateValue", 22.5,
				"moistureValue", 55, "testTime", "2026-01-05 08:00:00");
		Fixtures.store("HealthBloodDao", "userName", "anna", "systolics", 121, "diastolics", 80, "pulses", 72,
				"testTime", "2026-01-05 08:00:00");
		Fixtures.store("HealthEarDao", "userName", "anna", "earValue", 36.6, "testTime", "2026-01-05 08:00:00");
		charts = Robolectric.setupActivity(ChartViewActivity.class);
	}

	/** The y values of each series of the chart the tab shows first. */
	private List<List<Double>> chart(int tab, int container) {
		// Clicking the tab builds its chart into the container; the chart view is the container's
		// first child.
		charts.findViewById(tab).performClick();
		GraphicalView view = (GraphicalView) ((LinearLayout) charts.findViewById(container)).getChildAt(0);
		// Read by reflection under the field name "dataset"; a different name in the chart library
		// would make this throw.
		XYMultipleSeriesDataset dataset = ReflectionHelpers.getField(view, "dataset");
		List<List<Double>> lines = new ArrayList<List<Double>>();
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			List<Double> ys = new ArrayList<Double>();
			for (int i = 0; i < series.getItemCount(); i++) {
				ys.add(series.getY(i));
			}
			lines.add(ys);
		}
		return lines;
	}

	@Test
	public void eachKindIsChartedFromItsRows() {
		// Weight is one series: 154.3 from 70 kg, then 132.3 from 60 kg.
		assertEquals(Arrays.asList(Arrays.asList(154.3, 132.3)),
				chart(R.id.weight_mea_curve_LinearLayout, R.id.weight_view_linarLayout));
		// Body fat gives three single-point series, in the order muscle, adipose rate, moisture.
		assertEquals(Arrays.asList(Arrays.asList(45.6), Arrays.asList(22.5), Arrays.asList(55.0)),
				chart(R.id.bodyfat_mea_curve_LinearLayout, R.id.bodyfat_view_linarLayout));
		// Blood pressure gives systolic, diastolic and pulse series in that order.
		assertEquals(Arrays.asList(Arrays.asList(121.0), Arrays.asList(80.0), Arrays.asList(72.0)),
				chart(R.id.blood_mea_curve_LinearLayout, R.id.blood_view_linarLayout));
		assertEquals(Arrays.asList(Arrays.asList(97.9)), chart(R.id.ear_mea_curve_LinearLayout, R.id.ear_view_linarLayout));
	}

	@Test
	public void aTabShownAgainChartsTheNewRows() {
		// The first showing builds the chart before the new row exists.
		chart(R.id.blood_mea_curve_LinearLayout, R.id.blood_view_linarLayout);
		Fixtures.store("HealthBloodDao", "userName", "anna", "systolics", 130, "diastolics", 85, "pulses", 70,
				"testTime", "2026-02-05 08:00:00");
		// Only the systolic series is checked. The new 130 comes before the older 121, which shows
		// that showing the tab again rereads the table.
		assertEquals(Arrays.asList(130.0, 121.0),
				chart(R.id.blood_mea_curve_LinearLayout, R.id.blood_view_linarLayout).get(0));
	}
}
