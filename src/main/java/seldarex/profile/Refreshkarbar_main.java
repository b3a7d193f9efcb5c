/*
 * Lets a user edit the profile kept in the local contact table and send it to the server. onCreate
 * fills the form from data_admin_online through GetDataUser and fills the province spinner from
 * data_list_ostanha. Choosing a province refills the city spinner and preselects the stored city.
 * The save button validates the fields, copies them into the activity's m* fields, checks for a
 * network and starts uploadToServerdata. That task posts those fields on a background thread and
 * reports success only when the reply is "ok"; any menu item returns to profile_main.
 */
package seldarex.profile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import java.util.List;

public class Refreshkarbar_main extends Activity {
    EditText Et_name_darjkarbar;
    EditText Et_famil_darjkarbar;
    EditText Et_mobile_darjkarbar;
    EditText Et_address_darjkarbar;
    EditText Et_pass_darjkarbar;
    Spinner spostan;
    Spinner spshahr;

    TextView Tv1_darjkarbar;
    TextView Tv2_darjkarbar;
    TextView Tv3_darjkarbar;
    TextView Tv4_darjkarbar;
    TextView Tv5_darjkarbar;
    TextView Tv6_darjkarbar;
    TextView Tv8_darjkarbar;

    /**
     * Lists backing the city and province spinners; each is replaced by the list its lookup
     * returns rather than filled in place.
     */
    List<String> categoriesh;
    List<String> categorieos;
    private data_list_ostanha dbostan;
    private data_admin_online dbadmin;

    /**
     * Form values shared with uploadToServerdata; onClick rewrites them just before starting the
     * task, which reads them later on its worker thread, so the task sees the values of the latest
     * click.
     */
    String mfamil, mpass, mtel = "0", mname, maddress, idos, mshahr, mostan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.darjkarbar_f);
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0c227")));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        Et_name_darjkarbar = (EditText) this.findViewById(R.id.Et_name_darjkarbar);
        Et_famil_darjkarbar = (EditText) this.findViewById(R.id.Et_famil_darjkarbar);
        Et_mobile_darjkarbar = (EditText) this.findViewById(R.id.Et_mobile_darjkarbar);
        Et_address_darjkarbar = (EditText) this.findViewById(R.id.Et_address_darjkarbar);
        Et_pass_darjkarbar = (EditText) this.findViewById(R.id.Et_pass_darjkarbar);
        Tv1_darjkarbar = (TextView) this.findViewById(R.id.Tv1_darjkarbar);
        Tv2_darjkarbar = (TextView) this.findViewById(R.id.Tv2_darjkarbar);
        Tv3_darjkarbar = (TextView) this.findViewById(R.id.Tv3_darjkarbar);
        Tv4_darjkarbar = (TextView) this.findViewById(R.id.Tv4_darjkarbar);
        Tv5_darjkarbar = (TextView) this.findViewById(R.id.Tv5_darjkarbar);
        Tv6_darjkarbar = (TextView) this.findViewById(R.id.Tv6_darjkarbar);
        Tv8_darjkarbar = (TextView) this.findViewById(R.id.Tv8_darjkarbar);
        spostan = (Spinner) this.findViewById(R.id.spin_ostan_darjkarbar);
        spshahr = (Spinner) this.findViewById(R.id.spin_shahr_darjkarbar);

        final Button btsabt = (Button) this.findViewById(R.id.bt_sabt_darjkarbar);

        dbadmin = new data_admin_online(this);
        dbostan = new data_list_ostanha(this);

        //---------create font by assets --------------------
        try {
            // A missing or unreadable font asset only shows the exception as a toast; the form
            // still loads with default typefaces.
            Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            Et_name_darjkarbar.setTypeface(face);
            Et_famil_darjkarbar.setTypeface(face);
            Et_mobile_darjkarbar.setTypeface(face);
            Et_address_darjkarbar.setTypeface(face);
            Et_pass_darjkarbar.setTypeface(face);
            Tv1_darjkarbar.setTypeface(face);
            Tv2_darjkarbar.setTypeface(face);
            Tv3_darjkarbar.setTypeface(face);
            Tv4_darjkarbar.setTypeface(face);
            Tv5_darjkarbar.setTypeface(face);
            Tv6_darjkarbar.setTypeface(face);
            Tv8_darjkarbar.setTypeface(face);
            btsabt.setTypeface(face);

        } catch (Exception ee) {
            Toast.makeText(this, ee.toString(), Toast.LENGTH_SHORT).show();
        }
        // The mobile number cannot be edited here, and the upload sends this value as both Mobile
        // and Uname.
        Et_mobile_darjkarbar.setEnabled(false);
        //---------show user data from sqlite data base android  --------------------
        try {
            // GetDataUser picks a column by number (1 name, 2 Famil, 4 Mobile, 7 Address, 11
            // Password); each call rereads the first stored row and returns "" when the table is
            // empty.
            Et_name_darjkarbar.setText(dbadmin.GetDataUser(1));
            Et_famil_darjkarbar.setText(dbadmin.GetDataUser(2));
            Et_mobile_darjkarbar.setText(dbadmin.GetDataUser(4));
            Et_address_darjkarbar.setText(dbadmin.GetDataUser(7));
            Et_pass_darjkarbar.setText(dbadmin.GetDataUser(11));
        } catch (Exception ee) {
            Toast.makeText(this, "عدم مشکل در دریافت اطلاعات کاربری شما", Toast.LENGTH_SHORT).show();
        }

        try {

            categorieos = new ArrayList<String>();
            // The adapter below wraps the list GetAllOstan returns, so the spinner shows the
            // provinces in that list's order.
            categorieos = dbostan.GetAllOstan();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, categorieos);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spostan.setAdapter(dataAdapter);
            //----------select the user's saved province ....
            int spinnerPosition = dataAdapter.getPosition(dbadmin.GetDataUser(5));
            // getPosition gives -1 when the stored province (column 5) is not in the list, for
            // example when GetDataUser returns "" on an empty profile.
            spostan.setSelection(spinnerPosition);

        } catch (Exception ee) {
            Toast.makeText(getApplicationContext(), ee.toString(), Toast.LENGTH_SHORT).show();

        }
        // Android also calls onItemSelected for the initial selection after layout, so this runs
        // once when the screen opens and builds the city list for the stored province without a
        // tap.
        spostan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                String sos;
                sos = spostan.getSelectedItem().toString();
                mostan = sos;
                // The province prompt entry selects nothing, so the city spinner is left
                // unchanged.
                if (!sos.equals( "استان مورد نظر را انتخاب فرمایید")) {
                    try {
                        categoriesh = new ArrayList<String>();
                        categoriesh.add("شهر مورد نظر را انتخاب فرمایید");
                        // GetIdOstan turns the province name into its id, and GetShahr returns the
                        // cities for that id.
                        categoriesh = dbostan.GetShahr(dbostan.GetIdOstan(mostan));
                        // When no cities come back, spshahr keeps whatever adapter it had before.
                        if (categoriesh.size() > 0) {

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Refreshkarbar_main.this,
                                    android.R.layout.simple_spinner_item, categoriesh);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spshahr.setAdapter(dataAdapter);
                            //----------select the user's saved city ....
                            int spinnerPosition = dataAdapter.getPosition(dbadmin.GetDataUser(6));
                            // Column 6 holds the stored city; if it is not among this province's
                            // cities, getPosition gives -1.
                            spshahr.setSelection(spinnerPosition);

                        }
                    } catch (Exception ee) {
                        Toast.makeText(getApplicationContext(), ee.toString(), Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spshahr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                String ssha;
                ssha = spshahr.getSelectedItem().toString();
                // The city prompt entry is ignored, so mshahr keeps its last real city.
                if (!ssha.equals( "شهر مورد نظر را انتخاب فرمایید")) {
                    mshahr = ssha;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        btsabt.setOnClickListener(new View.OnClickListener() {
            // check the entered fields before uploading

            @Override
            public void onClick(View arg0) {
              // Every value is reread from the widgets here, overwriting what the spinner
              // listeners stored, because the upload task reads these fields after this handler
              // returns.
              mtel=Et_mobile_darjkarbar.getText().toString();
              mname=Et_name_darjkarbar.getText().toString();
              mfamil=Et_famil_darjkarbar.getText().toString();
              maddress=Et_address_darjkarbar.getText().toString();
                mpass=Et_pass_darjkarbar.getText().toString();
                mostan=spostan.getSelectedItem().toString();
                mshahr=spshahr.getSelectedItem().toString();

                // check mobile is correct or not
                if (mtel.length()<= 6)
                    Toast.makeText(getApplicationContext(), "شماره تماس را صحیح وارد نمایید", Toast.LENGTH_SHORT).show();
                else if (mname.length()<= 2)
                    Toast.makeText(getApplicationContext(), "نام و نام خانوادگی  را صحیح وارد نمایید", Toast.LENGTH_SHORT).show();
                else if (mfamil.length()<= 2)
                    Toast.makeText(getApplicationContext(), "نام و نام خانوادگی  را صحیح وارد نمایید", Toast.LENGTH_SHORT).show();
                else {
                    // Reached only when the mobile has at least 7 characters and the first and
                    // last names at least 3 each: "0912345" passes, "091234" shows the number
                    // toast. A province or city counts as chosen only if it differs from the
                    // prompt text and is longer than one character.
                    if (!mostan.equals( "استان مورد نظر را انتخاب فرمایید") && mostan.length()>1 ) {
                        if (!mshahr.equals( "شهر مورد نظر را انتخاب فرمایید") && mshahr.length()>1 ) {
                            //check internet connection or not
                            try {
                                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                // getNetworkInfo can return null for a transport the device lacks;
                                // that exception, like any other here, lands in the catch and
                                // shows a toast instead of uploading. Either Wi-Fi or mobile being
                                // connected is enough.
                                if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() || connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())
                                    uploadtoserverall();
                                else
                                    Toast.makeText(getApplicationContext(), "عدم دستیابی به اینترنت", Toast.LENGTH_SHORT).show();
                            } catch (Exception ee) {
                                Toast.makeText(getApplicationContext(), "مشکل در دستبابی به اینترنت", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "شهر انتخاب نشده است", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "استان انتخاب نشده است", Toast.LENGTH_SHORT).show();


                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Both branches open profile_main and finish this activity, so every menu item, home-as-up
        // included, leads back there.
        if (item.toString().equals( "برگشت")){
            startActivity(new Intent(this, profile_main.class));
            finish();}
        else
        {
            startActivity(new Intent(this, profile_main.class));
            finish();
        }

        return true;
    }

    //-----------------------send user data to server -----------------------------------

    public void uploadtoserverall() {
        // Each call builds and starts a new task, so a second tap while one is running sends a
        // second post.
        new uploadToServerdata().execute();
    }

    //-----------------------upload user data to server -----------------------------------

    public class uploadToServerdata extends AsyncTask<Void, Void, String> {
        /**
         * Built with the activity as context when the task object is created, which happens on the
         * UI thread in uploadtoserverall.
         */
        private ProgressDialog pd = new ProgressDialog(Refreshkarbar_main.this);
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays empty if the request throws, which onPostExecute then reports as a failure.
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Values come from the activity fields set in onClick; mtel goes out twice, as Mobile
            // and as Uname.
            nameValuePairs.add(new BasicNameValuePair("Name", mname));
            nameValuePairs.add(new BasicNameValuePair("Famil", mfamil));
            nameValuePairs.add(new BasicNameValuePair("Mobile", mtel));
            nameValuePairs.add(new BasicNameValuePair("Ostan", mostan));
            nameValuePairs.add(new BasicNameValuePair("Shahr", mshahr));
            nameValuePairs.add(new BasicNameValuePair("Address", maddress));
            nameValuePairs.add(new BasicNameValuePair("Uname", mtel));
            nameValuePairs.add(new BasicNameValuePair("Password", mpass));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://shop.example/Sent_DataKarbar_App.php?flag=4");
                // Form-encodes the pairs as UTF-8 so non-ASCII names and addresses keep their
                // characters.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                // The whole response body becomes the result; the HTTP status code is not looked
                // at.
                resultget = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + resultget);
            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
            }

            return resultget;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.hide();
            pd.dismiss();
            // Trimming and lowercasing make " OK\n" count as success; anything else, including the
            // empty result of a failed request, shows the error toast.
            if (result.trim().toLowerCase().equals("ok"))
                Toast.makeText(Refreshkarbar_main.this, "اطلاعات با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(Refreshkarbar_main.this, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
        }
    }

}
