package com.belvavex.health.bluetooth.lib;

/**
 * What a Bluetooth LE thread reports to its screen.
 */
public interface IBthMsgCallback {
	/**
	 * A notification of the device: its bytes as unsigned decimal numbers joined by single
	 * spaces, with the BizCode and Models the service was bound with.
	 */
	void OnReceive(String data, int BizCode, int Models);

	/**
	 * A step of the link, one of the BleCommThread.ACTION_* names.
	 */
	void OnMessage(String Action);
}
