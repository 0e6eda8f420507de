/*
 * Shows one leave request and lets the approver approve or reject it. The form ID, employee name,
 * date, leave type name, level code and leave type code come from the hosting activity's intent
 * extras, and the credentials come from the "ichr" preferences. Both buttons send the same fields
 * through one service method, told apart only by the operation name. Both tasks store the reply in
 * the shared sWSStatus field and report only a "Y" reply.
 */
package com.elnoria.leave;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnoria.android.R;
import com.elnoria.webservices.Users;

public class HandlerLeaveDetail extends Fragment {

	public String clientId, userId, password;
	private SharedPreferences share;
	TextView tvMessage, tvEmpName, tvLeaveType, tvDate, tvFormId;
	Button btnReject, btnApprove;
	String formId, leaveTypeCode, levelCode, empName;
	String sWSStatus;
	private ProgressBar pg;

	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		// Enables onCreateOptionsMenu, which adds the compose menu.
		setHasOptionsMenu(true);
		// Credentials are read before the buttons are wired because both tasks send them.
		share = getActivity().getSharedPreferences("ichr", getActivity().MODE_PRIVATE);
        clientId = share.getString("clientid","");
        userId = share.getString("username","");
        password = share.getString("password","");
		View v = inflater.inflate(R.layout.leavedetail,null);
		pg = (ProgressBar) v.findViewById(R.id.progressBar1 );
		tvMessage = (TextView) v.findViewById(R.id.tvMessage);
		tvFormId = (TextView) v.findViewById(R.id.tvFormIdValue);
		// Every extra read here must be present in the intent, as ApproveLeave's row click
		// supplies them; get returns null for an absent key, and toString then throws.
		formId = getActivity().getIntent().getExtras().get("formId").toString();
		tvFormId.setText(formId);
		tvEmpName = (TextView) v.findViewById(R.id.tvEmpNameValue);
		empName = getActivity().getIntent().getExtras().get("empName").toString();
		tvEmpName.setText(empName);
		tvDate = (TextView) v.findViewById(R.id.tvDateValue);
		String date = getActivity().getIntent().getExtras().get("date").toString();
		tvDate.setText(date);
		tvLeaveType = (TextView) v.findViewById(R.id.tvLeaveTypeValue);
		String leaveTypeName = getActivity().getIntent().getExtras().get("leaveTypeName").toString();
		tvLeaveType.setText(leaveTypeName);
		// levelCode and leaveTypeCode are not displayed but are kept for the approve and reject
		// calls.
		levelCode = getActivity().getIntent().getExtras().get("levelCode").toString();
		leaveTypeCode = getActivity().getIntent().getExtras().get("leaveTypeCode").toString();
		btnReject = (Button) v.findViewById(R.id.btnReject);
		btnReject.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A new task is made on each click because an AsyncTask runs only once; repeated
				// clicks send repeated requests.
				AsyncWSRejectLeave task = new AsyncWSRejectLeave();
				task.execute();
			}
			
		});
		
		btnApprove = (Button) v.findViewById(R.id.btnApprove);
		btnApprove.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				AsyncWSApproveLeave task = new AsyncWSApproveLeave();
				task.execute();
			}
			
		});
		
		return v;
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.compose,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
	
	private class AsyncWSRejectLeave extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			// The last argument selects rejection; the approve task passes the same fields with
			// the approval operation.
			sWSStatus = Users.invokeApproveOrRejectLeaveApplicationByFormID(clientId, userId, password, formId, levelCode, leaveTypeCode, "RejectedLeaveApplicationByFormID");
			
			return null;
		}
		
		@Override
        protected void onPostExecute(Void result) {
            pg.setVisibility(ProgressBar.INVISIBLE);
            // Only "Y" changes the message; any other reply leaves the screen as it was, apart
            // from hiding pg.
            if (sWSStatus.equals("Y")){
                tvMessage.setText("Success.");
            }
        }
        @Override
        protected void onPreExecute(){
            pg.setVisibility(ProgressBar.VISIBLE);
        }

		@Override
		protected void onProgressUpdate(Void... values) {
			
		}
	}
	
	private class AsyncWSApproveLeave extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			sWSStatus = Users.invokeApproveOrRejectLeaveApplicationByFormID(clientId, userId, password, formId, levelCode, leaveTypeCode, "ApproveLeaveApplicationByFormID");
			
			return null;
		}
		
		@Override
        protected void onPostExecute(Void result) {
            pg.setVisibility(ProgressBar.INVISIBLE);
            // As with rejection, a reply other than "Y" only hides the progress bar.
            if (sWSStatus.equals("Y")){
                tvMessage.setText("Success.");
            }
        }
        @Override
        protected void onPreExecute(){
            pg.setVisibility(ProgressBar.VISIBLE);
        }

		@Override
		protected void onProgressUpdate(Void... values) {
			
		}
	}

}
