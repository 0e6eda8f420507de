/*
 * Collects a client ID, user name and password. It fills them from the ichr preferences when
 * remember was saved, and it jumps straight to Home when auto login was saved. A button press
 * copies the inputs into fields, and AsyncCallWS calls CheckLogin in the background. onPostExecute
 * reads the reply as a JSON string array. A two-entry reply is saved as employee ID and name with
 * the credentials, and then Home opens and this screen finishes. The fields are shared by the
 * click handler, the background thread and onPostExecute, so they must be set before execute is
 * called.
 */
package com.elnoria.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elnoria.webservices.Users;

public class Login extends Activity {

	String sClientID;
	String sUserName;
	String sPassword;
	String sLoginStatus;
	String[] arrempinfo;
	
	Gson gson = new Gson();
	
	Boolean bRemember;
	Boolean bAutoLogin;
	
	EditText etClientID;
	EditText etUserName;
	EditText etPassword;
	
	CheckBox cbRemember;
	CheckBox cbAutoLogin;
	
	private Button btnLogin;
	private TextView tvMessage;
	
	private ProgressBar pg;
	
	/**
	 * Stores the credentials, employee data and both checkbox states in the ichr preferences,
	 * where MessageService later reads the credentials for polling. commit writes the values
	 * synchronously before it returns.
	 */
	private void SaveData(String sEmpID , String sEmpName) {
		SharedPreferences share = getSharedPreferences("ichr", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		
		edit.putString("clientid", sClientID);
		edit.putString("username", sUserName);
		edit.putString("password", sPassword);
		edit.putString("empid", sEmpID);
		edit.putString("empname", sEmpName);
		edit.putBoolean("remember", bRemember);
		edit.putBoolean("autologin", bAutoLogin);
		
		edit.commit();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login); 
		 
		etClientID = (EditText) findViewById(R.id.etClientID);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		pg = (ProgressBar) findViewById(R.id.progressBar1);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
		
		btnLogin = (Button) findViewById(R.id.btnLogin);
		
		cbRemember = (CheckBox) findViewById(R.id.cbRemember);
		cbAutoLogin = (CheckBox) findViewById(R.id.cbAutoLogin); 
		
		SharedPreferences sp = getSharedPreferences("ichr", Context.MODE_APPEND );
		// Both flags default to false when nothing has been saved, so a first launch shows empty
		// fields and stays on this screen.
		bRemember = sp.getBoolean("remember", false);
		if(bRemember)
		{
			etClientID.setText(sp.getString("clientid", ""));
			etUserName.setText(sp.getString("username", ""));
			etPassword.setText(sp.getString("password", ""));
			cbRemember.setChecked(true);
		}
		
		bAutoLogin = sp.getBoolean("autologin", false);
		// Auto login opens Home without asking the server again. finish removes this screen so
		// that Back from Home does not return to it.
		if(bAutoLogin){
			cbAutoLogin.setChecked(true);
			Intent intObj = new Intent(Login.this,Home.class );
			startActivity(intObj);
			finish();
		}

		
	    btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three inputs must be non-empty. Otherwise a toast is shown and no request is
				// sent.
				if ( etClientID.getText().length() != 0 && etClientID.getText().toString() != "" && 
						etUserName.getText().length() != 0 && etUserName.getText().toString() != "" && 
						etPassword.getText().length() != 0 && etPassword.getText().toString() != "" ){								
					sClientID = etClientID.getText().toString();
					sUserName = etUserName.getText().toString();
					sPassword = etPassword.getText().toString();
					// The checkbox states are taken at click time, so SaveData stores what was
					// ticked when the request started.
					bRemember = cbRemember.isChecked();
					bAutoLogin = cbAutoLogin.isChecked();
					AsyncCallWS task = new AsyncCallWS();
					task.execute();					
				}
				else
				{
					Toast.makeText(Login.this, R.string.loginerror, Toast.LENGTH_LONG).show();				
					return;
				}
			}
		});
	}
	
	public void FinishAfterAsyncTask() {
		finish();
	}
	
	private class AsyncCallWS extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {		
			// Runs off the main thread. The raw reply is kept in sLoginStatus so that
			// onPostExecute can read it on the main thread.
			sLoginStatus = Users.invokeLoginWS(sClientID,sUserName,sPassword, "CheckLogin");
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(Void result) {
			pg.setVisibility(View.INVISIBLE);
			// The server answers N for rejected credentials.
			if(sLoginStatus.equals("N") ){
				Toast.makeText(Login.this, "Login Failed, try again.", Toast.LENGTH_LONG).show();
			}else {
				try {
					// Any parse failure, such as a non-JSON reply, is shown as a connection
					// problem and leaves the user on this screen.
					arrempinfo = gson.fromJson(sLoginStatus, String[].class);
				}catch(Exception e) {
					Toast.makeText(getApplicationContext(),"Can not connect remote server.",Toast.LENGTH_LONG).show();
					return;
				}
				// For example, ["id","name"] saves id as empid and name as empname. Any other
				// array length counts as a failed login.
				if(arrempinfo.length == 2) {
					SaveData(arrempinfo[0], arrempinfo[1]);
					Intent intObj = new Intent(Login.this,Home.class );
					startActivity(intObj);
				        FinishAfterAsyncTask();	
				}
				else {
					Toast.makeText(getApplicationContext(),"Login Failed, try again.",Toast.LENGTH_LONG).show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// The progress bar appears here and is hidden at the start of onPostExecute, whatever
			// the outcome.
			pg.setVisibility(View.VISIBLE);
		}

	}
}
