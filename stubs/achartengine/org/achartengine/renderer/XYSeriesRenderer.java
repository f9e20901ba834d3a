/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: its colour, line width, points and value labels. */
public class XYSeriesRenderer {
	private int color = Color.BLUE;
	private float lineWidth = 1;
	private boolean fillPoints;
	private boolean displayChartValues;
	private float chartValuesTextSize = 10;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public float getChartValuesTextSize() {
		return chartValuesTextSize;
	}

	public void setChartValuesTextSize(float textSize) {
		chartValuesTextSize = textSize;
	}

	/** Every point is drawn as a circle. */
	public void setPointStyle(PointStyle style) {
	}

	/**
	 * Ignored here, where GraphicalView always leaves 4 pixels above a point for its value;
	 * AChartEngine uses this spacing.
	 */
	public void setChartValuesSpacing(float spacing) {
	}
}
