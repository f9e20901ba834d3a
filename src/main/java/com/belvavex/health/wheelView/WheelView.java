/*
 * Draws the adapter's items as centred rows, with visibleItems rows filling the view's height and
 * a tinted band behind the current row. Touch moves build up in dragOffset, which shifts every
 * drawn row. Each full row height of drag steps currentItem by one through moveBy, and the offset
 * goes back to 0 on release. itemAt and moveBy share the wrap rule: a cyclic wheel takes the index
 * modulo the count, while other wheels drop rows past the ends or clamp the index there.
 */
package com.belvavex.health.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picker wheel: a column of the adapter's items with the current one in a band in the middle.
 * A drag moves the current item by whole items, wrapping round when cyclic and stopping at the
 * ends when not.
 */
public class WheelView extends View {
	private static final float TEXT_SIZE_SP = 24;

	private WheelAdapter adapter;
	private int currentItem;
	/**
	 * With the default 5 there are 2 rows above and 2 below the current one.
	 */
	private int visibleItems = 5;
	private boolean cyclic;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private float lastY;
	private float dragOffset;

	public WheelView(Context context) {
		super(context);
		// 24 sp is turned into pixels with scaledDensity, so the text follows the user's font
		// scale.
		textPaint.setTextSize(TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(Color.rgb(0xCC, 0xE5, 0xFF));
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter always starts at its first item.
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		currentItem = index;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int itemCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float itemHeight() {
		int height = getHeight();
		// Before layout the height is 0, so the row height falls back to two text sizes, matching
		// onMeasure.
		return height > 0 ? (float) height / visibleItems : textPaint.getTextSize() * 2;
	}

	/**
	 * The item that lies steps away from the current one, or -1 past an end of a wheel that is
	 * not cyclic.
	 */
	private int itemAt(int steps) {
		int count = itemCount();
		int index = currentItem + steps;
		if (cyclic && count > 0) {
			// The double modulo keeps the result non-negative: currentItem 0, steps -1, count 10
			// gives ((-1 % 10) + 10) % 10 = 9.
			return ((index % count) + count) % count;
		}
		return index >= 0 && index < count ? index : -1;
	}

	private void moveBy(int steps) {
		int count = itemCount();
		if (count == 0) {
			return;
		}
		int index = currentItem + steps;
		// Without cycling the index clamps: from item 8 of 10, moveBy(5) stops at 9.
		currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? 1 : Math.max(1, adapter.getMaximumLength());
		// The width fits the longest item plus one character of margin on each side, measured in
		// widths of "0".
		int width = (int) (textPaint.measureText("0") * (length + 2));
		// Each row is given two text sizes of height.
		int height = (int) (visibleItems * textPaint.getTextSize() * 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float rowHeight = itemHeight();
		float middle = getHeight() / 2f;
		canvas.drawRect(0, middle - rowHeight / 2, getWidth(), middle + rowHeight / 2, bandPaint);
		int half = visibleItems / 2;
		// One extra row on each side, so a row sliding in during a drag is already drawn.
		for (int step = -half - 1; step <= half + 1; step++) {
			int index = itemAt(step);
			if (index < 0) {
				continue;
			}
			textPaint.setColor(step == 0 ? Color.BLACK : Color.GRAY);
			textPaint.setFakeBoldText(step == 0);
			float centre = middle + step * rowHeight + dragOffset;
			// The baseline is shifted by half of ascent plus descent, so the text is centred
			// vertically on centre.
			canvas.drawText(adapter.getItem(index), getWidth() / 2f,
					centre - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}

	/**
	 * Dragging up by one item's height moves to the next item, dragging down to the one before.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragOffset = 0;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			float rowHeight = itemHeight();
			// With a 200 px view and 5 rows, each row is 40 px; an offset of -45 moves one item
			// and leaves -5.
			while (dragOffset <= -rowHeight) {
				moveBy(1);
				dragOffset += rowHeight;
			}
			while (dragOffset >= rowHeight) {
				moveBy(-1);
				dragOffset -= rowHeight;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Any partial drag is dropped on release, so the current row snaps back under the
			// band.
			dragOffset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
