/*
 * Each time it is started, this service reschedules a repeating wakeup alarm and then posts one
 * notification for each pending server message. onCreate prepares the AlarmManager and a
 * PendingIntent that broadcasts the MY_ALARM action. onHandleIntent uses them to set the alarm,
 * then calls CheckServiceMessage. That method reads the credentials that Login saved, calls
 * GetMobileMessageByUserID and passes each message text to issueNotify.
 */
package com.elnoria.android;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnoria.model.Message;
import com.elnoria.webservices.Users;

import java.util.ArrayList;

public class MessageService extends IntentService {
	AlarmManager alarmManager = null;
	PendingIntent alarmIntent = null;
	NotificationCompat.Builder builder;	
	private NotificationManager mNotificationManager;
	private SharedPreferences share;
	String sClientID;
	String sUserName;
	String sPassword;
	Gson gson = new Gson();
	
	ArrayList<Message> arrMessage;

	public MessageService() {
		super("MessageService");
	}

	public MessageService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.elnoria.android.MY_ALARM");
		// Request code 0 and no flags give every service instance an equal PendingIntent, so
		// scheduling again replaces the earlier alarm instead of adding another.
		alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
			int alarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;
	
			// For example, at an elapsed time of 100000 ms the first alarm fires near 130000 ms
			// and then about every 300000 ms. The inexact timing lets the system batch wakeups.
			long timeToRefresh = SystemClock.elapsedRealtime() +
							30*1000;
			long TIME_INTERVAL = 5 * 60 * 1000;

			alarmManager.setInexactRepeating(alarmType, timeToRefresh,
							TIME_INTERVAL, alarmIntent);
			System.out.println("====exec====");
			CheckServiceMessage();
	}
	
	private void CheckServiceMessage() {
		try {
			share = getSharedPreferences("ichr", Context.MODE_PRIVATE);
			sClientID = share.getString("clientid", "");
			sUserName = share.getString("username", "");
			sPassword = share.getString("password", "");
			String sMessages = Users.invokeGetLeavetype(sClientID,sUserName,
					sPassword, "GetMobileMessageByUserID");
			// N means there are no messages. Exceptions from the call or from parsing are caught
			// below and only logged, so no notification appears.
			if( sMessages.equalsIgnoreCase("N"))
				return;
			else {
				arrMessage = gson.fromJson(sMessages, 
						new TypeToken<ArrayList<Message>>(){}.getType());				
				for(Message message:arrMessage ) {
					issueNotify(message.getMessage());
				}	
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	

	private void issueNotify(String msg) {
		mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new 
	    		NotificationCompat.Builder(this).setSmallIcon(R.drawable.icon)
	    	    .setContentTitle("ICHR Leave")
	    	    .setContentText(msg)
	    	    .setDefaults(Notification.DEFAULT_ALL)
	    	    .setAutoCancel(true);
		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(this, Home.class );
		// NEW_TASK is required to start an activity from a service context, and CLEAR_TASK opens
		// Home in a fresh task.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
				   		Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		PendingIntent resultPendingIntent= PendingIntent.
		        getActivity(this, 0, resultIntent, 0);
		builder.setContentIntent(resultPendingIntent);
		// The notification ID comes from the message text's hash, so a repeated text replaces its
		// earlier notification and different texts appear separately.
		mNotificationManager.notify(msg.hashCode(), builder.build());
	}
	
}
