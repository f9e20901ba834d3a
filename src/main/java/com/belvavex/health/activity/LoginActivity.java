/*
 * Lets the user into the main tabs only when a username and password match a row from the user
 * content provider, and only on devices with Bluetooth LE. onCreate either shows a blocking dialog
 * that can only finish the activity, or sets up the views and asks for Bluetooth to be switched on
 * from a background thread. A login click checks both fields, then userLogin hashes the password,
 * rewrites any row still holding the typed text to that hash, and queries by name and hash.
 * saveUser then keeps only the username in preferences.
 */
package com.belvavex.health.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavex.health.R;
import com.belvavex.health.util.StringUtil;

public class LoginActivity extends Activity{
	private EditText loginuserEditText , loginpwdEditText ;
	private Button loginBtnButton ,loginBtnRegisterButton;
	private TextView loginforgetPwdTextView ;
	private String logName ,logPwd ;
	private String regName  ="" ,regPwd  ="";
	/**
	 * Content URI of the user table, set in onCreate and used by userLogin for both the update and
	 * the query; it stays null when the LE check fails.
	 */
	private Uri uri ;
	/**
	 * Progress dialog shown by userLogin; it is dismissed both by userLogin itself and by handler
	 * when the timer thread finishes.
	 */
	private ProgressDialog  pd; 
	private BluetoothAdapter mBluetoothAdapter;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_login);
		// 判断本机是否支持低功耗蓝牙
    	if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {  
    		// Without LE support setViews never runs, so the login views and uri stay unset; the
    		// dialog cannot be cancelled, so its one button, which finishes the activity, is the
    		// only way out.
    		AlertDialog.Builder ad=new AlertDialog.Builder(this)
         	.setTitle("Sorry")
         	.setMessage("I'm sorry, but your mobile phone version is too old, the application cannot be opened, please upgrade your systems or using Android system version 4.3 per cent of the equipment to open the application!") 
         	.setNegativeButton("确定",new DialogInterface.OnClickListener(){ 
         	public void onClick(DialogInterface arg0,int arg1){ 
         		LoginActivity.this.finish();
         	}
         	});
         	ad.setCancelable(false);
         	ad.show();
    		
    	}else{
			setViews();
			DisplayMetrics dm = new DisplayMetrics();
			dm = getResources().getDisplayMetrics();
			float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
			int densityDPI = dm.densityDpi; // 屏幕密度（每寸像素：120/160/240/320）
			Log.i("densityDPI", "densityDPI = "+densityDPI);
			
			// The URI is stored on the intent and read back, so uri and getIntent().getData()
			// point at the same user-table address.
			getIntent().setData(Uri.parse("content://com.belvavex.health.db.HealthUserDao"));
			uri = getIntent().getData(); 
			 // The adapter lookup and the enable request run off the UI thread, so the login form
			 // is already usable while they run.
			 new Thread(new Runnable(){  

			       public void run(){  
			    	   // 初始化蓝牙服务，api>=18才有
			            BluetoothManager mBluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
			           mBluetoothAdapter = mBluetoothManager.getAdapter();
			            // 打开蓝牙，如果未打开，提示打开
			           if(!mBluetoothAdapter.isEnabled() || mBluetoothAdapter == null){
			        	// 弹出提示对话框，打开蓝牙

			       		Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			       		// When the condition holds, both the system enable request (request code
			       		// 1) and a direct enable() call are issued.
			       		startActivityForResult(enableBtIntent, 1) ;
					            	   
			               mBluetoothAdapter.enable();
			           }
			      

			       }  
			 }).start();


		}
	}
	private void setViews(){
		loginuserEditText = (EditText)findViewById(R.id.login_username);
		loginpwdEditText = (EditText)findViewById(R.id.login_userpwd);
		loginBtnButton = (Button)findViewById(R.id.login_ok);
		loginBtnRegisterButton = (Button)findViewById(R.id.login_register);
		// Mode 0 is private; this same preferences file also holds the username, userpwd and
		// clearConfig keys read elsewhere in this code.
		SharedPreferences settings =getSharedPreferences("BelvavexHealth_info", 0);
		regName = settings.getString("username", "");
		// saveUser removes userpwd, so after any login from this screen this returns the default
		// "" and the password field starts empty.
		regPwd =settings.getString("userpwd", "");
		loginuserEditText.setText(regName);
		loginpwdEditText.setText(regPwd);
		//中文版本跳出推荐注册用户来，否不显示
		if(getResources().getConfiguration().locale.getCountry().equals("CN")){
			TextView login_reg_text = (TextView)findViewById(R.id.login_reg_text_id);
			login_reg_text.setVisibility(View.VISIBLE);
		}
		loginBtnButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Both inputs are trimmed, so surrounding spaces count neither toward the length
				// check nor toward the stored username or the hash.
				logName = loginuserEditText.getText().toString().trim() ;
				logPwd = loginpwdEditText.getText().toString().trim() ;
				if(logName!=null&&logName.length()!=0){
					// At least six characters are needed after trimming; for example "abc12"
					// (five) shakes the password field and shows the error toast without touching
					// the provider.
					if(logPwd!=null&&logPwd.length()!=0&&logPwd.length()>=6){
						userLogin(logName, logPwd);
						// saveUser runs whatever userLogin found, because userLogin returns
						// nothing to report a match.
						saveUser(logName, logPwd);
					}else{
						Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, R.layout.shake);
						loginpwdEditText.startAnimation(shake);
						Toast.makeText(LoginActivity.this, R.string.login_yanzhengError, Toast.LENGTH_SHORT).show();
					}
				}else{
					Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, R.layout.shake);
					loginuserEditText.startAnimation(shake);
					Toast.makeText(LoginActivity.this, R.string.login_yanzhengError, Toast.LENGTH_SHORT).show();
				}
			}
		}
				);
			loginBtnRegisterButton.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					Intent intent=new Intent();
					intent.setClass(LoginActivity.this, RegisterActivity.class);
					startActivity(intent);
					}
				
				
				}
				);
	}
	/**
	 * Created on the activity's thread, so handleMessage runs there; any message just dismisses
	 * pd, which lets the timer thread close the dialog without touching the UI itself.
	 */
	Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	pd.dismiss();

        }
    };
	public   void userLogin(String logName , String logPwd ){
		try {
			// The try covers only showing the dialog and starting the timer thread; the provider
			// update and query below run on the UI thread right after.
			pd = ProgressDialog.show(this, "Title" , "Log in, please wait ..."); 
			// 开启一个新线程，在新线程里执行耗时的方法
			new Thread(new Runnable(){  

			       public void run(){  
			          // 耗时的方法
			            spandTimeMethod();
			            // Sent after spandTimeMethod's 20-second sleep, by which time either
			            // result branch below has already dismissed pd.
			            handler.sendEmptyMessage(0);
			         }
			 }).start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 旧版本保存的明文密码，登录时换成散列
		String pwdHash = StringUtil.passwordHash(logName, logPwd);
		ContentValues hashed = new ContentValues();
		hashed.put("userPwd", pwdHash);
		// Any row whose userPwd still equals the typed text is rewritten to its hash before the
		// query. A row stored either way then matches the hash lookup below, and rows already
		// hashed are left alone because their userPwd differs from the plain text.
		getContentResolver().update(uri, hashed, "userName=? and userPwd =?", new String[]{logName, logPwd});
		Cursor c = managedQuery(uri, new String[]{
						   "userid",
						   "userName",
						   "userPwd",
						   "userEmail",
						   "userSex",						   
						   "userHeight",
						   "userWeight",
						   "userBirth"
				   },"userName=? and userPwd =?",new String[]{logName,pwdHash},null);
		// moveToNext on the fresh cursor succeeds when at least one row has this name and hash;
		// none of the row's columns are read.
		if(c.moveToNext()){
			Intent i = new Intent();
			i.setClass(LoginActivity.this, MainTabActivity.class);
			startActivity(i);
			pd.dismiss();
		}else{
			Toast.makeText(LoginActivity.this, R.string.login_yanzhengError, Toast.LENGTH_SHORT).show();
			pd.dismiss(); 
		}
		
}
	private void spandTimeMethod(){
		try {
			// Blocks only the timer thread started in userLogin, for 20000 ms.
			Thread.sleep(20000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	private void saveUser(String  username ,String userpwd){
		SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
		settings.edit().putString("username", username).commit();
		// Because userpwd is removed here, this screen never persists the password.
		settings.edit().remove("userpwd").commit();
	}
	@Override
	public  void onBackPressed(){
	    super.onBackPressed();
		
		// After the default back handling the whole process is killed, ending every activity and
		// thread in it, including a running timer thread.
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}
}
