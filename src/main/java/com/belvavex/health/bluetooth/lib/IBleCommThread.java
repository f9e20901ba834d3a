/*
 * Screens set the callback, call init() and check its code, then call start(); writes and
 * disconnects act on the current connection.
 */
package com.belvavex.health.bluetooth.lib;

/**
 * The link to one Bluetooth LE measuring device, as BthCommService.MyBinder hands it.
 */
public interface IBleCommThread {
	/**
	 * Replaces any earlier callback.
	 */
	void setBthCallBack(IBthMsgCallback callback);

	/**
	 * 0 when Bluetooth LE can be used; -1 without Bluetooth LE, -2 below Android 4.3, -3 without
	 * a Bluetooth adapter.
	 */
	int init();

	/**
	 * Scans for the device and connects to it; may be called again after the link ends.
	 */
	void start();

	/**
	 * Writes the bytes to the device's writable characteristic.
	 */
	void writeLlsAlertLevel(int iAlertLevel, byte[] bytes);

	/**
	 * Asks the device to drop the link; the thread reports ACTION_GATT_DISCONNECTED once it has.
	 */
	void disConnect();

	/**
	 * The name of the device found, or "" before one is.
	 */
	String getBthName();
}
