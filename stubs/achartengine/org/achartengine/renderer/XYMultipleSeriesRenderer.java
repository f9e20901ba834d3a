/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 * The setters whose values the stand-in's drawing does not use keep nothing.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** How a whole chart is drawn: colours, titles, axis ranges, labels and its series renderers. */
public class XYMultipleSeriesRenderer {

	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	private boolean applyBackgroundColor;
	private int backgroundColor = Color.BLACK;
	private int marginsColor = Color.BLACK;
	private int axesColor = Color.LTGRAY;
	private int labelsColor = Color.LTGRAY;
	private String xTitle = "";
	private String yTitle = "";
	private float axisTitleTextSize = 12;
	private float labelsTextSize = 10;
	private float pointSize = 3;
	private int yLabels = 5;
	private boolean showGrid;
	private Double xAxisMax;
	private Double yAxisMin;
	private Double yAxisMax;
	private int[] margins = { 20, 30, 10, 20 };
	private int selectableBuffer = 15;
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setAxisTitleTextSize(float textSize) {
		axisTitleTextSize = textSize;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setLabelsTextSize(float textSize) {
		labelsTextSize = textSize;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	/** The x axis maximum, or null when the data decides it; so too the others. */
	public Double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public Double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public Double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	/** Top, left, bottom and right, in pixels. */
	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int getSelectableBuffer() {
		return selectableBuffer;
	}

	public void setSelectableBuffer(int buffer) {
		selectableBuffer = buffer;
	}

	public synchronized Map<Double, String> getXTextLabels() {
		return new TreeMap<Double, String>(xTextLabels);
	}

	public synchronized void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public synchronized int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public synchronized XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public synchronized void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	/**
	 * Ignored here, so the chart is always drawn upright; AChartEngine turns the chart for
	 * VERTICAL.
	 */
	public void setOrientation(Orientation orientation) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setChartTitleTextSize(float textSize) {
	}

	public void setLegendTextSize(float textSize) {
	}

	public void setPanLimits(double[] panLimits) {
	}

	public void setZoomLimits(double[] zoomLimits) {
	}

	public void setXLabels(int count) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setXLabelsPadding(float padding) {
	}

	public void setYLabelsPadding(float padding) {
	}
}
