package com.elnoria.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** Runs against the leave-service stand-in at -Dleave.url, which Maven starts for the test run. */
@RunWith(RobolectricTestRunner.class)
public abstract class LeaveTestBase {

    @BeforeClass
    public static void waitForStandIn() throws Exception {
        URL url = new URL(System.getProperty("leave.url"));
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket socket = new Socket(url.getHost(), url.getPort())) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Lets the main thread run the replies of the background calls until done holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fills in the Login screen and taps Login. */
    public static void submit(Login login, String user, String password, boolean remember, boolean autoLogin) {
        ((EditText) login.findViewById(R.id.etClientID)).setText("1001");
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbRemember)).setChecked(remember);
        ((CheckBox) login.findViewById(R.id.cbAutoLogin)).setChecked(autoLogin);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Signs in through the Login screen, as a user would, and opens the Home it starts. */
    public static Home signIn(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        submit(login, user, password, false, false);
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(Home.class, next).setup().get();
    }
}
