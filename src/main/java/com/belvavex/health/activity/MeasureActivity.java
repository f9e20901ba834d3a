/*
 * Shows the measurement menu screen. On creation, a background thread asks for Bluetooth to be
 * switched on. On every resume, setViews reloads the logged-in user's name from shared
 * preferences, picks a male or female avatar from the gender that getUserSex reads from the local
 * SQLite user table, and wires four tiles. Each tile passes a double-tap guard and a BLE support
 * check, then starts its measurement activity inside FirstGroupTab.group's local activity manager,
 * swaps that group's content view to it, and records the choice in the static flag. Back asks for
 * confirmation before switching Bluetooth off and ending the process.
 */
package com.belvavex.health.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavex.health.R;
import com.belvavex.health.db.DatabaseHelper;
import com.belvavex.health.entity.Conts;
import com.belvavex.health.util.CommonUtils;
import com.belvavex.health.util.IssupportBLE;

import java.util.Locale;

public class MeasureActivity extends Activity{
	/**
	 * Set by the background thread started in onCreate. It stays null until that thread has run,
	 * or when the device has no adapter, which is why onBackPressed checks it for null.
	 */
	@SuppressWarnings("deprecation")
	private BluetoothAdapter mBluetoothAdapter;
	private RelativeLayout weightLinearLayout;
	private RelativeLayout bodyfatLinearLayout;
	private RelativeLayout prssureLinearLayout;
	private RelativeLayout earLinearLayout;
	private TextView weightMeasureTextView;
	private TextView bodyfatMeasureTextView;
	private TextView bloodMeasureTextView;
	private TextView earMeasureTextView;
	private TextView loginUserNameTextView;
	/**
	 * Written by getUserSex, both directly when a row is found and through its return value; 0
	 * shows the male avatar and 1 the female one.
	 */
	private int gender;
	private ImageView userImage;
	/**
	 * Last measurement launched from this screen: 0 weight, 1 body fat, 2 blood pressure, 3 ear.
	 * It is static, so it outlives this activity instance.
	 */
	public static int flag = 0;
	IssupportBLE ble = new IssupportBLE();
	/**
	 * Captured when the activity is constructed. The body-fat, blood-pressure and ear handlers
	 * check this value, while the weight handler reads the default locale again at click time.
	 */
	Locale	l = Locale.getDefault();
	
	@Override
	@TargetApi(18)
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_measure);
		// Ask the user to turn Bluetooth on and enable it if it is off.
		Thread thread = new Thread( new Runnable(){
			@Override
			public void run() {
				// The field is assigned on the worker thread, so code on the main thread can still
				// see null until this has run.
				BluetoothManager mBluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
				mBluetoothAdapter = mBluetoothManager.getAdapter();
				if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
			        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			        // The system enable request is launched and enable() is then also called
			        // directly, so Bluetooth may come on without waiting for the user's answer.
			        startActivityForResult(enableBtIntent,1);
			        mBluetoothAdapter.enable();
				}
			}
		});
		thread.start();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the name and avatar follow a login change made while this
		// screen was in the background; listeners and the typeface are recreated each time too.
		setViews();
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setViews(){
		// Read before the views are bound because the switch below picks the avatar from it.
		gender = getUserSex();
		weightLinearLayout = (RelativeLayout)findViewById(R.id.weight_LinearLayout);
		bodyfatLinearLayout = (RelativeLayout)findViewById(R.id.bodyfat_LinearLayout);
		prssureLinearLayout = (RelativeLayout)findViewById(R.id.bloodPressure_LinearLayout);
		earLinearLayout = (RelativeLayout)findViewById(R.id.ear_LinearLayout);
        weightMeasureTextView = (TextView)findViewById(R.id.weight_measure_textView);
        bodyfatMeasureTextView = (TextView)findViewById(R.id.bodyfat_measure_textView);
        bloodMeasureTextView = (TextView)findViewById(R.id.bloodpressure_measure_textView);
        earMeasureTextView = (TextView)findViewById(R.id.ear_measure_textView);
        loginUserNameTextView = (TextView)findViewById(R.id.measure_loginName);
        userImage = (ImageView)findViewById(R.id.userImage);
		// Any value other than 0 or 1 leaves whatever image the layout declares.
		switch (gender) 
		{
		case 0:
			userImage.setImageResource(R.drawable.male);
			break;
		case 1:
			userImage.setImageResource(R.drawable.female);
			break;
		}
		SharedPreferences	sp = getSharedPreferences("BelvavexHealth_info",
				Context.MODE_PRIVATE);
		loginUserNameTextView.setText(sp.getString("username", ""));
		Typeface mtypeface;
		// The font is chosen by country, while the toasts below are chosen by language. For
		// example, a zh locale with country TW gets Chinese toasts but the second font.
		if(getResources().getConfiguration().locale.getCountry().equals("CN")){
			mtypeface = Typeface.createFromAsset(getAssets(), "fonts/fznthjt.TTF");
		}else{
			mtypeface = Typeface.createFromAsset(getAssets(), "fonts/fzntch_gbk.TTF");
		}
		weightMeasureTextView.setTypeface(mtypeface);
		bodyfatMeasureTextView.setTypeface(mtypeface);
		bloodMeasureTextView.setTypeface(mtypeface);
		earMeasureTextView.setTypeface(mtypeface);
        weightLinearLayout.setOnClickListener(new OnClickListener() 
        {	
        	@SuppressWarnings("deprecation")
			@Override
            public void onClick(View v)
            {
        		// Drops a tap when the helper reports it came too soon after another, so one quick
        		// gesture cannot launch the screen twice.
        		if(CommonUtils.isFastDoubleClick()){
        			return;
        		}
        		if(!ble.SupportBle(MeasureActivity.this)){
        			if(Locale.getDefault().getLanguage().toLowerCase().equals("zh")){
        				Toast.makeText(getApplicationContext(), "该手机设备不支持蓝牙BLE", Toast.LENGTH_SHORT).show();
        			}else{
        				Toast.makeText(getApplicationContext(), "The mobile device does not support Bluetooth BLE", Toast.LENGTH_SHORT).show();
        			}
        		}else{
        			// Only the weight tile records a measurement type in preferences.
        			SharedPreferences	sp = getSharedPreferences("BelvavexHealth_info",
        					Context.MODE_PRIVATE);
        			sp.edit().putString("type", "weight").commit();
                    Intent intent =  new Intent();
                	Window window = null;
                	intent.setClass(MeasureActivity.this, MarvinWeightJLActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	    intent.putExtra("Measurements", "Weight");
            	    // Starts or reuses the child under the id SecondActivity, the same id the
            	    // body-fat tile uses, and shows its decor view as the group's content instead
            	    // of opening a separate screen.
            	    window = FirstGroupTab.group.getLocalActivityManager().startActivity("SecondActivity", intent);
            		View view = window.getDecorView();
            		FirstGroupTab.group.setContentView(view);
                    flag = 0;
        		}

            }
        });
        
        bodyfatLinearLayout.setOnClickListener(new OnClickListener()
        {    
        	@SuppressWarnings("deprecation")
        	@Override
            public void onClick(View v) 
            {
				if(CommonUtils.isFastDoubleClick()){
        			return;
        		}
        		// Same guard and launch pattern as the weight tile, but without writing a type to
        		// preferences.
        		if(!ble.SupportBle(MeasureActivity.this)){
        			if(l.getLanguage().toLowerCase().equals("zh")){
        				Toast.makeText(getApplicationContext(), "该手机设备不支持蓝牙BLE", Toast.LENGTH_SHORT).show();
        			}else{
        				Toast.makeText(getApplicationContext(), "The mobile device does not support Bluetooth BLE", Toast.LENGTH_SHORT).show();
        			}
        		}else{
                    Intent intent =  new Intent();
                    Window window = null;
                    	intent.setClass(MeasureActivity.this, MarvinFatJLActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                		intent.putExtra("Measurements", "BodyFat");
                    window = FirstGroupTab.group.getLocalActivityManager().startActivity("SecondActivity", intent);
				    View view = window.getDecorView();
				    FirstGroupTab.group.setContentView(view);
                    flag = 1;
            	}
            }
        }
        );
        
        prssureLinearLayout.setOnClickListener(new OnClickListener()
        {    
        	@SuppressWarnings("deprecation")
        	@Override
            public void onClick(View v) 
            {
				if(CommonUtils.isFastDoubleClick()){
        			return;
        		}
        		if(!ble.SupportBle(MeasureActivity.this)){
        			if(l.getLanguage().toLowerCase().equals("zh")){
        				Toast.makeText(getApplicationContext(), "该手机设备不支持蓝牙BLE", Toast.LENGTH_SHORT).show();
        			}else{
        				Toast.makeText(getApplicationContext(), "The mobile device does not support Bluetooth BLE", Toast.LENGTH_SHORT).show();
        			}
        		}else{
                    Intent intent =  new Intent();
                    Window window = null;
                    	intent.setClass(MeasureActivity.this, MarvinBloodJLActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                		intent.putExtra("Measurements", "BloodPressure");
                    // Blood pressure and ear each launch under their own activity id, unlike
                    // weight and body fat, which share one.
                    window = FirstGroupTab.group.getLocalActivityManager().startActivity("MarvinBloodJLActivity", intent);
                    View view = window.getDecorView();
    				FirstGroupTab.group.setContentView(view);
                    flag = 2;
            	}
            }
        });
        
        earLinearLayout.setOnClickListener(new OnClickListener()
        {    
        	@SuppressWarnings("deprecation")
        	@Override
            public void onClick(View v) 
            {
				if(CommonUtils.isFastDoubleClick()){
        			return;
        		}
        		if(!ble.SupportBle(MeasureActivity.this)){
        			if(l.getLanguage().toLowerCase().equals("zh")){
        				Toast.makeText(getApplicationContext(), "该手机设备不支持蓝牙BLE", Toast.LENGTH_SHORT).show();
        			}else{
        				Toast.makeText(getApplicationContext(), "The mobile device does not support Bluetooth BLE", Toast.LENGTH_SHORT).show();
        			}
        		}else{
                    Intent intent =  new Intent();
                    Window window = null;
                intent.setClass(MeasureActivity.this, MarvinEarThermometerJLActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Measurements", "Ear");
				window = FirstGroupTab.group.getLocalActivityManager().startActivity("MarvinEarThermometerJLActivity", intent);
                View  view = window.getDecorView();
                FirstGroupTab.group.setContentView(view);
                flag = 3;
        		}
            }
        });
	}
	
	/**
	 * Looks up userSex for the user name stored in preferences; an empty stored name is still sent
	 * as the query argument. It returns the first matching row's value, and 1 when no row matches
	 * or any exception is thrown, for example when the table does not exist.
	 */
	public int getUserSex()
	{
		try
		{
			// The providers' version is passed to the helper. Opening the same file with another
			// version elsewhere would run the helper's upgrade or downgrade path.
			DatabaseHelper databaseHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
			SQLiteDatabase db = databaseHelper.getReadableDatabase();
			SharedPreferences	sp = getSharedPreferences("BelvavexHealth_info",
					MODE_PRIVATE);
			String	loginUserString = sp.getString("username", "");
			String table = "healthUserInfo";
			String[] columns = {"userSex"};
			String whereClause = "userName=?";
			String[] whereArgs = {loginUserString};
			Cursor cursor = db.query(table, columns, whereClause, whereArgs, null, null, null);
			// The loop body returns on the first row, so at most one row is read, and the cursor
			// and helper are closed before returning.
			while(cursor.moveToNext())
			{
				gender = cursor.getInt(cursor.getColumnIndex("userSex"));
				cursor.close();
				databaseHelper.close();
				return gender;
			}
			// Reached only when the query produced no rows.
			cursor.close();
			databaseHelper.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Default to female when the user is not found
		return 1;
	}
	/**
	 * Replaces the default back behaviour with a confirmation dialog; the negative button does
	 * nothing, so cancelling leaves the screen as it was.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed(){
		new AlertDialog.Builder(this)  
		.setTitle(R.string.hint)  
		.setMessage(R.string.message)  
		.setPositiveButton(R.string.submit, new DialogInterface.OnClickListener(){  
	        public void onClick(DialogInterface dialog, int whichButton)  
	        {  
	        	// Null when the onCreate thread found no adapter or has not finished yet.
	        	if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
	        		mBluetoothAdapter.disable();
	        	}
	    		Intent intent = new Intent();
	    		intent.setClass(MeasureActivity.this, WelcomeActivity.class);
	    		startActivity(intent);
	    		// After WelcomeActivity is requested, the home screen is brought to the front so
	    		// the device leaves the app visually.
	    		Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
	    		mHomeIntent.addCategory(Intent.CATEGORY_HOME);
	    		mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	    		startActivity(mHomeIntent);
	    		// Ends the app's own process once both intents are sent, so this closes the app
	    		// rather than just leaving the screen.
	    		android.os.Process.killProcess(android.os.Process.myPid());
	        }  
	    })  
	    .setNegativeButton(R.string.canceled, new DialogInterface.OnClickListener(){  
	        public void onClick(DialogInterface dialog, int whichButton)  
	        {  
	        }  
	    })  
	    .show();  
	}
}
