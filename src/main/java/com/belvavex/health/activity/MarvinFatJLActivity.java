/*
 * Shows a body-composition reading from a Bluetooth scale and stores it for the logged-in user.
 * onResume runs init, which wires the views, reads the user's unit and binds BthCommService; once
 * bound, the service's IBleCommThread gets a FatBthCallBack, whose callbacks are posted to
 * mHandler so the view work runs on the thread that created the activity. Status messages drive a
 * reconnect cycle: a finished search or a disconnect unbinds and rebinds three seconds later, a
 * connection plays a chime, and service discovery sends the user's height, weight, activity level,
 * age and sex to the scale. Each data line goes through displayData, which decodes space-separated
 * decimal byte tokens, shows and saves the values, and inserts a record for new live readings
 * before sending a closing command. The static isInit flag lets the last saved line be shown
 * greyed once until the back link sets it again.
 */
package com.belvavex.health.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen for one scale session; views are only looked up in init, so no view field may be touched
 * before the first onResume.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MarvinFatJLActivity extends Activity {
    private final static String TAG = MarvinFatJLActivity.class.getSimpleName();

    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";


    private TextView fatBoneUnitTextView;
    private TextView fatWeightUnitTextView;
    private LinearLayout fat_back;
    private TextView fat_zhifang_tx, fat_zfdengji_tx, fat_shuifen_tx, fat_musule_tx, fat_weight, fat_bmi, fat_bone, fat_kacl;
    private Uri uri;

    private Animation operatingAnim;

    private String mDeviceAddress;
    /**
     * True while bound to BthCommService; startService and stopService check it so that repeated
     * calls neither bind twice nor unbind an unbound connection.
     */
    private boolean isStartService;

    //数据变量
    private String userHeight;
    /**
     * The user's stored weight as text, read in sendparam and multiplied by ten to fill two bytes
     * of the user-info packet.
     */
    private String weight;
    /**
     * Holds the stored birth year only briefly; sendparam overwrites it with the current year
     * minus that value, so it is the age that goes into the packet.
     */
    int birthday;
    /**
     * Seven-byte user-info packet built by sendparam and read by its writer thread; it is a field
     * so that the anonymous thread can reach it.
     */
    byte[] setUserInfo;

    /**
     * sex is rewritten in place by sendparam: a stored 0 becomes 0x80 and any other value becomes
     * 0, and the result is added to the age byte.
     */
    int userWork, sex;
    private CommonUtils utils;

    private ImageView ly_status;

    private String muscle_jl = "";               //肌肉
    private String moisture_jl = "";             //水分率
    private String adiposerate_jl = "";          //脂肪率
    private String visceralfat_jl = "";          //内脏等级
    private String weight_jl = "";               //体重

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    Locale l = Locale.getDefault();

    boolean flag = false;

    private String loginName;

    /**
     * Trimmed text of the last live line that was accepted and uploaded; it is cleared on each new
     * connection so that the same reading can be accepted again after a reconnect.
     */
    private String BodyFatResult = "";

    /**
     * 1 means pounds for weight and bone, any other value means kilograms; getUserUnit supplies it
     * and falls back to 1.
     */
    private int unit = 1;
    // 数据是否正常的标志
    private boolean errorDate = true;

    /**
     * Created in init before startService, because onServiceConnected hands this object to the
     * comm thread.
     */
    private FatBthCallBack fatBthCallBack = null;

    // 布尔值监听动画的播放与停止
    private boolean bRoundAnim = false;

    // 根据测量的数值
    private float weightValue2;    //体重

    /**
     * Bone, impedance and the other decoded values are kept as fields so that uploadBodyFatData
     * can write the whole set after displayData has filled it.
     */
    private float boneValue2;    // 骨头的数值
    /**
     * Filled from tokens 18 and 19, shown in the kcal view and stored as impedanceValue.
     */
    private int kaclValue2;
    private float jirouValue2;
    private float zhifangValue2;   //脂肪率
    private float waterValue2;   //水分率
    private int neizhangValue2; //内脏等级
    private float bmiValue2; // BMI数值

    private ImageView fat_round_anim;


    /**
     * Message codes for mHandler; RECRIVE_FAT_MESSAGE and RECRIVE_FAT_ERROR are public, the rest
     * are used only inside this class.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int RECRIVE_FAT_DATA = 0x00;
    public static final int RECRIVE_FAT_MESSAGE = 0x02;
    public static final int RECRIVE_FAT_ERROR = 0x04;
    private static final int RESTRAT_SERVICE = 0x03;
    private static final int INIT_BHT_FAILE = 0x01;
    private static final int PLAY_SOUND = 0x05;
    private static final int TEXTCOLOR = 0x06;
    /**
     * Static, so it outlives the activity instance; it starts true, is cleared after the saved
     * line is shown once, and is set again by the back link.
     */
    private static boolean isInit = true;
    private long lastTime;
    private long firstTime;

    /**
     * Set in onServiceConnected; it stays null until the first bind completes, so each writer
     * below checks it first.
     */
    private IBleCommThread bthThread;

    // 创建支持多媒体的对象
    private SoundPool soundPool;


    /**
     * Created on the activity's thread, so every message it handles, including those posted from
     * the Bluetooth callbacks, runs there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A full data line from the scale; true marks it as live, so it is shown black and
                // may be uploaded.
                case RECRIVE_FAT_DATA: {
                    String data = (String) msg.obj;
                    displayData(data, true);
                    break;
                }
                // arg1 carries the non-zero result of bthThread.init(); codes -3, -1 and -2 show a
                // toast, and any other code is ignored.
                case INIT_BHT_FAILE:
                    switch (msg.arg1) {
                        case -3:
                            Toast.makeText(MarvinFatJLActivity.this, "该手机不支持蓝牙", Toast.LENGTH_LONG).show();
                            break;
                        case -1:
                            Toast.makeText(MarvinFatJLActivity.this, "该手机不支持蓝牙4.0", Toast.LENGTH_LONG).show();
                            break;
                        case -2:
                            Toast.makeText(MarvinFatJLActivity.this, "该手机系统不是4.3以上版本", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                    break;
                case RESTRAT_SERVICE:
                    // Sent three seconds after a finished search or a disconnect, so this
                    // handler's thread stays free while it waits.
                    startService();
                    break;
                // msg.obj is the action string from OnMessage, compared by exact text; unknown
                // actions, begin-connect and data-available do nothing.
                case RECRIVE_FAT_MESSAGE:
                    // 处理来自服务的消息
                    String message = (String) msg.obj;
                    // Unbinding now and rebinding after three seconds starts a fresh search
                    // through the service.
                    if (message.equals("com.example.bluetooth.le.ACTION_GATT_FINISH_SEARCH")) {
                        stopService();
                        mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 3000);
                    } else if (message.equals("com.example.bluetooth.le.ACTION_GATT_BEGIN_CONNECT")) {

                    } else if (message.equals("com.example.bluetooth.le.ACTION_GATT_CONNECTED")) {
                        ly_status.setBackgroundResource(R.drawable.ly);
                        // Clearing the last accepted line means the next reading is never rejected
                        // as a repeat of one taken in an earlier connection.
                        BodyFatResult = "";
                        mHandler.sendEmptyMessage(PLAY_SOUND);
                    } else if (message.equals("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")) {
                        // On disconnect the values stay on screen but turn grey, which marks them
                        // as no longer live; they turn black again when the next live line
                        // arrives.
                        ly_status.setBackgroundResource(R.drawable.ly0);
                        stopService();
                        fat_musule_tx.setTextColor(Color.LTGRAY);
                        fat_zfdengji_tx.setTextColor(Color.LTGRAY);
                        fat_shuifen_tx.setTextColor(Color.LTGRAY);
                        fat_zhifang_tx.setTextColor(Color.LTGRAY);
                        fat_weight.setTextColor(Color.LTGRAY);
                        fat_bmi.setTextColor(Color.LTGRAY);
                        fat_kacl.setTextColor(Color.LTGRAY);
                        fat_bone.setTextColor(Color.LTGRAY);
                        mHandler.sendEmptyMessageDelayed(RESTRAT_SERVICE, 3000);
                    } else if (message.equals("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")) {
                        // The user-info packet is only sent after services are discovered, since
                        // sendparam writes through the comm thread.
                        sendparam();
                    } else if (message.equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")) {
                        // 收到读数据
                    }
                    break;
                case PLAY_SOUND:
                    // Each connection builds a new pool, releasing the last, and plays the chime once
                    // it has loaded.
                    if (soundPool != null) {
                        soundPool.release();
                    }
                    soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                    soundPool.load(MarvinFatJLActivity.this, R.raw.s_pure_bell, 1);
                    soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                            // Plays the literal ID 1 rather than sampleId; each pool built here
                            // loads just one sound, at full volume on both sides with no loop.
                            soundPool.play(1, 1, 1, 0, 0, 1);
                        }
                    });
                    break;
                case RECRIVE_FAT_ERROR:
                    showError();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binding gives the comm thread from the service's binder; the callback is attached before
     * init and start so that no early message is lost.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bthThread = ((BthCommService.MyBinder) service).getThread();
            bthThread.setBthCallBack(fatBthCallBack);
            // A result of 0 starts the thread; any other result is passed to the handler as arg1
            // of INIT_BHT_FAILE and the thread is not started.
            int res = bthThread.init();
            if (res == 0)
                bthThread.start();
            else{
                Message msg = Message.obtain();
                msg.what = INIT_BHT_FAILE;
                msg.arg1 = res;
                mHandler.sendMessage(msg);
            }
            Log.i(TAG, "res = " + res);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Only sets the layout; all view lookups, the bind and the wake lock happen in init, which
     * onResume calls on every resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.blu_services2);
    }

    /**
     * Runs on every resume, so it looks the views up again and rebuilds the fonts, the unit labels
     * and the wake lock each time; the bind is skipped while already bound.
     */
    public void init() {
        fat_round_anim = (ImageView) findViewById(R.id.fat_round_anim);
        operatingAnim = AnimationUtils.loadAnimation(
                MarvinFatJLActivity.this, R.anim.round_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        utils = new CommonUtils();

        fat_zhifang_tx = (TextView) findViewById(R.id.fat_zhifang);
        fat_zfdengji_tx = (TextView) findViewById(R.id.fat_zfdengji);
        fat_shuifen_tx = (TextView) findViewById(R.id.fat_shuifen);
        fat_musule_tx = (TextView) findViewById(R.id.fat_musule);
        fat_weight = (TextView) findViewById(R.id.fat_weight);
        fat_bmi = (TextView) findViewById(R.id.fat_bmi);
        fat_bone = (TextView) findViewById(R.id.fat_bone);
        fat_kacl = (TextView) findViewById(R.id.fat_kacl);
        fat_back = (LinearLayout) findViewById(R.id.user_fat_back_jl);
        fatWeightUnitTextView = (TextView) findViewById(R.id.fat_weight_dan);
        fatBoneUnitTextView = (TextView) findViewById(R.id.fat_bone_dan);
        ly_status = (ImageView) findViewById(R.id.ly_status);

        // A clearConfig value of "1" resets all eight readings to 0 once and then stores "0", so
        // the reset does not repeat on the next resume.
        SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", 0);
        if (settings.getString("clearConfig", "").equals("1")) {
            fat_musule_tx.setText("0");
            fat_zfdengji_tx.setText("0");
            fat_shuifen_tx.setText("0");
            fat_zhifang_tx.setText("0");
            fat_weight.setText("0");
            fat_bmi.setText("0");
            fat_kacl.setText("0");
            fat_bone.setText("0");
            settings.edit().putString("clearConfig", "0").commit();
        }

        // The back link returns to the main tab, clearing activities above it, and sets isInit so
        // that the saved reading is shown again next time.
        fat_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MarvinFatJLActivity.this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isInit = true;

            }
        });

        // The weight view uses its own font; the other seven readings share the number font.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/number.TTF");
        Typeface fontFace1 = Typeface.createFromAsset(getAssets(), "fonts/fzntch_gbk.TTF");
        fat_zhifang_tx.setTypeface(fontFace);
        fat_zfdengji_tx.setTypeface(fontFace);
        fat_shuifen_tx.setTypeface(fontFace);
        fat_musule_tx.setTypeface(fontFace);
        fat_weight.setTypeface(fontFace1);
        fat_bmi.setTypeface(fontFace);
        fat_bone.setTypeface(fontFace);
        fat_kacl.setTypeface(fontFace);
        // The intent's data is replaced with the body-fat provider URI, and uploadBodyFatData
        // later inserts there.
        getIntent().setData(Uri.parse("content://com.belvavex.health.db.HealthBodyFatDao"));
        uri = getIntent().getData();
        // Both the weight and bone labels follow this unit; displayData converts the values with
        // DateUtils.kgTolb when it is 1.
        unit = getUserUnit();
        if (unit == 1) {
            this.fatWeightUnitTextView.setText(R.string.lb);
            this.fatBoneUnitTextView.setText(R.string.lb);
        } else {
            this.fatWeightUnitTextView.setText(R.string.kg);
            this.fatBoneUnitTextView.setText(R.string.kg);
        }

        fatBthCallBack = new FatBthCallBack();
        startService();
        //实例化powerManager
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new full wake lock is created on each init; onResume acquires it and onPause releases
        // it, keeping the screen on while the activity is in front.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(MarvinFatJLActivity.this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
        // Shows the last saved line only on the first resume after isInit was set, and greyed,
        // because false also blocks the upload.
        if (isInit) {
            isInit = false;
            SharedPreferences pre = getSharedPreferences("LastData", MODE_PRIVATE);
            String data = pre.getString("FatData", "");
            if (data != null && !data.equals("")) {
                displayData(data, false);
            }
        }
        // Paired with the release in onPause; the lock was just rebuilt by init.
        wakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        flag = true;
        wakeLock.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // User chose not to enable Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unbinds if still bound; stopService does nothing when the bind was already dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService();
    }

    /**
     * Decodes one scale line of space-separated decimal byte values. Weight is always decoded and
     * stored in the user's row; lines longer than nine tokens also carry BMI, fat, water, muscle,
     * bone, visceral and kcal values. Any parse error is caught, logged and skipped, and the
     * closing command is sent whether or not decoding worked.
     */
    private void displayData(String data, boolean isSave) {
        if (isSave) {
            fat_musule_tx.setTextColor(Color.BLACK);
            fat_zfdengji_tx.setTextColor(Color.BLACK);
            fat_shuifen_tx.setTextColor(Color.BLACK);
            fat_zhifang_tx.setTextColor(Color.BLACK);
            fat_weight.setTextColor(Color.BLACK);
            fat_bmi.setTextColor(Color.BLACK);
            fat_kacl.setTextColor(Color.BLACK);
            fat_bone.setTextColor(Color.BLACK);
        } else {
            fat_musule_tx.setTextColor(Color.LTGRAY);
            fat_zfdengji_tx.setTextColor(Color.LTGRAY);
            fat_shuifen_tx.setTextColor(Color.LTGRAY);
            fat_zhifang_tx.setTextColor(Color.LTGRAY);
            fat_weight.setTextColor(Color.LTGRAY);
            fat_bmi.setTextColor(Color.LTGRAY);
            fat_kacl.setTextColor(Color.LTGRAY);
            fat_bone.setTextColor(Color.LTGRAY);
        }

        // 体脂重复上传的判断
        if (data.toString().trim().equals(BodyFatResult)) {
            Log.i(TAG, "重复数据，不上传");
        } else {
            Log.i(TAG, data);
            // 解析体重数据
            try {
                Log.i(TAG, "开始解析体成分数据！！！！");
                // Tokens are decimal numbers; each is turned to hex text so that bytes can be
                // joined digit by digit.
                String[] val = data.split(" ");
                String weightGao = Integer.toHexString(Integer
                        .parseInt(val[1]));
                String weightDi = Integer.toHexString(Integer
                        .parseInt(val[2]));
                // A low byte below 16 gets a leading "0" so that a one-digit value like 5
                // becomes "05" and keeps its low place.
                if (Integer.parseInt(weightDi, 16) < 16) {
                    System.out.println("数据进行了加0处理。");
                    weightDi = "0" + weightDi;
                }
                // Takes the second hex digit of token 1 and the two digits of token 2: tokens 81
                // and 244 give "51" and "f4", so "1" + "f4" = "1f4" = 500, which is 50.0 kg.
                String weight = weightGao.substring(1, 2) + weightDi;
                float weightValue = Integer.parseInt(weight, 16);
                weightValue2 = weightValue / 10;
                ContentValues values = new ContentValues();

                // 小数点后一位
                DecimalFormat df = new DecimalFormat("#.#");
                // The one-decimal text is what goes into the user's row; it is checked for null or
                // empty before the update.
                if (df.format(weightValue2) == null
                        || df.format(weightValue2).equals("")) {
                    return;
                } else {
                    values.put("userWeight", df.format(weightValue2));
                    SharedPreferences settings = MarvinFatJLActivity.this
                            .getSharedPreferences(
                                    "BelvavexHealth_info", MODE_PRIVATE);
                    String logName = settings.getString("username", "");
                    Log.i(TAG, "username" + logName);
                    String[] where = {logName};
                    // The user's stored weight is overwritten by every decoded reading, live or
                    // saved, and sendparam later reads it from the same row.
                    DatabaseHelper dbHelper = new DatabaseHelper(
                            MarvinFatJLActivity.this, "Health_SQlite.db", null,
                            Conts.DATABASE_VERSION);
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    db.update("healthUserInfo", values,
                            "userName" + "=? ", where);
                    dbHelper.close();
                    Log.i(TAG, "weightValue2"
                            + this.weightValue2 + "logName" + logName);
                    // The spinner runs from the first decoded weight until the full set is shown
                    // or an error marker arrives.
                    startAmination();
                    // Weight is kept in kg and converted to pounds only for display when unit is
                    // 1.
                    if (unit == 1) {
                        float weightValue3 = Float.parseFloat(DateUtils.kgTolb(this.weightValue2 + ""));
                        fat_weight.setText(weightValue3 + "");
                    } else {
                        fat_weight.setText(this.weightValue2 + "");
                    }
                    Log.i(TAG, "体重++++++" + this.weightValue2);
                }
                // A line of nine or fewer tokens is treated as weight only; the method returns
                // there without sending the closing command.
                if (val.length <= 9) {
                    return;
                } else {
                    // Token 11 equal to 255 shows the error dialog and stops the spinner; the
                    // weight already shown stays and the line is not saved.
                    if (val[11].equals("255")) {
                        mHandler.sendEmptyMessage(RECRIVE_FAT_ERROR);
                        stopAmination();
                        return;
                    }
                    //BMI
                    String heightStr = Integer.toHexString(Integer
                            .parseInt(val[10]));
                    float height = Integer.parseInt(heightStr, 16);
                    // Token 10 is height in centimetres: 50.0 kg at 160 cm gives 50 / 25600 *
                    // 10000 = 19.53.
                    bmiValue2 = this.weightValue2 / (height * height) * 10000;
                    BigDecimal bg = new BigDecimal(bmiValue2);
                    // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at one decimal, so 19.53 becomes
                    // 19.5.
                    bmiValue2 = bg.setScale(1, 4).floatValue();
                    fat_bmi.setText(this.bmiValue2 + "");
                    Log.i(TAG, "BMI++++++" + this.bmiValue2);

                    // 脂肪率（小数点后一位数）
                    String zhifangGao = Integer.toHexString(Integer
                            .parseInt(val[12]));
                    int gao = Integer.parseInt(zhifangGao, 16);

                    // Integer division keeps the high nibble of token 12 as a decimal number,
                    // which becomes the leading digit of the fat value.
                    int shijidegao = gao / 16;
                    String zhifangDi = Integer.toHexString(Integer
                            .parseInt(val[11]));

                    if (Integer.parseInt(zhifangDi, 16) < 16) {
                        Log.i(TAG, "####进行了加0处理。");
                        zhifangDi = "0" + zhifangDi;
                    }
                    // With token 12 = 18 (0x12) and token 11 = 44 (0x2c), "1" + "2c" = "12c" =
                    // 300, so fat is 30.0 percent.
                    String zhifang = shijidegao
                            + zhifangDi;
                    float zhifangValue = Integer.parseInt(zhifang, 16);
                    zhifangValue2 = zhifangValue / 10;
                    // A value of 100 or more is shown as the red marker "1**" and clears
                    // errorDate; the raw value is still kept for upload.
                    if (zhifangValue2 >= 100) {
                        errorDate = false;
                        fat_zhifang_tx.setTextColor(Color.RED);
                        fat_zhifang_tx.setText("1**");
                    } else {
                        fat_zhifang_tx.setText(zhifangValue2 + "");
                    }

                    Log.i(TAG, "脂肪率++++++" + zhifangValue2);

                    //内脏等级
                    String neizhangGao = Integer.toHexString(Integer
                            .parseInt(val[17]));
                    // Converting to hex and back leaves token 17 unchanged, so the visceral level
                    // is token 17 itself.
                    neizhangValue2 = Integer.parseInt(neizhangGao, 16);
                    fat_zfdengji_tx.setText(neizhangValue2 + "");
                    Log.i(TAG, "内帐等级++++++" + neizhangValue2);

                    // 水分率(小数点)
                    String waterGao = Integer
                            .toHexString(Integer.parseInt(val[12]));
                    String waterDi = Integer
                            .toHexString(Integer.parseInt(val[13]));
                    if (Integer.parseInt(waterGao, 16) < 16) {
                        Log.i(TAG, "####进行了加0处理。");
                        waterGao = "0" + waterGao;
                    }
                    if (Integer.parseInt(waterDi, 16) < 16) {
                        Log.i(TAG, "####进行了加0处理。");
                        waterDi = "0" + waterDi;
                    }
                    // Token 12 is shared with fat: water takes its low nibble after padding. Token
                    // 12 = 18 gives "2", and token 13 = 48 gives "30", so "230" = 560 and water is
                    // 56.0 percent.
                    String water = waterGao.substring(1, 2)
                            + waterDi;
                    float waterValue = Integer.parseInt(water, 16);
                    waterValue2 = waterValue / 10;
                    if (waterValue2 >= 100) {
                        errorDate = false;
                        fat_shuifen_tx.setTextColor(Color.RED);
                        fat_shuifen_tx.setText("1**");
                    } else {
                        fat_shuifen_tx.setText(waterValue2 + "");
                    }

                    Log.i(TAG, "水分率++++++" + waterValue2);

                    //肌肉量
                    String jirouGao = Integer.toHexString(Integer
                            .parseInt(val[14]));
                    String jirouDi = Integer.toHexString(Integer
                            .parseInt(val[15]));
                    if (Integer.parseInt(jirouDi, 16) < 16) {
                        Log.i(TAG, "####进行了加0处理。");
                        jirouDi = "0" + jirouDi;
                    }
                    // Muscle uses the first hex digit of token 14: 21 (0x15) gives "1", and 174
                    // gives "ae", so "1ae" = 430 and muscle is 43.0.
                    String jirou = jirouGao.substring(0, 1) + jirouDi;
                    float jirouValue = Integer.parseInt(jirou, 16);
                    jirouValue2 = jirouValue / 10;
                    if (jirouValue2 >= 100) {
                        errorDate = false;
                        fat_musule_tx.setTextColor(Color.RED);
                        fat_musule_tx.setText("1**");
                    } else {
                        fat_musule_tx.setText(jirouValue2 + "");
                    }
                    Log.i(TAG, "肌肉量++++++" + jirouValue2);

                    //骨量
                    String boneGao = Integer.toHexString(Integer
                            .parseInt(val[16]));
                    // Bone mass is token 16 in tenths, so 25 gives 2.5, shown in the user's unit.
                    boneValue2 = Integer.parseInt(boneGao, 16) / 10.0F;
                    fat_bone.setText((unit == 1 ? Float.parseFloat(DateUtils.kgTolb(boneValue2 + "")) : boneValue2) + "");
                    Log.i(TAG, "骨量++++++" + boneValue2);

                    //Kacl
                    String kaclGao = Integer.toHexString(Integer
                            .parseInt(val[18]));
                    String kaclDi = Integer.toHexString(Integer
                            .parseInt(val[19]));
                    if (Integer.parseInt(kaclDi, 16) < 16) {
                        Log.i(TAG, "####进行了加0处理。");
                        kaclDi = "0" + kaclDi;
                    }
                    // Token 18 is left unpadded as the high part and token 19 is padded, so 6 and
                    // 64 give "6" + "40" = 0x640 = 1600.
                    String kacl = kaclGao + kaclDi;
                    kaclValue2 = Integer.parseInt(kacl, 16);
                    fat_kacl.setText(kaclValue2 + "");
                    Log.i(TAG, "Kacl++++++" + kaclValue2);

                    // Reached only when every field decoded; any exception above skips this and
                    // the saving steps below.
                    stopAmination();

                    // 用来判断数据是否重复上传
                    StringBuffer databuffer = new StringBuffer();
                    StringBuffer BodyFatResultBuffer = new StringBuffer();
                    // The second repeat check compares the new and last accepted lines token by
                    // token, skipping tokens 3 to 7, so lines that differ only there still count
                    // as repeats.
                    if (!BodyFatResult.equals("")) {
                        String[] val1 = BodyFatResult.split(" ");
                        for (int i = 0; i < val1.length; i++) {

                            if (!(i >= 3 && i <= 7)) {
                                databuffer.append(val[i]);
                                BodyFatResultBuffer.append(val1[i]);
                            }

                        }

                        if (databuffer.toString().trim()
                                .equals(BodyFatResultBuffer.toString().trim())) {
                            Log.i(TAG, " 收到重复上传");
                            return;
                        }
                    }
                    // The raw line is stored under LastData/FatData for onResume to show later;
                    // this happens for saved lines as well as live ones.
                    SharedPreferences pre = getSharedPreferences(
                            "LastData", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pre.edit();
                    editor.putString("FatData", data);
                    editor.commit();
                    // Only live lines become the new BodyFatResult and are inserted with a success
                    // toast; a redisplayed saved line is never uploaded again.
                    if (isSave) {
                        BodyFatResult = data.toString().trim();
                        uploadBodyFatData();
                        Toast.makeText(MarvinFatJLActivity.this,
                                R.string.bodyfat_success,
                                Toast.LENGTH_LONG).show();
                    }
                    // Rewrites weight and bone in the chosen unit after the repeat check; the
                    // earlier bone line already did the same.
                    if (unit == 1) {
                        float weightValue4 = Float.parseFloat(DateUtils.kgTolb(this.weightValue2 + ""));
                        fat_weight.setText(weightValue4 + "");
                        float boneValue4 = Float.parseFloat(DateUtils.kgTolb(this.boneValue2 + ""));
                        fat_bone.setText(boneValue4 + "");
                    } else {
                        fat_weight.setText(this.weightValue2 + "");
                        fat_bone.setText(this.boneValue2 + "");
                    }

                }
            } catch (Exception e) {
                // Parse or index errors end decoding here; fields decoded before the failure keep
                // their new values.
                e.printStackTrace();
            }
            // Sent for each line that passed the first repeat check, unless one of the early
            // returns above was taken.
            sendCloseCommd();
        }
    }

    // 返回时打开主界面
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the main tab is opened again, clearing activities above
        // it.
        Intent intent = new Intent();
        intent.setClass(MarvinFatJLActivity.this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 上传数据到数据库

    public void uploadBodyFatData() {
        // 获取当前的登入用户

        SharedPreferences settings = getSharedPreferences(
                "BelvavexHealth_info", MODE_PRIVATE);
        // Writes one row for the logged-in user with every value from the last fully decoded line;
        // all values are in kg regardless of the display unit.
        loginName = settings.getString("username", "");
        String datetime = DateUtils.nowDateTime();
        ContentValues values = new ContentValues();
        //体重
        values.put("weightValue", this.weightValue2);


        values.put("userName", loginName);
        //肌肉
        values.put("muscleValue", this.jirouValue2);
        //脂肪率
        values.put("adiposerateValue", this.zhifangValue2);

        //内脏等级
        values.put("visceralfatValue", this.neizhangValue2);
        //水分率
        values.put("moistureValue", this.waterValue2);
        // 骨量
        values.put("boneValue", this.boneValue2);
        // 阻抗
        values.put("impedanceValue", this.kaclValue2);
        // BMI
        values.put("bmiValue", this.bmiValue2);

        // testTime is the time of upload from DateUtils.nowDateTime, not a time sent by the scale.
        values.put("testTime", datetime);
        try {
            // A failed insert is only logged, so the success toast in displayData still shows.
            this.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the user's profile and sends it to the scale as one seven-byte packet. Database errors
     * are swallowed, so the fields keep values from an earlier call; parse errors in the second
     * block cancel the send.
     */
    private void sendparam() {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(this, "Health_SQlite.db", null, Conts.DATABASE_VERSION);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            //获取刚登入的用户账号
            SharedPreferences settings = getSharedPreferences("BelvavexHealth_info", MODE_PRIVATE);
            String logName = settings.getString("username", "");
            //获取登入用户的数据记录
            String[] where = {logName};
            Cursor cursor = db.query("healthUserInfo", new String[]{"userName", "userEmail", "userSex", "userHeight", "userWeight", "userBirth", "userWork"}, "userName" + "=?", where, null, null, null);
            // If several rows match the user name, the last one wins; if none match, the fields
            // keep their previous values.
            while (cursor.moveToNext()) {
                userHeight = cursor.getString(cursor.getColumnIndex("userHeight"));
                weight = cursor.getString(cursor.getColumnIndex("userWeight"));
                birthday = cursor.getInt(cursor.getColumnIndex("userBirth"));
                Calendar calendar = Calendar.getInstance();
                int y = calendar.get(Calendar.YEAR);
                // Assumes userBirth holds a year: born 1990 in a year of 2020 gives 30, which goes
                // into the packet as age.
                birthday = y - birthday;
                userWork = cursor.getInt(cursor.getColumnIndex("userWork"));
                sex = cursor.getInt(cursor.getColumnIndex("userSex"));

            }
            cursor.close();
            dbHelper.close();

        } catch (Exception e) {
        }

        try {
            // Height goes in whole centimetres as one byte; the fraction is dropped by the cast.
            byte bheight = (byte) Float.parseFloat(userHeight);
            int wet = (int) (Float.parseFloat(weight) * 10);
            // Weight is sent in tenths split across two bytes with 0x40 added to the high byte:
            // 50.0 kg gives 500, so the high byte is 1 + 0x40 = 0x41 and the low byte is 244
            // (0xF4).
            byte weighthigh = (byte) (wet / 256);
            weighthigh += (byte) 0x40;
            byte weightlow = (byte) (wet % 256);
            byte sportlvl = 0;
            if (bthThread != null) {
                // The activity byte depends on the device name reported by the comm thread:
                // userWork times 0x10, plus 0xC0 for the analyzer; other names leave it 0.
                if (bthThread.getBthName().equals("eBody-Fat-Scale")) {
                    sportlvl = (byte) (sportlvl + userWork * 0x10);
                } else if (bthThread.getBthName().equals("eBody-Fat-Analyzer")) {
                    sportlvl = (byte) (sportlvl + 0xC0 + userWork * 0x10);
                }
                byte b = (byte) birthday;
                // Sex goes in the top bit of the age byte: a stored 0 adds 0x80, so age 30 gives
                // 0x9E, and any other value leaves the age byte as it is.
                if (sex == 0) {
                    sex = 0x80;
                } else {
                    sex = 0x00;
                }
                byte genderage = (byte) (b + sex);
                setUserInfo = new byte[]{(byte) 0xFD, (byte) 0x53,
                        weighthigh, weightlow, sportlvl, genderage, bheight};
                if (setUserInfo.length == 0)
                    return;
                if (bthThread != null) {
                    // Sends the same packet three times, one second apart, on a new thread so that
                    // the sleeps do not hold up the handler.
                    new Thread() {
                        public void run() {
                            for (int i = 0; i < 3; i++) {
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                bthThread.writeLlsAlertLevel(3, setUserInfo);
                            }
                        }

                    }.start();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Drops any pending restart before unbinding, so that a delayed RESTRAT_SERVICE cannot bind
     * again after the window has gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(RESTRAT_SERVICE);
        stopService();
    }

    /**
     * Binds through the application context with BizCode 5 and Models 1 as extras; isStartService
     * takes bindService's result, so a failed bind may be retried.
     */
    public void startService() {
        if (!isStartService) {
            Intent BthServiceIntent = new Intent(this, BthCommService.class);
            BthServiceIntent.putExtra("BizCode", 5);
            BthServiceIntent.putExtra("Models", 1);
            isStartService = getApplication().bindService(BthServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
            Log.i(TAG, "isStartService = " + isStartService + " startService");

        }
    }

    /**
     * Unbinds through the application context, the same context used for the bind.
     */
    public void stopService() {
        if (isStartService) {
            getApplicationContext().unbindService(mServiceConnection);
            isStartService = false;
            Log.i(TAG, "isStartService = " + isStartService + " stopService");
        }
    }

    /**
     * Writes the first closing command twice, one second apart, on its own thread; an interrupt
     * during a sleep ends the loop early.
     */
    public void sendCloseCommd() {
        final byte[] closeCommd1 = new byte[]{(byte) 0xFD, (byte) 0x30};
        final byte[] closeCommd2 = new byte[]{(byte) 0xFD, (byte) 0x31};
        final byte[] closeCommd3 = new byte[]{(byte) 0xFD, (byte) 0x32};
        if (bthThread != null) {
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < 2; i++) {
                        try {
                            sleep(1000);
                            bthThread.writeLlsAlertLevel(3, closeCommd1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Builds the error dialog on the parent activity and shows it with a single button that only
     * closes it.
     */
    public void showError() {
        new AlertDialog.Builder(MarvinFatJLActivity.this.getParent())
                .setTitle("Error")
                .setMessage(getString(R.string.error_message))
                .setPositiveButton(getString(R.string.submit),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialoginterface, int i) {
                            }
                        }).show();
    }

    /**
     * Reads userUint for the logged-in user and returns 1 when there is no row or the query fails.
     */
    public int getUserUnit() {
        int iUnit = 1;
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(MarvinFatJLActivity.this,
                    "Health_SQlite.db", null, Conts.DATABASE_VERSION);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // 获取当前登入的用户名
            SharedPreferences settings = MarvinFatJLActivity.this
                    .getSharedPreferences("BelvavexHealth_info",
                            MODE_PRIVATE);
            String logName = settings.getString("username", "");
            // 从数据库中获取数据
            String[] where = {logName};
            Cursor cursor = db.query("healthUserInfo",
                    new String[]{"userUint"}, "userName" + "=?", where,
                    null, null, null);
            if (cursor.moveToNext()) {
                iUnit = cursor.getInt(cursor.getColumnIndex("userUint"));
            }
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iUnit;
    }

    // 开始动画的方法
    public void startAmination() {
        // bRoundAnim guards against restarting the spin while it already runs; nothing starts if
        // the animation failed to load.
        if (bRoundAnim == false) {
            if (operatingAnim != null) {
                fat_round_anim.startAnimation(operatingAnim);
                // 开始动画将开关的布尔值置为true
                bRoundAnim = true;
            }
        }
    }

    // 暂停动画的方法
    public void stopAmination() {
        // Clears the spin only if it was started, keeping bRoundAnim in step with the view.
        if (bRoundAnim == true) {
            fat_round_anim.clearAnimation();
            // 暂停动画将开关的布尔值置为false
            bRoundAnim = false;
        }
    }

    /**
     * Bridge from the comm thread to the UI: each callback only wraps its argument in a message
     * for mHandler and does no work of its own.
     */
    public class FatBthCallBack implements IBthMsgCallback {

        @Override
        public void OnReceive(String data, int BizCode, int Models) {
            // 收到数据上传给主线程
            Message msg = Message.obtain();
            msg.what = RECRIVE_FAT_DATA;
            msg.obj = data;
            // BizCode and Models are dropped; only the data text is passed on for displayData.
            mHandler.sendMessage(msg);
        }

        @Override
        public void OnMessage(String Action) {
            // 收到消息
            Message msg = Message.obtain();
            msg.what = RECRIVE_FAT_MESSAGE;
            msg.obj = Action;
            // The action text is matched by the RECRIVE_FAT_MESSAGE branch of mHandler.
            mHandler.sendMessage(msg);
        }

    }
}
