/*
 * Hosts the leave-detail screen. onCreate reuses the home layout, turns on the action-bar up arrow
 * and places a HandlerLeaveDetail fragment in content_frame. onOptionsItemSelected handles that up
 * arrow by going to the parent activity.
 */
package com.elnoria.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.MenuItem;

import com.elnoria.leave.HandlerLeaveDetail;

public class DetailActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		this.getActionBar().setTitle("Leave Detail");
		
		addFragment();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch(item.getItemId()) {
		case android.R.id.home:
			Intent upIntent = NavUtils.getParentActivityIntent(this);
				 // When this screen runs in a task that lacks its parent, a new back stack holding
				 // the parent is built so that Back behaves as expected. Otherwise the existing
				 // parent activity is brought back.
				 if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				      TaskStackBuilder.create(this)
				     .addNextIntentWithParentStack(upIntent)
				     .startActivities();
				 } else {
				      NavUtils.navigateUpFromSameTask(this);
				 }
				 handled = true;
			break;	
		default:
			handled = super.onOptionsItemSelected(item);	
		}
		return handled;
	}
	
	private void addFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment f = new HandlerLeaveDetail();
		// replace is used instead of add, so a second onCreate swaps out any restored fragment
		// rather than stacking a duplicate over it.
		transaction.replace(R.id.content_frame, f);
		transaction.commit();
	}
}
