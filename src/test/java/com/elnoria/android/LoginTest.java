/*
 * Tests the Login screen against the leave service at leave.url. A good sign-in stores the
 * employee in the ichr preferences and starts Home. A wrong password or an empty field keeps the
 * screen open with a toast, and an unreachable service gives its own toast. The remember and
 * auto-login boxes change what the next start of Login does. Each test fills the form through
 * LeaveTestBase.submit and waits for the background reply with await.
 */
package com.elnoria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ProxySelector;

public class LoginTest extends LeaveTestBase {

    private Login start() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private static String text(Login login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    @Test
    public void signInSavesPreferencesAndOpensHome() {
        Login login = start();
        submit(login, "tom", "tom123", false, false);
        // The activity finishing is the sign that the reply arrived and Home was started.
        await(login::isFinishing);

        SharedPreferences ichr = RuntimeEnvironment.getApplication().getSharedPreferences("ichr", Context.MODE_PRIVATE);
        assertEquals("E002", ichr.getString("empid", null));
        assertEquals("Tom Green", ichr.getString("empname", null));
        assertEquals("tom", ichr.getString("username", null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLoginWithAToast() {
        Login login = start();
        submit(login, "tom", "wrong", false, false);
        // The test waits on the toast text rather than on finishing, since a failed sign-in leaves
        // the activity open.
        await(() -> "Login Failed, try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        submit(login, "tom", "", false, false);
        // The toast is read straight after the tap, without await, so the empty-password refusal
        // has to happen on the tap itself, before any call to the service.
        assertEquals(login.getString(R.string.loginerror), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServiceSaysSo() {
        ProxySelector direct = ProxySelector.getDefault();
        // every request goes through a proxy address where nothing listens
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            Login login = start();
            submit(login, "tom", "tom123", false, false);
            await(() -> "Can not connect remote server.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
        } finally {
            // The default ProxySelector is process-wide, so it is put back even when an assertion
            // fails; otherwise later tests would also fail to connect.
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void rememberMeFillsTheFieldsOnTheNextStart() {
        Login first = start();
        submit(first, "tom", "tom123", true, false);
        await(first::isFinishing);

        Login next = start();
        assertEquals("1001", text(next, R.id.etClientID));
        assertEquals("tom", text(next, R.id.etUserName));
        assertEquals("tom123", text(next, R.id.etPassword));
        assertTrue(((CheckBox) next.findViewById(R.id.cbRemember)).isChecked());
        assertFalse(next.isFinishing());
    }

    @Test
    public void autoLoginOpensHomeAtOnce() {
        Login first = start();
        submit(first, "tom", "tom123", true, true);
        await(first::isFinishing);
        // The first Login's Home intent is taken off the recorded starts here. Otherwise the check
        // below could read it instead of the one the second Login starts.
        shadowOf(first).getNextStartedActivity();

        Login next = start();
        // With auto-login saved, the second Login starts Home and finishes during setup, before
        // any tap.
        assertTrue(next.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
