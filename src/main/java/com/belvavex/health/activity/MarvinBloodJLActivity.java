/*
 * Runs a blood pressure measurement with a Bluetooth device through BthCommService, then shows,
 * stores and records the result. onCreate binds the service; once it connects, the service's
 * IBleCommThread gets a BooldJLBthCallBack and is initialised and started, and the callback turns
 * readings and connection actions into messages for mHandler. mHandler updates the views and plays
 * a sound on connect. After a disconnect, or a search that ends without a device, it unbinds and
 * binds again three seconds later. A full reading is saved to the LastData preferences and
 * inserted into the blood table, and then a power-off command is sent to the device.
 */
package com.belvavex.health.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavex.health.R;
import com.belvavex.health.bluetooth.lib.BthCommService;
import com.belvavex.health.bluetooth.lib.IBleCommThread;
import com.belvavex.health.bluetooth.lib.IBthMsgCallback;
import com.belvavex.health.util.DateUtils;

import java.util.Locale;

/**
 * 聚良双向测量界面
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MarvinBloodJLActivity extends Activity {  
	private final static String TAG = MarvinBloodJLActivity.class.getSimpleName();
	Locale l = Locale.getDefault();
	private TextView blood_sys,blood_dia,blood_plues,textview_return_result;
	private LinearLayout backTextView;
	private ImageView blood_round_anim, ly_status;
	private IBleCommThread bthThread;
	private TextView bloodAdviceTextView;
	private PowerManager powerManager = null;  
    private PowerManager.WakeLock wakeLock = null; 
    /**
     * BloodResultData holds the trimmed text of the last reading longer than ten characters.
     */
    private String BloodResultData = "", mDeviceAddress;
    /**
     * Holds the result of bindService; startService and stopService check it so the connection is
     * bound at most once and unbound only while bound.
     */
    private boolean isStartService = false;
    private BooldJLBthCallBack booldJLBthCallBack = null;
    // 创建动画实例对象
  	private Animation operatingAnim;
  	// 接口的回调初始化
  	private static final int INIT_BHT_FAILE = 1;
  	/**
  	 * Message codes for mHandler: RECRIVE_BLOODYL_DATA carries a reading string,
  	 * RECRIVE_BLOODYL_MESSAGE a connection action string, and INIT_BHT_FAILE the init result in
  	 * arg1.
  	 */
  	public static final int RECRIVE_BLOODYL_MESSAGE = 2;
  	private static final int RESTRAT_SERVICE = 3;
  	private static final int PLAY_SOUND = 4;
  	private static final int RECRIVE_BLOODYL_DATA = 0; 
  	/**
  	 * Set by startAmination and cleared by stopAmination, so the rotation is started or cleared
  	 * only once per change.
  	 */
  	private boolean bRoundAnim = false;
  	/**
  	 * Static, so it outlives any one instance within the process. True means the next onResume
  	 * reloads the last saved result, and that resume sets it to false; the back bar sets it true
  	 * again.
  	 */
  	private static boolean isInit = true;
  	private String loginName;
  	private Uri uri ;
  // 为了方便写进数据库，整数型
  	private int sys, dia2, plues;
  	private SoundPool soundPool;
  	/**
  	 * Created on the activity's thread when the object is built, so handleMessage runs there and
  	 * may update views even when messages come from the Bluetooth callback.
  	 */
  	private Handler mHandler = new Handler(){
        
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case RECRIVE_BLOODYL_DATA:{
				String data = (String)msg.obj;
				displayData(data, true);
				break;
			}
			case PLAY_SOUND:{
				// Each connect gets a new pool; the previous one is released first, so pools do
				// not pile up across reconnects.
				if (soundPool != null) {
					soundPool.release();
				}
				soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		    	soundPool.load(MarvinBloodJLActivity.this, R.raw.s_pure_bell, 1);
				soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
		    		public void onLoadComplete(SoundPool soundPool, int sampleId,
		    				int status) {
						// Playback starts only once loading has completed.
						soundPool.play(1, 1, 1, 0, 0, 1);
					}
		    	});
			break;
			}
			
			//蓝牙初始化失败
			case INIT_BHT_FAILE:{
				// Codes other than -1, -2 and -3 produce no toast.
				switch (msg.arg1) {
				case -1:
					Toast.makeText(MarvinBloodJLActivity.this,"该手机不支持蓝牙4.0", Toast.LENGTH_LONG).show();
					break;
				case -2:
					Toast.makeText(MarvinBloodJLActivity.this,"该手机系统不是4.3以上版本", Toast.LENGTH_LONG).show();
					break;
				case -3:
					Toast.makeText(MarvinBloodJLActivity.this,"该手机不支持蓝牙", Toast.LENGTH_LONG).show();					
					break;
				}
				break;
			}
			
			case RECRIVE_BLOODYL_MESSAGE:{
				String message = (String)msg.obj;
				// The data-available, services-discovered and begin-connect actions are accepted
				// but change nothing here.
				if(message.equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")){
				}else if(message.equals("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")){
				}else if(message.equals("com.example.bluetooth.le.ACTION_GATT_CONNECTED")){
					ly_status.setBackgroundResource(R.drawable.ly);
					mHandler.sendEmptyMessage(PLAY_SOUND);
				}else if(message.equals("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")){
					// A disconnect shows the idle status image, unbinds now and schedules
					// RESTRAT_SERVICE, which binds again 3000 ms later.
					ly_status.setBackgroundResource(R.drawable.ly0);
					// 蓝牙设备断开时，重启服务搜索连接
					stopService();
					
					mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 3*1000);
				} else if(message.equals("com.example.bluetooth.le.ACTION_GATT_BEGIN_CONNECT")){
				} else if(message.equals("com.example.bluetooth.le.ACTION_GATT_FINISH_SEARCH")){
					// 如果未找到设备，重启服务
					stopService();
					mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 3*1000);
				}
				break;
			}
				
			case RESTRAT_SERVICE:{
				startService();
				break;
			}
        	}
        	
        }
    };
  	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blu_services3);
        
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
        // The blood table URI is stored on the intent and read back; uploadBloodPressureData
        // inserts through it.
        getIntent().setData(Uri.parse("content://com.belvavex.health.db.HealthBloodDao"));
		uri = getIntent().getData(); 
        // The callback must exist before startService, because onServiceConnected hands it to the
        // thread.
        booldJLBthCallBack = new BooldJLBthCallBack();
        startService();

        powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);  
	    // The lock is created here but held only between onResume and onPause, so it keeps the
	    // screen on only while this screen is in front.
	    wakeLock= this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");  
    }
     
    /**
     * 初始化控件
     */
    public void init() {
    	// 初始化実现动画
		blood_round_anim = (ImageView) findViewById(R.id.blood_round_anim);
		// 采用XML文件的方式，定义动画集对象，进去组件必须要导入包android
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.round_animation);
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator gives the rotation a constant speed.
		operatingAnim.setInterpolator(lin);
		blood_sys = (TextView) findViewById(R.id.blood_sys);
		blood_dia = (TextView) findViewById(R.id.blood_dia);
		blood_plues = (TextView) findViewById(R.id.blood_plues);
		ly_status= (ImageView) findViewById(R.id.ly_status);
		
		SharedPreferences settings =getSharedPreferences("BelvavexHealth_info", 0);
		// A clearConfig of "1" zeroes the three readings once and is reset to "0". Because init
		// runs before the isInit reload in onResume, a reload on that same resume replaces these
		// zeros with the saved result.
		if(settings.getString("clearConfig", "").equals("1")){
			blood_sys.setText("0");
			blood_dia.setText("0");
			blood_plues.setText("0");
			settings.edit().putString("clearConfig", "0").commit();
			
		}
		
		//数字转化成一个字体
	    Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fzntch_gbk.TTF");
	    blood_sys.setTypeface(fontFace);   
	    blood_dia.setTypeface(fontFace);   
	    blood_plues.setTypeface(fontFace); 
		
		textview_return_result = (TextView) findViewById(R.id.textview_return_result);
		backTextView = (LinearLayout) findViewById(R.id.user_blood_title_back_info_jl);
		backTextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MarvinBloodJLActivity.this, MainTabActivity.class);//切换Activity类
				// CLEAR_TOP with NEW_TASK returns to an existing MainTabActivity and removes the
				// activities above it, so no second copy is stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				isInit = true;
			}
		});
   }
       
    @Override  
    protected void onResume() {  
        super.onResume();
        
        // init runs on every resume, so the view lookups, the animation and the font are redone
        // each time.
        init();
        // 读出上一次保存的测量结果
    	if(isInit){
    		isInit = false;
    		SharedPreferences settings =getSharedPreferences("LastData", 0);
    		String data = settings.getString("BloodJLData", "");
    		if (data!=null&&!data.equals("")) {
    			// init has already found the views that displayData writes to; isSave is false, so
    			// the replay never inserts a row or sends the close command.
    			displayData(data, false);
    		}
    	}
        // 保持唤醒状态
        wakeLock.acquire(); 
    }
    @Override  
    protected void onPause() {  
        super.onPause();  
        
        // Releases the lock taken in onResume; the two calls are paired one to one.
        wakeLock.release();
    } 
    @Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
}
	
	/**
	 * The reading is split on single spaces, and token 1 is always shown first in blood_sys,
	 * zeroing the other two values when it is under 80. Only text longer than ten characters
	 * counts as a full result: tokens 2, 4 and 8 become sys, dia2 and plues, are shown, and the
	 * whole text is saved under BloodJLData. For example "x 75" shows 75, 0, 0 and saves nothing.
	 */
	private void displayData(String data, boolean isSave) {
		if(data!=null){
			String[] val = data.split(" ");
			int dia = Integer.parseInt(val[1]);

			blood_sys.setText(String.valueOf(dia));
			if(Integer.parseInt(blood_sys.getText().toString())<80){
				blood_dia.setText("0");
				blood_plues.setText("0");
			}
			if(data.length()>10){			
			BloodResultData = data.trim();
			sys = Integer.parseInt(val[2]);
			dia2 = Integer.parseInt(val[4]);
			plues = Integer.parseInt(val[8]);
			
			blood_sys.setText(String.valueOf(sys));
			blood_dia.setText(String.valueOf(dia2));
			blood_plues.setText(String.valueOf(plues));
			
			// 存储上一次测量结果
			SharedPreferences settings = getSharedPreferences("LastData", 0);
			Editor editor = settings.edit();
			// The raw text is stored rather than the parsed numbers, so onResume can replay it
			// through this same method.
			editor.putString("BloodJLData", data);
			editor.commit();
			
			if(isSave){
				uploadBloodPressureData();
				// The power-off command goes out only after the row insert has been attempted.
				sendCloseCommd();
			}
		}
	}
}
	@Override
	public  void onBackPressed(){
            // Unlike the back bar, this leaves isInit unchanged, so a later instance reloads the
            // saved result only if isInit was already true.
            super.onBackPressed();
		
			Intent intent = new Intent();
			intent.setClass(MarvinBloodJLActivity.this, MainTabActivity.class);//切换Activity类
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		
	}
	public void uploadBloodPressureData(){
		//获取本机当前时间
		SharedPreferences settings =getSharedPreferences("BelvavexHealth_info", 0);
		// The username comes from the same preferences that LoginActivity's saveUser writes, and
		// it defaults to "" when none was saved.
		loginName = settings.getString("username", "");
		String datetime = DateUtils.nowDateTime();
		
        ContentValues values = new ContentValues();
        values.put("userName", loginName);
        values.put("systolics", sys);
        values.put("diastolics", dia2);
        values.put("pulses", plues);
        // sys, dia2 and plues are the fields last set by displayData, so this must run after a
        // full reading has been parsed.
        values.put("testTime", datetime);

//      将resolver链接到指定uri 实现插入功能
        try {
			getContentResolver().insert(uri, values);
			// The success toast appears only when insert does not throw.
			Toast.makeText(MarvinBloodJLActivity.this, R.string.blood_success, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

			e.printStackTrace();
		}
        
	}
/**
 * Both methods only put their arguments into messages for mHandler, so view changes happen in
 * handleMessage rather than on the caller's thread; BizCode and Models are not used.
 */
public class BooldJLBthCallBack implements IBthMsgCallback{  
		
    	@Override
    	//得到血压值
		public void OnReceive(String data, int BizCode, int Models) {
			Message msg = Message.obtain();
			msg.what = RECRIVE_BLOODYL_DATA;
			msg.obj = data;			    			
			mHandler.sendMessage(msg);
		}

		@Override
		// 转发蓝牙连接状态消息
		public void OnMessage(String Action) {
			Message msg = Message.obtain();
			msg.what = RECRIVE_BLOODYL_MESSAGE;
			msg.obj = Action;
			mHandler.sendMessage(msg);
		}
		
    }

    @Override  
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending rebinds are dropped first, so a delayed RESTRAT_SERVICE cannot bind again after
        // the window is gone.
        mHandler.removeMessages(RESTRAT_SERVICE);
        stopService();
    }


    public void startService() {
		if (!isStartService) {
			// 启动蓝牙服务。
			Intent BthServiceIntent = new Intent(this, BthCommService.class);
			BthServiceIntent.putExtra("BizCode",
					3);// 聚良血压仪
			BthServiceIntent.putExtra("Models", 1);

			// Binding goes through the application context, the same one used for unbindService,
			// so the binding is not tied to this activity's own context.
			isStartService = this.getApplication().bindService(
					BthServiceIntent, mServiceConnection,
					Context.BIND_AUTO_CREATE);

			Log.i(TAG, "isStartService = " + isStartService + " startService");
		}
	}
    public void stopService() {
		if (isStartService) {
			getApplicationContext().unbindService(mServiceConnection);
			isStartService = false;
			Log.i(TAG, "isStartService = " + isStartService + " stopService");
		}
	}

	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}

		@Override
		// 当服务连接成功后，首先获取指定的Thread对象，然后初始化接口，如果返回0则开始连接，如果返回其他值则表明接口初始化失败
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The callback is attached before init and start. start runs only when init returns 0;
			// any other result goes to mHandler as INIT_BHT_FAILE with the code in arg1.
			bthThread = ((BthCommService.MyBinder)service).getThread();
			bthThread.setBthCallBack(booldJLBthCallBack);
			int res = bthThread.init();						
			
			if(res == 0){				
					bthThread.start();
				} else {
					Message msg = Message.obtain();					
					msg.what = INIT_BHT_FAILE;
					msg.arg1 = res;
					mHandler.sendMessage(msg);
				}
				Log.i(TAG, "res = " + res);
			}
			};
		
		/**
		 * 发送关机指令，关闭设备
		 */
		public void sendCloseCommd() { 
			
			final byte[] closeCommd1 = new byte[] { (byte) 0x02, (byte) 0x40, (byte) 0xdd, (byte) 0x04, (byte) 0xff, (byte) 0xfd, (byte) 0x02, (byte) 0x04, (byte) 0x9d };
			if (bthThread != null) {
				// Runs on its own thread: it waits one second and writes the command, does this
				// twice, then disconnects, about two seconds in all. An interrupt skips the
				// remaining writes and the disconnect.
				new Thread(){
		            @Override
		            public void run() {
		            	try {
						for (int i = 0; i < 2; i++) {
							sleep(1000);
							bthThread.writeLlsAlertLevel(0X03, closeCommd1);	
						}
						bthThread.disConnect();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		            }
		        }.start();
			}
		}
		/**
		 * Does nothing until init has loaded operatingAnim, and nothing while the rotation is
		 * already running.
		 */
		public void startAmination()
		{
			if(!bRoundAnim)
			{
				if(null != operatingAnim)
				{
					blood_round_anim.startAnimation(operatingAnim);
					bRoundAnim = true;
				}
			}
		}
		/**
		 * Clears only when startAmination actually started the rotation.
		 */
		public void stopAmination()
		{
			if(bRoundAnim)
			{
				blood_round_anim.clearAnimation();
				bRoundAnim = false;
			}
		}
}
