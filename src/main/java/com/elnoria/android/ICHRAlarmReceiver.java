/*
 * Starts MessageService on every broadcast it receives, so each delivered alarm triggers one
 * message poll.
 */
package com.elnoria.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ICHRAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, MessageService.class);
		context.startService(i);
	}

}
