/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 */
package org.achartengine.model;

/** A point of the chart that a touch chose. */
public class SeriesSelection {
	private final double xValue;

	/**
	 * AChartEngine's constructor also takes the series index, point index and y value; this stub
	 * keeps only x.
	 */
	public SeriesSelection(double xValue) {
		this.xValue = xValue;
	}

	public double getXValue() {
		return xValue;
	}
}
