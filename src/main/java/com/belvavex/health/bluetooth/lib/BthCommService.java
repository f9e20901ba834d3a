/*
 * Each bind builds a new BleCommThread from the intent's extras and hands it to the client inside
 * MyBinder. When the last client unbinds, that thread is closed.
 */
package com.belvavex.health.bluetooth.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The bound service of the measuring screens. The intent's extras "BizCode" (2 weight, 3 blood
 * pressure, 4 ear, 5 body fat) and "Models" choose the device and come back with its data.
 */
public class BthCommService extends Service {
	private BleCommThread thread;

	@Override
	public IBinder onBind(Intent intent) {
		// Missing extras default to 0, so no device filtering applies.
		thread = new BleCommThread(this, intent.getIntExtra("BizCode", 0), intent.getIntExtra("Models", 0));
		return new MyBinder(thread);
	}

	/**
	 * The last screen has unbound: its link ends, so no scan or device outlives the screen.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		thread.close();
		// Returning false asks for no onRebind; a later bind comes through onBind and gets a new
		// thread.
		return false;
	}

	/**
	 * Exposes the thread only through IBleCommThread.
	 */
	public class MyBinder extends Binder {
		private final IBleCommThread thread;

		MyBinder(IBleCommThread thread) {
			this.thread = thread;
		}

		public IBleCommThread getThread() {
			return thread;
		}
	}
}
