/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 */
package org.achartengine.chart;

/** How a series marks its points; the stand-in draws each point as a circle. */
public enum PointStyle {
	/**
	 * AChartEngine's enum has further styles such as SQUARE and TRIANGLE; this stub has only this
	 * one.
	 */
	CIRCLE
}
