/*
 * Collects the confirmation code the user types and posts it through an AsyncTask, together with
 * the mobile received from the previous screen. The reply text alone decides the next step: "ok"
 * opens profile_main or login_main depending on whether data_admin_online holds any profile. Any
 * other reply leaves the user here with an error toast to try again.
 */
package seldarex.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import seldarex.co.R;

import java.util.ArrayList;

/**
 * Confirms the code that the SMS carried to the mobile in the "Tel" extra. On "ok" the account
 * is active: a stored account is marked so and its profile opens; otherwise the user signs in.
 */
public class CheckCode_Main extends Activity {

    private data_admin_online dbadmin;
    /**
     * Tel is filled once in onCreate from the launching intent; Code is re-read on every button
     * tap, so each upload sends the latest text.
     */
    private String Tel = "", Code = "";
    private EditText Et_Code_checkcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkcode_f);

        dbadmin = new data_admin_online(this);
        TextView tv_checkcode = (TextView) findViewById(R.id.tv_checkcode);
        Et_Code_checkcode = (EditText) findViewById(R.id.Et_Code_checkcode);
        Button bt_Sabt_checkcode = (Button) findViewById(R.id.bt_Sabt_checkcode);

        try {
            Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            tv_checkcode.setTypeface(face);
            Et_Code_checkcode.setTypeface(face);
            bt_Sabt_checkcode.setTypeface(face);
        } catch (Exception ignored) {
        }

        // Without extras Tel stays "", and that empty value is what the server receives.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Tel = extras.getString("Tel");
        }

        bt_Sabt_checkcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops spaces typed around the code, so " 1234 " is sent as "1234".
                Code = Et_Code_checkcode.getText().toString().trim();
                new uploadToServerCode().execute();
            }
        });
    }

    /** Posts the mobile and the code (flag=2); the reply is "ok" when the code is the one sent. */
    public class uploadToServerCode extends AsyncTask<Void, Void, String> {
        /**
         * Created with the activity as its context, so the dialog belongs to this screen; it is
         * shown before the request and dismissed after it.
         */
        private ProgressDialog pd = new ProgressDialog(CheckCode_Main.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays "" when the request fails, which onPostExecute then treats like a wrong code.
            String resultget = "";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("Tel", Tel));
            nameValuePairs.add(new BasicNameValuePair("Code", Code));
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://registration.example/Sent_DataKarbar_App.php?flag=2");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                resultget = EntityUtils.toString(response.getEntity());
            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
            }
            return resultget;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // Trimming and lower-casing mean "OK\n" or " Ok " also count as success.
            if (result.trim().toLowerCase().equals("ok")) {
                Toast.makeText(CheckCode_Main.this, "حساب کاربری شما فعال شد", Toast.LENGTH_SHORT).show();
                // When a profile is stored, "1" is passed to UpdateContact before its screen
                // opens; with no stored profile the user goes to sign in instead.
                if (dbadmin.getProfilesCount() > 0) {
                    dbadmin.UpdateContact("1");
                    startActivity(new Intent(CheckCode_Main.this, profile_main.class));
                } else {
                    startActivity(new Intent(CheckCode_Main.this, login_main.class));
                }
                // Closing this screen on success keeps Back from returning to the code entry.
                finish();
            } else {
                Toast.makeText(CheckCode_Main.this, "کد وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
