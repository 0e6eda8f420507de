/*
 * Starts the Login activity under Robolectric and lets queued main-thread work run. It then prints
 * the title, the class name, the leave.url system property and every visible labelled view. print
 * walks the view tree depth first, starting from the window's decor view.
 */
package com.elnoria.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part only: launches the launcher activity Login, as a device would, and prints what
 * its screen shows. Not in the default test run; see README, "Run".
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void launch() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Running the main looper's queue lets posted work settle before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + login.getTitle() + " (" + login.getClass().getName() + "), service at "
                + System.getProperty("leave.url"));
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with text or a hint are printed. An empty one shows its hint in
        // brackets, and a CompoundButton such as a check box gets [x] or [ ] in front.
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            String shown = text.length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (view instanceof CompoundButton) {
                shown = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + shown;
            }
            System.out.println(view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
