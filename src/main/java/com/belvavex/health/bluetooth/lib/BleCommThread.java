/*
 * Runs one Bluetooth LE measuring session for BthCommService. init() checks the platform and
 * fetches the adapter; start() runs a timed scan; the scan callback connects to the first matching
 * device; the GATT callback discovers services, subscribes to a notifying characteristic and turns
 * each notification into text. Progress goes to IBthMsgCallback.OnMessage as the ACTION_* strings
 * and data goes to OnReceive. The timer runs on a main-looper Handler while GATT callbacks arrive
 * on other threads, so gatt, writable and found are volatile and are copied to locals before use.
 */
package com.belvavex.health.bluetooth.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth LE link of one screen: start() scans for its device, connects, subscribes to the
 * characteristic that notifies and hands on each notification. It is no java.lang.Thread: the
 * scan and the GATT callbacks run on Android's threads, so start() can follow every new binding.
 */
@SuppressWarnings("deprecation")
class BleCommThread implements IBleCommThread {
	/**
	 * Only passed to OnMessage in this class; they are not broadcast.
	 */
	static final String ACTION_GATT_FINISH_SEARCH = "com.example.bluetooth.le.ACTION_GATT_FINISH_SEARCH";
	static final String ACTION_GATT_BEGIN_CONNECT = "com.example.bluetooth.le.ACTION_GATT_BEGIN_CONNECT";
	static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";

	/** The standard Client Characteristic Configuration descriptor. */
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * Milliseconds: after 10000 ms with no match, finishSearch stops the scan.
	 */
	private static final long SCAN_PERIOD = 10000;
	/** The body-fat screen (BizCode 5) takes only these; the others take the first device found. */
	private static final List<String> BODY_FAT_NAMES = Arrays.asList("eBody-Fat-Scale", "eBody-Fat-Analyzer");

	private final Context context;
	private final int bizCode;
	private final int models;
	/**
	 * Tied to the main looper, so finishSearch runs on the main thread whichever thread called
	 * start().
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IBthMsgCallback callback;
	private BluetoothAdapter adapter;
	/**
	 * Set by the scan callback and cleared by close() or a disconnect on another thread. Readers
	 * copy it once, so a clear between the null check and the call can't break them.
	 */
	private volatile BluetoothGatt gatt;
	private volatile BluetoothGattCharacteristic writable;
	/**
	 * Set by the first matching result, so results that still arrive before stopLeScan takes
	 * effect are ignored; start() resets it.
	 */
	private volatile boolean found;
	/**
	 * Stays "" until a device is found, and also when the device advertises no name.
	 */
	private String name = "";

	BleCommThread(Context context, int bizCode, int models) {
		this.context = context;
		this.bizCode = bizCode;
		this.models = models;
	}

	@Override
	public void setBthCallBack(IBthMsgCallback callback) {
		this.callback = callback;
	}

	@Override
	public int init() {
		// API 18 is the first level with the LE scan and GATT calls used here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return -2;
		}
		if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return -1;
		}
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		// A missing manager or adapter both end in -3.
		adapter = manager == null ? null : manager.getAdapter();
		return adapter == null ? -3 : 0;
	}

	/**
	 * Scans for SCAN_PERIOD; without a device the screen hears ACTION_GATT_FINISH_SEARCH.
	 */
	@Override
	public void start() {
		found = false;
		// The timer is posted before the scan begins, so every scan is bounded; a match removes
		// it.
		handler.postDelayed(finishSearch, SCAN_PERIOD);
		// adapter must have been set by a successful init(); otherwise this throws
		// NullPointerException.
		adapter.startLeScan(scanCallback);
	}

	@Override
	public void writeLlsAlertLevel(int iAlertLevel, byte[] bytes) {
		BluetoothGatt link = gatt;
		BluetoothGattCharacteristic characteristic = writable;
		// Does nothing before discovery has picked a writable characteristic, or after the link
		// has ended.
		if (link != null && characteristic != null) {
			characteristic.setValue(bytes);
			link.writeCharacteristic(characteristic);
		}
	}

	@Override
	public void disConnect() {
		BluetoothGatt link = gatt;
		if (link != null) {
			// Only disconnects: closing and clearing the fields happen in onConnectionStateChange
			// once the disconnected state arrives.
			link.disconnect();
		}
	}

	@Override
	public String getBthName() {
		return name;
	}

	/**
	 * Ends the link: the scan and its timer stop, the GATT link is disconnected and closed, and
	 * the screen hears nothing more until a new binding sets its callback and starts again.
	 */
	void close() {
		// The callback is cleared first, so reports raised during teardown are dropped.
		callback = null;
		// The timer is removed before the scan stops, so no late FINISH_SEARCH reaches a later
		// binding.
		handler.removeCallbacks(finishSearch);
		if (adapter != null) {
			adapter.stopLeScan(scanCallback);
		}
		BluetoothGatt link = gatt;
		gatt = null;
		writable = null;
		if (link != null) {
			link.disconnect();
			link.close();
		}
	}

	/**
	 * The callback is null before setBthCallBack and after close(); reports are then dropped.
	 */
	private void message(String action) {
		if (callback != null) {
			callback.OnMessage(action);
		}
	}

	private final Runnable finishSearch = new Runnable() {
		public void run() {
			// Runs only when no device matched within SCAN_PERIOD, because a match removes this
			// runnable.
			adapter.stopLeScan(scanCallback);
			message(ACTION_GATT_FINISH_SEARCH);
		}
	};

	private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// For BizCode 5 the advertised name must be exactly one of BODY_FAT_NAMES; a device
			// without a name gives null, which the list doesn't contain. Other codes accept any
			// device.
			if (found || (bizCode == 5 && !BODY_FAT_NAMES.contains(device.getName()))) {
				return;
			}
			found = true;
			handler.removeCallbacks(finishSearch);
			adapter.stopLeScan(this);
			name = device.getName() == null ? "" : device.getName();
			message(ACTION_GATT_BEGIN_CONNECT);
			// autoConnect false asks for a direct connection now instead of a background wait.
			gatt = device.connectGatt(context, false, gattCallback);
		}
	};

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt link, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				message(ACTION_GATT_CONNECTED);
				// onServicesDiscovered follows only once this discovery completes.
				link.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Closing here frees the client, so a later start() gets a new one from
				// connectGatt.
				link.close();
				gatt = null;
				writable = null;
				message(ACTION_GATT_DISCONNECTED);
			}
		}

		/**
		 * Finds the characteristics by their properties: the first that notifies (or indicates)
		 * is subscribed to, the first writable one takes writeLlsAlertLevel.
		 */
		@Override
		public void onServicesDiscovered(BluetoothGatt link, int status) {
			// Keeps only the first match of each kind, in the order getServices and
			// getCharacteristics return them. writable is null here after any disconnect or close.
			BluetoothGattCharacteristic notifying = null;
			for (BluetoothGattService service : link.getServices()) {
				for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
					int properties = characteristic.getProperties();
					if (notifying == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
							| BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
						notifying = characteristic;
					}
					if (writable == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
							| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
						writable = characteristic;
					}
				}
			}
			if (notifying != null) {
				link.setCharacteristicNotification(notifying, true);
				BluetoothGattDescriptor config = notifying.getDescriptor(CLIENT_CONFIG);
				if (config != null) {
					// Notification is preferred when both flags are set; a characteristic with
					// only PROPERTY_INDICATE gets ENABLE_INDICATION_VALUE.
					config.setValue((notifying.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
							? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
							: BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
					link.writeDescriptor(config);
				}
			}
			// Reported even when no notifying characteristic was found.
			message(ACTION_GATT_SERVICES_DISCOVERED);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt link, BluetoothGattCharacteristic characteristic) {
			// Both overloads feed receive the same way; the one with the value parameter is the
			// form newer Android releases call.
			receive(characteristic.getValue());
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt link, BluetoothGattCharacteristic characteristic,
				byte[] value) {
			receive(value);
		}
	};

	/**
	 * Hands on the bytes as unsigned decimal numbers joined by single spaces: FF 01 6E gives
	 * "255 1 110".
	 */
	private void receive(byte[] value) {
		// Empty input gives "" and still reports ACTION_DATA_AVAILABLE.
		StringBuilder data = new StringBuilder();
		for (byte b : value) {
			if (data.length() > 0) {
				data.append(' ');
			}
			// The mask turns a signed byte of -1 into 255.
			data.append(b & 0xFF);
		}
		// ACTION_DATA_AVAILABLE always goes out before OnReceive for the same bytes.
		message(ACTION_DATA_AVAILABLE);
		if (callback != null) {
			callback.OnReceive(data.toString(), bizCode, models);
		}
	}
}
