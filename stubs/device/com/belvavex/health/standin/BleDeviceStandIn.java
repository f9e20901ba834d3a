/*
 * Stand-in for the Bluetooth LE measuring devices (weight scale, body-fat scale, blood-pressure
 * meter, ear thermometer), played on Robolectric's Bluetooth shadows. It is found in a scan under
 * its name, accepts the connection, offers one service with a characteristic that notifies and
 * one that takes writes, sends the frames its caller gives it once the app has subscribed, and
 * keeps every write of the app.
 */
package com.belvavex.health.standin;

import static org.robolectric.Shadows.shadowOf;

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
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleDeviceStandIn {
	private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	private static final UUID NOTIFYING = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	private static final UUID WRITABLE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final BluetoothAdapter adapter;
	private final BluetoothDevice device;
	private final BluetoothGattService service;
	private final BluetoothGattCharacteristic notifying;
	private final BluetoothGattCharacteristic writable;
	private final List<byte[]> written = new ArrayList<byte[]>();
	private volatile BluetoothGatt gatt;
	private volatile BluetoothGattCallback app;
	private volatile boolean subscribed;

	public BleDeviceStandIn(Context context, String name, String address) {
		adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		notifying = new BluetoothGattCharacteristic(NOTIFYING, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ);
		notifying.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		writable = new BluetoothGattCharacteristic(WRITABLE, BluetoothGattCharacteristic.PROPERTY_WRITE
				| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
		service.addCharacteristic(notifying);
		service.addCharacteristic(writable);
		shadowOf(device).setGattConnectionInterceptor(this::accept);
	}

	/** Answers every scan running now. */
	public void advertise() {
		List<BluetoothAdapter.LeScanCallback> scans =
				new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(adapter).getLeScanCallbacks());
		for (BluetoothAdapter.LeScanCallback scan : scans) {
			scan.onLeScan(device, -60, new byte[0]);
		}
	}

	/**
	 * Takes the app's connection, offers the service and reports the link up from the main
	 * thread, as Android would a moment later.
	 */
	private void accept(BluetoothGatt connection) {
		ShadowBluetoothGatt shadow = shadowOf(connection);
		app = shadow.getGattCallback();
		shadow.setGattCallback(new Recorder());
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(notifying);
		gatt = connection;
		new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
	}

	/**
	 * Notifies the frame's bytes (each 0 to 255); false when the app has not subscribed.
	 */
	public boolean send(int... frame) {
		if (!subscribed) {
			return false;
		}
		byte[] value = new byte[frame.length];
		for (int i = 0; i < frame.length; i++) {
			value[i] = (byte) frame[i];
		}
		notifying.setValue(value);
		app.onCharacteristicChanged(gatt, notifying, value);
		return true;
	}

	/** Switches the device off: the app hears its link go down. */
	public void switchOff() {
		shadowOf(gatt).notifyDisconnection(device.getAddress());
	}

	/** Every write of the app to the writable characteristic, in order. */
	public List<byte[]> written() {
		synchronized (written) {
			return new ArrayList<byte[]>(written);
		}
	}

	/** Passes the link's events on to the app, keeping its writes and its subscription. */
	private class Recorder extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt link, int status, int newState) {
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				subscribed = false;
			}
			app.onConnectionStateChange(link, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt link, int status) {
			app.onServicesDiscovered(link, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt link, BluetoothGattDescriptor descriptor, int status) {
			if (descriptor.getCharacteristic() == notifying && CLIENT_CONFIG.equals(descriptor.getUuid())) {
				subscribed = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			}
			app.onDescriptorWrite(link, descriptor, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
			if (characteristic == writable) {
				synchronized (written) {
					written.add(characteristic.getValue().clone());
				}
			}
			app.onCharacteristicWrite(link, characteristic, status);
		}
	}
}
