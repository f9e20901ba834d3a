/*
 * Drives the registration screen, where a user enters a name, a password, sex, profession, a unit
 * system, height, weight and birth date. Choice dialogs and wheel pickers write their results into
 * labels and into the fields qender, Profession, unit and mYear/mMonth/mDay. On submit,
 * userRegister validates the input and converts imperial values through DateUtils. It then inserts
 * one row through the content resolver at the URI set in setViews, stores the unit and user name
 * in the shared preference file "BelvavexHealth_info", and opens LoginActivity. The unit field is
 * shared state: it decides which number arrays the height and weight pickers show, and which
 * conversion runs when the unit changes and when the row is saved.
 */
package com.belvavex.health.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavex.health.R;
import com.belvavex.health.util.DateUtils;
import com.belvavex.health.util.StringUtil;
import com.belvavex.health.wheelView.ArrayWheelAdapter;
import com.belvavex.health.wheelView.WheelView;

import java.util.Calendar;

public class RegisterActivity extends Activity {

	private RelativeLayout sexLayout;
	private TextView sex_TextView;
	private TextView sex_Textview;// 性别
	private RelativeLayout work_Layout;
	private TextView work_Textview;// 职业
	private RelativeLayout unit_Layout;
	private TextView unit_TextView;// 单位
	private TextView registerTitleTextView;

	private Button registerOkButton;
	private EditText regUserName;
	private EditText regUserPwd;
	private EditText regUserAgainPwd;
	private String userName = "";
	private String userPwd = "";
	/**
	 * Holds the index picked in the sex dialog (0 or 1) and is saved as userSex; it stays 0 until
	 * the user picks.
	 */
	private int qender = 0;// 性别
	/**
	 * Holds the index picked in the work dialog (0 to 2) and is saved as userWork.
	 */
	private int Profession = 0;

	private int flag = 0;
	private TextView settHeightEditText, settWeightEditText;// 身高、体重
	private TextView settBrithTextView;// 生日
	private TextView heightUnitTextView;
	private TextView weightUnitTextView;
	protected static final Context Regi = null;
	/**
	 * Assigned once in setViews and used as the target of the insert in userRegister.
	 */
	private Uri uri;// 存储数据
	/**
	 * Besides the saved value, this field chooses the picker arrays (ft/lb or cm/kg), the picker
	 * titles and whether the height picker shows a decimal wheel.
	 */
	private int unit = 1;// 1为磅，2为公斤

	/**
	 * Each array length matches its filler loop: 490 - 12 = 478 pound values, 220 - 100 = 120
	 * centimetre values, 200 - 5 = 195 kilogram values and 9 - 3 = 6 foot values, so every slot
	 * gets a string.
	 */
	public String[] lb = new String[478];
	public String[] cm = new String[120];
	public String[] kg = new String[195];
	/**
	 * Decimal suffixes for the second wheel; the picked entry is appended to the whole-number
	 * text, so "70" plus ".5" gives "70.5".
	 */
	public String[] point = new String[] { ".0", ".1", ".2", ".3", ".4", ".5",
			".6", ".7", ".8", ".9" };

	public String[] ft = new String[6];

	/**
	 * Instance initializers run in declaration order, so lb, cm, kg and ft are already allocated
	 * when these calls fill them. The returned arrays are the same objects, so lb1 and lb share
	 * contents. Moving these lines above the array declarations would make the fillers hit null
	 * arrays.
	 */
	private String[] lb1 = addLb();
	private String[] cm1 = addCm();
	private String[] kg1 = addKg();
	private String[] ft1 = addFt();
	private RelativeLayout birth_Layout;// 生日
	private RelativeLayout height_Layout;
	private RelativeLayout weight_Layout;
	private static final int DATE_DIALOG_ID = 1;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Called when the user confirms a date; it stores the picked values so the next dialog opens
	 * at them, and then rewrites the birth label.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};
	/**
	 * Message what == 1 builds a new DatePickerDialog each time from the current mYear, mMonth and
	 * mDay, so it reopens at the last date picked. Other message codes are ignored.
	 */
	Handler saleHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DatePickerDialog myDialog = new DatePickerDialog(
						RegisterActivity.this, mDateSetListener, mYear, mMonth,
						mDay);
				myDialog.setTitle(R.string.chosrMonth);
				myDialog.show();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_register);

		// All listeners and the starting birth date are set up here, so views must be looked up
		// before any of them is used.
		setViews();
	}

	/**
	 * 获取所有的控件
	 */
	private void setViews() {
		registerTitleTextView = (TextView) findViewById(R.id.reg_title);
		registerOkButton = (Button) findViewById(R.id.reg_regiter_btn);
		regUserName = (EditText) findViewById(R.id.reg_username);
		regUserPwd = (EditText) findViewById(R.id.reg_userpwd);
		settHeightEditText = (TextView) findViewById(R.id.reg_height_values);
		settWeightEditText = (TextView) findViewById(R.id.reg_weight_values);
		settBrithTextView = (TextView) findViewById(R.id.reg_birth_values);// 生日
		heightUnitTextView = (TextView) findViewById(R.id.reg_height_danwei);
		weightUnitTextView = (TextView) findViewById(R.id.reg_weight_danwei);

		/**
		 * 注册界面返回登陆界面
		 */
		LinearLayout back_layout = (LinearLayout) findViewById(R.id.reg__back_login);
		back_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();
			}
		});
		registerOkButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				// Both values are trimmed before validation, so a name of only spaces counts as
				// empty and spaces around the password don't count toward its length.
				userName = regUserName.getText().toString().trim();
				userPwd = regUserPwd.getText().toString().trim();
				userRegister(userName, userPwd);
			}
		});

		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/fznthjt.TTF"); // 字体文件保存在assets/fonts/目录下
		registerTitleTextView.setTypeface(fontFace);

		// setData returns the same intent, so the launching intent now carries this URI and the
		// field keeps it for the insert.
		uri = getIntent().setData(
				Uri.parse("content://com.belvavex.health.db.HealthUserDao"))
				.getData();

		// 性别的控件设置
		sexLayout = (RelativeLayout) findViewById(R.id.reg_sex_RelativeLayout);
		sex_TextView = (TextView) findViewById(R.id.reg_text_sex);
		sexLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String[] sexTpye = getResources().getStringArray(
						R.array.sex_Type);
				String data = sex_TextView.getText().toString().trim();
				// Stays -1 when the label text matches no entry, which opens the single-choice
				// list with nothing checked.
				int pos = -1;
				for (int i = 0; i < sexTpye.length; i++) {
					if (data.equals(sexTpye[i])) {
						pos = i;
						break;
					}
				}
				final AlertDialog ad = new AlertDialog.Builder(
						RegisterActivity.this)
						.setTitle(getString(R.string.sett_sex))
						.setSingleChoiceItems(
								sexTpye, /* 传入一个关于sex类型的数组 */
								pos,
								/* 传入一个int参数作为默认选项 */
								new sexOnClick())
						.setNegativeButton(getString(R.string.canceled), null)
						.show();
				ad.show();
			}
		});

		// 工作控件
		work_Layout = (RelativeLayout) findViewById(R.id.reg_work_RelativeLayout);
		work_Textview = (TextView) findViewById(R.id.reg_work_Textview);
		work_Layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String[] workTpye = getResources().getStringArray(
						R.array.worker_Type);
				String data = work_Textview.getText().toString().trim();
				// Same preselection as the sex dialog: the current label's index, or -1 when no
				// entry matches.
				int pos = -1;
				for (int i = 0; i < workTpye.length; i++) {
					if (data.equals(workTpye[i])) {
						pos = i;
						break;
					}
				}
				final AlertDialog ad = new AlertDialog.Builder(
						RegisterActivity.this)
						.setTitle(getString(R.string.sett_work))
						.setSingleChoiceItems(workTpye, pos, new workOnClick())
						.setNegativeButton(getString(R.string.canceled), null)
						.show();
				ad.show();
			}
		});

		// 单位控件
		unit_Layout = (RelativeLayout) findViewById(R.id.reg_unit_RelativeLayout);
		unit_TextView = (TextView) findViewById(R.id.reg_text_unit);

		unit_Layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String[] unitTpye = getResources().getStringArray(
						R.array.unit_Type);
				String data = unit_TextView.getText().toString().trim();
				// Same preselection as the other dialogs; unitOnClick then uses the picked index
				// to decide whether a conversion is needed.
				int pos = -1;
				for (int i = 0; i < unitTpye.length; i++) {
					if (data.equals(unitTpye[i])) {
						pos = i;
						break;
					}
				}
				final AlertDialog ad = new AlertDialog.Builder(
						RegisterActivity.this)
						.setTitle(getString(R.string.unit))
						.setSingleChoiceItems(unitTpye, pos, new unitOnClick())
						.setNegativeButton(getString(R.string.canceled), null)
						.show();
				ad.show();
			}
		});

		// Seeds the date fields before any dialog can open; the birth label keeps its layout text
		// until a date is actually picked.
		setDateTime();
		settBrithTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The date dialog opens through saleHandler rather than directly, so it is built
				// on the handler's message loop after this click returns.
				Message msg = new Message();
				msg.what = 1;
				saleHandler.sendMessage(msg);
			}
		});
		height_Layout = (RelativeLayout) findViewById(R.id.reg_height_RelativeLayout);
		height_Layout.setOnClickListener(new OnClickHeight());
		weight_Layout = (RelativeLayout) findViewById(R.id.reg_weight_RelativeLayout);
		weight_Layout.setOnClickListener(new OnClickWeight());
	}

	/**
	 * Fills cm with "100" to "219"; index 0 is "100", so a wheel index i stands for i + 100 cm.
	 */
	public String[] addCm() {
		for (int i = 100; i < 220; i++) {
			cm[i - 100] = String.valueOf(i);
		}
		return cm;
	}

	/**
	 * Fills kg with "5" to "199"; wheel index i stands for i + 5 kg.
	 */
	public String[] addKg() {
		for (int i = 5; i < 200; i++) {
			kg[i - 5] = String.valueOf(i);
		}
		return kg;
	}

	/**
	 * Fills lb with "12" to "489"; wheel index i stands for i + 12 lb.
	 */
	public String[] addLb() {

		for (int i = 12; i < 490; i++) {
			lb[i - 12] = String.valueOf(i);
		}
		return lb;
	}

	/**
	 * Fills ft with "3" to "8"; wheel index i stands for i + 3 ft.
	 */
	public String[] addFt() {

		for (int i = 3; i < 9; i++) {
			ft[i - 3] = String.valueOf(i);
		}
		return ft;
	}

	/**
	 * Builds a zero-padded yyyy-MM-dd string; for example mYear 1991, mMonth 2, mDay 5 gives
	 * "1991-03-05", because mMonth counts from 0 and the day 5 gets a leading "0".
	 */
	private void updateDisplay() {
		settBrithTextView
				.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(mYear).append("-")
						.append(mMonth + 1 < 10 ? "0" + (mMonth + 1)
								: (mMonth + 1)).append("-")
						.append(mDay < 10 ? "0" + mDay : mDay)
						.toString().trim());
	}

	/**
	 * Sets the initial birth date: year 1991 with the current month and day
	 */
	@SuppressWarnings("deprecation")
	private void setDateTime() {

		final Calendar c = Calendar.getInstance();

		mYear = 1991;
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	/**
	 * 用户注册
	 * 
	 * @param userName
	 * @param userPwd
	 */
	private void userRegister(String userName, String userPwd) {
		// Checks run in order and each failure returns at once: an empty name, a password shorter
		// than 6 characters, then a height or weight shown as "0" or empty. A value such as "0.0"
		// is neither of these and passes. Only when all checks pass does it build and insert the
		// row.
		if (userName == null || userName.length() == 0) {

			Animation shake = AnimationUtils.loadAnimation(this,
					R.layout.shake);// 加载动画资源文件
			regUserName.startAnimation(shake); // 给组件播放动画效果

			Toast toast = Toast.makeText(this, R.string.nameError,
					Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		if (userPwd == null || userPwd.length() < 6) {
			Animation shake = AnimationUtils.loadAnimation(this,
					R.layout.shake);// 加载动画资源文件
			regUserPwd.startAnimation(shake); // 给组件播放动画效果
			Toast toast = Toast.makeText(this, R.string.pwdError,
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

		if (settHeightEditText.getText().toString().equals("0")
				|| settHeightEditText.getText().toString().equals("")) {
			Toast.makeText(this, R.string.heightError, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (settWeightEditText.getText().toString().equals("0")
				|| settWeightEditText.getText().toString().equals("")) {
			Toast.makeText(this, R.string.weightError, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		try {
			ContentValues values = new ContentValues();
			// 获取到数据，照常存储数据
			// 去存储用户名、密码
			values.put("userName", userName);
			// The column gets the result of StringUtil.passwordHash for this name and password,
			// not the typed password itself.
			values.put("userPwd", StringUtil.passwordHash(userName, userPwd));
			values.put("userEmail", "user@mail.example");

			values.put("userSex", qender);
			values.put("userUint", unit);
			// The unit preference is written before the insert, so it changes even when the insert
			// later fails.
			saveUnit(String.valueOf(unit));
			// With unit 1 the shown height and weight go through DateUtils.inTocm and lbTokg
			// before storage; with unit 2 the label text is stored as shown.
			if (unit == 1) {
				values.put("userHeight",
						DateUtils.inTocm(settHeightEditText.getText()
								.toString()));
				values.put("userWeight",
						DateUtils.lbTokg(settWeightEditText.getText()
								.toString()));
			} else {
				values.put("userHeight", settHeightEditText
						.getText().toString());
				values.put("userWeight", settWeightEditText
						.getText().toString());
			}
			// 时间使用String
			values.put("userBirth", settBrithTextView
					.getText().toString());
			values.put("userWork", Profession);
			// An insert failure is caught here, so the user sees reg_no and saveUser is skipped,
			// but control still reaches the LoginActivity start below.
			try {
				getContentResolver().insert(uri, values);
				Toast.makeText(this, R.string.reg_success, Toast.LENGTH_SHORT)
						.show();
				saveUser(userName, userPwd);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.reg_no, Toast.LENGTH_SHORT)
						.show();
			}
			// LoginActivity starts whether the insert succeeded or not; this activity is not
			// finished here and stays on the back stack.
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			// Catches errors from building the values, including the DateUtils conversions;
			// nothing is shown to the user in that case.
			e.printStackTrace();
		}

	}

	private void saveUnit(String unitVal) {
		// Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the unit is on disk
		// before the method returns.
		SharedPreferences settings = getSharedPreferences(
				"BelvavexHealth_info", 0);
		settings.edit().putString("unitVal", unitVal)
				.commit();
	}

	/**
	 * 存储用户数据
	 * 
	 * @param username
	 * @param userpwd
	 */
	private void saveUser(String username, String userpwd) {
		// Writes the user name to the same preference file that saveUnit uses, with its own
		// synchronous commit.
		SharedPreferences settings = getSharedPreferences(
				"BelvavexHealth_info", 0);
		settings.edit().putString("username", username)
				.commit();
		// The password is not kept in the preferences, and one left by an earlier version goes.
		settings.edit().remove("userpwd")
				.commit();
	}

	// 当点击键盘某个键的时候事件，如果检测到是返回键，退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns false; every other key goes to the default
		// handling and returns its result.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 完成需要的退出操作
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 性别各参数设置
	 * 
	 */
	public class sexOnClick implements DialogInterface.OnClickListener {
		/**
		 * The index both sets qender and picks the label text. An index above 1 would leave qender
		 * unchanged but still change the label.
		 */
		public void onClick(DialogInterface dialog, int which) {
			String[] sexTpye = getResources().getStringArray(R.array.sex_Type);

			switch (which) {
			case 0:
				qender = 0;
				break;
			case 1:
				qender = 1;
				break;

			}
			sex_TextView.setText(sexTpye[which]);
			dialog.dismiss();
		}
	}

	/**
	 * 工作参数选择
	 * 
	 */
	public class workOnClick implements DialogInterface.OnClickListener {
		/**
		 * Indices 0 to 2 map one-to-one onto Profession; any other index leaves it unchanged while
		 * the label still updates from worker_Type.
		 */
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:
				Profession = 0;
				break;
			case 1:
				Profession = 1;
				break;
			case 2:
				Profession = 2;
				break;
			}

			String[] workTpye = getResources().getStringArray(
					R.array.worker_Type);
			work_Textview.setText(workTpye[which]);
			dialog.dismiss();

		}
	}

	/**
	 * 单位参数选择
	 * 
	 */
	public class unitOnClick implements DialogInterface.OnClickListener {
		/**
		 * Picking the unit already in use only closes the dialog. Running the conversion again
		 * would treat values that are already in that unit as the other unit and change them a
		 * second time. A real switch saves the new unit, swaps the unit labels, and converts the
		 * current weight and height text in place.
		 */
		public void onClick(DialogInterface dialog, int which) {
			String[] unitType = getResources()
					.getStringArray(R.array.unit_Type);
			SharedPreferences settings = getSharedPreferences(
					"BelvavexHealth_info", 0);
			String settHeight = settHeightEditText.getText().toString();
			String settWeight = settWeightEditText.getText().toString();
			switch (which) {
			case 0:
				if (unit == 1) {
					dialog.dismiss();
					return;
				}
				unit = 1;
				saveUnit(String.valueOf(unit));
				heightUnitTextView.setText(R.string.ft);
				weightUnitTextView.setText(R.string.lb);
				// Both conversions read the text captured before the switch, so each value is
				// converted exactly once.
				settWeightEditText.setText(DateUtils.kgTolb(settWeight));
				settHeightEditText.setText(DateUtils.cmToin(settHeight));

				settings.getString("userHeightLB", "");

				break;
			case 1:
				if (unit == 2) {
					dialog.dismiss();
					return;
				}
				unit = 2;
				saveUnit(String.valueOf(unit));
				heightUnitTextView.setText(R.string.cm);
				weightUnitTextView.setText(R.string.kg);
				settings.getString("userHeightCM", "");
				// Converts the text captured at the top back through lbTokg and inTocm, the same
				// pair userRegister applies for unit 1.
				settWeightEditText.setText(DateUtils.lbTokg(settWeight));
				settHeightEditText.setText(DateUtils.inTocm(settHeight));
				break;
			}
			unit_TextView.setText(unitType[which]);
			dialog.dismiss();

		}
	}

	/**
	 * 身高选择器
	 */
	class OnClickHeight implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Splits the current height text at its first '.' into a whole part and a suffix;
			// "5.7" gives "5" and ".7", and "170" gives "170" with ".0". Each wheel is set to the
			// matching entry, and no match leaves the wheel at its default item.
			AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this)
					.create();
			if (unit == 1) {
				dialog.setTitle("(FT)");
			} else {
				dialog.setTitle("(CM)");
			}

			LinearLayout ll = new LinearLayout(RegisterActivity.this);
			// 0 is LinearLayout.HORIZONTAL, so the wheels sit side by side.
			ll.setOrientation(0);
			String data = settHeightEditText.getText().toString().trim();
			int index = data.indexOf(".");
			String strCategory1;
			String strCategory2;
			if (index != -1) {
				strCategory1 = data.substring(0, index);
				strCategory2 = data.substring(index, data.length());
			} else {
				strCategory1 = data;
				strCategory2 = ".0";
			}

			final WheelView category1 = new WheelView(RegisterActivity.this);
			category1.setVisibleItems(5);
			category1.setCyclic(true);
			if (unit == 1) {
				category1.setAdapter(new ArrayWheelAdapter<String>(ft1));
				for (int i = 0; i < ft1.length; i++) {
					if (strCategory1.equals(ft1[i])) {
						category1.setCurrentItem(i);
						break;
					}
				}

			} else {
				category1.setAdapter(new ArrayWheelAdapter<String>(cm1));
				for (int i = 0; i < cm1.length; i++) {
					if (strCategory1.equals(cm1[i])) {
						category1.setCurrentItem(i);
						break;
					}
				}
			}

			// The decimal wheel is always built and seeded, but it is added to the layout only for
			// unit 1; in centimetres height is whole numbers only.
			final WheelView category2 = new WheelView(RegisterActivity.this);
			category2.setVisibleItems(5);
			category2.setCyclic(true);

			category2.setAdapter(new ArrayWheelAdapter<String>(point));
			for (int i = 0; i < point.length; i++) {
				if (strCategory2.equals(point[i])) {
					category2.setCurrentItem(i);
					break;
				}
			}

			// Both wheels get a fixed height of 500 pixels and equal weights, so they split the
			// dialog's width.
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp1.height = 500;
			lp1.gravity = Gravity.LEFT;
			lp1.weight = 0.5f;
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.height = 500;
			lp2.weight = 0.5f;
			lp2.gravity = Gravity.RIGHT;
			lp2.leftMargin = 10;
			ll.addView(category1, lp1);
			if (unit == 1) {
				ll.addView(category2, lp2);
			}

			// Reads each wheel's current index back from the same arrays that fed its adapter; for
			// example ft1 index 2 ("5") plus point index 7 (".7") writes "5.7", while unit 2
			// writes only the cm1 entry such as "170".
			dialog.setButton(getString(R.string.submit),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							String cat1;
							if (unit == 1) {
								cat1 = ft1[category1.getCurrentItem()];
								String cat2 = point[category2
										.getCurrentItem()];
								settHeightEditText.setText(cat1 + cat2);
							} else {
								cat1 = cm1[category1.getCurrentItem()];
								settHeightEditText.setText(cat1);
							}

							dialog.dismiss();
						}
					});

			// The second button only closes the dialog, leaving the height label unchanged.
			dialog.setButton2(getString(R.string.canceled),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}

					});
			dialog.setView(ll);
			dialog.show();

		}

	}

	/**
	 * 体重选择器
	 */
	class OnClickWeight implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this)
					.create();
			if (unit == 1) {
				dialog.setTitle("(LB)");
			} else {
				dialog.setTitle("(KG)");
			}

			// Uses the same split as the height picker; "150.5" gives "150" and ".5", and text
			// without a '.' gets ".0".
			String data = settWeightEditText.getText().toString().trim();
			int index = data.indexOf(".");
			String strCategory1;
			String strCategory2;
			if (index != -1) {
				strCategory1 = data.substring(0, index);
				strCategory2 = data.substring(index, data.length());
			} else {
				strCategory1 = data;
				strCategory2 = ".0";
			}

			LinearLayout ll = new LinearLayout(RegisterActivity.this);
			ll.setOrientation(0);

			final WheelView category1 = new WheelView(RegisterActivity.this);
			category1.setVisibleItems(5);
			category1.setCyclic(true);
			// The whole-number wheel uses lb1 (12 to 489) in unit 1 and kg1 (5 to 199) otherwise;
			// the decimal wheel is shown for both units.
			if (unit == 1) {
				category1.setAdapter(new ArrayWheelAdapter<String>(lb1));
				for (int i = 0; i < lb1.length; i++) {
					if (strCategory1.equals(lb1[i])) {
						category1.setCurrentItem(i);
						break;
					}
				}
			} else {
				category1.setAdapter(new ArrayWheelAdapter<String>(kg1));
				for (int i = 0; i < kg1.length; i++) {
					if (strCategory1.equals(kg1[i])) {
						category1.setCurrentItem(i);
						break;
					}
				}
			}

			final WheelView category2 = new WheelView(RegisterActivity.this);
			category2.setVisibleItems(5);
			category2.setCyclic(true);

			category2.setAdapter(new ArrayWheelAdapter<String>(point));
			for (int i = 0; i < point.length; i++) {
				if (strCategory2.equals(point[i])) {
					category2.setCurrentItem(i);
					break;
				}
			}
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The later assignment wins, so the whole-number wheel ends with weight 0.6 against
			// 0.5 for the decimal wheel.
			lp1.height = 500;
			lp1.weight = 0.5f;
			lp1.gravity = Gravity.LEFT;
			lp1.weight = 0.6f;
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.height = 500;
			lp2.weight = 0.5f;
			lp2.gravity = Gravity.RIGHT;
			lp2.leftMargin = 10;
			ll.addView(category1, lp1);
			ll.addView(category2, lp2);
			// Always joins the whole part and a decimal suffix; for example kg1 index 65 ("70")
			// and point index 5 (".5") write "70.5".
			dialog.setButton(getString(R.string.submit),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							String cat1;
							if (unit == 1) {
								cat1 = lb1[category1.getCurrentItem()];
							} else {
								cat1 = kg1[category1.getCurrentItem()];
							}
							String cat2 = point[category2.getCurrentItem()];

							settWeightEditText.setText(cat1 + cat2);
							dialog.dismiss();
						}
					});

			// Cancel closes the dialog without touching the weight label.
			dialog.setButton2(getString(R.string.canceled),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}

					});
			dialog.setView(ll);
			dialog.show();

		}
	}
}
