/*
 * Login screen that takes a username and password and, when Wi-Fi or mobile data is connected,
 * fetches the matching user records from a server on a background task. It replaces the local user
 * table with the records whose Taeed field is "1", and opens profile_main if at least one row was
 * stored. A second path collects an 11-character mobile number in a dialog, posts it to a server
 * script, and reports the reply in a toast. On first display it may ask for storage, network and
 * phone-state permissions. The click handlers write UName, Password and TelGet before starting the
 * matching task, whose background thread then reads them.
 */
package seldarex.profile;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.security.ProviderInstaller;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import seldarex.co.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class login_main extends Activity {

    /**
     * Static reference to the current activity, set in onCreate. GetTelSms and UploadToServerSMS
     * build their dialogs from it, so it must be set before either of them runs.
     */
    public static Context cnx;
    /**
     * Number of records in the last parsed login reply, assigned in onPostExecute.
     */
    public int json_lengthm;

    /**
     * Key of the JSON array in the login reply; onPostExecute reads the user fields from each
     * element of that array.
     */
    private static final String json_namem = "testData";
    private static final String json_node_namem_1 = "ID";

    /**
     * Holds the array from the last login reply; it stays null until a reply has been parsed.
     */
    private JSONArray recordsm = null;
    public String[] json_string_1_allm;

    /**
     * Local store whose contents decide whether login succeeded: onPostExecute clears it, refills
     * it and then counts its rows.
     */
    private data_admin_online dbadmin;

    /**
     * Trimmed from the input fields on each login click and read later on JSONParsesuser's
     * background thread to build the request.
     */
    public String UName;
    public String Password;
    /**
     * Mobile number sent by UploadToServerSMS; it stays "0" until the dialog accepts an
     * 11-character entry.
     */
    public  String TelGet = "0";
    EditText Et_Uname_Login ,Et_Pass_Login;
    TextView TV_bazyabiramz_Login , TV_newuser_Login , tvtop_Login;

    /**
     * Each SetPermision method checks only the first entry of its group but requests the whole
     * group, always with request code 100.
     */
    String[] permissionsRequired1 = new String[]{INTERNET,ACCESS_NETWORK_STATE,ACCESS_WIFI_STATE};
    String[] permissionsRequired2 = new String[]{WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE};
    String[] permissionsRequired3 = new String[]{READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_f);

        // The store and the static context are set up before any listener is attached, since the
        // tasks started from those listeners depend on both.
        dbadmin = new data_admin_online(this);
        cnx = this;

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0c227")));
        actionBar.setDisplayShowCustomEnabled(true);
        int displayOptions = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM;
        actionBar.setDisplayOptions(displayOptions);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        tvtop_Login = (TextView) findViewById(R.id.tvtop_Login);
        TV_bazyabiramz_Login = (TextView) findViewById(R.id.TV_bazyabiramz_Login);
        TV_newuser_Login = (TextView) findViewById(R.id.TV_newuser_Login);
        Et_Uname_Login = (EditText)findViewById(R.id.Et_Uname_Login);
        Et_Pass_Login = (EditText)findViewById(R.id.Et_Pass_Login);
        Button btsabt = (Button)findViewById(R.id.bt_Login_Login);

        // Font loading errors are swallowed, so the screen still works with the default typeface
        // if the asset is missing.
        try{
            Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            tvtop_Login.setTypeface(face);
            Et_Uname_Login.setTypeface(face);
            Et_Pass_Login.setTypeface(face);
            btsabt.setTypeface(face);
            TV_bazyabiramz_Login.setTypeface(face);
            TV_newuser_Login.setTypeface(face);
            ProviderInstaller.installIfNeeded(getApplicationContext());
        }catch (Exception ignored){
        }

        // ProviderInstaller updates the security provider through Google Play services. Exceptions
        // are ignored, so login still proceeds when the update fails.
        try{ ProviderInstaller.installIfNeeded(getApplicationContext()); }catch (Exception e){}
        try{
            // Runtime permission checks apply only above API 22. The dialog appears if either
            // storage permission or INTERNET is not granted, and its positive button requests all
            // three groups one after another.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if(ActivityCompat.checkSelfPermission(this ,permissionsRequired2[0])!= PackageManager.PERMISSION_GRANTED
                        ||ActivityCompat.checkSelfPermission(this ,permissionsRequired2[1])!= PackageManager.PERMISSION_GRANTED
                        ||ActivityCompat.checkSelfPermission(this ,permissionsRequired1[0])!= PackageManager.PERMISSION_GRANTED){
                    AlertDialog.Builder alertper = new AlertDialog.Builder(this);
                    alertper.setTitle("تنظیم دسترسی");
                    alertper.setMessage("کاربر گرامی جهت نمایش عکس های مربوط به محصولات ، نرم افزار نیاز دسترسی به حافظه خارجی دارد ، درصورتی دسترسی ها تائید نشوند برنامه به صورت کامل کار نمی کند");
                    alertper.setPositiveButton("افزودن", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            dialog.cancel();
                            SetPermision1();
                            SetPermision2();
                            SetPermision3();
                        }
                    });
                    alertper.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertper.show();
                }
            }
        } catch (Exception e2) {
            Toast.makeText(cnx, "دسترسی به دیتابیس مقدور نمی باشد", Toast.LENGTH_SHORT).show();
        }

        btsabt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    UName = Et_Uname_Login.getText().toString().trim();
                    Password = Et_Pass_Login.getText().toString().trim();

                    // Both trimmed values need at least two characters. For example, "ab" with
                    // "12" passes, while "a" with anything is rejected with a toast and no request
                    // is made.
                    if (UName.length() > 1 && Password.length() > 1) {
                        GetDataUser();
                    } else {
                        Toast.makeText(login_main.this, "نام کاربری و کلمه عبور را به درستی وارد نمائید", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(login_main.this, "نام کاربری و کلمه عبور را به درستی وارد نمائید", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Finishing before starting darjkarbar_main removes this screen from the back stack, so
        // back does not return to it.
        TV_newuser_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(login_main.this, darjkarbar_main.class));
            }
        });

        TV_bazyabiramz_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetTelSms();
            }
        });
    }

    /**
     * Every menu item, including the home-as-up arrow, simply closes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view, menu);
        return true;
    }

    /**
     * Starts the login request only when the Wi-Fi or the mobile network reports itself connected;
     * otherwise it shows a toast and does nothing else.
     */
    public void GetDataUser() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = networkInfo != null && networkInfo.isConnected();
        networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileConnected = networkInfo != null && networkInfo.isConnected();
        if (wifiConnected || mobileConnected ) {
            new JSONParsesuser().execute();
        } else {
            Toast.makeText(getApplicationContext(), "وجود مشکل در دسترسی به اینترنت", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes every constructor argument straight to ArrayAdapter and adds no behaviour of its own.
     */
    private class MyAdapteruser extends ArrayAdapter<String> {
        public MyAdapteruser(Context context, int resource, int textViewResourceId, String[] strings) {
            super(context, resource, textViewResourceId, strings);
        }
    }

    /**
     * Runs the login request. onPreExecute shows a blocking progress dialog on the UI thread,
     * doInBackground fetches and parses the reply, and onPostExecute dismisses the dialog and
     * rebuilds the local user table from the result.
     */
    public class JSONParsesuser extends AsyncTask<String, String, JSONObject> {

        public ProgressDialog pDialog;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            try {
                pDialog = new ProgressDialog(login_main.this);
                pDialog.setMessage("درحال دریافت اطلاعات ، کمی شکیبا باشید...");
                pDialog.setIndeterminate(false);
                // The dialog cannot be cancelled by the user, so it stays up until onPostExecute
                // dismisses it.
                pDialog.setCancelable(false);
                pDialog.show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            BufferedReader bufferedReader = null;

            try {
                // Both values are URL-encoded as UTF-8 so that spaces and symbols survive in the
                // query string; for example, "a b" becomes "a+b".
                String url = "https://server.example/Sent_DataKarbar_App.php?flag=1&uname="+URLEncoder.encode(UName, "UTF-8")+"&pass="+URLEncoder.encode(Password, "UTF-8");
                URL url2 = new URL(url);
                URLConnection urlConn = url2.openConnection();
                bufferedReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));

                StringBuffer stringBuffer = new StringBuffer();
                String line;
                // readLine strips line breaks, so the lines are joined into one string; JSON
                // parsing tolerates the missing breaks between tokens.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }

                return new JSONObject(stringBuffer.toString());
            } catch (Exception ex) {
                Log.e("App", "yourDataTask", ex);
            } finally {
                // The reader is closed on both the success and failure paths; it is still null if
                // the connection failed before the reader was created.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            Toast.makeText(getApplicationContext(), "وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPostExecute(JSONObject json) {
            // The dialog is dismissed before the null check, so it closes on failure as well as on
            // success.
            pDialog.dismiss();
            if (json == null) {
                Toast.makeText(getApplicationContext(), "وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // getJSONArray throws JSONException when the key is missing; that exception is
                // caught below and its text is shown in a long toast.
                recordsm = json.getJSONArray(json_namem);
                json_lengthm = recordsm.length();
                json_string_1_allm = new String[recordsm.length()];
                // The table is cleared before the loop, so a reply with no approved records leaves
                // it empty and the count check below reports failure.
                dbadmin.deleteContactall();
                for (int i = 0; i < recordsm.length(); i++) {
                    JSONObject c = recordsm.getJSONObject(i);
                    // Takes the ID string's bytes as ISO-8859-1 and rereads them as UTF-8. An
                    // ASCII ID such as "42" comes out unchanged.
                    json_string_1_allm[i] = new String(c.getString(json_node_namem_1).getBytes("ISO-8859-1"), "utf-8");

                    // Every key read here must exist in each record; a single missing key throws
                    // JSONException and abandons the rest of the loop after the table has already
                    // been cleared.
                    String id = c.getString("ID");
                    String name = c.getString("Name");
                    String Famil = c.getString("Famil");
                    String NCode = c.getString("NCode");
                    String Mobile = c.getString("Mobile");
                    String Ostan = c.getString("Ostan");
                    String Shahr = c.getString("Shahr");
                    String Address = c.getString("Address");
                    String Pic = c.getString("Pic");
                    String Admin = c.getString("Admin");
                    String Taeed = c.getString("Taeed");
                    // This local variable hides the activity's Password field inside the loop; the
                    // field itself keeps the value typed by the user.
                    String Password = c.getString("Password");
                    // Only records whose Taeed is exactly "1" are stored. For example, a reply
                    // with two records, one with Taeed "1" and one with "0", stores one row, so
                    // the count below is 1 and login succeeds.
                    if (Taeed.equals("1")) {
                        dbadmin.insertContact(id, name, Famil, NCode, Mobile, Ostan, Shahr, Address, Pic, Admin, Taeed, Password);
                    }
                }
                // Success depends on the number of rows stored, not on the length of the reply
                // array.
                int countofuser = dbadmin.getProfilesCount();
                if (countofuser > 0) {
                    Toast.makeText(login_main.this, "کاربر گرامی با موفقیت وارد شدید", Toast.LENGTH_SHORT).show();
                    // Finishing first means profile_main replaces this screen rather than sitting
                    // on top of it.
                    finish();
                    startActivity(new Intent(login_main.this, profile_main.class));
                } else {
                    Toast.makeText(login_main.this, "نام کاربری یا کلمه عبور اشتباه است و یا حساب کاربری شما فعال سازی نشده است", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds an untitled, non-cancelable dialog on cnx. The window background is made transparent
     * so the layout's own background shows. Only the exit button or a valid send closes the
     * dialog.
     */
    public void GetTelSms(){
        final Dialog dialog = new Dialog(cnx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.getphoneuser_f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView TbTop = (TextView)dialog.findViewById(R.id.tv_GetPhoneUser);
        final EditText Et_Tel = (EditText)dialog.findViewById(R.id.Et_Tel_GetSef);
        Button BtSave = (Button) dialog.findViewById(R.id.Bt_Resend_GetPhoneUser);
        ImageButton IBtExit = (ImageButton)dialog.findViewById(R.id.bt_exit_GetPhoneUser);
        try{
            Typeface face;
            face = Typeface.createFromAsset(cnx.getAssets(), "Fonts/irsans.ttf");
            TbTop.setTypeface(face);
            Et_Tel.setTypeface(face);
            BtSave.setTypeface(face);
        } catch (Exception ignored){
        }

        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry must be exactly 11 characters after trimming; its characters are not
                // checked, and a 10-character entry is rejected with a toast.
                if(Et_Tel.getText().toString().trim().length() == 11) {
                    // TelGet is assigned before SendSms because the background task reads it when
                    // it runs.
                    TelGet = Et_Tel.getText().toString().trim();
                    SendSms();
                    dialog.dismiss();
                } else {
                    Toast.makeText(login_main.this, "موبایل را به درستی وارد نمائید", Toast.LENGTH_SHORT).show();
                }
            }
        });

        IBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same Wi-Fi-or-mobile check as GetDataUser before starting the upload task.
     */
    public void SendSms(){
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = networkInfo != null && networkInfo.isConnected();
        networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileConnected = networkInfo != null && networkInfo.isConnected();
        if (wifiConnected || mobileConnected ) {
            new UploadToServerSMS().execute();
        } else {
            Toast.makeText(cnx, "ارتباط خود را با اینترنت برقرار نمائید",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts TelGet as the form field Tel and shows a toast chosen by the text of the server's
     * reply.
     */
    public class UploadToServerSMS extends AsyncTask<Void, Void, String> {
        /**
         * The progress dialog is created when the task object is constructed, using cnx, so the
         * task must only be created after onCreate has set that field.
         */
        private ProgressDialog pd = new ProgressDialog(cnx);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
        }

        @Override
        protected String doInBackground(Void... params) {

            // Starts empty, so a failed request returns "" and falls through to the last branch in
            // onPostExecute.
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("Tel", TelGet));
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://server.example/SendSMS.php?Flg=1");
                // The form body is URL-encoded as UTF-8.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                resultget = EntityUtils.toString(entity);
                Log.v("log_tag", "In the try Loop" + resultget);
            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
            }
            return  resultget;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.hide();
            pd.dismiss();
            // "NoExist" is checked before "sent", so a reply containing both counts as not found.
            // Any other text, including the empty result of a failed request, produces the long
            // contact message.
            if (result.trim().contains("NoExist")){
                Toast.makeText(login_main.this, "اطلاعاتی با این شماره موبایل ثبت نشده", Toast.LENGTH_SHORT).show();
            } else if (result.trim().contains("sent")){
                Toast.makeText(login_main.this, "تا چند لحظه دیگر نام کاربری و کلمه عبور برای شما ارسال میگردد", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(login_main.this, "وجود مشکل در ارسال اطلاعات لطفا با شماره 09000000000 تماس بگیرید", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Checks only INTERNET; if it is not granted, all three network-related permissions are
     * requested together. Exceptions are ignored.
     */
    public void SetPermision1(){
        try{
            int permissionState = ActivityCompat.checkSelfPermission(this ,permissionsRequired1[0]);
            if(permissionState!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,permissionsRequired1,100);
            }
        }catch (Exception ignored){

        }
    }
    /**
     * Checks only WRITE_EXTERNAL_STORAGE, but requests both storage permissions when it is
     * missing.
     */
    public void SetPermision2(){
        try{
            int permissionState = ActivityCompat.checkSelfPermission(this ,permissionsRequired2[0]);
            if(permissionState!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,permissionsRequired2,100);
            }
        }catch (Exception ignored){

        }
    }
    /**
     * Requests READ_PHONE_STATE when it is not granted, using the same request code as the other
     * two groups.
     */
    public void SetPermision3(){
        try{
            int permissionState = ActivityCompat.checkSelfPermission(this ,permissionsRequired3[0]);
            if(permissionState!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,permissionsRequired3,100);
            }
        }catch (Exception ignored){

        }
    }
}
