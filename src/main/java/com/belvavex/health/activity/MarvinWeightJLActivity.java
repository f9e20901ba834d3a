/*
 * Shows live readings from a Bluetooth LE body-weight scale, computes BMI from the user's stored
 * height, and saves accepted readings. onCreate binds BthCommService, and once connected its comm
 * thread gets a WeightBthCallBack that forwards raw frames and connection events to mHandler.
 * displayData decodes a frame and converts it to the user's unit. For a final reading it rates the
 * BMI, drops repeats by comparing against WeightResultData, stores the last frame in preferences
 * and, for live readings, inserts it through the content provider and updates the user row.
 * Disconnects and finished searches unbind the service and rebind it three seconds later.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.belvavex.health.db.DatabaseHelper;
import com.belvavex.health.entity.Conts;
import com.belvavex.health.util.CommonUtils;
import com.belvavex.health.util.DateUtils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Weight and BMI screen; init must run before displayData, since it looks up the views, the
 * animation and the user settings that displayData uses, and onResume calls it every time.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MarvinWeightJLActivity extends Activity {
    private static final String TAG = "MarvinWeightJLActivity";
    /**
     * Message codes for mHandler; the two RECRIVE codes carry a String in obj, and INIT_BHT_FAILE
     * carries the nonzero init result in arg1.
     */
    private static final int RECRIVE_WEIGHT_DATA = 0;
    private static final int RECRIVE_WEIGHT_MESSAGE = 2;
    private static final int INIT_BHT_FAILE = 1;
    private static final int RESTRAT_SERVICE = 3;
    private static final int PLAY_SOUND = 4;
    /**
     * Static, so it outlives this instance: the first onResume that sees it true replays the saved
     * last frame, and the title back button sets it true again for the next visit.
     */
    private static boolean isInit = true;
    private IBleCommThread bthThread;
    Locale locale = Locale.getDefault(); //语言包的设置
    private Animation operatingAnim;  //定义一个Animation
    /**
     * Overwritten by getUserInfo on each resume; 1 shows pounds, and any other value shows
     * kilograms.
     */
    private int unit = 1;//单位 kg 是0  lb是1
    private Uri uri;
    private TextView weightBmiResult; //bmi 结果
    private TextView weightBmiValues; //bmi 数值
    private TextView textview_return_result; // 接收到的体重 数值
    private ImageView weight_round_anim;
    private LinearLayout tx_back;//返回按钮
    private String loginName;//登陆的用户名
    /**
     * Last frame accepted as a reading, used to drop repeated uploads; it is cleared on each new
     * connection.
     */
    private String WeightResultData = ""; //体重返回
    private SoundPool soundPool;
    private ImageView ly_status;
    private TextView unitkgTextView;  //单位控件
    /**
     * weightValue2 is always kilograms and is the value BMI and storage use; weightValue3 only
     * holds the pound figure for display.
     */
    private float weightValue2;
    private float weightValue3;//转化之后的体重
    private TextView weightHealthProposal;//BMI 提醒
    /**
     * Height in centimetres, used when the current user has no row in healthUserInfo.
     */
    private String heightVal = "170";
    private CommonUtils utils;
    private WeightBthCallBack weightBthCallBack = null;

    /**
     * Created during construction on the UI thread, so every message is handled there, including
     * those posted from the Bluetooth callbacks, and views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = null;
            switch (msg.what) {
                case RECRIVE_WEIGHT_DATA:
                    str = (String) msg.obj;
                    displayData(str, true);
                    break;
                case INIT_BHT_FAILE:
                    // Shows one toast for each known failure code; any other nonzero code is only
                    // logged by onServiceConnected.
                    switch (msg.arg1) {
                        case -1:
                            Toast.makeText(MarvinWeightJLActivity.this, "该手机不支持蓝牙4.0", Toast.LENGTH_LONG).show();
                            break;
                        case -2:
                            Toast.makeText(MarvinWeightJLActivity.this, "该手机系统不是4.3以上版本", Toast.LENGTH_LONG).show();
                            break;
                        case -3:
                            Toast.makeText(MarvinWeightJLActivity.this, "该手机不支持蓝牙", Toast.LENGTH_LONG).show();
                            break;
                    }
                    break;
                case RECRIVE_WEIGHT_MESSAGE:
                    str = (String) msg.obj;
                    // A finished search and a disconnect both tear down the binding and schedule a
                    // rebind, so the search repeats until a connection holds.
                    if (str.equals("com.example.bluetooth.le.ACTION_GATT_FINISH_SEARCH")) {
                        stopService();
                        mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 3000);
                    } else if (str.equals("com.example.bluetooth.le.ACTION_GATT_BEGIN_CONNECT")) {
                        // A new connection attempt resets the shown weight and BMI so old figures
                        // are not read as the new result.
                        textview_return_result.setText("0.0");
                        weightBmiValues.setText("0.0");
                        weightBmiResult.setText(R.string.BMI1);
                    } else if (str.equals("com.example.bluetooth.le.ACTION_GATT_CONNECTED")) {
                        ly_status.setBackgroundResource(R.drawable.ly);
                        mHandler.sendEmptyMessage(PLAY_SOUND);
                        // Clearing the last accepted frame lets the first reading of this
                        // connection pass the duplicate check in displayData.
                        WeightResultData = "";
                    } else if (str.equals("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")) {
                        ly_status.setBackgroundResource(R.drawable.ly0);
                        stopService();
                        mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 3000);
                    } else if (str.equals("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")) {
                    } else if (str.equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")) {
                    }
                    break;
                case RESTRAT_SERVICE:
                    // Sent 3 s after the unbind, so the UI thread is free while it waits.
                    startService();
                    break;
                case PLAY_SOUND:
                    // A new pool is built on every connection event, and the previous one released.
                    if (soundPool != null) {
                        soundPool.release();
                    }
                    // Up to 10 streams on the system stream; the bell is played from the
                    // load-complete listener because a sample cannot play before it has loaded.
                    soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                    soundPool.load(MarvinWeightJLActivity.this, R.raw.s_pure_bell, 1);
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool sp, int sampleId, int status) {
                            sp.play(1, 1, 1, 0, 0, 1);
                        }
                    });
                    break;
            }
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to BthCommService.MyBinder, so this connection only works with
            // that service.
            bthThread = ((BthCommService.MyBinder) service).getThread();	//获取蓝牙动作服务对象
            // The callback is set before init and start so that messages from the thread have
            // somewhere to go.
            bthThread.setBthCallBack(weightBthCallBack);		// 设置蓝牙消息回调函数
            int res = bthThread.init();								   	// 初始化蓝牙服务

            // Zero means ready and starts the thread; any other result goes to mHandler as arg1 so
            // the toast is shown on the UI thread.
            if (res == 0) {
                bthThread.start();
            } else {
                Message msg = Message.obtain();
                msg.what = INIT_BHT_FAILE;
                msg.arg1 = res;
                mHandler.sendMessage(msg);

            }

            Log.i(TAG, "res = " + res);

        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blu_services);						// 设置界面
        // Built before binding because onServiceConnected hands it to the comm thread.
        weightBthCallBack = new WeightBthCallBack();
        startService();
    }

    public void init() {

        // Loads height and unit before anything is displayed, so each resume uses the current
        // user's settings.
        getUserInfo();
        utils = new CommonUtils();
        //旋转控件
        weight_round_anim = (ImageView) findViewById(R.id.weight_round_anim);
        //加载动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.round_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        //bmi 数值
        weightBmiValues = (TextView) findViewById(R.id.weight_bmi_values);
        //bmi 最后结果
        weightBmiResult = (TextView) findViewById(R.id.weight_bmi_result);
        textview_return_result = (TextView) findViewById(R.id.textview_return_result);
        //bmi 提醒
        weightHealthProposal = (TextView) findViewById(R.id.weightHealthProposal_TextView);
        //单位控件
        unitkgTextView = (TextView) findViewById(R.id.sz_tv_kg);
        //设置字体
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fzntch_gbk.TTF");
        weightBmiValues.setTypeface(fontFace);
        textview_return_result.setTypeface(fontFace);
        SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", Context.MODE_PRIVATE);
        // A clearConfig of "1" is a one-shot request to blank the weight and BMI; it is reset to
        // "0" so later resumes keep their values.
        if (settings.getString("clearConfig", "") != null) {
            String clearStr = settings.getString("clearConfig", "");
            if (clearStr.equals("1")) {
                textview_return_result.setText("0.0");
                weightBmiValues.setText("0.0");
                settings.edit().putString("clearConfig", "0").commit();
            }
        }

        weightBmiResult.setText(R.string.BMI1);
        Typeface.createFromAsset(getAssets(), "fonts/fznthjt.TTF");
        tx_back = (LinearLayout) findViewById(R.id.user_weight_title_back_info_jl);
        ly_status = (ImageView) findViewById(R.id.ly_status);

        // Returns to MainTabActivity with CLEAR_TOP and sets isInit, so the next opening of this
        // screen shows the saved last reading again.
        tx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent();
                intent.setClass(MarvinWeightJLActivity.this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isInit = true;
            }
        });
        // The intent's data is replaced with the weight content URI, and uploadWeightNumber
        // inserts into whatever uri holds.
        getIntent().setData(Uri.parse("content://com.belvavex.health.db.HealthWeightDao"));
        uri = getIntent().getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
        System.out.println("MarvinWeight：onResume");
        // Sets the unit label from the value getUserInfo has just loaded.
        if (unit == 1) {
            unitkgTextView.setText(R.string.lb);
        } else {
            unitkgTextView.setText(R.string.kg);
        }
        //判断是否为初始化，初始化的时候先取上次的数据
        if (isInit) {
            isInit = false;
            SharedPreferences settings = getSharedPreferences("LastData", Context.MODE_PRIVATE);
            String LastWeightData = settings.getString("WeightData", "");
            if (LastWeightData != null && !LastWeightData.equals("")) {
                displayData(LastWeightData, false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void displayData(String data, boolean isSave) {
        // 由第二、三个字段拼出十六进制体重值，单位 0.1kg
        if (data != null) {
            // Frame fields are space-separated decimal numbers; field 1 gives the high part and
            // field 2 the low byte, each turned into hex. For example, fields "17" and "200"
            // become "11" and "c8".
            String[] val = data.split(" ");
            String weightGao = Integer.toHexString(Integer.parseInt(val[1]));
            String weightDi = Integer.toHexString(Integer.parseInt(val[2]));
            // Pads a one-digit low byte, so a field 2 of "5" becomes "05" and the low byte always
            // spans two hex digits.
            if (Integer.parseInt(weightDi, 16) < 16) {
                System.out.println("数据进行了加0处理。");
                weightDi = "0" + weightDi;
            }
            // Only the second hex digit of the high field is kept: "11" and "c8" give "1c8", which
            // is 456, and the division by 10 below turns that into 45.6 kg.
            String weight = weightGao.substring(1, 2) + weightDi;
            float weightValue = Integer.parseInt(weight, 16);
            weightValue2 = weightValue / 10;
            // Pounds come from DateUtils.kgTolb applied to the kilogram value; weightValue2 itself
            // stays in kilograms.
            if (unit == 1) {
                String kg = DateUtils.kgTolb(weightValue2 + "");
                weightValue3 = Float.parseFloat(kg);
                textview_return_result.setText(weightValue3 + "");
            } else {

                textview_return_result.setText(weightValue2 + "");
            }
            // Until a final reading arrives, the BMI reads 0.0 and the ring spins to show that
            // measuring is in progress.
            weightBmiValues.setText("0.0");
            startAmination();

            // A frame counts as a final reading only if it decodes to more than zero and is longer
            // than 12 characters; other frames only update the live figure.
            if (weightValue2 > 0 && data.length() > 12) {
                stopAmination();
                if (unit == 1) {
                    unitkgTextView.setText(R.string.lb);
                    String kg = DateUtils.kgTolb(weightValue2 + "");
                    weightValue3 = Float.parseFloat(kg);
                    textview_return_result.setText(weightValue3 + "");
                } else {
                    unitkgTextView.setText(R.string.kg);
                    textview_return_result.setText(weightValue2 + "");
                }
                // Uses kilograms and heightVal in centimetres; for example, 45.6 kg at 170 cm
                // gives 45.6 / 2.89 = 15.78, formatted "15.8", which is below 18.5 and shows BMI0.
                String bmivalue = BMI(weightValue2 + "", heightVal);
                weightBmiValues.setText(bmivalue);

                double result = Double.parseDouble(bmivalue);
                System.out.println("BMI_RESULT:" + result);
                // The bands are: under 18.5, 18.5 to 23.9, above 23.9 to 27.9, above 27.9 and
                // below 40, and 40 or more. Because the value has one decimal, it never falls
                // between bands.
                if (result < 18.5) {
                    weightBmiResult.setText(R.string.BMI0);
                } else if ((18.5 <= result) && (result <= 23.9)) {
                    weightBmiResult.setText(R.string.BMI1);
                } else if ((23.9 < result) && (result <= 27.9)) {
                    weightBmiResult.setText(R.string.BMI2);
                } else if ((27.9 < result) && (result < 40)) {
                    weightBmiResult.setText(R.string.BMI3);
                } else {
                    weightBmiResult.setText(R.string.BMI4);
                }
                StringBuffer databuffer = new StringBuffer();
                StringBuffer WeightResultDataBuffer = new StringBuffer();
                // Compares the new and previous frames field by field, skipping fields 3 to 7. If
                // the remaining fields match, the frame is a repeat and the method returns before
                // saving or sending the close command.
                if (!WeightResultData.equals("")) {
                    String[] val1 = WeightResultData.split(" ");
                    for (int i = 0; i < val1.length; i++) {
                        if (i < 3 || i > 7) {
                            databuffer.append(val[i]);
                            WeightResultDataBuffer.append(val1[i]);
                        }
                    }
                    if (databuffer.toString().trim().equals(WeightResultDataBuffer.toString().trim())) {
                        Log.i(TAG, " 收到重复上传");
                        return;
                    }
                } else {
                    // With no previous frame, this one becomes the reference for later
                    // comparisons, even when it was only replayed at startup.
                    WeightResultData = data;
                }
                // Every accepted final reading is stored as the last frame, which onResume replays
                // when isInit is set.
                SharedPreferences settings = getSharedPreferences("LastData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("WeightData", data);
                editor.commit();
                Log.i("TAG", "正常上传数据");
                // Only live frames from the handler are saved to the provider and the user row,
                // and the accepted frame becomes the reference for later repeats.
                if (isSave) {
                    WeightResultData = data.toString().trim();
                    uploadWeightNumber();
                    uploadUserWeight();
                }
            }

            // Reached for every frame that is not a repeat, including non-final frames and
            // replays, but does nothing until the comm thread exists.
            sendCloseCommd();
        }
    }

    @Override
    public void onBackPressed() {
        // After finishing, it also opens MainTabActivity with CLEAR_TOP; unlike the title back
        // button, it leaves isInit unchanged.
        super.onBackPressed();
        //清楚活动
        Intent intent = new Intent();
        intent.setClass(MarvinWeightJLActivity.this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 计算bmi的值
     */
    public String BMI(String weightValue, String heightValue) {
        // heightValue is in centimetres and is divided by 100; the result is rounded to one
        // decimal by the "#0.0" pattern.
        double tmpHeight = Double.parseDouble(heightValue.trim()) / 100;
        double tmpWeight = Double.parseDouble(weightValue.trim());
        double result = tmpWeight / (tmpHeight * tmpHeight);
        DecimalFormat df = new DecimalFormat("#0.0");

        String resultStr = df.format(result);
        return resultStr;
    }

    /**
     * 将体重信息保存到本地
     */
    public void uploadWeightNumber() {
        // Reads the current user name so the inserted row belongs to that user, together with the
        // kilogram value and the current time.
        SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", MODE_PRIVATE);
        loginName = settings.getString("username", "");
        //获取当前时间
        String datetime = DateUtils.nowDateTime();
        //new 一个对象 存放上传值
        ContentValues values = new ContentValues();
        //添加用户名
        values.put("userName", loginName);
        //体重
        values.put("weightValue", weightValue2);
        //时间
        values.put("testTime", datetime);

        System.out.println("体重上传的值" + weightValue2);

        // A failed insert is printed and swallowed, so no success toast appears and the display
        // carries on.
        try {
            //上传到 本地
            getContentResolver().insert(uri, values);
            //提示上传成功
            runOnUiThread(new Runnable() {
                public void run() { // 上传成功
                    Toast.makeText(MarvinWeightJLActivity.this, R.string.weight_success, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Unbinding here, with any pending rebind dropped, releases the service when the window
        // goes away, even without a matching onDestroy step.
        Log.i(TAG, "onDetachedFromWindow");
        mHandler.removeMessages(RESTRAT_SERVICE);
        stopService();
    }

    /**
     * Tracks whether a binding is held, so startService and stopService never bind or unbind twice
     * in a row.
     */
    private boolean openService = false;

    public void startService() {
        if (!openService) {
            Intent BthServiceIntent = new Intent(this, BthCommService.class);
            BthServiceIntent.putExtra("BizCode", 2);
            BthServiceIntent.putExtra("Models", 1);
            // Binds through the application context with BizCode 2 and Models 1 as extras.
            // openService takes bindService's result, so a failed bind leaves it false and a later
            // call tries again.
            openService = getApplication().bindService(BthServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

            Log.i(TAG, "isStartService = " + openService + " startService");
        }

    }

    public void stopService() {
        if (openService) {
            // Unbinds through the application context, matching the context used for binding in
            // startService.
            getApplicationContext().unbindService(mServiceConnection);
            openService = false;
            Log.i(TAG, "isStartService = " + openService + " stopService");
        }

    }

    //安卓模拟向蓝牙发送 数据
    public void sendCloseCommd() {
        // The two bytes are written twice by a background thread, each write after a one-second
        // sleep, so the UI thread never waits.
        byte[] closeCommd1 = {(byte) 0xFD, (byte) 0x30};
        if (bthThread != null) {

            new Thread() {
                public void run() {
                    try {
                        for (int i = 0; i < 2; i++) {
                            sleep(1000);
                            bthThread.writeLlsAlertLevel(3, closeCommd1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * 获取当前用户的身高和单位
     */
    public int getUserInfo() {
        // Looks up the current user's row in healthUserInfo. The first match sets heightVal and
        // unit and returns the unit; no match or any exception leaves the earlier values in place.
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", MODE_PRIVATE);
            String logName = settings.getString("username", "");

            String where[] = {logName};
            String tableName = "healthUserInfo";
            Cursor cursor = db.query(tableName, new String[]{"userUint", "userHeight"}, "userName=?", where, null, null, null);
            while (cursor.moveToNext()) {
                heightVal = cursor.getString(cursor.getColumnIndex("userHeight"));
                unit = cursor.getInt(cursor.getColumnIndex("userUint"));
                cursor.close();
                dbHelper.close();
                return unit;
            }
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
            return unit;
        }
        return unit;
    }

    /**
     * Guards against restarting the animation, which would otherwise restart the spin on every
     * frame.
     */
    private boolean bRoundAnim = false;

    /**
     * 启动 圆圈 移动效果
     */
    public void startAmination() {
        //把动画设置进来
        if (!bRoundAnim && operatingAnim != null) {
            weight_round_anim.startAnimation(operatingAnim);
            bRoundAnim = true;
        }
    }

    /**
     * 暂停圆圈移动效果
     */
    public void stopAmination() {
        if (bRoundAnim) {
            weight_round_anim.clearAnimation();
            bRoundAnim = false;
        }
    }

    /**
     * 上传体重到本地SQLlit
     */
    public void uploadUserWeight() {
        // Stores the latest weight in kilograms, formatted "#.#", in the current user's
        // healthUserInfo row; for example, 45.6 stays "45.6" and 70.0 becomes "70".
        ContentValues values = new ContentValues();
        SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", MODE_PRIVATE);
        loginName = settings.getString("username", "");
        String where[] = {loginName};
        DecimalFormat df = new DecimalFormat("#.#");
        if (df.format(weightValue2) != null && !df.format(weightValue2).equals("")) {
            values.put("userWeight", df.format(weightValue2));
            DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.update("healthUserInfo", values, "userName=?", where);
            db.close();
        }
    }

    /**
     * Both methods only post the value to mHandler, so handling happens on the UI thread whichever
     * thread calls them.
     */
    public class WeightBthCallBack implements IBthMsgCallback {

        @Override
        public void OnReceive(String data, int BizCode, int Models) {
            Message msg = Message.obtain();
            msg.what = RECRIVE_WEIGHT_DATA;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void OnMessage(String Action) {
            Message msg = Message.obtain();
            msg.what = RECRIVE_WEIGHT_MESSAGE;
            msg.obj = Action;
            mHandler.sendMessage(msg);
        }
    }

}
