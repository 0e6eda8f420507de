/*
 * Shows a single-day leave form. It loads the stored credentials, fetches the leave types in the
 * background to fill the spinner, and lets the user pick a date. It then submits the chosen type,
 * date and remark to the web service and shows a message for the returned status code. Both
 * background tasks write their reply into the shared sWSStatus field, which their onPostExecute
 * reads on the main thread. The spinner stays empty until the first task succeeds, so submitting
 * earlier stops at the leave-type check.
 */
package com.elnoria.leave;

import android.app.DatePickerDialog;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elnoria.android.R;
import com.elnoria.webservices.Users;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplyLeave extends Fragment {

	TextView tvMessage;
	Button btnSubmit;
	EditText etDate, etRemark;
	Spinner spLeaveType;
	String sDuration = "SingleDay";
	String sFromDate, sLeaveTypeName, sRemark, sWSStatus, sFromPara = "6", sMessage;
    String[] arrLeaveType;
	/**
	 * Holds the last picked date so the picker reopens on it; it starts at the current date.
	 */
	private Calendar cal = Calendar.getInstance();
    private ProgressBar pg;
    Gson gson = new Gson();
    Date applyDate;

    private SharedPreferences share;
    String sClientID, sUserName, sPassword;

    /**
     * Called only because onCreateView enables the options menu; it adds the compose menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.compose,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public  View onCreateView(LayoutInflater inflater ,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Inflated with no parent; PrepareApplyLeave must run on this view before it is returned
        // because it binds every widget that the listeners and tasks use.
        View v = inflater.inflate(R.layout.leaveapply,null);
        PrepareApplyLeave(v);
        setHasOptionsMenu(true);

        return v;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reads the credentials that both web service calls send, binds the widgets, starts loading
     * leave types and wires the date and submit listeners.
     */
    private void PrepareApplyLeave(View v){

        share = getActivity().getSharedPreferences("ichr", getActivity().MODE_PRIVATE);
        sClientID = share.getString("clientid","");
        sUserName = share.getString("username","");
        sPassword = share.getString("password","");

        tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        etDate = (EditText) v.findViewById(R.id.etDate);
        spLeaveType = (Spinner) v.findViewById(R.id.spLeaveType);
        etRemark = (EditText) v.findViewById(R.id.etRamark);
        pg = (ProgressBar) v.findViewById(R.id.progressBar1 );

        // Views are bound first because execute runs onPreExecute at once on this thread, and
        // onPreExecute shows pg.
        AsyncWSGetLeaveType task = new AsyncWSGetLeaveType();
        task.execute();

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker on the date held in cal; picking a date fills etDate through
                // onDateSetListener.
                new DatePickerDialog(getActivity(), onDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date and the leave type are checked here; the remark is sent as it is.
                if (etDate.getText().length() != 0){
                    // The field holds yyyy-MM-dd as onDateSetListener writes it, while the service
                    // gets the compact yyyyMMdd form. A numeric field followed by a dash parses
                    // with a single digit, so an unpadded month such as 3 is accepted and
                    // formatted back as 03.
                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        applyDate = df2.parse(etDate.getText().toString());
                        sFromDate = df.format(applyDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tvMessage.setText("Please input date.");
                        return;
                    }
                    // getSelectedItem is null while the spinner has no adapter or no items, as
                    // before the leave types load or after a failed load.
                    if (spLeaveType.getSelectedItem() == null) {
                        tvMessage.setText("Please select leave type.");
                        return;
                    }

                    sLeaveTypeName = spLeaveType.getSelectedItem().toString();
                    sRemark = etRemark.getText().toString();
                    // The form values are copied into fields before execute because doInBackground
                    // reads them from its worker thread.
                    AsyncWSApplyLeave task = new AsyncWSApplyLeave();
                    task.execute();
                }else{
                    tvMessage.setText("Please input date.");
                }
            }
        });
    }

    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // cal keeps the picked values so the next dialog opens on them.
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // monthOfYear counts from 0, so 1 is added; the text is not zero-padded, which the
            // yyyy-MM-dd parse in the submit handler still accepts.
            etDate.setText(year + "-" + (monthOfYear+ 1) + "-" + dayOfMonth);
        }
    };


	private class AsyncWSGetLeaveType extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
            // onPostExecute treats "N" as failure and parses any other reply as a JSON array of
            // leave type names.
            sWSStatus = Users.invokeGetLeavetype(sClientID, sUserName, sPassword, "GetLeaveType");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
            pg.setVisibility(ProgressBar.INVISIBLE);
            if (sWSStatus.equals("N")) {
                tvMessage.setText("Get Data Failed, try again.");
            } else {
                // Gson turns the JSON array into the spinner entries, kept in the order the
                // service returned them.
                arrLeaveType = gson.fromJson(sWSStatus, String[].class);
                ArrayAdapter<String> aaLeaveType = new ArrayAdapter<String>(
                        getActivity(),
                        android.R.layout.simple_spinner_item,
                        arrLeaveType);
                spLeaveType.setAdapter(aaLeaveType);
            }
		}

		@Override
		protected void onPreExecute() {
            pg.setVisibility(ProgressBar.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}

    private class AsyncWSApplyLeave extends AsyncTask<String, Void, Void>{

        @Override
        protected Void doInBackground(String... params) {
            // The final argument names the single-day operation, matching the one date this form
            // collects.
            sWSStatus = Users.invokeApplyLeave(sClientID, sUserName, sPassword, sLeaveTypeName, sFromDate, sRemark, "ApplyLeave_SingleDay");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            pg.setVisibility(ProgressBar.INVISIBLE);
            // Each status is compared separately: "Y" reports success and A to E each map to a
            // refusal message, while any other value leaves the previous message on screen.
            if (sWSStatus.equals("Y")){
                tvMessage.setText("Success.");
            }
            if (sWSStatus.equals("A")) {
                tvMessage.setText("You can't apply sick leave in first month.");
            }
            if (sWSStatus.equals("B")) {
                tvMessage.setText("Application is on holiday, please check again!");
            }
            if (sWSStatus.equals("C")) {
                tvMessage.setText("Not enough leave balance.");
            }
            if (sWSStatus.equals("D")) {
                tvMessage.setText("The leave date already exists or overlaps, please check again.");
            }
            if (sWSStatus.equals("E")) {
                tvMessage.setText("Your leave request could not be submitted.");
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
