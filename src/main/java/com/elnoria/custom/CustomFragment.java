/*
 * Base fragment that, when GetUserInfo is called, loads the stored client ID, user name and
 * password from the private "ichr" preferences into its public fields; its click handler does
 * nothing.
 */
package com.elnoria.custom;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;

public class CustomFragment extends Fragment implements View.OnClickListener {

    private SharedPreferences share;
    public String clientId;
    public String userId;
    public String password;

    @Override
    public void onClick(View v) {

    }

    public void GetUserInfo(){
        share = getActivity().getSharedPreferences("ichr", getActivity().MODE_PRIVATE);
        clientId = share.getString("clientid","");
        userId = share.getString("username","");
        password = share.getString("password","");
    }
}
