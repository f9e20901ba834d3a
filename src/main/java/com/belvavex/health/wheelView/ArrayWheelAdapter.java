/*
 * Feeds WheelView the array's elements as text: their count, the longest text for sizing, and the
 * item at an index, with null outside the range.
 */
package com.belvavex.health.wheelView;

/**
 * A WheelAdapter over an array: each item shows as its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getMaximumLength() {
		int max = 0;
		for (T item : items) {
			// String.valueOf prints a null element as "null", which counts as length 4.
			max = Math.max(max, String.valueOf(item).length());
		}
		return max;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		return String.valueOf(items[index]);
	}
}
