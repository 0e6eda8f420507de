/*
 * Tests the approver's flow. Tom's requests are made directly through the service call. Anna then
 * signs in, opens Approve Leave, finds his row, opens it in DetailActivity and approves or rejects
 * it. find matches a row by the texts of its name, date, type and status views. tap presses a
 * detail button and waits for the reply in tvMessage. Each test uses its own date, so its request
 * is told apart from the others'.
 */
package com.elnoria.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoria.android.DetailActivity;
import com.elnoria.android.Home;
import com.elnoria.android.LeaveTestBase;
import com.elnoria.android.R;
import com.elnoria.webservices.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class ApproveLeaveTest extends LeaveTestBase {

    /** Tom asks for a day of annual leave; anna approves his requests. */
    private static void tomApplies(String day) {
        // The date is passed without dashes, so 2027-03-10 is sent as 20270310.
        assertEquals("Y", Users.invokeApplyLeave("1001", "tom", "tom123", "Annual", day.replace("-", ""), "", "ApplyLeave_SingleDay"));
    }

    /** Opens the nav row's screen and waits for its list. */
    private static ListView open(Home home, int row) {
        ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, row, row);
        // The fragment's view exists only after the transaction runs, and the list has no adapter
        // until one is set, so both are waited for in turn.
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView() != null);
        ListView list = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
                .findViewById(R.id.lvLeave);
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** The position of the row whose text views show all the given texts, else -1. */
    private static int find(ListView list, String... texts) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String shown = "";
            for (int id : new int[] {R.id.tvEmpName, R.id.tvDateFrom, R.id.tvLeaveTypeName, R.id.tvStatus}) {
                // Each view that exists adds its text and a bar, and a missing view adds nothing.
                // For example, a row with name Tom Green, date 2027-03-10, type Annual and no
                // status view reads Tom Green|2027-03-10|Annual|.
                shown += row.findViewById(id) == null ? "" : ((TextView) row.findViewById(id)).getText() + "|";
            }
            boolean all = true;
            for (String text : texts) {
                // Matching the text plus the bar stops a short text from matching the start of a
                // longer one: 2027-03-1| is not found in 2027-03-10|.
                all &= shown.contains(text + "|");
            }
            if (all) {
                return i;
            }
        }
        return -1;
    }

    /** Anna signs in, opens Approve Leave and taps tom's request for that day. */
    private static DetailActivity openRequest(String day) {
        Home home = signIn("anna", "anna123");
        ListView list = open(home, 1);
        int row = find(list, "Tom Green", day, "Annual");
        assertTrue(row >= 0);
        // A fresh row view is built and its portrait awaited, so the click below comes after the
        // image has loaded.
        ImageView portrait = (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.imgPortrait);
        await(() -> portrait.getDrawable() != null);
        list.performItemClick(null, row, row);
        // The tap starts DetailActivity through home; the test takes its intent and builds the
        // activity from it by hand.
        Intent detail = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
    }

    private static String tap(DetailActivity detail, int button) {
        TextView message = (TextView) detail.findViewById(R.id.tvMessage);
        detail.findViewById(button).performClick();
        await(() -> message.length() > 0);
        return message.getText().toString();
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void approversListOpensTheRequestInDetail() {
        tomApplies("2027-03-10");
        DetailActivity detail = openRequest("2027-03-10");
        assertEquals("Tom Green", text(detail, R.id.tvEmpNameValue));
        assertEquals("2027-03-10", text(detail, R.id.tvDateValue));
        assertEquals("Annual", text(detail, R.id.tvLeaveTypeValue));
        assertTrue(text(detail, R.id.tvFormIdValue).length() > 0);

        // Up navigates to the manifest's parent; the host's activity manager does the rest
        assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(Home.class.getName(), NavUtils.getParentActivityIntent(detail).getComponent().getClassName());
    }

    @Test
    public void approvedRequestLeavesTheList() {
        tomApplies("2027-03-11");
        assertEquals("Success.", tap(openRequest("2027-03-11"), R.id.btnApprove));
        // A fresh sign-in reloads Anna's approver list, where the approved request must no longer
        // be found.
        assertEquals(-1, find(open(signIn("anna", "anna123"), 1), "Tom Green", "2027-03-11"));
    }

    @Test
    public void rejectedRequestShowsInTheApplicantsLeaveList() {
        tomApplies("2027-03-12");
        assertEquals("Success.", tap(openRequest("2027-03-12"), R.id.btnReject));
        // Row 2 opens Leave List, which shows the signed-in user's own forms with their status.
        ListView mine = open(signIn("tom", "tom123"), 2);
        assertTrue(find(mine, "Tom Green", "2027-03-12", "Annual", "Rejected") >= 0);
    }
}
