/*
 * Broadcast receiver whose onReceive is empty, so any delivered intent is ignored.
 */
package com.mm.dovehoparcheggiato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBTReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
