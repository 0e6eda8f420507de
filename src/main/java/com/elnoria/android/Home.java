/*
 * Builds the main screen's navigation drawer and swaps the fragment shown in content_frame when a
 * row is tapped. onCreate fills the drawer list through LeftNavAdapter and routes its clicks to
 * selectItem. It then starts MessageService and shows the first row's screen. selectItem marks the
 * row in the adapter, replaces the fragment and closes the drawer.
 */
package com.elnoria.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elnoria.leave.ApplyLeave;
import com.elnoria.leave.ApproveLeave;
import com.elnoria.leave.LeaveList;
import com.elnoria.model.SelectItem;

import java.util.ArrayList;

/**
 * The main screen after sign in: a navigation drawer that switches content_frame between applying
 * leave, approving leave and the user's own leave forms.
 */
public class Home extends FragmentActivity {

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private LeftNavAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);

		// The order of these rows gives the positions that selectItem maps to fragments, so
		// reordering them changes which screen each row opens.
		ArrayList<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem("Apply Leave", R.drawable.ic_apply));
		items.add(new SelectItem("Approve Leave", R.drawable.ic_approve));
		items.add(new SelectItem("Leave List", R.drawable.ic_list));
		adapter = new LeftNavAdapter(this, items);
		drawerList.setAdapter(adapter);
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		startService(new Intent(this, MessageService.class));
		// Opening at position 0 puts ApplyLeave in content_frame before the user taps anything.
		selectItem(0);
	}

	private void selectItem(int position) {
		adapter.setSelection(position);
		Fragment f;
		if (position == 0) {
			f = new ApplyLeave();
		} else if (position == 1) {
			f = new ApproveLeave();
		} else {
			f = new LeaveList();
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, f);
		transaction.commit();
		drawerLayout.closeDrawer(drawerList);
	}
}
