/*
 * Shows a single button that opens a dialog with two cyclic wheels, one for whole centimetres and
 * one for a decimal digit. On confirm it shows the combined reading in a toast. The value tables
 * are filled by the add methods while fields are initialised, before onCreate runs. The wheel
 * adapters then read the resulting arrays.
 */
package com.belvavex.health.wheelView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class WheelActivity extends Activity {
	private Button Button;

	public String[] lb = new String[478];
	public String[] cm = new String[120];
	public String[] kg = new String[195];
	public String[] point = new String[] { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9" };
	public String[] ft = new String[5];

	/**
	 * Field initialisers run in textual order, so the backing arrays above already exist when
	 * these calls fill them; placing these lines above those arrays would throw
	 * NullPointerException.
	 */
	private String[] lb1 = addLb();
	private String[] cm1 = addCm();
	private String[] kg1 = addKg();
	private String[] ft1 = addFt();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button = new Button(this);
		Button.setText("体重");
		setContentView(Button);
		Button.setOnClickListener(new RadioClickListener());
	}

	public String[] addLb() {
		// Maps each value to index i-12, giving 478 entries from 12 to 489 that fill lb exactly.
		for (int i = 12; i < 490; i++) {
			lb[i - 12] = "" + i;
		}
		return lb;

	}

	public String[] addKg() {
		for (int i = 5; i < 200; i++) {
			// Entries end with a dot so a digit from point can follow; index 0 holds 5.
			kg[i - 5] = "" + i + ".";
		}
		return kg;

	}

	public String[] addFt() {
		for (int i = 3; i < 8; i++) {
			ft[i - 3] = "" + i;
		}
		return null;
	}

	public String[] addCm() {
		// Fills 120 entries, 100. to 219., each ending in a dot for the decimal digit.
		for (int i = 100; i < 220; i++) {
			cm[i - 100] = "" + i + ".";
		}
		return cm;
	}

	class RadioClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AlertDialog dialog = new AlertDialog.Builder(WheelActivity.this)
					.create();
			dialog.setTitle("体重：(CM)");
			LinearLayout ll = new LinearLayout(WheelActivity.this);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			/*
			 * 第「1」个Wheel控件，其内容来自cm1[]
			 */
			final WheelView category1 = new WheelView(WheelActivity.this);
			category1.setVisibleItems(5);//显示的条目个数
			category1.setCyclic(true);//是否可以循环滚动
			category1.setAdapter(new ArrayWheelAdapter<String>(cm1));

			/*
			 * 第「2」个Wheel控件，其内容来自point[]
			 */
			final WheelView category2 = new WheelView(WheelActivity.this);
			category2.setVisibleItems(5);
			category2.setCyclic(true);
			category2.setAdapter(new ArrayWheelAdapter<String>(point));

			// 设置Wheel View的布局参数
			LinearLayout.LayoutParams wvParams1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Both wheels get a fixed 500-pixel height and share the row by weight. The second
			// wheel sits 10 pixels further right through its left margin.
			wvParams1.height = 500;
			wvParams1.weight = (float) 0.5;
			wvParams1.gravity = Gravity.LEFT;
			wvParams1.weight = (float) 0.6;
			LinearLayout.LayoutParams wvParams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			wvParams2.height = 500;
			wvParams2.weight = (float) 0.5;
			wvParams2.gravity = Gravity.RIGHT;
			wvParams2.leftMargin = 10;

			ll.addView(category1, wvParams1);
			ll.addView(category2, wvParams2);

			dialog.setButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Indexes the same arrays the adapters were built from, so with 170. and 5
					// selected the toast reads 170.5.
					String cat1 = cm1[category1.getCurrentItem()]; // 获取第1个wheel的category
					String cat2 = point[category2.getCurrentItem()]; // 获取第2个wheel的category
					Toast.makeText(WheelActivity.this, cat1 + cat2,
							Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}

			});
			dialog.setButton2("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			dialog.setView(ll);
			dialog.show();

		}
	}

}
