/*
 * Lists the leave requests waiting for the signed-in approver. A background call fetches them as
 * JSON, Gson turns them into LeaveDetail objects held in arrLeaveDetail, and LeaveDetailAdapter
 * draws each one as a row with name, date, leave type and a portrait loaded by DownloadImage.
 * Tapping a row opens DetailActivity with that request's fields as intent extras. The adapter
 * reads arrLeaveDetail directly, so the list shows what the last successful fetch stored.
 */
package com.elnoria.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnoria.android.DetailActivity;
import com.elnoria.android.R;
import com.elnoria.model.LeaveDetail;
import com.elnoria.webservices.Data;
import com.elnoria.webservices.Users;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ApproveLeave extends Fragment {

	private LeaveDetailAdapter ldAdapter;
	private ProgressBar pg;
	private SharedPreferences share;
	public String sWSStatus, clientId, userId, password;
	ArrayList<LeaveDetail> arrLeaveDetail;
	Gson gson = new Gson();
	TextView tvMessage;
    private ListView list;

	/**
	 * The options menu is enabled in onCreateView, but this fragment adds no items of its own.
	 */
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
    }

	

	@Override
    public  View onCreateView(LayoutInflater inflater ,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Credentials and views are set up before the task starts, because onPreExecute runs at
        // once and shows pg and doInBackground sends the credentials.
        View v = inflater.inflate(R.layout.leaveapprove,null);
		share = getActivity().getSharedPreferences("ichr", getActivity().MODE_PRIVATE);
        clientId = share.getString("clientid","");
        userId = share.getString("username","");
        password = share.getString("password","");
		tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        pg = (ProgressBar) v.findViewById(R.id.progressBar1 );
        list = (ListView) v.findViewById(R.id.lvLeave);
        
        AsyncWSGetLeaveRequestByApprover task = new AsyncWSGetLeaveRequestByApprover();
        task.execute();
        setHasOptionsMenu(true);

        return v;

    }

	private class AsyncWSGetLeaveRequestByApprover extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			// The reply "N" means failure; any other string is parsed as a JSON array of leave
			// requests.
			sWSStatus = Users.invokeGetLeaveRequestByApprover(clientId, userId, password, "GetLeaveRequestByApprover");
			
			return null;
		}
		
		@Override
        protected void onPostExecute(Void result) {
            pg.setVisibility(ProgressBar.INVISIBLE);
            if (sWSStatus.equals("N")) {
            	tvMessage.setText("Get Data Failed, try again.");
            } else {
            	// The TypeToken keeps the element type, which a plain ArrayList class would lose
            	// to erasure, so each entry becomes a LeaveDetail.
            	arrLeaveDetail = gson.fromJson(sWSStatus, new TypeToken<ArrayList<LeaveDetail>>() {}.getType());
                // The adapter and click listener are attached only after a successful fetch, so on
                // failure the list has no adapter.
                list.setAdapter(new LeaveDetailAdapter(getActivity()));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> av, View view,
                                            int position, long id) {
                        // The position indexes arrLeaveDetail directly, as getItem does; the
                        // extras use the keys HandlerLeaveDetail reads, with first and last name
                        // joined by a space.
                        if (position>=0){
                            Intent intent = new Intent(getActivity(),DetailActivity.class);
                            LeaveDetail ld = arrLeaveDetail.get(position);
                            intent.putExtra("formId", ld.getFormID());
                            intent.putExtra("leaveTypeName", ld.getLeaveTypeName());
                            intent.putExtra("empName", ld.getFirstName() + " " + ld.getLastName());
                            intent.putExtra("date", ld.getFromDate());
                            intent.putExtra("levelCode", ld.getLevelCode());
                            intent.putExtra("leaveTypeCode", ld.getLeaveTypeCode());

                            startActivity(intent);
                        }
                    };
                });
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
	
	
	/**
	 * Downloads one bitmap off the main thread and sets it on the given ImageView. If the download
	 * or decoding fails, the image is left unchanged. Only the latest download made for an ImageView
	 * sets it, so a reused row never shows an earlier row's portrait.
	 */
	public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
	    /**
	     * Reused row views keep the same ImageView, so the tag set in the constructor makes each
	     * new task take over the view from the previous one.
	     */
	    ImageView img;

	    public DownloadImage(ImageView img) {
	        this.img = img;
	        img.setTag(this);
	    }

	    protected Bitmap doInBackground(String... urls) {
	        String url = urls[0];
	        Bitmap tmpBitmap = null;

	        // The stream is closed by try-with-resources; any failure, including a malformed URL,
	        // is logged and yields null, which onPostExecute ignores.
	        try (InputStream is = new URL(url).openStream()) {

	            tmpBitmap = BitmapFactory.decodeStream(is);
	        } catch (Exception e) {
	            e.printStackTrace();
	            Log.i("test", String.valueOf(e.getMessage()));
	        }
	        return tmpBitmap;
	    }

	    protected void onPostExecute(Bitmap result) {
	        if (result != null && img.getTag() == this) {
	            img.setImageBitmap(result);
	        }
	    }
	}
	
	private class LeaveDetailAdapter extends BaseAdapter {
		
		private Context context;
		
		public LeaveDetailAdapter(Context context) {
	        this.context = context;
	    }
		
		@Override
		public int getCount() {
			// Zero rows while arrLeaveDetail is null.
			return arrLeaveDetail == null ? 0 : arrLeaveDetail.size();
		}

		@Override
		public Object getItem(int position) {
			return arrLeaveDetail == null ? null : arrLeaveDetail.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are list positions, not form IDs.
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// A recycled row view is reused as it is; every field is overwritten below, so no old
			// text remains.
			if (v == null) {			
				v = LayoutInflater.from(context).inflate(R.layout.leavedetailitem, null);
			}
			LeaveDetail ld = (LeaveDetail)getItem(position);
			
			TextView tvEmpName = (TextView)v.findViewById(R.id.tvEmpName);
			tvEmpName.setText(ld.getFirstName() + " " + ld.getLastName());
			TextView tvDateFrom = (TextView)v.findViewById(R.id.tvDateFrom);
			tvDateFrom.setText(ld.getFromDate());
			TextView tvLeaveTypeName = (TextView)v.findViewById(R.id.tvLeaveTypeName);
			tvLeaveTypeName.setText(ld.getLeaveTypeName());
			
			// The portrait URL is the photo base plus client ID, an underscore, employee ID and
			// .jpg; for client C1 and employee 42 it ends in C1_42.jpg.
			String uri = Data.GetPhotoURL() + ld.getClientID() + "_" + ld.getEmpID() + ".jpg";
	        ImageView img = (ImageView)v.findViewById(R.id.imgPortrait);
	        // Each time a row is bound it clears the image and starts its own download into that row's
	        // image view.
	        img.setImageDrawable(null);
	        DownloadImage downloadImage = new DownloadImage(img);
	        downloadImage.execute(uri);
	        
			return v;
		}
		
	}

}
