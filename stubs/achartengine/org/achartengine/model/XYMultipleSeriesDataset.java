/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one chart; the n-th series is drawn with the renderer's n-th series renderer. */
public class XYMultipleSeriesDataset {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public synchronized void addSeries(XYSeries xySeries) {
		series.add(xySeries);
	}

	public synchronized int getSeriesCount() {
		return series.size();
	}

	public synchronized XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
