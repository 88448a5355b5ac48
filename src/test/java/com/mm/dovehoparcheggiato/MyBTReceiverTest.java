/*
 * Checks under Robolectric that the manifest routes both Bluetooth ACL connect and disconnect
 * broadcasts to MyBTReceiver, then sends each broadcast so the receiver actually runs.
 */
package com.mm.dovehoparcheggiato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBTReceiverTest {

	@Test
	public void connectionBroadcastsReachTheReceiver() {
		Application application = RuntimeEnvironment.getApplication();
		for (String action : new String[] {BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothDevice.ACTION_ACL_DISCONNECTED}) {
			Intent intent = new Intent(action);
			// get(0) needs at least one matching receiver, and the first match must be
			// MyBTReceiver.
			assertEquals(MyBTReceiver.class.getName(), application.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
			application.sendBroadcast(intent);
			// Idling the main looper delivers the queued broadcast before the next action is
			// tried.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
