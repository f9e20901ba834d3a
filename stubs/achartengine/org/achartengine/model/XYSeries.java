/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A line of (x, y) points, in the order they were added. */
public class XYSeries {
	private final List<double[]> points = new ArrayList<double[]>();

	/** The stand-in draws no legend, so the title is not kept. */
	public XYSeries(String title) {
	}

	public synchronized void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public synchronized int getItemCount() {
		return points.size();
	}

	public synchronized double getX(int index) {
		return points.get(index)[0];
	}

	public synchronized double getY(int index) {
		return points.get(index)[1];
	}

	/** The index of the first point whose x is the key, or -1. */
	public synchronized int getIndexForKey(double key) {
		for (int i = 0; i < points.size(); i++) {
			if (points.get(i)[0] == key) {
				return i;
			}
		}
		return -1;
	}
}
