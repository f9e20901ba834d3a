/*
 * Shows ear-thermometer readings received over Bluetooth LE from a bound BthCommService. onCreate
 * binds the service, and the connection hands the service thread a TiWenBthCallBack. That callback
 * posts data frames and status actions to mHandler, so every screen update runs on the main
 * thread. displayData parses a space-separated frame of decimal byte values, shows the temperature
 * in the user's unit, caches the raw frame in the "LastData" preferences and, for live frames,
 * inserts a row through the content provider. A disconnect or a finished search unbinds and then
 * rebinds two seconds later.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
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
import com.belvavex.health.util.DateUtils;

import java.text.DecimalFormat;
import java.util.Locale;

@TargetApi(18)
public class MarvinEarThermometerJLActivity extends Activity {

    private final static String TAG = MarvinEarThermometerJLActivity.class.getSimpleName();
    /**
     * Message codes for mHandler: the callback posts the DATA and MESSAGE codes, the service
     * connection posts INIT_BHT_FAILE, and the handler posts RESTRAT_SERVICE and PLAY_SOUND to
     * itself.
     */
    private static final int INIT_BHT_FAILE = 1;
    private static final int RESTRAT_SERVICE = 3;
    private static final int RECRIVE_TIWEN_DATA = 0;
    private static final int RECRIVE_TIWEN_MESSAGE = 2;
    private static final int PLAY_SOUND = 4;
    private LinearLayout ear_back;
    private ImageView ly_status;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private Uri uri;
    private IBleCommThread bthThread;
    /**
     * Last parsed reading on the scale shown without conversion; it is stored unconverted whatever
     * the display unit is.
     */
    private float earValue2;
    private String loginName;
    private TiWenBthCallBack tiWenBthCallBack = null;
    private String address;
    private String Measurements;
    /**
     * True only while bindService has succeeded, so startService and stopService each bind or
     * unbind at most once.
     */
    private boolean openService = false;
    /**
     * Set by getUserUnit; 1 makes displayData convert the reading with 1.8x+32.
     */
    private int unit;
    private TextView textview_return_result, weight_bmi_result;
    private SoundPool soundPool;
    /**
     * Static, so it outlives single activity instances; the cached reading is redrawn only while
     * it is true.
     */
    private static boolean isInit = true;
    Locale l = Locale.getDefault();

    /**
     * activity启动方法
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.blu_services4);
        // 保持屏幕常亮
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume and released in onPause, so each hold is paired with one release.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        tiWenBthCallBack = new TiWenBthCallBack();
        // Binding starts here and not in onResume, so the connection stays up across pause and
        // resume until onDetachedFromWindow.
        startService();
    }


    /**
     * Runs on every onResume, so the views and the unit read from the user table are refreshed
     * each time the screen returns.
     */
    public void init() {

        textview_return_result = (TextView) findViewById(R.id.textview_return_result);
        ly_status = (ImageView) findViewById(R.id.ly_status);
        weight_bmi_result = (TextView) findViewById(R.id.weight_bmi_result4);
        int userUnit = getUserUnit();
        // Only units 1 and 2 set a label; any other value leaves the layout's default text.
        switch (userUnit) {
            case 1: {

                weight_bmi_result.setText("℉");
                break;
            }
            case 2: {

                weight_bmi_result.setText("\u00b0C");
                break;
            }
        }
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fzntch_gbk.TTF");
        textview_return_result.setTypeface(fontFace);

        SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
        // A "1" flag clears the shown value once and is then reset to "0", so later resumes keep
        // the value.
        if (settings.getString("clearConfig", "").equals("1")) {
            textview_return_result.setText("0.0");
            settings.edit().putString("clearConfig", "0").commit();

        }


        ear_back = (LinearLayout) findViewById(R.id.ear_title_back_info_jl);
        ear_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(MarvinEarThermometerJLActivity.this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //清空Activity栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);     //建立新的任务  
                MarvinEarThermometerJLActivity.this.startActivity(intent);
                // Sets the flag so the cached reading is redrawn the next time this screen
                // resumes.
                isInit = true;
            }

        });

        // The provider URI is put on the intent and read back into uri, which
        // uploadEarThermometerData inserts into.
        getIntent().setData(Uri.parse("content://com.belvavex.health.db.HealthEarDao"));
        uri = getIntent().getData();
    }

    protected void onResume() {
        super.onResume();
        init();
        if (isInit) {
            isInit = false;
            SharedPreferences settings = getSharedPreferences("LastData", 0);
            String data = settings.getString("EarThermometerData", "");
            if (data != null && !data.equals("")) {
                // Passes false so the cached frame is redrawn without inserting another database
                // row.
                displayData(data, false);
            }
        }
        wakeLock.acquire();

    }

    protected void onPause() {
        super.onPause();

        wakeLock.release();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Frames with fewer than four fields are ignored. A first field of 255 marks a temperature
     * frame, and 238 marks an error frame whose code is in the second field.
     */
    private void displayData(String data, boolean isSave) {
        String[] val;
        if (data != null) {
            System.out.println("EEEar" + data);
            val = data.split(" ");
            String earFE;
            String earGao;
            String earDi;
            String Error;
            if (val.length > 3) {
                // Turns the decimal text into hex text for comparison, e.g. "255" becomes "ff" and
                // "238" becomes "ee".
                earFE = Integer.toHexString(Integer.parseInt(val[0]));
                if (earFE.equals("ff")) {
                    earGao = Integer.toHexString(Integer.parseInt(val[2]));
                    earDi = Integer.toHexString(Integer.parseInt(val[3]));
                    // Pads a one-digit low byte, e.g. val[2]=1 and val[3]=5 give "105" = 0x105 =
                    // 261, shown as 26.1 instead of 1.5.
                    if (Integer.parseInt(val[3]) < 16) {
                        earDi = "0" + earDi;
                    }
                    // Joins the hex text of the high and low reading bytes, the low one in two
                    // digits, and divides by ten, so val[2]=1 and val[3]=110 give "1"+"6e" =
                    // 0x16e = 366, shown as 36.6.
                    earValue2 = ((float) Integer.parseInt(earGao + earDi, 16)) / 10;
                    if (unit == 1) {
                        weight_bmi_result.setText("℉");

                        // Example: 36.6 gives 36.6*1.8+32 = 97.88, which the "##0.0" pattern
                        // formats as "97.9".
                        float earValu = (float) (earValue2 * 1.8 + 32);
                        DecimalFormat fnum = new DecimalFormat("##0.0");
                        String dd = fnum.format(earValu);
                        textview_return_result.setText(dd + "");


                    } else {

                        textview_return_result.setText(earValue2 + "");

                    }

                    System.out.println("earValue2" + earValue2);

                    // Only temperature frames are cached; error frames leave the previous cached
                    // frame in place.
                    SharedPreferences settings = getSharedPreferences("LastData", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("EarThermometerData", data);
                    editor.commit();

                    if (isSave) {
                        uploadEarThermometerData();
                    }
                } else if (earFE.equals("ee")) {
                    // Codes 1 and 3 show "L", 2 and 4 show "H", 5 shows a toast, 6 shows "Err",
                    // and any other code leaves the display unchanged.
                    Error = Integer.toHexString(Integer.parseInt(val[1]));

                    if (Error.equals("1")) {
                        textview_return_result.setText("L");

                    } else if (Error.equals("2")) {
                        textview_return_result.setText("H");

                    } else if (Error.equals("3")) {
                        textview_return_result.setText("L");

                    } else if (Error.equals("4")) {
                        textview_return_result.setText("H");

                    } else if (Error.equals("5")) {
                        Toast.makeText(this, " not power", Toast.LENGTH_LONG).show();

                    } else if (Error.equals("6")) {
                        textview_return_result.setText("Err");
                    }

                }

            }

        }
    }

    /**
     * Save logined member earThermometer info to database
     */
    public void uploadEarThermometerData() {
        SharedPreferences sp = getSharedPreferences("BelvavexHealth_info", Context.MODE_PRIVATE);
        loginName = sp.getString("username", "");
        String datetime = DateUtils.nowDateTime();
        ContentValues values = new ContentValues();
        values.put("userName", loginName);
        values.put("earValue", earValue2);
        values.put("testTime", datetime);

        try {
            // The success toast appears only if the insert does not throw; a failure is only
            // printed.
            getContentResolver().insert(uri, values);
            Toast.makeText(this, R.string.ear_success, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 1 when the user has no row or the query throws, so Fahrenheit is the fallback.
     */
    public int getUserUnit() {
        int unit = 1;
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(MarvinEarThermometerJLActivity.this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            SharedPreferences spp = getSharedPreferences("BelvavexHealth_info", Context.MODE_PRIVATE);
            String logName = spp.getString("username", "");
            String[] where = {logName};
            Cursor cursor = db.query("healthUserInfo", new String[]{"userUint"}, "userName=?", where, null, null, null);
            if (cursor.moveToNext()) {

                unit = cursor.getInt(cursor.getColumnIndex("userUint"));
            }
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field follows the returned unit, so the value is converted as the label says.
        this.unit = unit;
        return unit;
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages are
     * handled on the main looper even when the callback posts them from the Bluetooth thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECRIVE_TIWEN_DATA:
                    String data = (String) msg.obj;
                    displayData(data, true);
                    break;
                case RECRIVE_TIWEN_MESSAGE:
                    String Action = (String) msg.obj;
                    if (Action.equals("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")) {

                    } else if (Action.equals("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")) {
                        // After a disconnect the status icon changes, the service is unbound, and
                        // a rebind is queued after 2000 ms.
                        ly_status.setBackgroundResource(R.drawable.ly0);
                        stopService();
                        mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 2000);

                    } else if (Action.equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")) {

                    } else if (Action.equals("com.example.bluetooth.le.ACTION_GATT_BEGIN_CONNECT")) {

                    } else if (Action.equals("com.example.bluetooth.le.ACTION_GATT_FINISH_SEARCH")) {

                        stopService();
                        mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 2000);

                    } else if (Action.equals("com.example.bluetooth.le.ACTION_GATT_CONNECTED")) {

                        // After a connection the previous value is reset to "0.0", the connected
                        // icon is shown, and the bell is queued.
                        textview_return_result.setText("0.0");
                        ly_status.setBackgroundResource(R.drawable.ly);
                        mHandler.sendEmptyMessage(PLAY_SOUND);

                    }
                    break;

                case INIT_BHT_FAILE:
                    // These are results of bthThread.init(); any other nonzero code shows no
                    // toast.
                    switch (msg.arg1) {
                        case -1:
                            Toast.makeText(MarvinEarThermometerJLActivity.this, "该手机不支持蓝牙4.0", Toast.LENGTH_LONG).show();
                            return;
                        case -2:
                            Toast.makeText(MarvinEarThermometerJLActivity.this, "该手机系统不是4.3以上版本", Toast.LENGTH_LONG).show();
                            return;
                        case -3:
                            Toast.makeText(MarvinEarThermometerJLActivity.this, "该手机不支持蓝牙", Toast.LENGTH_LONG).show();
                            return;
                    }
                    break;
                case RESTRAT_SERVICE:
                    // Sent two seconds after the unbind, so this thread stays free meanwhile.
                    startService();
                    break;

                case PLAY_SOUND:
                    // Releases any earlier pool so that repeated connections do not leave pools
                    // behind.
                    if (soundPool != null) {
                        soundPool.release();
                    }
                    soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                    soundPool.load(MarvinEarThermometerJLActivity.this, R.raw.s_pure_bell, 1);
                    // 声音播放的监听
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            // Plays at full volume on both channels, priority 0, no loop and
                            // normal rate, once loading finishes.
                            soundPool.play(1, 1, 1, 0, 0, 1);
                        }
                    });

            }

        }

    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            bthThread = ((BthCommService.MyBinder) service).getThread();
            // The callback must be set before init and start so that no message from the thread is
            // lost.
            bthThread.setBthCallBack(tiWenBthCallBack);
            // A result of 0 starts the thread; any other result goes to the handler as arg1 for a
            // toast.
            int res = bthThread.init();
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

    /**
     * Runs on the service's thread and only packs its arguments into messages, so it never touches
     * views itself.
     */
    public class TiWenBthCallBack implements IBthMsgCallback {
        @Override
        public void OnReceive(String data, int BizCode, int Models) {
            Message msg = Message.obtain();
            msg.what = RECRIVE_TIWEN_DATA;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void OnMessage(String Action) {
            Message msg = Message.obtain();
            msg.what = RECRIVE_TIWEN_MESSAGE;
            msg.obj = Action;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.i("MarvinEarThermometerJLActivity", "onDetachedFromWindow");
        // Removes a pending rebind first, so a queued RESTRAT_SERVICE cannot bind again after the
        // window is gone.
        mHandler.removeMessages(RESTRAT_SERVICE);
        stopService();
    }

    public void startService() {
        if (!openService) {
            Intent BthServiceIntent = new Intent(this, BthCommService.class);
            BthServiceIntent.putExtra("BizCode", 4);
            BthServiceIntent.putExtra("Models", 1);
            // openService records whether the bind succeeded, so a failed bind can be retried by a
            // later startService call.
            openService = getApplication().bindService(BthServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "isStartService = " + openService + " startService");
        }
    }

    public void stopService() {
        // The guard keeps unbindService from running for a connection that is not bound, which
        // Android rejects with an exception.
        if (openService) {
            getApplicationContext().unbindService(mServiceConnection);
            openService = false;
            Log.i(TAG, "isStartService = " + openService + " stopService");
        }
    }
}
