/*
 * Checks that signing in opens Home with three navigation rows, the Apply Leave screen and a
 * started MessageService. It also checks that tapping rows swaps the fragment in content_frame and
 * colours the chosen row.
 */
package com.elnoria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoria.leave.ApplyLeave;
import com.elnoria.leave.ApproveLeave;
import com.elnoria.leave.LeaveList;

import org.junit.Test;

public class HomeTest extends LeaveTestBase {

    @Test
    public void navigationRowsSwitchTheScreen() {
        Home home = signIn("tom", "tom123");
        ListView nav = (ListView) home.findViewById(R.id.left_drawer);
        assertEquals(3, nav.getAdapter().getCount());
        assertEquals("Apply Leave", ((TextView) nav.getAdapter().getView(0, null, nav)).getText().toString());
        assertEquals("Approve Leave", ((TextView) nav.getAdapter().getView(1, null, nav)).getText().toString());
        assertEquals("Leave List", ((TextView) nav.getAdapter().getView(2, null, nav)).getText().toString());
        assertTrue(screen(home) instanceof ApplyLeave);
        assertEquals(MessageService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        // performItemClick on position 1 reaches the listener set in onCreate and so calls
        // selectItem(1). The new screen is awaited because the committed transaction runs later on
        // the main looper.
        nav.performItemClick(null, 1, 1);
        await(() -> screen(home) instanceof ApproveLeave);
        // The selection is read from a newly built row view, so the colour comes from the
        // adapter's stored state rather than from the tapped view.
        TextView chosen = (TextView) nav.getAdapter().getView(1, null, nav);
        assertEquals(home.getResources().getColor(R.color.main_color_gray_dk1),
                ((ColorDrawable) chosen.getBackground()).getColor());

        nav.performItemClick(null, 2, 2);
        await(() -> screen(home) instanceof LeaveList);
    }

    private static Object screen(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
