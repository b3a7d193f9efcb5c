/*
 * Runs a sign-up screen where a new user enters name, family name, mobile, address and password
 * and picks a province and a city from two linked spinners. Province and city rows come from a
 * local table with columns id, parent id and name; SetOstan seeds that data, and the province
 * spinner is filled from it in onCreate. Picking a province rebuilds the city spinner from rows
 * whose parent id matches. The button handler copies the inputs into shared fields, validates
 * them, checks for a network and starts uploadToServerdata. That task posts the fields as a form
 * and, on an "ok" reply, opens CheckCode_Main with the mobile number.
 */
package seldarex.profile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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
import seldarex.co.miladitoshamsi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The String fields act as shared state: the listeners and the click handler write them on the UI
 * thread, and the background task reads them when it builds the POST body.
 */
public class darjkarbar_main extends Activity{
    Spinner spostan, spshahr;
    private data_admin_online dbadmin;
    private data_list_ostanha dbostan;
    EditText Et_name_darjkarbar, Et_famil_darjkarbar, Et_mobile_darjkarbar, Et_address_darjkarbar, Et_pass_darjkarbar;
    TextView Tv1_darjkarbar, Tv2_darjkarbar, Tv3_darjkarbar, Tv4_darjkarbar, Tv5_darjkarbar, Tv6_darjkarbar, Tv8_darjkarbar;
    /**
     * idos holds the id of the last province row matched by name and is kept across spinner
     * selections. The m-prefixed values are taken from the form on each button press, and mtel
     * starts as "0" until then.
     */
    String idos, mname, mfamil, mtel = "0", maddress, mpass, mshahr, mostan;
    /**
     * categorieos backs the province spinner and categoriesh backs the city spinner. Each starts
     * with a placeholder prompt at index 0, and the listeners and validation compare against that
     * prompt by exact text.
     */
    List<String> categorieos, categoriesh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.darjkarbar_f);

        // getActionBar() can return null under themes without an action bar, and this code
        // dereferences the result directly, so the layout's theme must provide one.
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0c227")));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        Et_name_darjkarbar = findViewById(R.id.Et_name_darjkarbar);
        Et_famil_darjkarbar = findViewById(R.id.Et_famil_darjkarbar);
        Et_mobile_darjkarbar = findViewById(R.id.Et_mobile_darjkarbar);
        Et_address_darjkarbar = findViewById(R.id.Et_address_darjkarbar);
        Et_pass_darjkarbar = findViewById(R.id.Et_pass_darjkarbar);

        Tv1_darjkarbar = findViewById(R.id.Tv1_darjkarbar);
        Tv2_darjkarbar = findViewById(R.id.Tv2_darjkarbar);
        Tv3_darjkarbar = findViewById(R.id.Tv3_darjkarbar);
        Tv4_darjkarbar = findViewById(R.id.Tv4_darjkarbar);
        Tv5_darjkarbar = findViewById(R.id.Tv5_darjkarbar);
        Tv6_darjkarbar = findViewById(R.id.Tv6_darjkarbar);
        Tv8_darjkarbar = findViewById(R.id.Tv8_darjkarbar);

        spostan = findViewById(R.id.spin_ostan_darjkarbar);
        spshahr = findViewById(R.id.spin_shahr_darjkarbar);
        Button btsabt = findViewById(R.id.bt_sabt_darjkarbar);

        dbadmin = new data_admin_online(this);
        dbostan = new data_list_ostanha(this);

        // SetOstan is called before the province query below, so any rows it seeds are in place
        // before the spinner data is read.
        SetOstan();

        // If the font asset cannot be loaded, createFromAsset throws before any setTypeface call
        // and the empty catch leaves every widget on its default font.
        try {
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            Et_name_darjkarbar.setTypeface(custom_font);
            Et_famil_darjkarbar.setTypeface(custom_font);
            Et_mobile_darjkarbar.setTypeface(custom_font);
            Et_address_darjkarbar.setTypeface(custom_font);
            Et_pass_darjkarbar.setTypeface(custom_font);

            Tv1_darjkarbar.setTypeface(custom_font);
            Tv2_darjkarbar.setTypeface(custom_font);
            Tv3_darjkarbar.setTypeface(custom_font);
            Tv4_darjkarbar.setTypeface(custom_font);
            Tv5_darjkarbar.setTypeface(custom_font);
            Tv6_darjkarbar.setTypeface(custom_font);
            Tv8_darjkarbar.setTypeface(custom_font);
            btsabt.setTypeface(custom_font);
        } catch (Exception ignored) {

        }

        //ایجاد لیست استان
        try {
            categorieos = new ArrayList<>();
            // The prompt is added first so it is position 0 and the initial selection. The
            // province listener and the button validation both recognise "nothing chosen yet" by
            // comparing against this exact string.
            categorieos.add("استان مورد نظر را انتخاب فرمایید");
            // The table is read by column index: 0 is the row id, 1 is the parent id and 2 is the
            // name. This matches the argument order SetOstan passes to insertContact.
            SQLiteDatabase mydbh = openOrCreateDatabase("data_list_ostan.db", MODE_PRIVATE, null);
            Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact", null);
            if (allrowsh.moveToFirst()) {
                do {
                    String ID = allrowsh.getString(0).toString();
                    String IDS = allrowsh.getString(1).toString();
                    String NAME = allrowsh.getString(2).toString();
                    // provinces have parent id "0"
                    if (IDS.equals("0")) {
                        categorieos.add(NAME);
                    }
                } while (allrowsh.moveToNext());
            }
            allrowsh.close();
            mydbh.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }

        // If the query threw, categorieos still holds the prompt, so the spinner shows a single
        // entry rather than failing.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categorieos);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spostan.setAdapter(dataAdapter);

        spostan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is stored in mostan immediately, even when it is the
                // placeholder. The button handler re-reads the spinner anyway, so this value is
                // overwritten before validation.
                String sos = spostan.getSelectedItem().toString();
                mostan = sos;
                Integer cnt = 0;

                // Choosing the placeholder does nothing, so the city spinner keeps the list from
                // the previous province.
                if (!sos.equals("استان مورد نظر را انتخاب فرمایید")) {
                    try {
                        categoriesh = new ArrayList<>();
                        categoriesh.add("شهر مورد نظر را انتخاب فرمایید");
                        // Each selection reopens the database and rescans every row. In one pass
                        // it finds the province id and collects the cities whose parent id equals
                        // it.
                        SQLiteDatabase mydbh = openOrCreateDatabase("data_list_ostan.db", MODE_PRIVATE, null);
                        Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact", null);
                        if (allrowsh.moveToFirst()) {
                            do {
                                String ID = allrowsh.getString(0).toString();
                                String IDS = allrowsh.getString(1).toString();
                                String NAME = allrowsh.getString(2).toString();
                                // idos is a field, so it keeps its value between selections. Only
                                // a province row (IDS "0") whose name equals the selected text updates it.
                                if (NAME.equals(sos) && IDS.equals("0")) {
                                    idos = ID;
                                }
                                // A city is added only if idos has already been set when its row
                                // is reached in the scan. With the seeded insert order, provinces
                                // come before cities.
                                if (IDS.equals(idos)) {
                                    categoriesh.add(NAME);
                                    cnt = cnt + 1;
                                }
                            } while (allrowsh.moveToNext());
                        }
                        allrowsh.close();
                        mydbh.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    // When no row has the chosen province as parent, cnt stays 0 and the city
                    // spinner keeps whatever adapter it already had.
                    if (cnt > 0) {
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(darjkarbar_main.this, android.R.layout.simple_spinner_item, categoriesh);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spshahr.setAdapter(dataAdapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spshahr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String ssha = spshahr.getSelectedItem().toString();
                // The placeholder is skipped so it never overwrites a city that was stored
                // earlier.
                if (!ssha.equals("شهر مورد نظر را انتخاب فرمایید")) {
                    mshahr = ssha;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The button handler reads every input fresh. It then validates the inputs in a fixed
        // order and shows only the first failing message.
        btsabt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mtel = Et_mobile_darjkarbar.getText().toString();
                mname = Et_name_darjkarbar.getText().toString();
                mfamil = Et_famil_darjkarbar.getText().toString();
                maddress = Et_address_darjkarbar.getText().toString();
                mpass = Et_pass_darjkarbar.getText().toString();
                mostan = spostan.getSelectedItem().toString();
                // the city spinner has no items until a province is chosen
                Object selectedShahr = spshahr.getSelectedItem();
                mshahr = selectedShahr != null ? selectedShahr.toString() : "";

                // The mobile number needs at least 7 characters: "123456" (6) is rejected and
                // "1234567" (7) passes. Only the length is checked, not the digits.
                if (mtel.length() <= 6) {
                    Toast.makeText(getApplicationContext(), "شماره تماس را صحیح وارد نمایید", Toast.LENGTH_SHORT).show();
                } else if (mname.length() <= 2 || mfamil.length() <= 2) {
                    Toast.makeText(getApplicationContext(), "نام و نام خانوادگی  را صحیح وارد نمایید", Toast.LENGTH_SHORT).show();
                } else if (mostan.equals("استان مورد نظر را انتخاب فرمایید") || mostan.length() <= 1) {
                    Toast.makeText(getApplicationContext(), "استان انتخاب نشده است", Toast.LENGTH_SHORT).show();
                } else if (mshahr.equals("شهر مورد نظر را انتخاب فرمایید") || mshahr.length() <= 1) {
                    Toast.makeText(getApplicationContext(), "شهر انتخاب نشده است", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // getNetworkInfo can return null for a network type the device lacks.
                        // Dereferencing null throws, and the catch then shows the second message
                        // instead of uploading.
                        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        // Either Wi-Fi or mobile data being connected is enough to start the
                        // upload. The upload runs asynchronously, so onClick returns right away.
                        if (wifi.isConnected() || mobile.isConnected()) {
                            uploadtoserverall();
                        } else {
                            Toast.makeText(getApplicationContext(), "عدم دستیابی به اینترنت", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "مشکل در دستبابی به اینترنت", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches do the same thing: every menu item, whatever its title, opens login_main
        // and finishes this screen.
        if (item.toString().equals("برگشت")) {
            startActivity(new Intent(darjkarbar_main.this, login_main.class));
            finish();
        } else {
            startActivity(new Intent(darjkarbar_main.this, login_main.class));
            finish();
        }
        return true;
    }

    /**
     * Each call creates a new task instance, because an AsyncTask can be executed only once.
     */
    public void uploadtoserverall() {
        new uploadToServerdata().execute();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread. The worker reads the activity's string fields, which the click handler set before
     * execute was called.
     */
    public class uploadToServerdata extends AsyncTask<Void, Void, String> {

        /**
         * The dialog is created when the task is constructed on the UI thread. onPostExecute
         * closes it once the request has finished.
         */
        private ProgressDialog pd = new ProgressDialog(darjkarbar_main.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // resultget stays "" if the request throws. onPostExecute treats that empty reply as a
            // failure.
            String resultget = "";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            // Hour and minute are not zero-padded: at 09:05 this gives "9:5", and at 14:30 it
            // gives "14:30".
            String time = String.valueOf(hour) + ":" + String.valueOf(min);

            // The form keys must match what the server script expects. NCode is sent empty and Pic
            // as "-".
            nameValuePairs.add(new BasicNameValuePair("Name", mname));
            nameValuePairs.add(new BasicNameValuePair("Famil", mfamil));
            nameValuePairs.add(new BasicNameValuePair("NCode", ""));
            nameValuePairs.add(new BasicNameValuePair("Mobile", mtel));
            nameValuePairs.add(new BasicNameValuePair("Ostan", mostan));
            nameValuePairs.add(new BasicNameValuePair("Shahr", mshahr));
            nameValuePairs.add(new BasicNameValuePair("Address", maddress));
            nameValuePairs.add(new BasicNameValuePair("Pic", "-"));
            // The mobile number is sent again as Uname, so the phone number doubles as the
            // account's username.
            nameValuePairs.add(new BasicNameValuePair("Uname", mtel));
            nameValuePairs.add(new BasicNameValuePair("Password", mpass));
            // DateTime combines the date returned by miladitoshamsi.getCurrentShamsidate() with
            // the local time, for example "<date> - 9:5".
            nameValuePairs.add(new BasicNameValuePair("DateTime", miladitoshamsi.getCurrentShamsidate() + " - " + time));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://registration.example/Sent_DataKarbar_App.php?flag=0");

                // The form is URL-encoded as UTF-8, so the Persian names and address are sent as
                // percent-encoded UTF-8 bytes.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);

                // The whole response body is read as text and compared word for word in
                // onPostExecute.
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

            // The dialog is closed before any toast or navigation, so it does not outlive the
            // finished activity.
            pd.hide();
            pd.dismiss();

            // The reply is compared after trimming and lowercasing, so "OK" or "ok\n" also count
            // as success. Any other reply, such as the empty one from a failed request, shows a
            // failure message.
            if (result.trim().toLowerCase().equals("ok")) {

                Toast.makeText(darjkarbar_main.this, "اطلاعات با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                // The mobile number is passed under the extra key "Tel" for CheckCode_Main to
                // read. Finishing here removes the sign-up screen from the back stack.
                Intent mintent = new Intent(getBaseContext(), CheckCode_Main.class);
                mintent.putExtra("Tel", mtel);
                startActivity(mintent);
                finish();
            }
            // This is a separate if, not an else-if. After an "ok" reply it is still evaluated,
            // but neither branch matches: "ok" is not "exist", and the else-if excludes "ok", so
            // no failure toast follows the success toast.
            if (result.trim().toLowerCase().equals("exist")) {

                Toast.makeText(darjkarbar_main.this, "کاربری با این شماره موبایل قبلا ثبت شده است", Toast.LENGTH_SHORT).show();

            } else if (!result.trim().toLowerCase().equals("ok")) {
                Toast.makeText(darjkarbar_main.this, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public void SetOstan() {
        // The seed inserts run only when getProfilesCount() returns 1 or less. Otherwise the
        // method returns without writing.
        int cntost = dbostan.getProfilesCount();
        if (cntost <= 1) {
            // Province rows have parent id "0" and ids 1 to 30. The province spinner lists exactly
            // the rows with parent "0".
            dbostan.insertContact("1", "0", "آذربایجان شرقی");
            dbostan.insertContact("2", "0", "آذربایجان غربی");
            dbostan.insertContact("3", "0", "اردبیل");
            dbostan.insertContact("4", "0", "اصفهان");
            dbostan.insertContact("5", "0", "ایلام");
            dbostan.insertContact("6", "0", "بوشهر");
            dbostan.insertContact("7", "0", "تهران");
            dbostan.insertContact("8", "0", "چهارمحال و بختیاری");
            dbostan.insertContact("9", "0", "خراسان جنوبی");
            dbostan.insertContact("10", "0", "خراسان رضوی");
            dbostan.insertContact("11", "0", "خراسان شمالی");
            dbostan.insertContact("12", "0", "خوزستان");
            dbostan.insertContact("13", "0", "زنجان");
            dbostan.insertContact("14", "0", "سمنان");
            dbostan.insertContact("15", "0", "سیستان و بلوچستان");
            dbostan.insertContact("16", "0", "فارس");
            dbostan.insertContact("17", "0", "قزوین");
            dbostan.insertContact("18", "0", "قم");
            dbostan.insertContact("19", "0", "کردستان");
            dbostan.insertContact("20", "0", "کرمان");
            dbostan.insertContact("21", "0", "کرمانشاه");
            dbostan.insertContact("22", "0", "کهگیلویه و بویراحمد");
            dbostan.insertContact("23", "0", "گلستان");
            dbostan.insertContact("24", "0", "گیلان");
            dbostan.insertContact("25", "0", "لرستان");
            dbostan.insertContact("26", "0", "مازندران");
            dbostan.insertContact("27", "0", "مرکزی");
            dbostan.insertContact("28", "0", "هرمزگان");
            dbostan.insertContact("29", "0", "همدان");
            dbostan.insertContact("30", "0", "یزد");

            // City rows use a province id as their parent. For example, "شهر تبریز" has id 6 and
            // parent "1", so it appears under province row 1, "آذربایجان شرقی". City ids count up
            // across all provinces rather than restarting at 1 for each one.
            dbostan.insertContact("1", "1", "آذرشهر");
            dbostan.insertContact("2", "1", "اسکو");
            dbostan.insertContact("3", "1", "اهر");
            dbostan.insertContact("4", "1", "بستان\u200Cآباد");
            dbostan.insertContact("5", "1", "بناب");
            dbostan.insertContact("6", "1", "شهر تبریز");
            dbostan.insertContact("7", "1", "جلفا");
            dbostan.insertContact("8", "1", "چاراویماق");
            dbostan.insertContact("9", "1", "سراب");
            dbostan.insertContact("10", "1", "شبستر");
            dbostan.insertContact("11", "1", "عجب\u200Cشیر");
            dbostan.insertContact("12", "1", "کلیبر");
            dbostan.insertContact("13", "1", "مراغه");
            dbostan.insertContact("14", "1", "مرند");
            dbostan.insertContact("15", "1", "ملکان");
            dbostan.insertContact("16", "1", "میانه");
            dbostan.insertContact("17", "1", "ورزقان");
            dbostan.insertContact("18", "1", "هریس");
            dbostan.insertContact("19", "1", "هشترود");

            dbostan.insertContact("20", "2", "شهر ارومیه");
            dbostan.insertContact("21", "2", "اشنویه");
            dbostan.insertContact("22", "2", "بوکان");
            dbostan.insertContact("23", "2", "پیرانشهر");
            dbostan.insertContact("24", "2", "تکاب");
            dbostan.insertContact("25", "2", "چالدران");
            dbostan.insertContact("26", "2", "خوی");
            dbostan.insertContact("27", "2", "سردشت");
            dbostan.insertContact("28", "2", "سلماس");
            dbostan.insertContact("29", "2", "شاهین\u200Cدژ");
            dbostan.insertContact("30", "2", "ماکو");
            dbostan.insertContact("31", "2", "مهاباد");
            dbostan.insertContact("32", "2", "میاندوآب");
            dbostan.insertContact("33", "2", "نقده");

            dbostan.insertContact("34", "3", "شهر اردبیل");
            dbostan.insertContact("35", "3", "بیله\u200Cسوار");
            dbostan.insertContact("36", "3", "پارس\u200Cآباد");
            dbostan.insertContact("37", "3", "خلخال");
            // Some names, here and further down, end with a trailing space. That space is kept in
            // the table, shown in the spinner and sent to the server in the Shahr field.
            dbostan.insertContact("38", "3", "کوثر ");
            dbostan.insertContact("39", "3", "گِرمی");
            dbostan.insertContact("40", "3", "مِشگین\u200Cشهر");
            dbostan.insertContact("41", "3", "نَمین");
            dbostan.insertContact("42", "3", "نیر");

            dbostan.insertContact("43", "4", "آران و بیدگل");
            dbostan.insertContact("44", "4", "اردستان");
            dbostan.insertContact("45", "4", "شهر اصفهان ");
            dbostan.insertContact("46", "4", "برخوار و میمه");
            dbostan.insertContact("47", "4", "تیران و کرون");
            dbostan.insertContact("48", "4", "چادگان");
            dbostan.insertContact("49", "4", "خمینی\u200Cشهر");
            dbostan.insertContact("50", "4", "خوانسار");
            dbostan.insertContact("51", "4", "سمیرم");
            dbostan.insertContact("52", "4", "شهرضا");
            dbostan.insertContact("53", "4", "سمیرم سفلی");
            dbostan.insertContact("54", "4", "فریدن");
            dbostan.insertContact("55", "4", "فریدون\u200Cشهر");
            dbostan.insertContact("56", "4", "فلاورجان");
            dbostan.insertContact("57", "4", "کاشان");
            dbostan.insertContact("58", "4", "گلپایگان");
            dbostan.insertContact("59", "4", "لنجان");
            dbostan.insertContact("60", "4", "مبارکه");
            dbostan.insertContact("61", "4", "نائین");
            dbostan.insertContact("62", "4", "نجف\u200Cآباد ");
            dbostan.insertContact("63", "4", "نطنز");

            dbostan.insertContact("64", "5", "آبدانان");
            dbostan.insertContact("65", "5", "شهر ایلام");
            dbostan.insertContact("66", "5", "ایوان");
            dbostan.insertContact("67", "5", "دره\u200Cشهر");
            dbostan.insertContact("68", "5", "دهلران");
            dbostan.insertContact("69", "5", "شیروان و چرداول");
            dbostan.insertContact("70", "5", "مهران");

            dbostan.insertContact("71", "6", "شهر بوشهر");
            dbostan.insertContact("72", "6", "تنگستان ");
            dbostan.insertContact("73", "6", "جم");
            dbostan.insertContact("74", "6", "دشتستان");
            dbostan.insertContact("75", "6", "دشتی");
            dbostan.insertContact("76", "6", "دیر");
            dbostan.insertContact("77", "6", "دیلم");
            dbostan.insertContact("78", "6", "کنگان ");
            dbostan.insertContact("79", "6", "گناوه");

            dbostan.insertContact("80", "7", "اسلام\u200Cشهر");
            dbostan.insertContact("81", "7", "پاکدشت");
            dbostan.insertContact("82", "7", "شهر تهران");
            dbostan.insertContact("83", "7", "دماوند");
            dbostan.insertContact("84", "7", "رباط\u200Cکریم");
            dbostan.insertContact("85", "7", "ری");
            dbostan.insertContact("86", "7", "ساوجبلاغ");
            dbostan.insertContact("87", "7", "شمیرانات");
            dbostan.insertContact("88", "7", "شهریار");
            dbostan.insertContact("89", "7", "فیروزکوه");
            dbostan.insertContact("90", "7", "کرج ");
            dbostan.insertContact("91", "7", "نظرآباد");
            dbostan.insertContact("92", "7", "ورامین");

            dbostan.insertContact("93", "8", "اردل");
            dbostan.insertContact("94", "8", "بروجن");
            dbostan.insertContact("95", "8", "شهر شهرکرد");
            dbostan.insertContact("96", "8", "فارسان");
            dbostan.insertContact("97", "8", "کوهرنگ");
            dbostan.insertContact("98", "8", "لردگان");

            dbostan.insertContact("99", "9", "شهر بیرجند");
            dbostan.insertContact("100", "9", "درمیان");
            dbostan.insertContact("101", "9", "سرایان");
            dbostan.insertContact("102", "9", "سربیشه");
            dbostan.insertContact("103", "9", "فردوس");
            dbostan.insertContact("104", "9", "قائنات");
            dbostan.insertContact("105", "9", "نهبندان");

            dbostan.insertContact("106", "10", "بردسکن");
            dbostan.insertContact("107", "10", "تایباد");
            dbostan.insertContact("108", "10", "تربت جام");
            dbostan.insertContact("109", "10", "تربت حیدریه");
            dbostan.insertContact("110", "10", "چناران");
            dbostan.insertContact("111", "10", "خلیل\u200Cآباد");
            dbostan.insertContact("112", "10", "خواف ");
            dbostan.insertContact("113", "10", "درگز");
            dbostan.insertContact("114", "10", "رشتخوار");
            dbostan.insertContact("115", "10", "سبزوار ");
            dbostan.insertContact("116", "10", "سرخس");
            dbostan.insertContact("117", "10", "فریمان");
            dbostan.insertContact("118", "10", "قوچان");
            dbostan.insertContact("119", "10", "کاشمر");
            dbostan.insertContact("120", "10", "کلات");
            dbostan.insertContact("121", "10", "گناباد");
            dbostan.insertContact("122", "10", "مشهد");
            dbostan.insertContact("123", "10", "مه ولات");
            dbostan.insertContact("124", "10", "نیشابور");

            dbostan.insertContact("125", "11", "اسفراین");
            dbostan.insertContact("126", "11", "بجنورد ");
            dbostan.insertContact("127", "11", "جاجرم");
            dbostan.insertContact("128", "11", "شیروان");
            dbostan.insertContact("129", "11", "فاروج");
            dbostan.insertContact("130", "11", "مانه و سملقان");

            dbostan.insertContact("131", "12", "آبادان");
            dbostan.insertContact("132", "12", "امیدیه");
            dbostan.insertContact("133", "12", "اندیمشک");
            dbostan.insertContact("134", "12", "اهواز");
            dbostan.insertContact("135", "12", "ایذه");
            dbostan.insertContact("136", "12", "باغ\u200Cملک");
            dbostan.insertContact("137", "12", "بندر ماهشهر");
            dbostan.insertContact("138", "12", "بهبهان");
            dbostan.insertContact("139", "12", "خرمشهر");
            dbostan.insertContact("140", "12", "دزفول");
            dbostan.insertContact("141", "12", "دشت آزادگان");
            dbostan.insertContact("142", "12", "رامشیر");
            dbostan.insertContact("143", "12", "رامهرمز");
            dbostan.insertContact("144", "12", "شادگان");
            dbostan.insertContact("145", "12", "شوش");
            dbostan.insertContact("146", "12", "شوشتر");
            dbostan.insertContact("147", "12", "گتوند");
            dbostan.insertContact("148", "12", "لالی");
            dbostan.insertContact("149", "12", "مسجد سلیمان");
            dbostan.insertContact("150", "12", "هندیجان");

            dbostan.insertContact("151", "13", "ابهر");
            dbostan.insertContact("152", "13", "ایجرود");
            dbostan.insertContact("153", "13", "خدابنده");
            dbostan.insertContact("154", "13", "خرمدره");
            dbostan.insertContact("155", "13", "شهر زنجان");
            dbostan.insertContact("156", "13", "طارم");
            dbostan.insertContact("157", "13", "ماه\u200Cنشان");

            dbostan.insertContact("158", "14", "دامغان");
            dbostan.insertContact("159", "14", "شهر سمنان");
            dbostan.insertContact("160", "14", "شاهرود");
            dbostan.insertContact("161", "14", "گرمسار");
            dbostan.insertContact("162", "14", "مهدی\u200Cشهر");

            dbostan.insertContact("163", "15", "ایرانشهر ");
            dbostan.insertContact("164", "15", "چابهار");
            dbostan.insertContact("165", "15", "خاش");
            dbostan.insertContact("166", "15", "دلگان");
            dbostan.insertContact("167", "15", "زابل");
            dbostan.insertContact("168", "15", "زاهدان");
            dbostan.insertContact("169", "15", "زهک");
            dbostan.insertContact("170", "15", "سراوان");
            dbostan.insertContact("171", "15", "سرباز");
            dbostan.insertContact("172", "15", "کنارک");
            dbostan.insertContact("173", "15", "نیک\u200Cشهر");

            dbostan.insertContact("174", "16", "آباده");
            dbostan.insertContact("175", "16", "ارسنجان");
            dbostan.insertContact("176", "16", "استهبان");
            dbostan.insertContact("177", "16", "اقلید");
            dbostan.insertContact("178", "16", "بوانات");
            dbostan.insertContact("179", "16", "پاسارگاد");
            dbostan.insertContact("180", "16", "جهرم");
            dbostan.insertContact("181", "16", "خرم\u200Cبید");
            dbostan.insertContact("182", "16", "خنج");
            dbostan.insertContact("183", "16", "داراب");
            dbostan.insertContact("184", "16", "زرین\u200Cدشت");
            dbostan.insertContact("185", "16", "سپیدان");
            dbostan.insertContact("186", "16", "شیراز");
            dbostan.insertContact("187", "16", "فراشبند");
            dbostan.insertContact("188", "16", "فسا");
            dbostan.insertContact("189", "16", "فیروزآباد");
            dbostan.insertContact("190", "16", "قیر و کارزین");
            dbostan.insertContact("191", "16", "کازرون");
            dbostan.insertContact("192", "16", "لارستان");
            dbostan.insertContact("193", "16", "لامِرد");
            dbostan.insertContact("194", "16", "مرودشت ");
            dbostan.insertContact("195", "16", "ممسنی");
            dbostan.insertContact("196", "16", "مهر");
            dbostan.insertContact("197", "16", "نی\u200Cریز");

            dbostan.insertContact("198", "17", "آبیک");
            dbostan.insertContact("199", "17", "البرز");
            dbostan.insertContact("200", "17", "بوئین\u200Cزهرا");
            dbostan.insertContact("201", "17", "تاکستان");
            dbostan.insertContact("202", "17", "شهر قزوین");

            // This city has the same name as its province, row 18. The IDS "0" check in the
            // province listener keeps this city row from being taken as the province.
            dbostan.insertContact("203", "18", "قم");

            dbostan.insertContact("204", "19", "بانه ");
            dbostan.insertContact("205", "19", "بیجار");
            dbostan.insertContact("206", "19", "دیواندره");
            dbostan.insertContact("207", "19", "سروآباد");
            dbostan.insertContact("208", "19", "سقز");
            dbostan.insertContact("209", "19", "شهر سنندج");
            dbostan.insertContact("210", "19", "قروه");
            dbostan.insertContact("211", "19", "کامیاران");
            dbostan.insertContact("212", "19", "مریوان");

            dbostan.insertContact("213", "20", "بافت");
            dbostan.insertContact("214", "20", "بردسیر");
            dbostan.insertContact("215", "20", "بم");
            dbostan.insertContact("216", "20", "جیرفت");
            dbostan.insertContact("217", "20", "راور");
            dbostan.insertContact("218", "20", "رفسنجان");
            dbostan.insertContact("219", "20", "انار");
            dbostan.insertContact("220", "20", "زرند");
            dbostan.insertContact("221", "20", "سیرجان");
            dbostan.insertContact("222", "20", "شهر بابک");
            dbostan.insertContact("223", "20", "عنبرآباد");
            dbostan.insertContact("224", "20", "قلعه گنج");
            dbostan.insertContact("225", "20", "شهر کرمان");
            dbostan.insertContact("226", "20", "کوهبنان");
            dbostan.insertContact("227", "20", "کهنوج");
            dbostan.insertContact("228", "20", "منوجان");

            dbostan.insertContact("229", "21", "اسلام\u200Cآباد غرب");
            dbostan.insertContact("230", "21", "پاوه");
            dbostan.insertContact("231", "21", "ثلاث باباجانی");
            dbostan.insertContact("232", "21", "جوانرود");
            dbostan.insertContact("233", "21", "دالاهو");
            dbostan.insertContact("234", "21", "روانسر");
            dbostan.insertContact("235", "21", "سرپل ذهاب");
            dbostan.insertContact("236", "21", "سنقر");
            dbostan.insertContact("237", "21", "صحنه");
            dbostan.insertContact("238", "21", "قصر شیرین");
            dbostan.insertContact("239", "21", "شهر کرمانشاه");
            dbostan.insertContact("240", "21", "کنگاور");
            dbostan.insertContact("241", "21", "گیلان غرب");
            dbostan.insertContact("242", "21", "هرسین");

            dbostan.insertContact("243", "22", "بویراحمد");
            dbostan.insertContact("244", "22", "بهمئی");
            dbostan.insertContact("245", "22", "دنا");
            dbostan.insertContact("246", "22", "کهگیلویه");
            dbostan.insertContact("247", "22", "گچساران");

            dbostan.insertContact("248", "23", "آزادشهر");
            dbostan.insertContact("250", "23", "آق\u200Cقلا");
            dbostan.insertContact("251", "23", "بندر گز");
            dbostan.insertContact("252", "23", "ترکمن ");
            dbostan.insertContact("253", "23", "رامیان");
            dbostan.insertContact("254", "23", "علی\u200Cآباد");
            dbostan.insertContact("255", "23", "کردکوی");
            dbostan.insertContact("256", "23", "کلاله");
            dbostan.insertContact("257", "23", "گرگان ");
            dbostan.insertContact("258", "23", "گنبد کاووس");
            dbostan.insertContact("259", "23", "مراوه\u200Cتپه");
            dbostan.insertContact("260", "23", "مینودشت");

            dbostan.insertContact("261", "24", "آستارا");
            dbostan.insertContact("262", "24", "آستانه اشرفیه");
            dbostan.insertContact("263", "24", "اَملَش");
            dbostan.insertContact("264", "24", "بندر انزلی");
            dbostan.insertContact("265", "24", "رشت");
            dbostan.insertContact("266", "24", "رضوانشهر");
            dbostan.insertContact("267", "24", "رودبار");
            dbostan.insertContact("268", "24", "رودسر");
            dbostan.insertContact("269", "24", "سیاهکل");
            dbostan.insertContact("270", "24", "شَفت");
            dbostan.insertContact("271", "24", "صومعه\u200Cسرا");
            dbostan.insertContact("272", "24", "طوالش");
            dbostan.insertContact("273", "24", "فومَن");
            dbostan.insertContact("274", "24", "لاهیجان ");
            dbostan.insertContact("275", "24", "لنگرود");
            dbostan.insertContact("276", "24", "ماسال");

            dbostan.insertContact("277", "25", "ازنا");
            dbostan.insertContact("278", "25", "ال\u064Aگودرز");
            dbostan.insertContact("279", "25", "بروجرد");
            dbostan.insertContact("280", "25", "پل\u200Cدختر");
            dbostan.insertContact("281", "25", "خرم\u200Cآباد ");
            dbostan.insertContact("282", "25", "دورود");
            dbostan.insertContact("283", "25", "دلفان ");
            dbostan.insertContact("284", "25", "سلسله");
            dbostan.insertContact("285", "25", "کوهدشت");

            dbostan.insertContact("286", "26", "آمل");
            dbostan.insertContact("287", "26", "بابل");
            dbostan.insertContact("288", "26", "بابلسر");
            dbostan.insertContact("289", "26", "بهشهر");
            dbostan.insertContact("290", "26", "تنکابن");
            dbostan.insertContact("291", "26", "جو\u064Aبار");
            dbostan.insertContact("292", "26", "چالوس");
            dbostan.insertContact("293", "26", "رامسر");
            dbostan.insertContact("294", "26", "سار\u064A");
            dbostan.insertContact("295", "26", "سوادکوه ");
            dbostan.insertContact("296", "26", "قائم\u200Cشهر");
            dbostan.insertContact("297", "26", "گلوگاه");
            dbostan.insertContact("298", "26", "محمودآباد");
            dbostan.insertContact("299", "26", "نکا");
            dbostan.insertContact("300", "26", "نور");
            dbostan.insertContact("301", "26", "نوشهر");

            dbostan.insertContact("302", "27", "آشت\u064Aان");
            dbostan.insertContact("303", "27", "اراک");
            dbostan.insertContact("304", "27", "تفرش");
            dbostan.insertContact("305", "27", "خم\u064Aن");
            dbostan.insertContact("306", "27", "دل\u064Aجان ");
            dbostan.insertContact("307", "27", "زرند\u064Aه");
            dbostan.insertContact("308", "27", "ساوه");
            dbostan.insertContact("309", "27", "شازند");
            dbostan.insertContact("310", "27", "کم\u064Aجان");
            dbostan.insertContact("311", "27", "محلات");

            dbostan.insertContact("312", "28", "ابوموس\u064A");
            dbostan.insertContact("313", "28", "بستک");
            dbostan.insertContact("314", "28", "بندر عباس");
            dbostan.insertContact("315", "28", "بندر لنگه");
            dbostan.insertContact("316", "28", "جاسک");
            dbostan.insertContact("317", "28", "حاج\u064A\u200Cآباد");
            dbostan.insertContact("318", "28", "خم\u064Aر ");
            dbostan.insertContact("319", "28", "رودان");
            dbostan.insertContact("320", "28", "قشم");
            dbostan.insertContact("321", "28", "گاوبند\u064A");
            dbostan.insertContact("322", "28", "م\u064Aناب");

            dbostan.insertContact("323", "29", "اسدآباد");
            dbostan.insertContact("324", "29", "بهار");
            dbostan.insertContact("325", "29", "تو\u064Aسرکان");
            dbostan.insertContact("326", "29", "رزن ");
            dbostan.insertContact("327", "29", "کبودرآهنگ");
            dbostan.insertContact("328", "29", "ملا\u064Aر");
            dbostan.insertContact("329", "29", "نهاوند");
            dbostan.insertContact("330", "29", "شهر همدان");

            dbostan.insertContact("331", "30", "ابرکوه");
            dbostan.insertContact("332", "30", "اردکان");
            dbostan.insertContact("333", "30", "بافق ");
            dbostan.insertContact("334", "30", "تفت");
            dbostan.insertContact("335", "30", "خاتم");
            dbostan.insertContact("336", "30", "صدوق");
            dbostan.insertContact("337", "30", "طبس");
            dbostan.insertContact("338", "30", "مهر\u064Aز");
            dbostan.insertContact("339", "30", "میبد");
            // This is the last city row. After it, every province from 1 to 30 has at least one
            // city row under it, so choosing any seeded province fills the city spinner.
            dbostan.insertContact("340", "30", "شهر \u064Aزد");
        }
    }

}
