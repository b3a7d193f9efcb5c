/*
 * Shows a list of user records that are downloaded from a server and cached in a local SQLite
 * table. On creation, and on each tap of the refresh button, GetData checks for a Wi-Fi or mobile
 * connection and starts JSONPars. JSONPars fetches a JSON object off the UI thread while a
 * blocking progress dialog is shown. Back on the UI thread, the response's array is written into
 * the local table through data_list_users after a deleteContactall call. Pighamha then reads the
 * table back to build the text arrays behind the list's Adapter_users.
 */
package seldarex.users;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import seldarex.co.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class users_main extends Activity {

    /**
     * Static reference to the current activity, used as the Context for the no-connection toast in
     * GetData.
     */
    public static Context cnx;

    /**
     * Key of the JSON array that onPostExecute reads from the server's response object.
     */
    private static  final String json_names = "testData";
    /**
     * Key whose value is re-decoded into json_string_1_alls for each record.
     */
    private static  final String json_node_names_1 = "ID";
    public String[] json_string_1_alls;
    public int json_lengths;
    public String app_id_strings;
    ImageButton bt_ref_user;
    ListView list_user;
    private String DayGet, MounthGet;
    private Integer Flg = 0, ASDate = 0, TADate = 0;
    private data_list_users dbuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.users_f);
        // Set before the first GetData call below, because GetData's toast uses cnx.
        cnx = this;

        final ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0c227")));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setDisplayUseLogoEnabled(false);
        // Runs after setDisplayOptions, so it clears the DISPLAY_SHOW_HOME flag that call set; the
        // later call wins.
        actionBar.setDisplayShowHomeEnabled(false);

        bt_ref_user = (ImageButton) findViewById(R.id.bt_ref_users);
        list_user = (ListView) findViewById(R.id.list_users);
        dbuser = new data_list_users(this);

        // A tap reloads from the server. The rows already shown stay until a download succeeds and
        // Pighamha replaces the adapter.
        bt_ref_user.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Flg = 0;
                GetData();
            }
        });
        // Loads once at start, without waiting for a tap.
        GetData();
    }

    /**
     * Both branches call finish, so any menu item, including the home-as-up arrow enabled in
     * onCreate, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.toString().equals("برگشت")) {
            finish();

        } else {
            finish();
        }
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.view, menu);
        return true;
    }

    /**
     * Starts a new JSONPars only when the Wi-Fi or mobile network reports connected; otherwise it
     * shows a short toast and leaves the list as it is.
     */
    public void GetData() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo.isConnected() || (mobileInfo != null && mobileInfo.isConnected())) {
            new JSONPars().execute();
        } else {
            Toast.makeText(cnx, "عدم دسترسی به اینترنت", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one entry per row of the contact table: nl1 holds the full name, nl2 the mobile
     * number with province and city, nl3 the address, and nl4 the role and active status. The id,
     * picture and seen values go into parallel arrays at the same index.
     */
    public void Pighamha() {
        Integer ik = 0;
        Integer count = dbuser.getProfilesCount();
        // Every array is sized by getProfilesCount, so that count must match the rows the query
        // returns. With fewer rows the trailing entries stay null; with more, the array write
        // throws and the catch below shows its toast.
        String[] nl1 = new String[count];
        String[] nl2 = new String[count];
        String[] nl3 = new String[count];
        String[] nl4 = new String[count];
        String[] nlc = new String[count];//id
        String[] imglist = new String[count];//pic
        String[] nls = new String[count];//nl_seen
        try {
            SQLiteDatabase mydbh = openOrCreateDatabase("data_list_users.db",
                    MODE_PRIVATE, null);
            Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact", null);
            // Walking from the last row back to the first puts the query's last row at index 0, so
            // the list shows rows in reverse query order. An empty table skips the loop entirely.
            if (allrowsh.moveToLast()) {
                do {
                    String id = allrowsh.getString(0).toString();
                    String Name = allrowsh.getString(1).toString();
                    String Famil = allrowsh.getString(2).toString();
                    String NCode = allrowsh.getString(3).toString();
                    String Mobile = allrowsh.getString(4).toString();
                    String Ostan = allrowsh.getString(5).toString();
                    String Shahr = allrowsh.getString(6).toString();
                    String Address = allrowsh.getString(7).toString();
                    String Pic = allrowsh.getString(8).toString();
                    String Uname = allrowsh.getString(9).toString();
                    String Password = allrowsh.getString(10).toString();
                    String DateTime = allrowsh.getString(11).toString();
                    String Admin = allrowsh.getString(12).toString();
                    String Del = allrowsh.getString(13).toString();
                    String Seen = allrowsh.getString(14).toString();

                    // Each check compares against the raw code, so at most one fires. A value
                    // other than 0, 1 or 2 is shown unchanged.
                    if (Admin.equals("0")){Admin="مشتری";}
                    if (Admin.equals("1")){Admin="مدیریت کل";}
                    if (Admin.equals("2")){Admin="مسئول فروش";}

                    nls[ik]=Seen;

                    // For example, Name "A" and Famil "B" give "A B".
                    nl1[ik] = Name + " " + Famil;
                    nl2[ik] = "موبایل : " + Mobile + " - استان و شهر : " + Ostan
                            + " " + Shahr;
                    nl3[ik] = "آدرس : "+Address;
                    // Del "0" shows the active status; any other value, such as "1", shows
                    // inactive.
                    if (Del.equals("0")){nl4[ik] = "نوع کاربری : "+Admin+" - وضعیت : فعال";}else{nl4[ik] = "نوع کاربری : "+Admin+" - وضعیت : غیرفعال";}


                    nlc[ik] = id;
                    imglist[ik] = Pic;
                    ik++;
                } while (allrowsh.moveToPrevious());
            }
            allrowsh.close();
            mydbh.close();
        } catch (Exception e1) {
            Toast.makeText(this, "هیچ اطلاعاتی ذخیره نشده است",
                    Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the read failed, so the adapter may receive arrays that were only
        // partly filled.
        Adapter_users MyAdap = new Adapter_users(this, nl1,nl2,nl3,nl4,imglist,nlc,nls);
        list_user.setAdapter(MyAdap);
    }

    /**
     * Holds the last parsed testData array; it is set in onPostExecute.
     */
    JSONArray recordss = null;

    private class MyAdapterssn extends ArrayAdapter<String> {

        public MyAdapterssn(Context context, int resource, int textViewResourceId, String[] strings) {
            super(context, resource, textViewResourceId, strings);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread.
     */
    public class JSONPars extends AsyncTask<String, String,  JSONObject> {
        public ProgressDialog pDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            try {
                pDialog = new ProgressDialog(users_main.this);
                pDialog.setMessage("درحال دریافت اطلاعات ، کمی شکیبا باشید...");
                pDialog.setIndeterminate(false);
                // Not cancelable, so the user waits until onPostExecute dismisses it.
                pDialog.setCancelable(false);
                pDialog.show();
            } catch (Exception e) {
                Toast.makeText(users_main.this.getApplicationContext(),"مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Reads the whole response, joining lines with no separator, which JSON parsing tolerates.
         * Any network or parse error is logged and turned into null, so that onPostExecute can
         * report it.
         */
        protected  JSONObject doInBackground(String... params) {
            String ServerURL = "https://server.example/Sent_AllData_FromTo_App.php?flg=6";
            BufferedReader reader = null;
            try {
                URL url = new URL(ServerURL);
                URLConnection conn = url.openConnection();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return new JSONObject(sb.toString());
            } catch (Exception e) {
                Log.e("App", "yourDataTask", e);
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        protected void onCancelled() {
            Toast.makeText(users_main.this.getApplicationContext(),"وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPostExecute( JSONObject json) {
            // Dismissed before the null check so the dialog also closes on the failure path.
            pDialog.dismiss();
            // download or parsing failed in the background
            if (json == null) {
                Toast.makeText(users_main.this.getApplicationContext(),"وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Throws JSONException if testData is missing or is not an array; that exception
                // is caught below before the table is touched.
                recordss = json.getJSONArray(json_names);
                json_lengths = recordss.length();
                json_string_1_alls = new String[recordss.length()];

                // Runs before any insert, so after a full loop the table holds this download's
                // records. A JSONException inside the loop keeps the rows inserted so far and
                // skips Pighamha.
                dbuser.deleteContactall();

                    for (int i = 0; i < recordss.length(); i++) {
                        JSONObject c = recordss.getJSONObject(i);
                        // Takes the ID string's ISO-8859-1 bytes and decodes them as UTF-8,
                        // restoring text whose UTF-8 bytes had been read as Latin-1. Plain ASCII
                        // digits pass through unchanged.
                        json_string_1_alls[i] = new String(c.getString(json_node_names_1).getBytes(
                                "ISO-8859-1"), "utf-8");
                        // Each getString throws if its key is missing, which ends the loop through
                        // the JSONException catch.
                        String id = c.getString("ID");
                        String Name = c.getString("Name");
                        String Famil = c.getString("Famil");
                        String NCode = c.getString("NCode");
                        String Mobile = c.getString("Mobile");
                        String Ostan = c.getString("Ostan");
                        String Shahr = c.getString("Shahr");
                        String Address = c.getString("Address");
                        String Pic = c.getString("Pic");
                        String Uname = c.getString("Uname");
                        String Password = c.getString("Password");
                        String DateTime = c.getString("DateTime");
                        String Admin = c.getString("Admin");
                        String Del = c.getString("Del");
                        String Seen = c.getString("Seen");

                        // no screen reads the password, so it is not kept on the device
                        dbuser.insertContact(id, Name, Famil, NCode, Mobile, Ostan, Shahr, Address,Pic, Uname, "", DateTime, Admin, Del, Seen);

                    }
                    // Rebuilds the list from the table rather than from the JSON, so the screen
                    // shows what the insert calls stored.
                    Pighamha();

            } catch (JSONException e) {
                e.printStackTrace();
                String err = e.toString();
                // The exception text itself is shown to the user as a long toast.
                Toast.makeText(users_main.this.getApplicationContext(), err, Toast.LENGTH_LONG).show();
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                String err = e.toString();
                Toast.makeText(users_main.this.getApplicationContext(), err, Toast.LENGTH_LONG).show();
            }
        }
    }
}
