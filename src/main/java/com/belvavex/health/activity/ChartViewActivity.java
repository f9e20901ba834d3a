/*
 * Shows the signed-in user's stored measurements as line charts, with one tab each for weight,
 * body fat, blood pressure and temperature. On every resume, setViews looks up the tab and chart
 * containers, highlights the tab chosen by MeasureActivity.flag, and wires each tab's click to set
 * curveMeasure and call ehealth_getAllSomeView. That method reads the user's unit, sets
 * methodName2 to the table for the tab, loads rows through the matching get...Data query and hands
 * them to the matching lineView... builder. The builder then replaces the chart in the one visible
 * container. The fields unit, methodName2 and list are shared between these steps, so the table
 * name and unit must be set before any query or chart is built.
 */
package com.belvavex.health.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavex.health.R;
import com.belvavex.health.db.DatabaseHelper;
import com.belvavex.health.entity.Conts;
import com.belvavex.health.util.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartViewActivity extends Activity {
	private String tag = "ChartViewActivity";
	private TextView titleTextView;
	private LinearLayout curve_weight_linear;
	private LinearLayout curve_bodyfat_linear;
	private LinearLayout curve_blood_linear;
	private LinearLayout curve_ear_linear;
	private LinearLayout weightViewLinear;
	private LinearLayout bodyfatViewLinear;
	private LinearLayout bloodViewLinear;
	private LinearLayout earViewLinear;
	/**
	 * Selected tab: 1 is weight, 2 body fat, 3 blood pressure, 4 temperature. It picks both the
	 * table name and the chart builder in ehealth_getAllSomeView, and it starts from
	 * MeasureActivity.flag plus one.
	 */
	private int curveMeasure = 1;
	/**
	 * Name of the table that the get...Data methods query. ehealth_getAllSomeView sets it from
	 * curveMeasure before any of them runs, so calling one of them directly uses whatever table
	 * was chosen last.
	 */
	private String methodName2;
	/**
	 * Display unit read from the user's row. Value 1 means pounds for weight and Fahrenheit for
	 * temperature; value 2 means kilograms and Celsius.
	 */
	private int unit;
	/**
	 * User name from shared preferences, refreshed by each data query. It is empty when none is
	 * stored, and the query then matches only rows whose userName is empty.
	 */
	private String logName;
	/**
	 * Rows for the current tab, newest first. Each reload replaces it with the list returned by a
	 * get...Data method.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.curveview);
	}

	protected void onResume() {
		super.onResume();
		// Views are looked up and charts built here rather than in onCreate, so the data is reread
		// each time the activity comes back to the foreground.
		setViews();
		Log.i(tag, "onResume()");
	}

	/**
	 * Application when jump this Interface, the initialization applied page
	 * view component
	 */
	private void setViews() {
		// Every call finds the views again and replaces each tab's click listener;
		// setOnClickListener keeps only the last one, so repeated resumes do not stack listeners.
		titleTextView = (TextView) findViewById(R.id.data_curve_title);
		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/fznthjt.TTF");
		titleTextView.setTypeface(fontFace);
		curve_weight_linear = (LinearLayout) findViewById(R.id.weight_mea_curve_LinearLayout);
		curve_bodyfat_linear = (LinearLayout) findViewById(R.id.bodyfat_mea_curve_LinearLayout);
		curve_blood_linear = (LinearLayout) findViewById(R.id.blood_mea_curve_LinearLayout);
		curve_ear_linear = (LinearLayout) findViewById(R.id.ear_mea_curve_LinearLayout);
		weightViewLinear = (LinearLayout) findViewById(R.id.weight_view_linarLayout);
		bodyfatViewLinear = (LinearLayout) findViewById(R.id.bodyfat_view_linarLayout);
		bloodViewLinear = (LinearLayout) findViewById(R.id.blood_view_linarLayout);
		earViewLinear = (LinearLayout) findViewById(R.id.ear_view_linarLayout);
		// MeasureActivity.flag is zero-based: 0 to 3 highlights tab 1 to 4 with its pressed
		// drawable and gives the other three their normal one. Any other value matches no case and
		// leaves the backgrounds as the layout set them.
		switch (MeasureActivity.flag + 1) {
		case 1:
			curve_weight_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.weight_his_press));
			curve_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bodyfat_his_cur));
			curve_blood_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.blood_his_cur));
			curve_ear_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ear_his_cur));
			break;
		case 2:
			curve_weight_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.weight_his_cur));
			curve_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bodyfat_his_press));
			curve_blood_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.blood_his_cur));
			curve_ear_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ear_his_cur));
			break;
		case 3:
			curve_weight_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.weight_his_cur));
			curve_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bodyfat_his_cur));
			curve_blood_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.blood_his_press));
			curve_ear_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ear_his_cur));
			break;
		case 4:
			curve_weight_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.weight_his_cur));
			curve_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bodyfat_his_cur));
			curve_blood_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.blood_his_cur));
			curve_ear_linear.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ear_his_press));
			break;
		}
		// Each tab listener repeats the same highlight pattern, stores its tab number and reloads.
		// Selecting the tab already shown therefore reads the database again and rebuilds its
		// chart.
		curve_weight_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				curve_weight_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.weight_his_press));
				curve_bodyfat_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bodyfat_his_cur));
				curve_blood_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.blood_his_cur));
				curve_ear_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ear_his_cur));
				curveMeasure = 1;
				ehealth_getAllSomeView();
			}
		});
		curve_bodyfat_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				curve_weight_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.weight_his_cur));
				curve_bodyfat_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bodyfat_his_press));
				curve_blood_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.blood_his_cur));
				curve_ear_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ear_his_cur));
				curveMeasure = 2;
				ehealth_getAllSomeView();
			}
		});
		curve_blood_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				curve_weight_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.weight_his_cur));
				curve_bodyfat_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bodyfat_his_cur));
				curve_blood_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.blood_his_press));
				curve_ear_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ear_his_cur));
				curveMeasure = 3;
				ehealth_getAllSomeView();
			}
		});
		curve_ear_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				curve_weight_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.weight_his_cur));
				curve_bodyfat_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bodyfat_his_cur));
				curve_blood_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.blood_his_cur));
				curve_ear_linear.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ear_his_press));
				curveMeasure = 4;
				ehealth_getAllSomeView();
			}
		});
		// The first chart follows the same flag as the highlight above; for example, a flag of 2
		// gives curveMeasure 3 and the blood-pressure chart.
		curveMeasure = MeasureActivity.flag + 1;
		ehealth_getAllSomeView();
	}

	/*
	 * Loads the data of the selected measurement and shows its curve
	 */
	public void ehealth_getAllSomeView() {
		// The unit is read again on every reload, so a change in the user's stored unit shows at
		// the next tab switch or resume.
		unit = getUserUnit();
		try {
			// The table name is chosen before the data switch below because every get...Data
			// method queries methodName2.
			switch (curveMeasure) {
			case 1:
				methodName2 = "healthWeightInfo";
				break;
			case 2:
				methodName2 = "healthBodyFatInfo";
				break;
			case 3:
				methodName2 = "healthBloodInfo";
				break;
			case 4:
				methodName2 = "healthEarInfo";
				break;
			}
			// Each case loads the rows, shows only its own chart container and rebuilds that
			// chart. INVISIBLE, unlike GONE, keeps the hidden containers' space in the layout.
			switch (curveMeasure) {
			case 1:
				if (list.size() != 0) {
					list.clear();
				}
				list = getWeightData();
				weightViewLinear.setVisibility(View.VISIBLE);
				bodyfatViewLinear.setVisibility(View.INVISIBLE);
				bloodViewLinear.setVisibility(View.INVISIBLE);
				earViewLinear.setVisibility(View.INVISIBLE);
				lineViewWeight(list);
				break;
			case 2:
				if (list.size() != 0) {
					list.clear();
				}
				list = getBodyFatData();
				weightViewLinear.setVisibility(View.INVISIBLE);
				bodyfatViewLinear.setVisibility(View.VISIBLE);
				bloodViewLinear.setVisibility(View.INVISIBLE);
				earViewLinear.setVisibility(View.INVISIBLE);
				lineViewBodyFat(list);
				break;
			case 3:
				if (list.size() != 0) {
					list.clear();
				}
				list = getBloodData();
				weightViewLinear.setVisibility(View.INVISIBLE);
				bodyfatViewLinear.setVisibility(View.INVISIBLE);
				bloodViewLinear.setVisibility(View.VISIBLE);
				earViewLinear.setVisibility(View.INVISIBLE);
				lineViewBlood(list);
				break;
			case 4:
				if (list.size() != 0) {
					list.clear();
				}
				list = getEarData();
				weightViewLinear.setVisibility(View.INVISIBLE);
				bodyfatViewLinear.setVisibility(View.INVISIBLE);
				bloodViewLinear.setVisibility(View.INVISIBLE);
				earViewLinear.setVisibility(View.VISIBLE);
				lineViewEar(list);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a one-series weight chart from rows ordered newest first, so x 0 is the latest
	 * reading and carries the axis label "1". The y title and range follow unit. Rows are plotted
	 * in pounds through DateUtils.kgTolb when unit is 1, and as stored when it is 2.
	 */
	public void lineViewWeight(List<Map<String, Object>> list) {
		XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		// The background and margin colours are the same, so the plot area and its border read as
		// one flat colour.
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.parseColor("#f3f3f3"));
		mRenderer.setMarginsColor(Color.parseColor("#f3f3f3"));
		mRenderer.setAxesColor(Color.parseColor("#2e2e2e"));
		mRenderer.setLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setXLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setYLabelsColor(0, Color.parseColor("#2e2e2e"));
		mRenderer.setXTitle("Weight Number");

		mRenderer.setAxisTitleTextSize(30); // x,y
		mRenderer.setChartTitleTextSize(40); // title
		mRenderer.setLabelsTextSize(22); // textSize
		mRenderer.setLegendTextSize(24);
		mRenderer.setPointSize(10);
		mRenderer.setYLabels(15);
		// Only x 0 to 10 are in view at first, which is the eleven newest readings; older ones are
		// reached by panning within the limits below.
		mRenderer.setXAxisMax(10);
		mRenderer.setShowGrid(true);
		XYSeries series;
		// The legend depends only on the device language: "zh" gets the localized label and every
		// other language gets English.
		if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
			series = new XYSeries("体重");
		} else {
			series = new XYSeries("Weight");
		}
		switch (unit) {
		case 1:
			mRenderer.setYTitle("Unit:LB");
			mRenderer.setYAxisMin(0);
			mRenderer.setYAxisMax(500);
			// Pan and zoom limits are ordered minX, maxX, minY, maxY. The x span of -1 to 1000000
			// leaves room for any number of rows, while y is held to the same 0 to 500 range as
			// the axis.
			mRenderer.setPanLimits(new double[] { -1, 1000000, 0, 500 });
			mRenderer.setZoomLimits(new double[] { -1, 1000000, 0, 500 });
			break;
		case 2:
			mRenderer.setYTitle("Unit:KG");
			mRenderer.setYAxisMin(0);
			mRenderer.setYAxisMax(210);
			mRenderer.setPanLimits(new double[] { -1, 1000000, 0, 210 });
			mRenderer.setZoomLimits(new double[] { -1, 1000000, 0, 210 });
			break;
		}
		// Example: rows 72.5 and 70.0 with unit 2 give points (0, 72.5) and (1, 70.0), labelled
		// "1" and "2". A unit other than 1 or 2 leaves wei at 0 and sets no y title or range.
		for (int i = 0; i < list.size(); i++) {
			double wei = 0;
			if (unit == 1) {
				wei = Double.valueOf((DateUtils.kgTolb(list.get(i)
						.get("weightValue").toString())));
			} else if (unit == 2) {
				wei = Double.valueOf(list.get(i).get("weightValue").toString());
			}
			series.add(i, wei);
			// The x labels are 1-based positions in the newest-first list, not dates.
			mRenderer.addXTextLabel(i, String.valueOf(i + 1));
		}
		mDataset.addSeries(series);
		// Zero numeric labels means only the text labels added in the loop appear on the x axis.
		mRenderer.setXLabels(0);
		// Margins are given as top, left, bottom, right.
		mRenderer.setMargins(new int[] { 40, 50, 20, 10 });

		// The chart pairs renderers with series by position, so this single renderer styles the
		// weight series added above.
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.GREEN);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setDisplayChartValues(true);
		r.setChartValuesSpacing(10);
		r.setChartValuesTextSize(25);
		r.setLineWidth(5);
		mRenderer.addSeriesRenderer(r);
		final GraphicalView view = ChartFactory.getLineChartView(this, mDataset,
				mRenderer);
		// Clicks are enabled so the listener below can get a selection. The selectable buffer
		// widens the touch area around each point to 20 pixels.
		mRenderer.setClickEnabled(true);
		mRenderer.setSelectableBuffer(20);
		// Final locals are needed because the anonymous listener can only capture final references
		// to the series and rows the chart was built from.
		final XYSeries series1 = series;
		final List<Map<String, Object>> dataList = list;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = view
						.getCurrentSeriesAndPoint();
				// A null selection means the tap was not within the buffer of any point.
				// Otherwise, the point's x is mapped back to its index in series1, and its y is
				// compared with each row's weightValue to find that row's testTime.
				if (seriesSelection != null) {
					double xVal = seriesSelection.getXValue();
					int index = series1.getIndexForKey(xVal);
					double weight_data = series1.getY(index);
					for (int i = 0; i < dataList.size(); i++) {
						double tem = Double.valueOf(dataList.get(i).get(
								"weightValue").toString());
						if (weight_data == tem) {
							String testTime = dataList.get(i).get("testTime")
									.toString();
						}
					}
				}
			}
		});
		// The chart drawn before is taken out, so the container holds only this one.
		weightViewLinear.removeAllViews();
		weightViewLinear.addView(view, 0);
	}

	/**
	 * Plots three series from the body-fat rows: muscleValue, adiposerateValue and moistureValue.
	 * Each point sits at its row's position, with the newest row at x 0, under a percent title.
	 */
	public void lineViewBodyFat(List<Map<String, Object>> list) {
		XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.parseColor("#f3f3f3"));
		mRenderer.setMarginsColor(Color.parseColor("#f3f3f3"));
		mRenderer.setAxesColor(Color.parseColor("#2e2e2e"));
		mRenderer.setLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setXLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setYLabelsColor(0, Color.parseColor("#2e2e2e"));
		mRenderer.setYTitle("Unit:%");
		mRenderer.setAxisTitleTextSize(30);
		mRenderer.setChartTitleTextSize(40);
		mRenderer.setLabelsTextSize(22);
		mRenderer.setLegendTextSize(24);
		mRenderer.setPointSize(10);
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(15);
		
		mRenderer.setYLabels(10);
		mRenderer.setXAxisMax(10);
		mRenderer.setShowGrid(true);

		// The y axis drawn runs from 0 to 100, matching the pan and zoom limits set next.
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(100);
		mRenderer.setPanLimits(new double[] { -1, 1000000, 0, 100 });
		mRenderer.setZoomLimits(new double[] { -1, 1000000, 0, 100 });
		XYSeries series;
		XYSeries seriesTwo;
		XYSeries seriesThree;
		// As in the weight chart, only the "zh" language gets localized legend labels.
		if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
			series = new XYSeries("肌肉量");
			seriesTwo = new XYSeries("脂肪率");
			seriesThree = new XYSeries("水分率");
		} else {
			series = new XYSeries("Muscle");
			seriesTwo = new XYSeries("Adipose rate");
			seriesThree = new XYSeries("Moisture");
		}

		// Each value goes through toString and Double.valueOf, which accepts the Float values
		// getBodyFatData stores. A missing key throws a NullPointerException, which ends the
		// reload in the caller's catch.
		for (int i = 0; i < list.size(); i++) {
			double mus = Double.valueOf(list.get(i).get("muscleValue")
					.toString());
			double adi = Double.valueOf(list.get(i).get("adiposerateValue")
					.toString());
			double moi = Double.valueOf(list.get(i).get("moistureValue")
					.toString());
			System.out.println("mus" + mus + "adi" + adi + "moi" + moi);
			series.add(i, mus);
			seriesTwo.add(i, adi);
			seriesThree.add(i, moi);
			mRenderer.addXTextLabel(i, String.valueOf(i + 1));
		}
		// Series are added in the order muscle, adipose, moisture. The renderers below must follow
		// the same order (green, cyan, blue), because the chart pairs them by index.
		mDataset.addSeries(series);
		mDataset.addSeries(seriesTwo);
		mDataset.addSeries(seriesThree);
		mRenderer.setXLabels(0);
		mRenderer.setMargins(new int[] { 40, 50, 20, 10 });

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.GREEN);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setDisplayChartValues(true);
		r.setChartValuesSpacing(10);
		r.setChartValuesTextSize(25);
		r.setLineWidth(5);
		mRenderer.addSeriesRenderer(r);

		XYSeriesRenderer rTwo = new XYSeriesRenderer();
		rTwo.setColor(Color.CYAN);
		rTwo.setPointStyle(PointStyle.CIRCLE);
		rTwo.setFillPoints(true);
		rTwo.setDisplayChartValues(true);
		rTwo.setChartValuesSpacing(10);
		rTwo.setChartValuesTextSize(25);
		rTwo.setLineWidth(5);
		mRenderer.addSeriesRenderer(rTwo);

		XYSeriesRenderer rThree = new XYSeriesRenderer();
		rThree.setColor(Color.BLUE);
		rThree.setPointStyle(PointStyle.CIRCLE);
		rThree.setFillPoints(true);
		rThree.setDisplayChartValues(true);
		rThree.setChartValuesSpacing(10);
		rThree.setChartValuesTextSize(25);
		rThree.setLineWidth(5);
		mRenderer.addSeriesRenderer(rThree);

		GraphicalView view = ChartFactory.getLineChartView(this, mDataset,
				mRenderer);
		bodyfatViewLinear.removeAllViews();
		bodyfatViewLinear.addView(view, 0);
	}

	/**
	 * Plots systolic, diastolic and pulse readings as three series on one fixed 0 to 200 axis,
	 * which serves both pressure and pulse. Only x 0 to 5, the six newest readings, are in view at
	 * first.
	 */
	public void lineViewBlood(List<Map<String, Object>> list) {
		XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.parseColor("#f3f3f3"));
		mRenderer.setMarginsColor(Color.parseColor("#f3f3f3"));
		mRenderer.setAxesColor(Color.parseColor("#2e2e2e"));
		mRenderer.setLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setXLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setYLabelsColor(0, Color.parseColor("#2e2e2e"));
		mRenderer.setYTitle("Unit:mmHg,bmp");
		mRenderer.setAxisTitleTextSize(30);
		mRenderer.setChartTitleTextSize(40);
		mRenderer.setLabelsTextSize(22);
		mRenderer.setLegendTextSize(24);
		mRenderer.setPointSize(10);
		mRenderer.setYLabels(10);
		mRenderer.setXAxisMax(5);
		mRenderer.setShowGrid(true);
		mRenderer.setPanLimits(new double[] { -1, 1000000, 0, 200 });
		mRenderer.setZoomLimits(new double[] { -1, 1000000, 0, 200 });
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(200);
		XYSeries series;
		XYSeries seriesTwo;
		XYSeries seriesThree;
		if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
			series = new XYSeries("收缩压");
			seriesTwo = new XYSeries("舒张压");
			seriesThree = new XYSeries("脉搏");
		} else {
			series = new XYSeries("Systolics");
			seriesTwo = new XYSeries("Diastolic");
			seriesThree = new XYSeries("Pulse");
		}
		// getBloodData stores systolics, diastolics and pulses as Integer; the toString round trip
		// turns them into doubles, so 120 becomes 120.0.
		for (int i = 0; i < list.size(); i++) {
			double sys = Double.valueOf(list.get(i).get("systolics")
					.toString());
			double dia = Double.valueOf(list.get(i).get("diastolics")
					.toString());
			double plu = Double.valueOf(list.get(i).get("pulses").toString());
			series.add(i, sys);
			seriesTwo.add(i, dia);
			seriesThree.add(i, plu);
			mRenderer.addXTextLabel(i, String.valueOf(i + 1));
		}
		// Series order here (systolic, diastolic, pulse) must match the order of the three
		// renderers added below.
		mDataset.addSeries(series);
		mDataset.addSeries(seriesTwo);
		mDataset.addSeries(seriesThree);
		mRenderer.setXLabels(0);
		mRenderer.setMargins(new int[] { 40, 50, 20, 10 });

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.GREEN);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setDisplayChartValues(true);
		r.setChartValuesSpacing(10);
		r.setChartValuesTextSize(25);
		r.setLineWidth(3);
		mRenderer.addSeriesRenderer(r);

		XYSeriesRenderer rTwo = new XYSeriesRenderer();
		rTwo.setColor(Color.CYAN);
		rTwo.setPointStyle(PointStyle.CIRCLE);
		rTwo.setFillPoints(true);
		rTwo.setDisplayChartValues(true);
		rTwo.setChartValuesSpacing(10);
		rTwo.setChartValuesTextSize(25);
		rTwo.setLineWidth(5);
		mRenderer.addSeriesRenderer(rTwo);

		XYSeriesRenderer rThree = new XYSeriesRenderer();
		rThree.setColor(Color.BLUE);
		rThree.setPointStyle(PointStyle.CIRCLE);
		rThree.setFillPoints(true);
		rThree.setDisplayChartValues(true);
		rThree.setChartValuesSpacing(10);
		rThree.setChartValuesTextSize(25);
		rThree.setLineWidth(5);
		mRenderer.addSeriesRenderer(rThree);

		GraphicalView view = ChartFactory.getLineChartView(this, mDataset,
				mRenderer);
		bloodViewLinear.removeAllViews();
		bloodViewLinear.addView(view, 0);
	}

	/**
	 * Plots temperature readings and converts them to Fahrenheit when unit is 1. Unlike the other
	 * charts, the y title and range are set inside the row loop, so with no rows the chart keeps
	 * the library's default title and range.
	 */
	public void lineViewEar(List<Map<String, Object>> list) {
		XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.parseColor("#f3f3f3"));
		mRenderer.setMarginsColor(Color.parseColor("#f3f3f3"));
		mRenderer.setAxesColor(Color.parseColor("#2e2e2e"));
		mRenderer.setLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setXLabelsColor(Color.parseColor("#2e2e2e"));
		mRenderer.setYLabelsColor(0, Color.parseColor("#2e2e2e"));
		mRenderer.setXTitle("Temperature Number");

		mRenderer.setXLabelsPadding(5);
		mRenderer.setYLabelsPadding(15);
		mRenderer.setAxisTitleTextSize(30);
		mRenderer.setChartTitleTextSize(40);
		mRenderer.setLabelsTextSize(22);
		mRenderer.setLegendTextSize(24);
		mRenderer.setPointSize(10);
		mRenderer.setYLabels(10);
		mRenderer.setXAxisMax(10);
		mRenderer.setShowGrid(true);
		// Pan and zoom keep y between 33 and 120 whichever unit is shown.
		mRenderer.setPanLimits(new double[] { -1, 1000000, 33, 120 });
		mRenderer.setZoomLimits(new double[] { -1, 1000000, 33, 120 });
		XYSeries series;
		if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
			series = new XYSeries("温度");
		} else {
			series = new XYSeries("Temperature");
		}
		for (int i = 0; i < list.size(); i++) {
			double tem = Double.valueOf(list.get(i).get("earValue").toString());
			switch (unit) {
			case 1:
				mRenderer.setYTitle("Unit:℉");
				mRenderer.setYAxisMin(80);
				mRenderer.setYAxisMax(120);
				// Celsius to Fahrenheit, rounded to one decimal through DecimalFormat. A stored
				// 37.0 gives 98.6, and 36.55 gives 97.79, which formats as 97.8.
				float earValu = (float) ((1.8 * tem) + 32);
				DecimalFormat fnum = new DecimalFormat("##0.0");
				String dd = fnum.format(earValu);
				series.add(i, Double.parseDouble(dd));
				break;
			case 2:
				mRenderer.setYTitle("Unit:℃");
				mRenderer.setYAxisMin(30);
				mRenderer.setYAxisMax(45);
				// Celsius values are plotted exactly as stored.
				series.add(i, tem);
				break;
			}
			mRenderer.addXTextLabel(i, String.valueOf(i + 1));
		}
		mDataset.addSeries(series);
		mRenderer.setXLabels(0);
		mRenderer.setMargins(new int[] { 40, 50, 20, 10 });

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.GREEN);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setDisplayChartValues(true);
		r.setChartValuesSpacing(10);
		r.setChartValuesTextSize(25);
		r.setLineWidth(5);
		mRenderer.addSeriesRenderer(r);

		GraphicalView view = ChartFactory.getLineChartView(this, mDataset,
				mRenderer);
		earViewLinear.removeAllViews();
		earViewLinear.addView(view, 0);
	}

	/**
	 * Reads the logged in user's weight records from the database into a List
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getWeightData() {
		List<Map<String, Object>> weightlist = new ArrayList<Map<String, Object>>();
		// A new helper and database handle are opened for each call and closed before returning,
		// so nothing stays open between reloads.
		DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db",
				null, Conts.DATABASE_VERSION);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SharedPreferences sharedPreferences = getSharedPreferences(
				"BelvavexHealth_info", Activity.MODE_PRIVATE);
		// The user name comes from the private preferences file; a missing entry gives the empty
		// string.
		logName = sharedPreferences.getString("username", "");
		String[] where = { logName };
		// The query runs against methodName2, which must already name the weight table. Rows are
		// limited to this user and sorted by testTime descending, so index 0 is the record the
		// chart labels "1".
		Cursor cursor = db.query(methodName2, new String[] { "id", "userName",
				"weightValue", "testTime" }, "userName=?", where, null, null,
				"testTime desc");
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			map.put("userName", cursor.getString(cursor
					.getColumnIndex("userName")));
			// The weight is stored in the map as a Float, and the chart reads it back through
			// toString.
			map.put("weightValue",
					cursor.getFloat(cursor.getColumnIndex("weightValue")));
			map.put("testTime", cursor.getString(cursor
					.getColumnIndex("testTime")));
			weightlist.add(map);
		}
		cursor.close();
		db.close();
		return weightlist;
	}

	public List<Map<String, Object>> getBodyFatData() {
		List<Map<String, Object>> bodyfatlist = new ArrayList<Map<String, Object>>();
		DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db",
				null, Conts.DATABASE_VERSION);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SharedPreferences sharedPreferences = getSharedPreferences(
				"BelvavexHealth_info", Activity.MODE_PRIVATE);
		logName = sharedPreferences.getString("username", "");
		String[] where = { logName };
		// Columns the chart does not draw are still read into each map: visceralfatValue,
		// boneValue, impedanceValue and bmiValue. Visceral fat and impedance come back as Integer,
		// the rest as Float.
		Cursor cursor = db.query(methodName2, new String[] { "id", "userName",
				"muscleValue", "adiposerateValue", "visceralfatValue",
				"moistureValue", "boneValue", "impedanceValue", "bmiValue",
				"testTime" }, "userName=?", where, null, null, "testTime desc");
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			map.put("userName", cursor.getString(cursor
					.getColumnIndex("userName")));
			map.put("muscleValue",
					cursor.getFloat(cursor.getColumnIndex("muscleValue")));
			map.put("adiposerateValue",
					cursor.getFloat(cursor.getColumnIndex("adiposerateValue")));
			map.put("visceralfatValue",
					cursor.getInt(cursor.getColumnIndex("visceralfatValue")));
			map.put("moistureValue",
					cursor.getFloat(cursor.getColumnIndex("moistureValue")));
			map.put("boneValue",
					cursor.getFloat(cursor.getColumnIndex("boneValue")));
			map.put("impedanceValue",
					cursor.getInt(cursor.getColumnIndex("impedanceValue")));
			map.put("bmiValue",
					cursor.getFloat(cursor.getColumnIndex("bmiValue")));
			map.put("testTime", cursor.getString(cursor
					.getColumnIndex("testTime")));
			bodyfatlist.add(map);
		}
		cursor.close();
		db.close();
		return bodyfatlist;
	}

	public List<Map<String, Object>> getBloodData() {
		List<Map<String, Object>> bloodlist = new ArrayList<Map<String, Object>>();
		DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db",
				null, Conts.DATABASE_VERSION);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SharedPreferences sharedPreferences = getSharedPreferences(
				"BelvavexHealth_info", Activity.MODE_PRIVATE);
		logName = sharedPreferences.getString("username", "");
		String[] where = { logName };
		// Blood rows carry three integer readings per record, again limited to this user and
		// ordered newest first.
		Cursor cursor = db.query(methodName2, new String[] { "id", "userName",
				"systolics", "diastolics", "pulses", "testTime" }, "userName=?",
				where, null, null, "testTime desc");
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			map.put("userName", cursor.getString(cursor
					.getColumnIndex("userName")));
			map.put("systolics",
					cursor.getInt(cursor.getColumnIndex("systolics")));
			map.put("diastolics",
					cursor.getInt(cursor.getColumnIndex("diastolics")));
			map.put("pulses", cursor.getInt(cursor.getColumnIndex("pulses")));
			map.put("testTime", cursor.getString(cursor
					.getColumnIndex("testTime")));
			bloodlist.add(map);
		}
		cursor.close();
		db.close();
		return bloodlist;
	}

	public List<Map<String, Object>> getEarData() {
		List<Map<String, Object>> earlist = new ArrayList<Map<String, Object>>();
		DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db",
				null, Conts.DATABASE_VERSION);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SharedPreferences sharedPreferences = getSharedPreferences(
				"BelvavexHealth_info", Activity.MODE_PRIVATE);
		logName = sharedPreferences.getString("username", "");
		String[] where = { logName };
		// The lineViewEar conversion treats earValue as Celsius; it is stored in the map as a
		// Float.
		Cursor cursor = db.query(methodName2, new String[] { "id", "userName",
				"earValue", "testTime" }, "userName=?", where, null, null,
				"testTime desc");
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			map.put("userName", cursor.getString(cursor
					.getColumnIndex("userName")));
			map.put("earValue",
					cursor.getFloat(cursor.getColumnIndex("earValue")));
			map.put("testTime", cursor.getString(cursor
					.getColumnIndex("testTime")));
			earlist.add(map);
		}
		cursor.close();
		db.close();
		return earlist;
	}

	/**
	 * Get units from the database the currently logged in user
	 * 
	 * @return
	 */
	public int getUserUnit() {
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(ChartViewActivity.this,
					"Health_SQlite.db", null, Conts.DATABASE_VERSION);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			SharedPreferences sharedPreferences = getSharedPreferences(
					"BelvavexHealth_info", Activity.MODE_PRIVATE);
			String logName = sharedPreferences.getString("username", "");
			String[] where = { logName };
			String tableName = "healthUserInfo";
			// Reads the userUint column of the first row whose userName matches the stored user
			// name.
			Cursor cursor = db.query(tableName,
					new String[] { "userUint" }, "userName=?", where, null,
					null, null);
			if (cursor.moveToNext()) {
				// This also stores the value in the unit field, although the caller assigns the
				// return value to it again.
				unit = cursor.getInt(cursor.getColumnIndex("userUint"));
				cursor.close();
				db.close();
				return unit;
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No matching row, or any exception, yields 1, so a user without a row sees pounds and
		// Fahrenheit.
		return 1;
	}

	/**
	 * Asks before leaving; on confirmation turns Bluetooth off, goes to the
	 * home screen and ends the process
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onBackPressed() {
		// The dialog takes the place of the default back behaviour: super.onBackPressed is never
		// called, so the activity only leaves through the confirm button.
		new AlertDialog.Builder(ChartViewActivity.this)
				.setTitle(R.string.hint)
				.setMessage(R.string.message)
				.setPositiveButton(R.string.submit,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// BluetoothManager exists from API 18 onward, which the TargetApi
								// annotation on this method declares.
								BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
								BluetoothAdapter mBluetoothAdapter = bluetoothManager
										.getAdapter();
								// The null check covers devices with no Bluetooth adapter; disable
								// is only requested when the adapter is on.
								if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
									mBluetoothAdapter.disable();
								}
								// The home screen is started as a new task before the process is
								// killed, so the launcher is in front when the app ends.
								Intent mHomeIntent = new Intent(
										Intent.ACTION_MAIN);
								mHomeIntent
										.addCategory(Intent.CATEGORY_HOME);
								mHomeIntent
										.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
								startActivity(mHomeIntent);
								// Ends the whole process, taking any other activities and
								// in-memory state of the app with it.
								android.os.Process
										.killProcess(android.os.Process.myPid());
							}
						})
				.setNegativeButton(R.string.canceled,
						new DialogInterface.OnClickListener() {
							// Cancel does nothing beyond closing the dialog, which leaves the user
							// on this screen.
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}
}
