/*
 * Checks MessageService against the leave service. Decisions an approver makes become
 * notifications for the applicant, and tapping them opens Home. The service schedules a repeating
 * MY_ALARM alarm, and that broadcast starts the service again. serviceRun signs in, takes the
 * service start that Home queued, and runs onHandleIntent directly on the test thread so its work
 * is done before the checks.
 */
package com.elnoria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elnoria.model.LeaveDetail2;
import com.elnoria.webservices.Users;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MessageServiceTest extends LeaveTestBase {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** One run of the service as the signed-in user, as ICHRAlarmReceiver's start gives it. */
    private static void serviceRun(String user, String password) {
        signIn(user, password);
        // The start request is read from the application, where Home's startService put it when
        // signIn built Home.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageService.class.getName(), start.getComponent().getClassName());
        MessageService service = Robolectric.buildService(MessageService.class, start).create().get();
        service.onHandleIntent(start);
    }

    @Test
    public void eachDecisionReachesTheApplicantAsANotification() {
        for (String day : new String[] {"20270406", "20270407"}) {
            // Each date is sent in yyyyMMdd form, making one single-day annual request for mia per
            // day.
            assertEquals("Y", Users.invokeApplyLeave("1001", "mia", "mia123", "Annual", day, "", "ApplyLeave_SingleDay"));
        }
        LeaveDetail2[] forms = new Gson().fromJson(Users.invokeGetLeaveRequestByApprover("1001", "mia", "mia123",
                "GetLeaveFormListByUserID"), LeaveDetail2[].class);
        for (LeaveDetail2 form : forms) {
            // The 2027-04-06 form is approved and the other rejected. op plus the suffix gives the
            // operation name, for example ApproveLeaveApplicationByFormID or
            // RejectedLeaveApplicationByFormID.
            String op = form.getDatefrom().equals("2027-04-06") ? "Approve" : "Rejected";
            assertEquals("Y", Users.invokeApproveOrRejectLeaveApplicationByFormID("1001", "anna", "anna123",
                    form.getFormid(), "1", "AL", op + "LeaveApplicationByFormID"));
        }

        serviceRun("mia", "mia123");
        // The texts go into a set so the check does not depend on the order in which notifications
        // were posted.
        Set<String> texts = new HashSet<>();
        for (Notification posted : shadowOf(notifications()).getAllNotifications()) {
            texts.add(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(Home.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Your Annual leave on 2027-04-06 was approved by Anna Lee.",
                "Your Annual leave on 2027-04-07 was rejected by Anna Lee.")), texts);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 5 * 60 * 1000 is five minutes in milliseconds.
        assertEquals(5 * 60 * 1000, alarm.getIntervalMs());
        assertEquals("com.elnoria.android.MY_ALARM", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void alarmStartsTheServiceAndNoMessageMeansNoNotification() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.elnoria.android.MY_ALARM"));
        // await(() -> true) runs the main looper once, which delivers the broadcast to its
        // receiver before the started service is read.
        await(() -> true);
        assertEquals(MessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        serviceRun("anna", "anna123");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
