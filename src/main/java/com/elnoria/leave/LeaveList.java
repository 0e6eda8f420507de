/*
 * Shows the signed-in user's leave forms as a list. onCreateView reads the client id, user name
 * and password from shared preferences, looks up the views, then starts
 * AsyncWSGetLeaveListByUserID. That task calls the web service off the main thread and stores the
 * raw reply in sWSStatus. Back on the main thread it either shows an error message or parses the
 * JSON into arrLeaveDetail, which LeaveDetailAdapter reads directly to build one row per form.
 * DownloadImage is a separate task that fetches a bitmap from a URL into a given ImageView.
 */
package com.elnoria.leave;

import android.content.Context;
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
import com.elnoria.android.R;
import com.elnoria.model.LeaveDetail2;
import com.elnoria.webservices.Users;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class LeaveList extends Fragment {
    private ProgressBar pg;
    /**
     * sWSStatus is written in doInBackground and read in onPostExecute. It is either the failure
     * marker "N" or a JSON array of leave forms.
     */
    public String sWSStatus,clientId,userId,password;
    TextView tvMessage;
    private SharedPreferences share;
    Gson gson = new Gson();
    /**
     * Set only when the reply parses. Until then it stays null, which the adapter treats as an
     * empty list.
     */
    ArrayList<LeaveDetail2> arrLeaveDetail;
    private ListView list;
    private LeaveDetailAdapter ldAdapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.leaveapprove, null);
        // Missing keys in the "ichr" preferences give empty strings, and these are sent to the
        // service unchanged.
        share = getActivity().getSharedPreferences("ichr", Context.MODE_PRIVATE);
        clientId = share.getString("clientid","");
        userId = share.getString("username","");
        password = share.getString("password","");
        tvMessage = (TextView)v.findViewById(R.id.tvMessage);
        pg = (ProgressBar)v.findViewById(R.id.progressBar1);
        list = (ListView)v.findViewById(R.id.lvLeave);

        // Started only after the views are looked up, because execute() runs onPreExecute at once
        // on this thread and that uses pg.
        AsyncWSGetLeaveListByUserID task = new AsyncWSGetLeaveListByUserID();
        task.execute();

        // Needed for onCreateOptionsMenu to be called at all. That method adds no items of its
        // own.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Executed with no arguments. The reply reaches onPostExecute through the outer field
     * sWSStatus rather than the task's result type, which is Void.
     */
    private class AsyncWSGetLeaveListByUserID extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            pg.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            sWSStatus = Users.invokeGetLeaveRequestByApprover(clientId, userId, password,"GetLeaveFormListByUserID");
            return null;
        }

        @Override
        protected void onProgressUpdate( Void ... values ) {}

        @Override
        protected void onPostExecute( Void result ) {
            pg.setVisibility(ProgressBar.INVISIBLE);
            // Any reply other than exactly "N" goes to the JSON parser.
            if (sWSStatus.equals("N")){
                tvMessage.setText("Get Data Failed, try again.");
            }else{
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // LeaveDetail2 objects rather than generic maps.
                arrLeaveDetail = gson.fromJson(sWSStatus, new TypeToken<ArrayList<LeaveDetail2>>(){}.getType());
                // The adapter is created after arrLeaveDetail is assigned, so its first getCount
                // already sees the parsed size.
                list.setAdapter(new LeaveDetailAdapter(getActivity()));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
            }
        }
    }

    /**
     * Holds no copy of the data. Every call reads the outer arrLeaveDetail, so reassigning that
     * field changes what the list shows.
     */
    private class LeaveDetailAdapter extends BaseAdapter{
        private Context context;
        public LeaveDetailAdapter(Context context) {
            this.context = context;
        }
        public int getCount() {
            return arrLeaveDetail == null ? 0 :arrLeaveDetail.size();
        }

        public Object getItem(int position) {
            return arrLeaveDetail == null ? null : arrLeaveDetail.get(position);
        }

        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        public View getView(int position, View v, ViewGroup parent) {
            // A recycled row view is reused, and a new one is inflated only when the ListView
            // supplies none.
            if (v == null) {

                v = LayoutInflater.from(context).inflate(R.layout.leavedetailitem2, null);
            }

            // Each row shows four fields: input user, start date, leave type name and form status.
            final LeaveDetail2 ld = (LeaveDetail2)getItem(position);

            TextView tvEmpName = (TextView)v.findViewById(R.id.tvEmpName);
            tvEmpName.setText(ld.getInputuser());

            TextView tvDateFrom = (TextView)v.findViewById(R.id.tvDateFrom);
            tvDateFrom.setText(ld.getDatefrom());

            TextView tvLeaveTypeName = (TextView)v.findViewById(R.id.tvLeaveTypeName);
            tvLeaveTypeName.setText(ld.getLeavetypename());

            TextView tvStatus = (TextView)v.findViewById(R.id.tvStatus);
            tvStatus.setText(ld.getFormstatus());

            return v;
        }
    }

    /**
     * Takes the target ImageView in its constructor and the image URL as the first execute()
     * argument.
     */
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView img;
        public DownloadImage(ImageView img) {
            this.img = img;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap tmpBitmap = null;
            // Try-with-resources closes the stream even if decoding throws. Any exception is
            // logged, and the result stays null.
            try (InputStream is = new URL(url).openStream()) {
                tmpBitmap = BitmapFactory.decodeStream(is);

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("test", String.valueOf(e.getMessage()));
            }
            return tmpBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed download or undecodable data leaves the ImageView's current image
            // unchanged.
            if (result != null) {
                img.setImageBitmap(result);
            }
        }
    }
}
