/*
 * Tests the Apply Leave screen through its widgets. apply picks a leave type in the spinner, sets
 * the date through the date picker dialog and taps Submit. submit clears tvMessage and waits for
 * the reply text. The tests cover a success, a holiday refusal, a missing date, the sick-leave
 * rule for a new employee, and a submit with no leave types loaded.
 */
package com.elnoria.leave;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnoria.android.Home;
import com.elnoria.android.LeaveTestBase;
import com.elnoria.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class ApplyLeaveTest extends LeaveTestBase {

    /** Chooses the type and, through the date picker, the date, then taps Submit. */
    private static String apply(View screen, String type, LocalDate date) {
        Spinner types = (Spinner) screen.findViewById(R.id.spLeaveType);
        // Until the adapter is set, getCount is 0 and the loop below would select nothing, so the
        // adapter is waited for first.
        await(() -> types.getAdapter() != null);
        for (int i = 0; i < types.getCount(); i++) {
            // If no item equals the type, no selection is made and the spinner keeps its current
            // item.
            if (types.getItemAtPosition(i).equals(type)) {
                types.setSelection(i);
            }
        }
        screen.findViewById(R.id.etDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so LocalDate's month is lowered by one: 3 March 2027
        // becomes updateDate(2027, 2, 3).
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !picker.isShowing());
        return submit(screen);
    }

    private static String submit(View screen) {
        TextView message = (TextView) screen.findViewById(R.id.tvMessage);
        // Clearing the message first makes the wait below end on the new reply, not on the
        // previous one.
        message.setText("");
        screen.findViewById(R.id.btnSubmit).performClick();
        await(() -> message.length() > 0);
        return message.getText().toString();
    }

    private static View applyScreen(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    @Test
    public void workingDaySucceedsAndHolidayIsRefused() {
        View screen = applyScreen(signIn("tom", "tom123"));
        assertEquals("Success.", apply(screen, "Annual", LocalDate.of(2027, 3, 3)));
        // The date field shows the chosen date without leading zeros, as 2027-3-3.
        assertEquals("2027-3-3", ((TextView) screen.findViewById(R.id.etDate)).getText().toString());
        assertEquals("Application is on holiday, please check again!", apply(screen, "Annual", LocalDate.of(2028, 12, 25)));
    }

    @Test
    public void refusedRequestsSayWhy() {
        View screen = applyScreen(signIn("mia", "mia123"));
        assertEquals("Please input date.", submit(screen));
        // mia joined ten days before the stand-in started
        LocalDate day = LocalDate.now().plusDays(1);
        assertEquals("You can't apply sick leave in first month.", apply(screen, "Sick", day));
    }

    @Test
    public void submitWithoutLeaveTypesAsksForOne() {
        signIn("tom", "tom123");
        // the password was changed on the service since it was saved, so the leave types don't load
        RuntimeEnvironment.getApplication().getSharedPreferences("ichr", 0).edit().putString("password", "old").commit();
        // A second Home is built so that its Apply Leave screen loads with the changed password.
        View screen = applyScreen(Robolectric.buildActivity(Home.class).setup().get());
        TextView message = (TextView) screen.findViewById(R.id.tvMessage);
        // The test waits until the screen has written a message, so the load attempt is over
        // before the date is set and Submit is tapped.
        await(() -> message.length() > 0);
        ((TextView) screen.findViewById(R.id.etDate)).setText("2027-3-3");
        assertEquals("Please select leave type.", submit(screen));
    }
}
