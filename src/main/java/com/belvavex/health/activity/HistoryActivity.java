/*
 * Shows the logged-in user's saved measurement history for one of four categories (weight, body
 * fat, blood pressure, ear temperature) in a list. On each resume, setViews reads the user's unit,
 * highlights the tab chosen by MeasureActivity.flag, wires the four tabs and loads the list. Each
 * load goes through ehealth_getAllSomeData, which first sets methodName2 to a table name and only
 * then calls a getter that queries that table. Weight, bone mass and ear temperature are converted
 * per the unit before they reach the adapter. Back asks for confirmation, then turns off
 * Bluetooth, goes home and ends the process.
 */
package com.belvavex.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belvavex.health.R;
import com.belvavex.health.db.DatabaseHelper;
import com.belvavex.health.entity.Conts;
import com.belvavex.health.util.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the whole activity, including the calls to setBackgroundDrawable and
 * getDrawable made in setViews and in each tab listener.
 */
@SuppressLint("NewApi")
public class HistoryActivity extends Activity{

	private String tag="HistoryActivity";
	private TextView his_titleTextView;
	private LinearLayout his_weight_linear,his_bodyfat_linear,his_blood_linear,
	                     his_ear_linear;
	/**
	 * Selects the category: 1 weight, 2 body fat, 3 blood pressure, 4 ear temperature. Any other
	 * value makes ehealth_getAllSomeData pick no table and set no adapter.
	 */
	private int hisMeasure = 1;//监测数据的标签设置：体重，体脂，血压，耳温。
	/**
	 * Holds the rows most recently handed to the list adapter. Each row is a map keyed by column
	 * name.
	 */
	private List<Map<String,Object>> list;	
	private TextView weight_item_unit;
	private ListView hisDataListView;
	/**
	 * Table name read by all four getters. It is only valid after ehealth_getAllSomeData has run
	 * its first switch, so calling a getter on its own reuses whatever table was chosen last.
	 */
	private String methodName2;
	private String dateTime;
	/**
	 * Display unit read from the user table. 1 gives pounds and Fahrenheit; 2 gives the stored
	 * kilograms and Celsius unchanged.
	 */
	private int unit;

	/**
	 * Overwritten with the saved username by each getter; getUserUnit uses its own local copy
	 * instead.
	 */
	private String logName="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);

	}

	/**
	 * Views, listeners, unit and list are all rebuilt on every resume rather than in onCreate. A
	 * unit changed elsewhere is therefore picked up when the user returns here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.i(tag, "onResume()");		
		setViews();
	}
	private void setViews(){
		// The unit is read before any getter runs, because every getter branches on it when
		// formatting values.
		unit = getUserUnit();
		his_titleTextView = (TextView) findViewById(R.id.weight_his_title);
	    Typeface fontFace = Typeface.createFromAsset(getAssets(), 
	    "fonts/fznthjt.TTF");
	    his_titleTextView.setTypeface(fontFace);
		his_weight_linear = (LinearLayout) findViewById(R.id.weight_mea_his_LinearLayout);	
		his_bodyfat_linear = (LinearLayout) findViewById(R.id.bodyfat_mea_his_LinearLayout);
		his_blood_linear = (LinearLayout) findViewById(R.id.blood_mea_his_LinearLayout);
		his_ear_linear = (LinearLayout) findViewById(R.id.ear_mea_his_LinearLayout);
       
    	weight_item_unit = (TextView)findViewById(R.id.weight_item_unit);
         //历史数据
    	hisDataListView = (ListView) findViewById(R.id.history_data_textView);
    	
    	// flag+1 maps the measure screen's selection onto the 1–4 tab numbering. The chosen tab
    	// gets the pressed background and the other three the normal one. A value outside 1–4
    	// leaves every background unchanged.
    	switch (MeasureActivity.flag+1){
    	case 1:
    		his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_press));
    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_cur));
    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_cur));
    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_cur));
    		break;
    	case 2:
    		his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_cur));
    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_press));
    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_cur));
    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_cur));
    		break;
    	case 3:
    		his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_cur));
    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_cur));
    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_press));
    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_cur));
    		break;
    	case 4:
    		his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_cur));
    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_cur));
    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_cur));
    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_press));
    		break;
    	}

		// Each tab listener repeats the same pattern: highlight only itself, set hisMeasure to its
		// number, then reload the list for that category.
		his_weight_linear.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_press));
	    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_cur));
	    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_cur));
	    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_cur));
				hisMeasure=1;
						ehealth_getAllSomeData();
			
							
			}
		});
		
		
		
		his_bodyfat_linear.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_cur));
	    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_press));
	    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_cur));
	    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_cur));
				hisMeasure=2;
						ehealth_getAllSomeData();
	    		}
		});
		
		
		
		his_blood_linear.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_cur));
	    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_cur));
	    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_press));
	    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_cur));
				hisMeasure=3;
				ehealth_getAllSomeData();
			}
		});
		
		
		
		his_ear_linear.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				his_weight_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.weight_his_cur));
	    		his_bodyfat_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.bodyfat_his_cur));
	    		his_blood_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.blood_his_cur));
	    		his_ear_linear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ear_his_press));
				hisMeasure=4;
				ehealth_getAllSomeData();
			}
		});
		
		
		// Opens on the same category as the measure screen, so the initial tab highlight and the
		// data shown agree.
		hisMeasure=MeasureActivity.flag +1 ;
		ehealth_getAllSomeData();
	}
	/**
	 * 获取体重/体脂...数据方法
	 */
	public void ehealth_getAllSomeData() {
		
		 // Non-positive values skip the load entirely and leave the list as it was.
		 if (hisMeasure>0) {
			try {
				// Resolves the table name first; the second switch's getters depend on methodName2
				// already being set.
				switch(hisMeasure){
				case 1:
					methodName2 = "healthWeightInfo";	
		    		break;
		    	case 2:
		    		methodName2 = "healthBodyFatInfo";
		    		break;
		    	case 3:
		    		methodName2 = "healthBloodInfo";
		    		break;
		    	case 4:
		    		methodName2 = "healthEarInfo";
		    		break;
		    	}  
				
				// Picks the getter and a row layout per category, then binds map keys to view ids
				// by position in the two arrays. Weight, body fat and ear have separate layouts
				// per unit, so only unit 1 or 2 sets an adapter and any other value keeps the
				// previous one.
				switch(hisMeasure){
					case 1:
						//体重
						list = getWeightData();
						if (unit == 1) {
							hisDataListView.setAdapter(new MyAdapter(HistoryActivity.this,
							 list,
							 R.layout.weight_listitemlb, new String[]{
							"weightValue",// 体重值
							"testTime" // 时间
							}, new int[] { R.id.weight_item_value,// 体重值																		  
									  R.id.weight_item_time_year // 体重值时间点

							}));
							
						} else if (unit == 2) {
							hisDataListView.setAdapter(new MyAdapter(HistoryActivity.this,
							 list,
							 R.layout.weight_listitemkg, new String[]{
							"weightValue",// 体重值
							"testTime" // 时间
							}, new int[] { R.id.weight_item_value,// 体重值																		  
								  R.id.weight_item_time_year // 体重值时间点

							}));
						}
						 break;
					case 2:
						//体脂
						list = getBodyFatData();
						if (unit == 1) {
							hisDataListView.setAdapter(new MyAdapter(
									HistoryActivity.this,
									 list,
									 R.layout.bodyfat_listitem_lb, new String[]{
									"muscleValue",//肌肉
									"adiposerateValue",// 脂肪
									"visceralfatValue",// 内脏脂肪
									"moistureValue",// 水分
									"impedanceValue",// 阻抗
									"boneValue",//骨量
									"bmiValue",//bmi
									"testTime",//时间
									"weightValue"//体重
									}, new int[] { R.id.bodyfat_item_musclevalue, //肌肉
											       R.id.bodyfat_item_bodyfatvalue, //脂肪	
			      							   	   R.id.bodyfat_item_visvalue,     //内脏脂肪
			      							   	   R.id.bodyfat_item_watervalue,   //水分
			      							   	   R.id.bodyfat_item_kaclvalue,    //阻抗
			      							   	   R.id.bodyfat_item_bonevalue,    //骨骼
			      							   	   R.id.bodyfat_item_bmivalue, //bmi
			      							   	   R.id.bodyfat_item_time_year,//时间
			      							   	   R.id.bodyfatvaluse//体重
									
									}));
						} else if (unit == 2) {
							hisDataListView.setAdapter(new MyAdapter(
									HistoryActivity.this,
									 list,
									 R.layout.bodyfat_listitem_kg, new String[]{
									"muscleValue",//肌肉
									"adiposerateValue",// 脂肪
									"visceralfatValue",// 内脏脂肪
									"moistureValue",// 水分
									"impedanceValue",// 阻抗
									"boneValue",//骨量
									"bmiValue",//bmi
									"testTime",//时间
									"weightValue"//体重
									}, new int[] { R.id.bodyfat_item_musclevalue, //肌肉
											       R.id.bodyfat_item_bodyfatvalue, //脂肪	
			      							   	   R.id.bodyfat_item_visvalue,     //内脏脂肪
			      							   	   R.id.bodyfat_item_watervalue,   //水分
			      							   	   R.id.bodyfat_item_kaclvalue,    //阻抗
			      							   	   R.id.bodyfat_item_bonevalue,    //骨骼
			      							   	   R.id.bodyfat_item_bmivalue, //bmi
			      							   	   R.id.bodyfat_item_time_year,//时间
			      							   	   R.id.bodyfatvaluse//体重
									
									}));
						}
						break;
					case 3:
						//血压
						list = getBloodData();
						if (unit == 1) {
							
						} else if (unit == 2) {
						}
						// Blood pressure needs no unit conversion, so one layout is bound whatever
						// the unit; the four keys match the four ids in order.
						hisDataListView.setAdapter(new MyAdapter(
								HistoryActivity.this,
								 list,
								 R.layout.blood_listitem, new String[]{
								"systolics",//收缩
								"diastolics",// 舒张
								"pulses",// 脉搏
								"testTime"//时间
								}, new int[] { R.id.bloodsys_item_value, //收缩
										       R.id.blooddia_item_value, //舒张	
										       R.id.bloodplues_item_value,     //脉搏
										       R.id.blood_item_time_year,   //时间
								
								}));
						break;
					case 4:
						//耳温
						list = getEarData();
						if (unit == 1) {
							hisDataListView.setAdapter(new MyAdapter(HistoryActivity.this,
							 list,
							 R.layout.ear_listitem_f, new String[]{
							"earValue",// 耳温值
							"testTime" // 时间
							}, new int[] { R.id.ear_item_value,// 耳温值																		  
									  R.id.ear_item_time_year // 耳温值时间点

							}));
							
						} else if (unit == 2) {
							hisDataListView.setAdapter(new MyAdapter(HistoryActivity.this,
							 list,
							 R.layout.ear_listitem_c, new String[]{
							"earValue",// 耳温值
							"testTime" // 时间
							}, new int[] { R.id.ear_item_value,// 耳温值																		  
									  R.id.ear_item_time_year // 耳温值时间点

							}));
						}
						break;
					}
					
			} catch (Exception e) {
				// Any failure, such as a query on a missing table or column, is only printed, and
				// the list keeps its previous adapter.
				e.printStackTrace();
			}

			
		}

	}
	    
	  /**
	   * Adds nothing to SimpleAdapter. SimpleAdapter binds each row map's value under every "from"
	   * key into the view with the matching "to" id, setting text views from the value's toString.
	   */
	  class MyAdapter extends SimpleAdapter{

		  
		public MyAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		  
	 }


	 /**
	  * Reads the user's weight rows from the table named by methodName2, newest testTime first.
	  * Each row becomes a map for the adapter.
	  */
	 public List<Map<String, Object>> getWeightData(){

		 List<Map<String, Object>> weightlist = new ArrayList<Map<String, Object>>();
		 // A new helper and connection are opened on each call and closed once the cursor has been
		 // read.
		 DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
		 SQLiteDatabase  db  =  dbHelper.getReadableDatabase()  ;
		 
		 // Rows are filtered by the username saved in preferences, passed as a bound argument
		 // rather than spliced into the SQL.
		 SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
		 logName = settings.getString("username", "");
		 String[] where={logName};
		 // 查询表数据
		 //methodName2为表的名称；columns为要查询的列名；
		 //selection:指定WHERE 子句，如果该参数为null，则表示检索该表所有记录；
		 //selectionArgs:该参数的值会替换掉selection中的”?”，从而实现动态绑定参数
		 //orderBy:该参数用于指定结果排序方式，如果该参数为null，表示使用默认排序（该默认排序无法保证）
		 Cursor  cursor  =  db.query(methodName2,  new  String[]{"id", "userName", "weightValue", "testTime"},  "userName=?",  where,  null,  null, "testTime desc");
		 while(cursor.moveToNext())  {
			 Map<String, Object> map = new HashMap<String, Object>();
			 map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			 map.put("userName", cursor.getString(cursor.getColumnIndex("userName")));
			 // Unit 2 keeps the stored float. Unit 1, and any unknown unit, pass the value as text
			 // to DateUtils.kgTolb and store its result, so weightValue's type depends on the
			 // unit.
			 switch(unit){
			 case 1:
				 //lb单位
				 map.put("weightValue", DateUtils.kgTolb(cursor.getFloat(cursor.getColumnIndex("weightValue"))+""));
				 break;
			 case 2:
				 //kg单位
				 map.put("weightValue", cursor.getFloat(cursor.getColumnIndex("weightValue")));
				 break;
			 default:
				 //lb单位
				 map.put("weightValue", DateUtils.kgTolb(cursor.getFloat(cursor.getColumnIndex("weightValue"))+""));
			 }			 
			 map.put("testTime", cursor.getString(cursor.getColumnIndex("testTime")));
			 weightlist.add(map);
		 }
		 // The cursor and database are closed only after every row is copied into maps, so the
		 // returned list needs no open connection.
		 cursor.close();
		 db.close();
		 return weightlist;
	 }

	 /**
	  * Builds the body-fat history the same way as getWeightData but copies nine measured fields
	  * per row. Only bone mass and weight are unit-dependent.
	  */
	 public List<Map<String, Object>> getBodyFatData(){

		 List<Map<String, Object>> bodyfatlist = new ArrayList<Map<String, Object>>();

		 DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
		 SQLiteDatabase  db  =  dbHelper.getReadableDatabase()  ;
		 
		 SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
		 logName = settings.getString("username", "");
		 String[] where={logName};
		 // 查询表数据
		 //methodName2为表的名称；columns为要查询的列名；
		 //selection:指定WHERE 子句，如果该参数为null，则表示检索该表所有记录；
		 //selectionArgs:该参数的值会替换掉selection中的”?”，从而实现动态绑定参数
		 //orderBy:该参数用于指定结果排序方式，如果该参数为null，表示使用默认排序（该默认排序无法保证）
		 Cursor  cursor  =  db.query(methodName2,  new String[]{"id", "userName", "weightValue", "muscleValue", "adiposerateValue",
				 "visceralfatValue", "moistureValue", "boneValue", "impedanceValue", "bmiValue", "testTime"},  "userName=?",  where,  null,  null, "testTime desc");
		 while(cursor.moveToNext())  {
			 Map<String, Object> map = new HashMap<String, Object>();
			 map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			 map.put("userName", cursor.getString(cursor.getColumnIndex("userName")));
			 map.put("muscleValue", cursor.getFloat(cursor.getColumnIndex("muscleValue")));
			 map.put("adiposerateValue", cursor.getFloat(cursor.getColumnIndex("adiposerateValue")));
			 // Visceral fat and impedance are read as ints; the other body measures are read as
			 // floats.
			 map.put("visceralfatValue", cursor.getInt(cursor.getColumnIndex("visceralfatValue")));
			 map.put("moistureValue", cursor.getFloat(cursor.getColumnIndex("moistureValue")));
			 // Only units 1 and 2 are handled here, so for any other unit the map has no boneValue
			 // or weightValue and those views get no text.
			 switch(unit){
			 case 1:
				 //lb单位
				 map.put("boneValue", DateUtils.kgTolb(cursor.getFloat(cursor.getColumnIndex("boneValue"))+""));
				 map.put("weightValue", DateUtils.kgTolb(cursor.getFloat(cursor.getColumnIndex("weightValue"))+""));
				 break;
			 case 2:
				 //kg单位
				 map.put("boneValue", cursor.getFloat(cursor.getColumnIndex("boneValue")));
				 map.put("weightValue", cursor.getFloat(cursor.getColumnIndex("weightValue")));
				 break;
			 }
			 map.put("impedanceValue", cursor.getInt(cursor.getColumnIndex("impedanceValue")));
			 map.put("bmiValue", cursor.getFloat(cursor.getColumnIndex("bmiValue")));
			 map.put("testTime", cursor.getString(cursor.getColumnIndex("testTime")));
			 bodyfatlist.add(map);
		 }
		 cursor.close();
		 db.close();
		 return bodyfatlist;
	 }
	 
	 /**
	  * Blood pressure rows are copied as ints with no unit handling: systolic, diastolic and pulse
	  * plus the time string.
	  */
	 public List<Map<String, Object>> getBloodData(){

		 List<Map<String, Object>> bloodlist = new ArrayList<Map<String, Object>>();

		 DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
		 SQLiteDatabase  db  =  dbHelper.getReadableDatabase()  ;
		 
		 SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
		 logName = settings.getString("username", "");
		 String[] where={logName};
		 // 查询表数据
		 //methodName2为表的名称；columns为要查询的列名；
		 //selection:指定WHERE 子句，如果该参数为null，则表示检索该表所有记录；
		 //selectionArgs:该参数的值会替换掉selection中的”?”，从而实现动态绑定参数
		 //orderBy:该参数用于指定结果排序方式，如果该参数为null，表示使用默认排序（该默认排序无法保证）
		 Cursor  cursor  =  db.query(methodName2,  new  String[]{"id", "userName", "systolics", "diastolics", "pulses", "testTime"},  "userName=?",  where,  null,  null, "testTime desc");
		 while(cursor.moveToNext())  {
			 Map<String, Object> map = new HashMap<String, Object>();
			 map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			 map.put("userName", cursor.getString(cursor.getColumnIndex("userName")));
			 map.put("systolics", cursor.getInt(cursor.getColumnIndex("systolics")));
			 map.put("diastolics", cursor.getInt(cursor.getColumnIndex("diastolics")));
			 map.put("pulses", cursor.getInt(cursor.getColumnIndex("pulses")));
			 map.put("testTime", cursor.getString(cursor.getColumnIndex("testTime")));
			 bloodlist.add(map);
		 }
		 cursor.close();
		 db.close();
		 return bloodlist;
	 }
	 
	 /**
	  * Builds the ear temperature history; the stored value is treated as Celsius.
	  */
	 public List<Map<String, Object>> getEarData(){

		 List<Map<String, Object>> earlist = new ArrayList<Map<String, Object>>();
		 DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
		 SQLiteDatabase  db  =  dbHelper.getReadableDatabase()  ;
		 
		 SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
		 logName = settings.getString("username", "");
		 String[] where={logName};
		 // 查询表数据
		 //methodName2为表的名称；columns为要查询的列名；
		 //selection:指定WHERE 子句，如果该参数为null，则表示检索该表所有记录；
		 //selectionArgs:该参数的值会替换掉selection中的”?”，从而实现动态绑定参数
		 //orderBy:该参数用于指定结果排序方式，如果该参数为null，表示使用默认排序（该默认排序无法保证）
		 Cursor  cursor  =  db.query(methodName2,  new  String[]{"id", "userName", "earValue", "testTime"},  "userName=?",  where,  null,  null, "testTime desc");
		 while(cursor.moveToNext())  {
			 Map<String, Object> map = new HashMap<String, Object>();
			 map.put("id", cursor.getInt(cursor.getColumnIndex("id")));
			 map.put("userName", cursor.getString(cursor.getColumnIndex("userName")));
			 switch(unit){
			 case 1:
				 //华氏单位
				 float earValu = (float) (cursor.getFloat(cursor.getColumnIndex("earValue"))*1.8+32);
				 // The "##0.0" pattern always shows one decimal place and at least one integer
				 // digit.
				 DecimalFormat fnum = new DecimalFormat("##0.0");      
				 String dd = fnum.format(earValu);
				 map.put("earValue", dd);
				 break;
			 // Celsius stays a float, while Fahrenheit is stored as a preformatted string; both
			 // bind as text through toString.
			 case 2:
				 //摄氏单位
				 map.put("earValue", cursor.getFloat(cursor.getColumnIndex("earValue")));
				 break;
			 }
			 map.put("testTime", cursor.getString(cursor.getColumnIndex("testTime")));
			 earlist.add(map);
		 }
		 cursor.close();
		 db.close();
		 return earlist;
	 }
	 
	 /**
	  * Looks up the logged-in user's row in healthUserInfo and returns its userUint column. It
	  * falls back to 1 when no row matches or the lookup throws.
	  */
	 public int getUserUnit(){
		 try {
			 DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
			 SQLiteDatabase  db  =  dbHelper.getReadableDatabase()  ;	
			 SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
			 String logName = settings.getString("username", "");
			 String tableName = "healthUserInfo";
			 String[] where={logName};
			 // No ordering is requested, so when several rows share the username, whichever the
			 // cursor yields first decides the unit.
			 Cursor  cursor  =  db.query(tableName,  new  String[]{"userUint"},  "userName=?",  where,  null,  null, null);
			 if(cursor.moveToNext())  {
				// The unit field is assigned here as well as returned, so it is already updated
				// before setViews stores the return value.
				unit = cursor.getInt(cursor.getColumnIndex("userUint"));
				cursor.close();
				db.close();
			 }else{
				 cursor.close();
				 db.close();
				 // With no user row found, unit 1 is used, so values display in pounds and
				 // Fahrenheit.
				 return 1;
			 }
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		 return unit;
	 }
	
    //重写Back键的点击事件   
    @Override  
    public void onBackPressed() {
              
        // The confirmation dialog replaces the default back behaviour; the activity is not simply
        // finished.
        new AlertDialog.Builder(this)   
        .setTitle(R.string.hint)   
        .setMessage(R.string.message)   
        .setPositiveButton(R.string.submit,   
                new DialogInterface.OnClickListener() {   
       
            public void onClick(DialogInterface dialog,   
                    int whichButton) {  
            	
            	// Bluetooth is turned off only when an adapter exists and is currently on.
            	BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);   
	        	BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter(); 
	        
				if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
					mBluetoothAdapter.disable();	
				}
				// The home intent is started before the process is killed, so the launcher appears
				// instead of a blank screen.
				Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);   
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);     
                mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);   
                startActivity(mHomeIntent);  
                // Killing the process ends this app's whole process rather than finishing one
                // activity, so back-stack state is dropped too.
                android.os.Process.killProcess(android.os.Process.myPid());
            } 
         
        })   
        .setNegativeButton(R.string.canceled,   
                new DialogInterface.OnClickListener() {   
 
            // Cancel only dismisses the dialog and the user stays on this screen.
            public void onClick(DialogInterface dialog,   
                    int whichButton) {   
                /* do nothing */ 
            }    
        }).show();   	    
    }		
}
