/*
 * Drives WheelView with synthetic touches in three places: RegisterActivity's height dialog, a
 * bare wheel with and without cycling, and WheelActivity's demo button. wheels finds every
 * WheelView under a view, and dragUp moves a wheel by whole rows, so the tests pick items by row
 * counts rather than coordinates.
 */
package com.belvavex.health.wheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavex.health.R;
import com.belvavex.health.activity.RegisterActivity;
import com.belvavex.health.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	/**
	 * Searches depth first in child order, so index 0 is the first wheel in the layout; a
	 * WheelView's own children are not searched.
	 */
	private static void wheels(View view, List<WheelView> found) {
		if (view instanceof WheelView) {
			found.add((WheelView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				wheels(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** A finger put on the wheel's middle and moved up by items rows, then lifted. */
	private static void dragUp(WheelView wheel, int items) {
		float middle = wheel.getHeight() / 2f;
		// One row is a fifth of the height, as with five visible items, and the extra pixel
		// carries the drag just past the row boundary; for a 500-pixel wheel and one row, the
		// finger goes from 250 to 149.
		float end = middle - items * wheel.getHeight() / 5f - 1;
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, middle, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, end, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, end, 0));
	}

	@Test
	public void registerHeightInFeetIsPickedOnTheWheels() {
		Host.phone();
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		register.findViewById(R.id.reg_height_RelativeLayout).performClick();
		Host.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<WheelView> found = new ArrayList<WheelView>();
		wheels(dialog.getWindow().getDecorView(), found);

		dragUp(found.get(0), 3);
		dragUp(found.get(1), 2);
		// The positive button reads both wheels: three rows on the first and two on the second
		// show as 6.2 in the height field.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("6.2", ((TextView) register.findViewById(R.id.reg_height_values)).getText().toString());
	}

	@Test
	public void aCyclicWheelWrapsAndAPlainOneStops() {
		for (boolean cyclic : new boolean[] { true, false }) {
			WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
			wheel.setVisibleItems(5);
			wheel.setCyclic(cyclic);
			wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] { "a", "b", "c" }));
			// A 500-pixel height with five visible items gives 100-pixel rows, which matches
			// dragUp's step.
			wheel.layout(0, 0, 100, 500);
			wheel.setCurrentItem(2);
			dragUp(wheel, 1);
			// Starting from the last item (index 2 of 0 to 2), one row up wraps to 0 on a cyclic
			// wheel and stays at 2 on a plain one.
			assertEquals(cyclic ? 0 : 2, wheel.getCurrentItem());
		}
	}

	@Test
	public void theDemoScreensButtonOpensItsPicker() {
		WheelActivity demo = Robolectric.setupActivity(WheelActivity.class);
		((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
