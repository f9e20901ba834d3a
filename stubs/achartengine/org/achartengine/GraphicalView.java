/*
 * Stand-in for AChartEngine, which no registry here serves: the members ChartViewActivity calls.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * A line chart: each series of the dataset is a line through its points in its renderer's colour,
 * scaled to the renderer's axis ranges (the data's own range where none is set). It fills the
 * space its parent gives it.
 */
public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float touchX = Float.NaN;
	private float touchY = Float.NaN;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(size(widthMeasureSpec), size(heightMeasureSpec));
	}

	private int size(int measureSpec) {
		return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? 300 : MeasureSpec.getSize(measureSpec);
	}

	private RectF plotArea() {
		int[] margins = renderer.getMargins();
		return new RectF(margins[1], margins[0], getWidth() - margins[3], getHeight() - margins[2]);
	}

	/** The ranges drawn: minX (the data's), maxX, minY, maxY. */
	private double[] ranges() {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX) {
			minX = minY = 0;
			maxX = maxY = 1;
		}
		double[] range = {
				minX,
				renderer.getXAxisMax() != null ? renderer.getXAxisMax() : maxX,
				renderer.getYAxisMin() != null ? renderer.getYAxisMin() : minY,
				renderer.getYAxisMax() != null ? renderer.getYAxisMax() : maxY };
		if (range[1] <= range[0]) {
			range[1] = range[0] + 1;
		}
		if (range[3] <= range[2]) {
			range[3] = range[2] + 1;
		}
		return range;
	}

	private float screenX(double x, RectF area, double[] range) {
		return (float) (area.left + (x - range[0]) / (range[1] - range[0]) * area.width());
	}

	private float screenY(double y, RectF area, double[] range) {
		return (float) (area.bottom - (y - range[2]) / (range[3] - range[2]) * area.height());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF area = plotArea();
		double[] range = ranges();
		canvas.drawColor(renderer.getMarginsColor());
		if (renderer.isApplyBackgroundColor()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(area, paint);
		}
		paint.setStrokeWidth(1);
		paint.setTextSize(renderer.getLabelsTextSize());
		int yLabels = Math.max(1, renderer.getYLabels());
		for (int i = 0; i <= yLabels; i++) {
			double value = range[2] + i * (range[3] - range[2]) / yLabels;
			float y = screenY(value, area, range);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getAxesColor() & 0x40FFFFFF);
				canvas.drawLine(area.left, y, area.right, y, paint);
			}
			paint.setColor(renderer.getLabelsColor());
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(String.valueOf(Math.round(value)), area.left - 4, y, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
			if (label.getKey() >= range[0] && label.getKey() <= range[1]) {
				canvas.drawText(label.getValue(), screenX(label.getKey(), area, range),
						area.bottom + renderer.getLabelsTextSize(), paint);
			}
		}
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
		canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(renderer.getAxisTitleTextSize());
		canvas.drawText(renderer.getXTitle(), area.centerX(), getHeight() - 2, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(renderer.getYTitle(), area.left + 4, area.top + renderer.getAxisTitleTextSize(), paint);

		canvas.save();
		canvas.clipRect(area.left - renderer.getPointSize(), area.top - renderer.getPointSize(),
				area.right + renderer.getPointSize(), area.bottom + renderer.getPointSize());
		for (int s = 0; s < dataset.getSeriesCount() && renderer.getSeriesRendererCount() > 0; s++) {
			drawSeries(canvas, dataset.getSeriesAt(s),
					renderer.getSeriesRendererAt(s % renderer.getSeriesRendererCount()), area, range);
		}
		canvas.restore();
	}

	private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer seriesRenderer, RectF area,
			double[] range) {
		paint.setColor(seriesRenderer.getColor());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(seriesRenderer.getChartValuesTextSize());
		float lastX = 0, lastY = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			float x = screenX(series.getX(i), area, range);
			float y = screenY(series.getY(i), area, range);
			if (i > 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(seriesRenderer.getLineWidth());
				canvas.drawLine(lastX, lastY, x, y, paint);
			}
			paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			canvas.drawCircle(x, y, renderer.getPointSize(), paint);
			if (seriesRenderer.isDisplayChartValues()) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(String.valueOf(series.getY(i)), x, y - renderer.getPointSize() - 4, paint);
			}
			lastX = x;
			lastY = y;
		}
	}

	/**
	 * AChartEngine's view pans and zooms on touch when the renderer enables it; this stub only
	 * records where the touch was and leaves the event to View.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		return super.onTouchEvent(event);
	}

	/**
	 * The point nearest the last touch, if it lies within the renderer's selectable buffer;
	 * else null.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		if (Float.isNaN(touchX)) {
			return null;
		}
		RectF area = plotArea();
		double[] range = ranges();
		SeriesSelection nearest = null;
		double best = renderer.getSelectableBuffer();
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				double distance = Math.hypot(screenX(series.getX(i), area, range) - touchX,
						screenY(series.getY(i), area, range) - touchY);
				if (distance <= best) {
					best = distance;
					nearest = new SeriesSelection(series.getX(i));
				}
			}
		}
		return nearest;
	}
}
