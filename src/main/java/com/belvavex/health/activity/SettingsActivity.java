/*
 * Shows and edits the logged-in user's profile: sex, work, birth date, height, weight and unit
 * system. Each time the screen resumes it binds views and listeners, then reads that user's row
 * from the local SQLite table and fills the text views and the fields qender, Profession, unit and
 * mYear/mMonth/mDay. Choice dialogs and wheel pickers change those fields and texts. The save
 * button checks height and weight, converts imperial values to metric, updates the row through a
 * content URI and copies several values into the same shared preferences. Height and weight are
 * always stored in metric; unit only decides how they are shown and picked.
 */
package com.belvavex.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavex.health.R;
import com.belvavex.health.db.DatabaseHelper;
import com.belvavex.health.entity.Conts;
import com.belvavex.health.util.DateUtils;
import com.belvavex.health.wheelView.ArrayWheelAdapter;
import com.belvavex.health.wheelView.WheelView;

import java.util.Calendar;

/**
 * 个人设置类
 */

public class SettingsActivity extends Activity {

	/**
	 * Text view that acts as the save button; its click runs updateUserInfo.
	 */
	private TextView updateButton;

	private ImageView settHeadImageView;
	private TextView settNickNameTextView;
	private TextView settHeightEditText;
	private TextView settWeightEditText;
	private TextView settBrithTextView;
	/**
	 * sexVal and workVal hold the raw column strings from the database. birthday must be in
	 * "yyyy-MM-dd" form, because setDateTime reads fixed character offsets from it.
	 */
	private String sexVal, workVal, logName, birthday, userHeight, userWeight;
	/** 英制单位,默认 */
	public String[] lb = new String[478];
	/**
	 * Centimetre choices 100 to 219 (120 entries), filled by addCm.
	 */
	public String[] cm = new String[120];
	/**
	 * Kilogram choices 5 to 199 (195 entries), filled by addKg.
	 */
	public String[] kg = new String[195];
	/**
	 * Decimal suffixes for the second wheel; the picked entry is appended to the whole number from
	 * the first wheel.
	 */
	public String[] point = { ".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7",
			".8", ".9" };
	/**
	 * Foot choices 3 to 7, filled by addFt.
	 */
	public String[] ft = new String[5];

	/**
	 * Field initializers run in text order, so lb, cm, kg and ft are already allocated when these
	 * calls fill them. Each add method returns its field, so lb1 is the same array as lb. Moving
	 * these lines above the arrays would make the add methods throw NullPointerException.
	 */
	private String[] lb1 = addLb();
	private String[] cm1 = addCm();
	private String[] kg1 = addKg();
	private String[] ft1 = addFt();
	private TextView heightUnitTextView;//身高单位
	private TextView weightUnitTextView;//体重单位
	/**
	 * Content URI set in setViews and passed to the content resolver by updateUserInfo.
	 */
	private Uri uri;
	private RelativeLayout sexLayout;
	private TextView sex_TextView;
	/**
	 * Sex index into R.array.sex_Type, 0 or 1. It is 1 until getUserInfo or the sex dialog sets
	 * it.
	 */
	private int qender = 1;
	private TextView work_Textview;
	private RelativeLayout work_Layout;
	private RelativeLayout height_Layout;
	private RelativeLayout weight_Layout;
	private TextView titleTextView;
	private TextView unit_TextView;
	private RelativeLayout unit_Layout;
	private RelativeLayout birth_Layout;
	/**
	 * Index into R.array.worker_Type; it is also written to the database and preferences as an
	 * int.
	 */
	private int Profession = 0;
	private int flag = 0;
	/**
	 * 1 means imperial and 2 means metric. unit - 1 is the index into R.array.unit_Type.
	 */
	private int unit = 1;
	static final private int DATE_DIALOG_ID = 1;
	/**
	 * mMonth is 0-based, as DatePicker expects; updateDisplay adds 1 back.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Stores the picked date and rewrites the birth text only; the database changes only when the
	 * user saves.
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
	 * Created on the UI thread during construction, so its messages run there. What 1 opens a date
	 * picker preset to mYear/mMonth/mDay; what 2 shows the success toast after a save.
	 */
	Handler saleHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DatePickerDialog myDialog;
				myDialog = new DatePickerDialog(SettingsActivity.this,
						mDateSetListener, mYear, mMonth, mDay);
				myDialog.setTitle(R.string.chosrMonth);
				myDialog.show();
				break;
			case 2:
				// Duration 1 equals Toast.LENGTH_LONG.
				Toast.makeText(SettingsActivity.this, R.string.user_update_success,
						1).show();
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; views are bound in onResume.
		setContentView(R.layout.settings);

	}

	@Override
	protected void onResume() {
		// setViews must run before getUserInfo, which writes into the views it finds. Because both
		// run on every resume, edits that were not saved are replaced by the stored values.
		setViews();
		getUserInfo();
		super.onResume();
	}

	private void setViews() {

		// Custom font loaded from assets and applied to the title and the save text.
		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/fznthjt.TTF");
		titleTextView = (TextView) findViewById(R.id.sett_title);
		titleTextView.setTypeface(fontFace);
		settHeadImageView = (ImageView) findViewById(R.id.sett_headImage);
		updateButton = (TextView) findViewById(R.id.sett_save_btn);
		updateButton.setTypeface(fontFace);

		settNickNameTextView = (TextView) findViewById(R.id.sett_user_value);
		settHeightEditText = (TextView) findViewById(R.id.sett_height_values);
		settWeightEditText = (TextView) findViewById(R.id.sett_weight_values);
		settBrithTextView = (TextView) findViewById(R.id.sett_birth_values);
		heightUnitTextView = (TextView) findViewById(R.id.sett_height_danwei);
		weightUnitTextView = (TextView) findViewById(R.id.sett_weight_danwei);
		// 性别选择
		sexLayout = (RelativeLayout) findViewById(R.id.sex_RelativeLayout);
		sex_TextView = (TextView) findViewById(R.id.setting_text_sex);
		sexLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] sexTpye = getResources().getStringArray(R.array.sex_Type);
				String data = sex_TextView.getText().toString().trim();

				// pos stays -1 when the current text matches no entry, so the dialog opens with no
				// item checked.
				int pos = -1;
				for (int i = 0; i < sexTpye.length; i++) {
					if (data.equals(sexTpye[i])) {
						pos = i;
						break;
					}
				}
				// The selection goes to sexOnClick, which updates qender and the text.
				AlertDialog ad = new AlertDialog.Builder(SettingsActivity.this)
						.setTitle(getString(R.string.sett_sex))
						.setSingleChoiceItems(
								sexTpye,
								pos,
								new sexOnClick())
						.setNegativeButton(getString(R.string.canceled), null)
						.show();
				ad.show();

			}
		});
		// 职业选择
		work_Layout = (RelativeLayout) findViewById(R.id.work_RelativeLayout);
		work_Textview = (TextView) findViewById(R.id.work_Textview);
		work_Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] workTpye = getResources().getStringArray(R.array.worker_Type);
				String data = work_Textview.getText().toString().trim();

				// Same preselection as the sex dialog; the selection goes to workOnClick.
				int pos = -1;
				for (int i = 0; i < workTpye.length; i++) {
					if (data.equals(workTpye[i])) {
						pos = i;
						break;
					}
				}

				AlertDialog ad = new AlertDialog.Builder(SettingsActivity.this)
						.setTitle(getString(R.string.sett_work))
						.setSingleChoiceItems(
								workTpye,
								pos,
								new workOnClick())
						.setNegativeButton(getString(R.string.canceled), null)
						.show();
				ad.show();

			}
		});
		// Height and weight open wheel dialogs that show the current unit's ranges.
		height_Layout = (RelativeLayout) findViewById(R.id.height_RelativeLayout);
		height_Layout.setOnClickListener(new OnClickHeight());

		weight_Layout = (RelativeLayout) findViewById(R.id.weight_RelativeLayout);
		weight_Layout.setOnClickListener(new OnClickWeight());
		//修改系统单位
		unit_Layout = (RelativeLayout) findViewById(R.id.unit_RelativeLayout);
		unit_TextView = (TextView) findViewById(R.id.setting_text_unit);
		unit_Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] unitTpye = getResources().getStringArray(R.array.unit_Type);
				String data = unit_TextView.getText().toString().trim();

				// Preselects the current unit; unitOnClick converts the shown values when the unit
				// changes.
				int pos = -1;
				for (int i = 0; i < unitTpye.length; i++) {
					if (data.equals(unitTpye[i])) {
						pos = i;
						break;
					}
				}

				AlertDialog ad = new AlertDialog.Builder(SettingsActivity.this)
						.setTitle(getString(R.string.unit))
						.setSingleChoiceItems(
								unitTpye,
								pos,
								new unitOnClick())
						.setNegativeButton(getString(R.string.canceled), null)
						.show();
				ad.show();

			}
		});

		birth_Layout = (RelativeLayout) findViewById(R.id.birth_RelativeLayout);
		birth_Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 发送消息显示日期选择窗体
				Message msg = new Message();
				// The date picker is opened through handler message 1.
				msg.what = 1;
				saleHandler.sendMessage(msg);
			}
		});
		// 保存编辑的用户信息
		updateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Saves first, then hides the soft keyboard if any view has focus.
				updateUserInfo();
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View focus = getCurrentFocus();
				if (focus != null) {
					inputMethodManager.hideSoftInputFromWindow(focus
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}

			}

		});
		// 用户信息的内容提供者地址

		Intent intent = getIntent()
				.setData(
						Uri.parse("content://com.belvavex.health.db.HealthUserDao"));
		// The provider URI is set as the data of this activity's own intent and then read back;
		// updateUserInfo updates through it.
		uri = intent.getData();

	}

	/**
	 * 从生日字符串解析年、月、日
	 */
	private void setDateTime() {
		Calendar.getInstance();
		Integer.parseInt((String) birthday.subSequence(0, 4));
		// Example: birthday "2000-03-07" gives mYear 2000 from characters 0-4, mMonth 2 from "03"
		// minus 1, and mDay 7 from characters 8-10.
		mYear = Integer.parseInt((String) birthday.subSequence(0, 4));
		// DatePicker的月份从0开始
		mMonth = Integer.parseInt((String) birthday.subSequence(5, 7)) - 1;
		mDay = Integer.parseInt((String) birthday.subSequence(8, 10));
	}

	/**
	 * Rebuilds "yyyy-MM-dd" with zero padding: mYear 2000, mMonth 2, mDay 7 gives "2000-03-07".
	 * The padding keeps the fixed offsets that setDateTime and updateUserInfo's substring(0, 4)
	 * rely on.
	 */
	private void updateDisplay() {
		// monthOfYear要加1后,才是实际的月份
		settBrithTextView
				.setText(new StringBuilder()
						.append(mYear)
						.append("-")
						.append(
								(mMonth + 1) < 10 ? "0" + (mMonth + 1)
										: (mMonth + 1))
						.append("-").append((mDay < 10) ? "0" + mDay : mDay).toString()
						.trim());
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed-dialog callback; for DATE_DIALOG_ID it builds a date picker, and for any other
		// id it returns null.
		DatePickerDialog myDialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			myDialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			myDialog.setTitle(R.string.chosrMonth);
			break;
		}
		return myDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	public String[] addCm() {
		// Stores each value at i - 100, so "170" is at index 70.
		for (int i = 100; i < 220; i++) {
			cm[i - 100] = i + "";
		}
		return cm;
	}

	// 国际单位
	public String[] addKg() {
		// Stores each value at i - 5: 5 at index 0 and 199 at index 194.
		for (int i = 5; i < 200; i++) {
			kg[i - 5] = i + "";
		}
		return kg;
	}

	// 英制单位
	public String[] addLb() {
		// Stores each value at i - 12: 12 at index 0 and 489 at index 477.
		for (int i = 12; i < 490; i++) {
			lb[i - 12] = i + "";
		}
		return lb;
	}
	//英尺
	public String[] addFt() {
		// Stores each value at i - 3: "3" at index 0 and "7" at index 4.
		for (int i = 3; i < 8; i++) {
			ft[i - 3] = i + "";
		}
		return ft;
	}

	/**
	 * Looks up the row whose userName matches the name saved under "username" in preferences; when
	 * none is saved, the key is "". If no row matches, the views keep their layout text. Any
	 * exception is only printed, so a parse failure part way through leaves the views partly
	 * filled.
	 */
	public void getUserInfo() {
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(this,
					"Health_SQlite.db", null, Conts.DATABASE_VERSION);
			SQLiteDatabase db = dbHelper.getReadableDatabase();// 读
			SharedPreferences settings = getSharedPreferences(
					"BelvavexHealth_info", 0);
			// 读取当前登录的用户名
			logName = settings.getString("username", "");
			String[] where = { logName };
			String tableName = "healthUserInfo";
			Cursor cursor = db.query(tableName, new String[] { "userName",
					"userEmail", "userSex", "userHeight", "userWeight",
					"userBirth", "userWork", "userUint" }, "userName=?", where,
					null, null, null);

			// Each matching row overwrites the views and fields, so the last row wins.
			while (cursor.moveToNext()) {
				birthday = cursor.getString(cursor.getColumnIndex("userBirth"));
				settNickNameTextView.setText(cursor.getString(cursor
						.getColumnIndex("userName")));
				settHeightEditText.setText(cursor.getString(cursor
						.getColumnIndex("userHeight")));
				settWeightEditText.setText(cursor.getString(cursor
						.getColumnIndex("userWeight")));
				settBrithTextView.setText(cursor.getString(cursor
						.getColumnIndex("userBirth")));

				sexVal = cursor.getString(cursor.getColumnIndex("userSex"));
				workVal = cursor.getString(cursor.getColumnIndex("userWork"));
				// The unit is read as an int and used as unit - 1 below, so it must be 1 or 2.
				unit = cursor.getInt(cursor.getColumnIndex("userUint"));
				if (sexVal.equals("0")) {
					settHeadImageView
							.setImageResource(R.drawable.male);

				} else {
					settHeadImageView
							.setImageResource(R.drawable.female);

				}
				String[] unitTpye = getResources().getStringArray(R.array.unit_Type);
				// unit 1 selects the first unit_Type entry and unit 2 the second.
				unit_TextView.setText(unitTpye[unit - 1]);
				setDateTime();
				// The work and sex columns are numeric strings used directly as array indexes.
				Profession = Integer.parseInt(workVal);
				String[] workType = getResources().getStringArray(R.array.worker_Type);
				work_Textview.setText(workType[Profession]);

				int sex = Integer.parseInt(sexVal);
				qender = sex;
				String[] sexTpye = getResources().getStringArray(R.array.sex_Type);
				sex_TextView.setText(sexTpye[sex]);

				getSharedPreferences("BelvavexHealth_info", 0);
				//1表示英制，2表示国际制
				if (unit == 1) {
					settHeightEditText.setText(DateUtils.cmToin(cursor
							.getString(cursor.getColumnIndex("userHeight"))));
					settWeightEditText.setText(DateUtils.kgTolb(cursor
							.getString(cursor.getColumnIndex("userWeight"))));
					heightUnitTextView.setText(R.string.ft);
					weightUnitTextView.setText(R.string.lb);
				} else {
					settWeightEditText.setText(cursor.getString(cursor
							.getColumnIndex("userWeight")));
					settHeightEditText.setText(cursor.getString(cursor
							.getColumnIndex("userHeight")));
					heightUnitTextView.setText(R.string.cm);
					weightUnitTextView.setText(R.string.kg);

				}
			}
			// Only the database and cursor are closed; the helper is created fresh on each call.
			db.close();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	public void updateUserInfo() {

		// Height and weight text in the current unit is checked, converted to metric if needed,
		// and written with birth, work, sex and unit through the content resolver. The same values
		// are then copied into preferences.
		try {
			//判断身高体重是否可以为空
			
			ContentValues values = new ContentValues();
			SharedPreferences settings = getSharedPreferences(
					"BelvavexHealth_info", 0);
			// This flag is written before the checks, so it is set even when a check returns
			// early.
			settings.edit().putString("clearConfig", "1").commit();
			// Empty or non-positive height shows a toast and stops. Text that is not a number
			// throws NumberFormatException, which the catch below only prints, so nothing is saved
			// and no toast appears.
			if(settHeightEditText.getText().toString().length() == 0 || Float.parseFloat(settHeightEditText.getText().toString()) <= 0.0f){
				Toast.makeText(this, R.string.heightError, 0).show();
				return;
			}
			if(settWeightEditText.getText().toString().length() == 0 || Float.parseFloat(settWeightEditText.getText().toString()) <= 0.0f){
				Toast.makeText(this, R.string.weightError, 0).show();
				return;
			}
			//用户输入的当前单位是什么就将其转换为国际制输入数据库里面
			//如果用户单位是1英制单位 将身高体重存入数据库的
			if (unit == 1) {
				//将用户输入的值转换为国际制单位
				values.put("userHeight", DateUtils.inTocm(settHeightEditText
						.getText().toString()));//英尺转换厘米
				values.put("userWeight", DateUtils.lbTokg(settWeightEditText
						.getText().toString()));// 将lb转换为kg
				
				// userHeight and userWeight get the same metric strings as the database values, so
				// the preferences match the row.
				userHeight = DateUtils.inTocm(settHeightEditText.getText()
						.toString());
				userWeight = DateUtils.lbTokg(settWeightEditText.getText()
						.toString());
				
			} else {//用户输入的是国际制，直接存入
				values.put("userHeight", settHeightEditText.getText().toString());
				values.put("userWeight", settWeightEditText.getText()
						.toString());
				userHeight = settHeightEditText.getText().toString();
				userWeight = settWeightEditText.getText()
						.toString();
			}
			//生日单位不变
			values.put("userBirth", settBrithTextView.getText().toString());
			// Work, sex and unit are stored as ints, the same form getUserInfo parses back.
			values.put("userWork", Profession);
			values.put("userSex", qender);
			values.put("userUint", unit);

			// The row key is read from preferences again, as in getUserInfo.
			logName = settings.getString("username", "");

			String[] where = { logName };
			// The number of rows the update returns is not checked.
			getContentResolver().update(uri, values, "userName=?", where);
			// Message 2 shows the success toast once the update call returns without an exception.
			saleHandler.sendEmptyMessage(2);
			//存入配置文件
			settings.edit().putString("userHeight", userHeight).commit();
			settings.edit().putString("userWeight", userWeight).commit();
			// Age is the difference in calendar years only: a birth text starting "1990" in
			// calendar year 2020 stores 30, whatever the month and day.
			int birthage = Integer.parseInt(settBrithTextView.getText()
					.toString().substring(0, 4));
			int y = Calendar.getInstance().get(Calendar.YEAR);
			int current = y - birthage;
			// The preference key "userBirth" holds this age as an int, not the birth date string.
			settings.edit().putInt("userBirth", current).commit();
			settings.edit().putInt("userWork", Profession).commit();
			settings.edit().putInt("gender", qender).commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a wheel dialog for height in the current unit and writes the choice back into the
	 * height text only.
	 */
	class OnClickHeight implements View.OnClickListener {

		@Override
		public void onClick(final View v) {

			final AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
			if (unit == 1) 
				dialog.setTitle("(FT)");
			else
				dialog.setTitle("(CM)");
			LinearLayout ll = new LinearLayout(SettingsActivity.this);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			String strCategory1 = "";
			String strCategory2 = "";
			String data = settHeightEditText.getText().toString().trim();
			
			// Splits the current text at the point: "5.8" gives "5" and ".8", and "170" gives
			// "170" and ".0". If the whole part matches no wheel entry, the wheel keeps its
			// default item.
			int index = data.indexOf(".");
			if (index != -1) {
				strCategory1 = data.substring(0, index);
				strCategory2 = data.substring(index, data.length());
			} else {
				strCategory1 = data;
				strCategory2 = ".0";
			}
			final WheelView category1 = new WheelView(SettingsActivity.this);
			category1.setVisibleItems(5);
			category1.setCyclic(true);
			 //变换身高单位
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

			// The decimal wheel is always built but is added to the layout only in imperial, so
			// metric height is a whole number.
			final WheelView category2 = new WheelView(SettingsActivity.this);
			category2.setVisibleItems(5);
			category2.setCyclic(true);
			category2.setAdapter(new ArrayWheelAdapter<String>(point));
			for (int i = 0; i < point.length; i++) {
				if (strCategory2.equals(point[i])) {
					category2.setCurrentItem(i);
					break;
				}
			}	
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each wheel is given a fixed height of 500 pixels.
			lp1.height = 500;
			lp1.gravity = Gravity.LEFT;
			lp1.weight = 0.5f;

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.height = 500;
			lp2.weight = 0.5f;
			lp2.gravity = Gravity.RIGHT;
			lp2.leftMargin = 10;
			ll.addView(category1, lp1);
			if (unit == 1) ll.addView(category2, lp2);

			dialog.setButton(getString(R.string.submit),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							String strCategory1 = "";
							String strCategory2 = "";
							// Imperial joins both wheels: index 2 in ft1 and index 5 in point give
							// "5" + ".5" = "5.5". Metric uses the cm entry alone: index 70 gives
							// "170".
							if (unit == 1) {
								strCategory1 = ft1[category1.getCurrentItem()];
								strCategory2 = point[category2.getCurrentItem()];

								settHeightEditText.setText(strCategory1 + strCategory2);
							} else {
								strCategory1 = cm1[category1.getCurrentItem()];
								settHeightEditText.setText(strCategory1);
							}
							dialog.dismiss();
						}
					});

			dialog.setButton2(getString(R.string.canceled),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			dialog.setView(ll);
			dialog.show();
		}

	}

	/**
	 * Same wheel dialog for weight, but both wheels are always shown, so weight keeps one decimal
	 * in either unit.
	 */
	class OnClickWeight implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			final AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
			if (unit == 1) {
				dialog.setTitle("(LB)");

			} else {
				dialog.setTitle("(KG)");
			}
			String strCategory1 = "";
			String strCategory2 = "";
			String data = settWeightEditText.getText().toString().trim();
			int index = data.indexOf(".");
			if (index != -1) {
				strCategory1 = data.substring(0, index);
				strCategory2 = data.substring(index, data.length());
			} else {
				strCategory1 = data;
				strCategory2 = ".0";
			}
			LinearLayout ll = new LinearLayout(SettingsActivity.this);
			
			ll.setOrientation(LinearLayout.HORIZONTAL);
			final WheelView category1 = new WheelView(SettingsActivity.this);
			category1.setVisibleItems(5);
			category1.setCyclic(true);// 可循环滚动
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
			final WheelView category2 = new WheelView(SettingsActivity.this);
			category2.setVisibleItems(5);
			category2.setCyclic(true);// 可循环滚动
			category2.setAdapter(new ArrayWheelAdapter<String>(point));
			for (int i = 0; i < point.length; i++) {
				if (strCategory2.equals(point[i])) {
					category2.setCurrentItem(i);
					break;
				}
			}
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp1.height = 500;
			lp1.weight = 0.5f;
			lp1.gravity = Gravity.LEFT;
			// The later assignment wins, so the left wheel ends up with weight 0.6.
			lp1.weight = 0.6f;

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.height = 500;
			lp2.weight = 0.5f;
			lp2.gravity = Gravity.RIGHT;
			lp2.leftMargin = 10;
			ll.addView(category1, lp1);
			ll.addView(category2, lp2);

			dialog.setButton(getString(R.string.submit),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							String strCategory1 = "";
							String strCategory2 = "";
							// Example: metric index 65 in kg1 and index 5 in point give "70" +
							// ".5" = "70.5".
							if (unit == 1) {
								strCategory1 = lb1[category1.getCurrentItem()];
							} else {
								strCategory1 = kg1[category1.getCurrentItem()];
							}
							strCategory2 = point[category2.getCurrentItem()];

							settWeightEditText.setText(strCategory1 + strCategory2);
							dialog.dismiss();
						}
					});
			dialog.setButton2(getString(R.string.canceled),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			dialog.setView(ll);
			dialog.show();
		}

	}

	/**
	 * 性别
	 */
	public class sexOnClick implements DialogInterface.OnClickListener {
		/**
		 * Sets qender from the chosen item. Like the other fields, it reaches the database and
		 * preferences only on save.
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
	 * 单位切换
	 */
	public class unitOnClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String[] unitType = getResources().getStringArray(R.array.unit_Type);
			SharedPreferences settings = getSharedPreferences(
					"BelvavexHealth_info", 0);
			String settHeight = settHeightEditText.getText().toString();
			String settWeight = settWeightEditText.getText().toString();
			switch (which) {
			case 0://选择的是英制单位
				// Choosing the unit already active only closes the dialog, so the values are never
				// converted twice.
				if (unit == 1) {
					dialog.dismiss();
					return;
				}
				unit = 1;
				// The new unit goes to preferences under "unitVal" at once; the database gets it
				// only on save.
				saveUnit(unit+"");
				heightUnitTextView.setText(R.string.ft);
				weightUnitTextView.setText(R.string.lb);
				
				settWeightEditText.setText(DateUtils.kgTolb(settWeight));
				settHeightEditText.setText(DateUtils.cmToin(settHeight));
				
				settings.getString("userHeightLB", "");
				break;
			case 1://选择的是国际制单位
				if (unit == 2) {
					dialog.dismiss();
					return;
				}
				// Switching back to metric runs the reverse conversions, lbTokg and inTocm, on the
				// shown texts.
				unit = 2;

				saveUnit(unit+"");
				heightUnitTextView.setText(R.string.cm);
				weightUnitTextView.setText(R.string.kg);
				settings.getString("userHeightCM", "");
				settWeightEditText.setText(DateUtils.lbTokg(settWeight));
				settHeightEditText.setText(DateUtils.inTocm(settHeight));
				
				break;
			}
			unit_TextView.setText(unitType[which]);
			
			
			dialog.dismiss();
		}

	}

	/**
	 * 职业
	 */
	public class workOnClick implements DialogInterface.OnClickListener {
		/**
		 * Profession becomes the chosen index for items 0 to 2, and the text shows that item.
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
			String[] workTpye = getResources().getStringArray(R.array.worker_Type);
			work_Textview.setText(workTpye[which]);
			dialog.dismiss();
		}
	}

	/**
	 * 保存当前单位
	 * 
	 * @param unitVal
	 */
	private void saveUnit(String unitVal) {
		// Stores the unit as a string ("1" or "2") in the same preferences file the rest of the
		// screen uses.
		SharedPreferences settings = getSharedPreferences(
				"BelvavexHealth_info", 0);
		settings.edit().putString("unitVal", unitVal).commit();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(SettingsActivity.this)
				.setTitle(R.string.hint)
				.setMessage(R.string.message)
				.setPositiveButton(R.string.submit,
						new  DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE); 
								BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
								
								// getAdapter can return null on devices without Bluetooth, so it
								// is checked before use.
								if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
									mBluetoothAdapter.disable();
								}
								Intent mHomeIntent = new Intent(
										Intent.ACTION_MAIN);
								mHomeIntent
										.addCategory(Intent.CATEGORY_HOME);
								mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
								startActivity(mHomeIntent);
								// The home intent has already been sent when the process is ended.
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						})
				.setNegativeButton(R.string.canceled,
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}
}
