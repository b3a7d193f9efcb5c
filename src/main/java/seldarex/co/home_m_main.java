/*
 * Home screen activity: it binds its views, asks for runtime permissions, seeds a province and
 * city table, and when a network is up starts GetDataDarb to download a JSON list of posts into
 * the data_darbha store. FlagDownload is shared between that task and the tv14 click handler: the
 * task sets it to 1 during a first download (fewer than 5 stored rows), and tv14 opens the filter
 * screen only while it is 0. The search box opens Searchdarb_main with the trimmed text, and the
 * Scr_menu panel opens and closes from the options menu and closes before each menu navigation. On
 * first run it inserts a counter row and, if online, posts the device IP, line number and a Shamsi
 * date stamp to a server, at most once.
 */
package seldarex.co;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import seldarex.profile.CheckCode_Main;
import seldarex.profile.data_admin_online;
import seldarex.profile.data_list_ostanha;
import seldarex.profile.login_main;
import seldarex.profile.profile_main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class home_m_main extends Activity {

    /**
     * tv0 to tv14 only get the custom font here, except tv14, which also blinks through four
     * colours and acts as the button to the filter screen.
     */
    private TextView tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv11, tv12, tv13, tv14;
    private LinearLayout linverupdate_d;
    private Button bt_updatever_main;
    private data_darbha db;
    private data_list_ostanha dbostan;
    private EditText etsearch;

    private Handler handler;
    private data_cunter dbcnt;
    private ScrollView Scr_menu;

    private RelativeLayout rlt_btfelezi_home, rlt_btdarbha_home;
    /**
     * TempColor steps 0 to 3 in the blink runnable and picks tv14's colour. FlagDownload is 1 only
     * from the start of a first download until GetDataDarb.onPostExecute resets it.
     */
    private Integer TempColor = 0, FlagDownload = 0, TempColorRead = 0;
    private TextView txt_khane_home, txt_emkanat_home, txt_magmoee_home, tv_readdata_home, tv1_menu, tv2_menu, tv3_menu;
    private Button bt_home_menu, bt_faalitha_menu, bt_about_menu, bt_telme_menu, bt_porsesh_menu, bt_panel_menu;
    private ImageButton imgbt_sear_home;
    /**
     * Scratch slots that GetDataDarb.onPostExecute fills per downloaded item, three names each
     * from the "mamri", "karbord" and "zaher" arrays. They are cleared before every item so names
     * from one item never leak into the next.
     */
    private String Memtemp1 = "", Memtemp2 = "", Memtemp3 = "", Kartemp1 = "", Kartemp2 = "", Kartemp3 = "", Zahtemp1 = "", Zahtemp2 = "", Zahtemp3 = "";
    /**
     * MobileNumber stays "0" and IpAddress stays empty when reading them at startup throws.
     * uploadToServerdata sends both values.
     */
    private String MobileNumber = "0", IpAddress = "";
    /**
     * All three permission groups are requested with this same request code, so their results
     * cannot be told apart by code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    private data_admin_online dbadmin;
    /**
     * Static context set to this activity in onCreate; the data helpers, toasts and search intents
     * use it.
     */
    public static Context cnx;

    /**
     * onCreate must bind views before the listeners and font setup that use them, and set cnx
     * before the data helpers are built. SetOstan can be reached from several places in one
     * onCreate, and its own row count check keeps the later calls from seeding twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        cnx = this;
        // Read later by the panel button to choose between login, code check and profile screens.
        dbadmin = new data_admin_online(this);
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1f2d3a")));
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions replaces every display flag with SHOW_HOME | SHOW_TITLE. That clears
        // the custom-view flag set just above. The two calls after it add the logo and
        // home flags back, so moving this line changes which flags end up set.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        txt_khane_home = (TextView) findViewById(R.id.txt_khane_home);
        txt_emkanat_home = (TextView) findViewById(R.id.txt_emkanat_home);
        txt_magmoee_home = (TextView) findViewById(R.id.txt_magmoee_home);
        tv_readdata_home = (TextView) findViewById(R.id.tv_readdata_home);
        tv0 = (TextView) findViewById(R.id.tv_0_home);
        tv1 = (TextView) findViewById(R.id.tv_1_home);
        tv2 = (TextView) findViewById(R.id.tv_2_home);
        tv3 = (TextView) findViewById(R.id.tv_3_home);
        tv4 = (TextView) findViewById(R.id.tv_4_home);
        tv5 = (TextView) findViewById(R.id.tv_5_home);
        tv6 = (TextView) findViewById(R.id.tv_6_home);
        tv7 = (TextView) findViewById(R.id.tv_7_home);
        tv8 = (TextView) findViewById(R.id.tv_8_home);
        tv9 = (TextView) findViewById(R.id.tv_9_home);
        tv11 = (TextView) findViewById(R.id.tv_11_home);
        tv12 = (TextView) findViewById(R.id.tv_12_home);
        tv13 = (TextView) findViewById(R.id.tv_13_home);
        tv14 = (TextView) findViewById(R.id.tv_14_home);
        // Loading text stays hidden unless GetDataDarb finds fewer than 5 stored rows and treats
        // the run as a first download.
        tv_readdata_home.setVisibility(View.GONE);
        etsearch = (EditText) findViewById(R.id.et_search_home);
        rlt_btfelezi_home = (RelativeLayout) findViewById(R.id.rlt_btfelezi_home);
        rlt_btdarbha_home = (RelativeLayout) findViewById(R.id.rlt_btdarbha_home);
        linverupdate_d = (LinearLayout) findViewById(R.id.linverupdate_d);
        bt_updatever_main = (Button) findViewById(R.id.bt_updatever_main);
        // The update banner starts hidden, and this class never sets it visible.
        linverupdate_d.setVisibility(View.GONE);
        Scr_menu = (ScrollView) findViewById(R.id.Scr_menu);
        // Menu panel starts hidden; the "منو" options item toggles it, and the back key and every
        // menu button close it.
        Scr_menu.setVisibility(View.GONE);
        tv1_menu = (TextView) findViewById(R.id.tv1_menu);
        tv2_menu = (TextView) findViewById(R.id.tv2_menu);
        tv3_menu = (TextView) findViewById(R.id.tv3_menu);
        bt_home_menu = (Button) findViewById(R.id.bt_home_menu);
        bt_faalitha_menu = (Button) findViewById(R.id.bt_faalitha_menu);
        bt_about_menu = (Button) findViewById(R.id.bt_about_menu);
        bt_telme_menu = (Button) findViewById(R.id.bt_telme_menu);
        bt_porsesh_menu = (Button) findViewById(R.id.bt_porsesh_menu);
        bt_panel_menu = (Button) findViewById(R.id.bt_panel_menu);
        imgbt_sear_home = (ImageButton) findViewById(R.id.imgbt_sear_home);
        // Search icon stays hidden until the search box holds at least one character.
        imgbt_sear_home.setVisibility(View.GONE);
        db = new data_darbha(cnx);
        dbostan = new data_list_ostanha(cnx);
        dbcnt = new data_cunter(this);

        // requestPermissions does not block, so the permission checks just below still see the
        // state from before this request.
        SetPermision1();
        //--- permission.access----
        // Runs before the permission check, in its own try, so a failure there skips nothing.
        try{ ProviderInstaller.installIfNeeded(getApplicationContext()); }catch (Exception e){}
        try {
            // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and up, where permissions are
            // granted at run time. On lower APIs permissions come with installation, so seeding
            // and downloading start at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The dialog appears if either storage permission or the first network permission
                // (INTERNET) is missing. INTERNET is a normal permission granted with installation
                // on Android, so in practice the storage permissions decide.
                if (ActivityCompat.checkSelfPermission(this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, permissionsRequired2[1]) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, permissionsRequired1[0]) != PackageManager.PERMISSION_GRANTED) {

                    final AlertDialog.Builder alertper = new AlertDialog.Builder(this);
                    alertper.setTitle("تنظیم دسترسی");
                    alertper.setMessage("کاربر گرامی جهت نمایش عکس های مربوط به محصولات ، نرم افزار نیاز دسترسی به حافظه خارجی دارد ، درصورتی دسترسی ها تائید نشوند برنامه به صورت کامل کار نمی کند");

                    alertper.setPositiveButton("افزودن", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //----permision----
                            dialog.cancel();
                            // Each call prompts only if the first permission of its group is
                            // missing. The three prompts are started one after another without
                            // waiting for answers.
                            SetPermision1();
                            SetPermision2();
                            SetPermision3();
                            //---SetOstan---
                            SetOstan();
                            // Seeding and download start right after the prompts are launched, not
                            // after the user answers them. The download uses only network
                            // permissions.
                            getdata();

                        }
                    });
                    alertper.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel skips the download for this launch, but the SetOstan call at
                            // the end of onCreate still seeds the place table.
                            dialog.cancel();
                        }
                    });
                    alertper.show();
                } else {
                    //---SetOstan---
                    SetOstan();
                    getdata();
                }
            } else {
                //---SetOstan---
                SetOstan();
                getdata();
            }

        } catch (Exception e) {
            // Any exception from seeding the table or starting the download ends up here and shows
            // only this toast.
            Toast.makeText(cnx, "دسترسی به دیتابیس مقدور نمی باشد", Toast.LENGTH_SHORT).show();
        }
        //---- End Permission Access----
        try {
            // Font is loaded from the assets folder. If loading throws, the whole block is skipped
            // and every view keeps its default typeface.
            Typeface type_yekan = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            tv0.setTypeface(type_yekan);
            tv1.setTypeface(type_yekan);
            tv2.setTypeface(type_yekan);
            tv3.setTypeface(type_yekan);
            tv4.setTypeface(type_yekan);
            tv5.setTypeface(type_yekan);
            tv6.setTypeface(type_yekan);
            tv7.setTypeface(type_yekan);
            tv8.setTypeface(type_yekan);
            tv9.setTypeface(type_yekan);
            tv11.setTypeface(type_yekan);
            tv12.setTypeface(type_yekan);
            tv13.setTypeface(type_yekan);
            tv14.setTypeface(type_yekan);
            txt_khane_home.setTypeface(type_yekan);
            txt_emkanat_home.setTypeface(type_yekan);
            txt_magmoee_home.setTypeface(type_yekan);
            bt_updatever_main.setTypeface(type_yekan);
            etsearch.setTypeface(type_yekan);
            tv_readdata_home.setTypeface(type_yekan);
            tv1_menu.setTypeface(type_yekan);
            tv2_menu.setTypeface(type_yekan);
            tv3_menu.setTypeface(type_yekan);
            bt_home_menu.setTypeface(type_yekan);
            bt_faalitha_menu.setTypeface(type_yekan);
            bt_about_menu.setTypeface(type_yekan);
            bt_telme_menu.setTypeface(type_yekan);
            bt_porsesh_menu.setTypeface(type_yekan);
            bt_panel_menu.setTypeface(type_yekan);
        } catch (Exception ignored) {
        }

        tv14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // While a first download is still saving, the filter screen is not opened; a toast
                // asks the user to wait instead.
                if (FlagDownload == 0) {
                    startActivity(new Intent(getApplicationContext(), filter_main.class));
                } else {
                    Toast.makeText(home_m_main.this, "درحال دریافت اطلاعات ، کمی شکیبا باشید...", Toast.LENGTH_LONG).show();
                }
            }
        });
        rlt_btfelezi_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        rlt_btdarbha_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Length counts spaces too, so a single space shows the icon, and a search then
                // sends an empty name after trim.
                if (s.toString().length() > 0) {
                    imgbt_sear_home.setVisibility(View.VISIBLE);
                } else {
                    imgbt_sear_home.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etsearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search and is consumed. The matching key-up
                // and all other keys return false and go through normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (etsearch.getText().toString().length() > 0) {
                        Intent i = new Intent(cnx, Searchdarb_main.class);
                        i.putExtra("name", etsearch.getText().toString().trim());
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), "لطفا متن جستجو را وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        // Search is enabled only when more than one post is already stored. The count is read now,
        // before the asynchronous download finishes; GetDataDarb enables the box itself after a
        // successful save.
        if (db.getProfilesCount() > 1) {
            etsearch.setEnabled(true);
        } else {
            etsearch.setEnabled(false);
        }

        imgbt_sear_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etsearch.getText().toString().length() > 0) {
                    Intent i = new Intent(cnx, Searchdarb_main.class);
                    i.putExtra("name", etsearch.getText().toString().trim());
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "لطفا متن جستجو را وارد کنید", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Keeps the soft keyboard from opening when the screen first appears, even though the
        // search box is the first input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etsearch.clearFocus();

        bt_panel_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scr_menu.setVisibility(View.GONE);
                // With no row in the admin store the login screen opens. Otherwise GetDataUser(10)
                // equal to "1" opens the profile, and any other value opens CheckCode_Main with
                // GetDataUser(4) passed as "Tel".
                if (dbadmin.getProfilesCount() > 0) {
                    if (!dbadmin.GetDataUser(10).equals("1")) {
                        Intent intent = new Intent(getBaseContext(), CheckCode_Main.class);
                        intent.putExtra("Tel", dbadmin.GetDataUser(4));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getApplicationContext(), profile_main.class));
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), login_main.class));
                }
            }
        });


        bt_home_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Scr_menu.setVisibility(View.GONE);
            }
        });
        bt_faalitha_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Scr_menu.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), faalitha_main.class));
            }
        });
        bt_about_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Scr_menu.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), AboutMe_main.class));
            }
        });
        bt_telme_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Scr_menu.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), TelMe_main.class));
            }
        });
        bt_porsesh_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Scr_menu.setVisibility(View.GONE);
                startActivity(new Intent(getApplicationContext(), PorseshPasokh_main.class));
            }
        });
        try {
            handler = new Handler();
            // Each run sets tv14's colour from TempColor, then moves it one step and wraps 4 back
            // to 0. The cycle is black (0), blue (1), red (2), gray (3), then black again, one
            // step per second.
            Runnable r = new Runnable() {
                public void run() {
                    if (TempColor == 0) {
                        tv14.setTextColor(Color.BLACK);
                    }
                    if (TempColor == 1) {
                        tv14.setTextColor(Color.BLUE);
                    }
                    if (TempColor == 2) {
                        tv14.setTextColor(Color.RED);
                    }
                    if (TempColor == 3) {
                        tv14.setTextColor(Color.GRAY);
                    }
                    TempColor = TempColor + 1;
                    if (TempColor == 4) {
                        TempColor = 0;
                    }
                    // Repeat every second
                    handler.postDelayed(this, 1000);
                }
            };
            // First colour change comes one second after onCreate; onDestroy removes this
            // runnable.
            handler.postDelayed(r, 1000);
        } catch (Exception ignored) {
        }

        try {
            // Line number and Wi-Fi address are read in one try. If getLine1Number throws, for
            // example without phone-state permission, the Wi-Fi read is skipped too and both
            // fields keep their defaults.
            TelephonyManager tMgr = (TelephonyManager) cnx.getSystemService(Context.TELEPHONY_SERVICE);
            MobileNumber = tMgr.getLine1Number();
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            IpAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        } catch (Exception ignored) {
        }

        //-----run first-------------
        try {
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            // The flag defaults to true, so a fresh install or cleared data runs this branch once.
            boolean isFirstRun = shared.getBoolean("FIRSTRUNN", true);
            if (isFirstRun) {
                // Counter store gets its starting row with value "0" once, on first run.
                dbcnt.insertContact("0");
                // ---connection -----
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())) {
                    // Upload starts only if Wi-Fi or mobile data is connected when the app first
                    // runs.
                    new uploadToServerdata().execute();
                }
                // The flag is cleared whether or not the upload was started, so an offline first
                // run never uploads later.
                editor.putBoolean("FIRSTRUNN", false);
                editor.commit();
            }
        } catch (Exception ignored) {
        }

        // Runs whatever path the permission code took. If an earlier call already seeded the
        // table, the count check inside makes this call do nothing; after a cancelled permission
        // dialog it is the call that seeds.
        SetOstan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second blink runnable, which would otherwise keep reposting itself after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first; only when the menu is hidden does it ask to exit.
        ShowAlertDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getTitle().equals("منو")) {
            if (Scr_menu.getVisibility() == View.GONE) {
                Scr_menu.setVisibility(View.VISIBLE);
            } else {
                Scr_menu.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void ShowAlertDialog() {
        // An open menu panel is closed without asking. Otherwise a confirm dialog appears, and
        // "بله" ends the whole task stack with finishAffinity and then stops the process with
        // System.exit.
        if (Scr_menu.getVisibility() == View.VISIBLE) {
            Scr_menu.setVisibility(View.GONE);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            alertDialog.setTitle("خروج از نرم افزار");

            alertDialog.setMessage("آیا میخواهید از برنامه خارج شوید؟");

            alertDialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finishAffinity();
                    System.exit(0);
                }
            });

            alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        }
    }

    public void getdata() {
        // ---connection -----
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device does not support, which is why
        // the mobile entry is null-checked before isConnected.
        if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())) {
            // The task runs asynchronously, so getdata returns before anything is downloaded or
            // saved.
            new GetDataDarb().execute();
        } else {
            Toast.makeText(getApplicationContext(), "ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads every row of the "contact" table in data_darbha1.db from last to first into three
     * arrays sized by db.getProfilesCount(). Positions 0, 1 and 3 are kept as id, title and
     * picture; positions 2 and 4 are read and dropped. A null column throws on toString, and more
     * rows than the count overflow the arrays; both failures end in the catch toast.
     */
    public void pighamha() {
        Integer il = 0;
        Integer count = db.getProfilesCount();
        String[] nid = new String[count];
        String[] nl = new String[count];
        String[] imglist = new String[count];
        try {
            SQLiteDatabase mydbh = this.openOrCreateDatabase("data_darbha1.db", MODE_PRIVATE, null);
            Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact", null);
            if (allrowsh.moveToLast()) {
                do {
                    String id = allrowsh.getString(0).toString();
                    String post_title = allrowsh.getString(1).toString();
                    allrowsh.getString(2).toString();
                    String pic = allrowsh.getString(3).toString();
                    allrowsh.getString(4).toString();
                    String imgencode = URLEncoder.encode(pic, "UTF-8");
                    imgencode = imgencode.replace("%3A", ":");
                    imgencode = imgencode.replace("%2F", "/");
                    nid[il] = id;
                    nl[il] = post_title;
                    imglist[il] = imgencode;
                    il = il + 1;
                } while (allrowsh.moveToPrevious());
            }
            allrowsh.close();
            mydbh.close();
        } catch (Exception e) {
            Toast.makeText(cnx, "هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like pighamha, but only over rows whose post_title contains name, and the arrays are
     * sized by getProfilesCountsearch(name).
     */
    public void pighamhasearch(String name) {
        Integer il = 0;
        Integer count = db.getProfilesCountsearch(name);
        String[] nid = new String[count];
        String[] nl = new String[count];
        String[] imglist = new String[count];
        try {
            SQLiteDatabase mydbh = this.openOrCreateDatabase("data_darbha1.db", MODE_PRIVATE, null);
            // The name is passed as a bound argument with "%" on both sides, so it matches
            // anywhere in the title. A "%" or "_" typed in the name still acts as a LIKE wildcard.
            Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact WHERE post_title like ?", new String[]{"%" + name + "%"});
            if (allrowsh.moveToLast()) {
                do {
                    String id = allrowsh.getString(0).toString();
                    String post_title = allrowsh.getString(1).toString();
                    allrowsh.getString(2).toString();
                    String pic = allrowsh.getString(3).toString();
                    allrowsh.getString(4).toString();
                    String imgencode = URLEncoder.encode(pic, "UTF-8");
                    imgencode = imgencode.replace("%3A", ":");
                    imgencode = imgencode.replace("%2F", "/");
                    nid[il] = id;
                    nl[il] = post_title;
                    imglist[il] = imgencode;
                    il = il + 1;
                } while (allrowsh.moveToPrevious());
            }
            allrowsh.close();
            mydbh.close();
        } catch (Exception e) {
            Toast.makeText(cnx, "هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the form fields name (IpAddress), mobile (MobileNumber) and date to a fixed endpoint.
     * It returns the response body as text, or "" when the request fails.
     */
    public class uploadToServerdata extends AsyncTask<Void, Void, String> {
        /**
         * The progress dialog is built with the activity as context when the task object is
         * created, here during onCreate on the main thread.
         */
        private ProgressDialog pd = new ProgressDialog(home_m_main.this);

        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
        }

        @Override
        protected String doInBackground(Void... params) {
            String resultget = "";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            //--get time--
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            // Hour and minute are not zero-padded, so 9:05 is sent as "9:5". The full date value
            // is the Shamsi date, then " - ", then this time.
            String time = String.valueOf(hour) + ":" + String.valueOf(min);
            nameValuePairs.add(new BasicNameValuePair("name", IpAddress));
            nameValuePairs.add(new BasicNameValuePair("mobile", MobileNumber));
            nameValuePairs.add(new BasicNameValuePair("date", miladitoshamsi.getCurrentShamsidate() + " - " + time));
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://api.example/Sent_DataUser_From_A.php");
                // Fields are sent as a form body encoded in UTF-8.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                resultget = EntityUtils.toString(entity);
                Log.v("log_tag", "In the try Loop" + resultget);

            } catch (Exception e) {
                // Any network or HTTP failure is only logged, and resultget stays "".
                Log.v("log_tag", "Error in http connection " + e.toString());
            }
            return resultget;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The body text passed in is not used; the post step only hides and dismisses the
            // dialog.
            pd.hide();
            pd.dismiss();
        }
    }

    //--- get data api ----
    protected class GetDataDarb extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Background step of GetDataDarb: it reads the whole body of a fixed URL and parses it as
         * a JSON object. Any failure, including a body that is not a JSON object, returns null,
         * and onPostExecute treats null as a failed download.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {
            // --- show loading text on first download ----
            try {
                // Fewer than 5 stored rows is treated as a first download. It sets FlagDownload,
                // which keeps tv14 from opening the filter screen until the save finishes or the
                // download fails.
                if (db.getProfilesCount() < 5) {
                    FlagDownload = 1;
                    tv_readdata_home.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
            //---data---
            String yourData = "https://api.example/Get_Post_WordPress_To_A.php";

            URL url = null;
            BufferedReader bufferedReader = null;
            StringBuffer stringBuffer = null;

            try {
                url = new URL(yourData);
                URLConnection urlConn = url.openConnection();
                bufferedReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                stringBuffer = new StringBuffer();
                String line;
                // readLine drops line breaks, so the lines are joined with no separator. That is
                // harmless for JSON, where whitespace between tokens is optional.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                return new JSONObject(stringBuffer.toString());
            } catch (Exception ex) {
                Log.e("App", "yourDataTask", ex);
                return null;
            } finally {
                // The reader is closed in finally, so it is released whether the read succeeded or
                // threw.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            if (response != null) {
                try {

                    JSONArray contacts = response.getJSONArray("testdata");
                    // ------save data------
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        String id = c.getString("id");
                        String post_title = c.getString("post_title");
                        String post_content = c.getString("post_content");
                        String pic = c.getString("pic");
                        String link = c.getString("link");
                        String price = c.getString("price");
                        Memtemp1 = "";
                        Memtemp2 = "";
                        Memtemp3 = "";
                        Kartemp1 = "";
                        Kartemp2 = "";
                        Kartemp3 = "";
                        Zahtemp1 = "";
                        Zahtemp2 = "";
                        Zahtemp3 = "";
                        try {
                            // The "karbord" array is optional; if it is missing or malformed the
                            // inner catch leaves the slots empty. The first three names go into
                            // the three slots in order and later names are dropped. An empty name
                            // leaves its slot empty, so the next name takes that slot:
                            // ["a","","b","c","d"] gives "a","b","c".
                            JSONArray karbord = c.getJSONArray("karbord");
                            // keep up to three names
                            for (int j = 0; j < karbord.length(); j++) {
                                JSONObject karbordo = karbord.getJSONObject(j);
                                String namek = karbordo.getString("name");
                                if (Kartemp1.length() == 0) {
                                    Kartemp1 = namek;
                                } else if (Kartemp2.length() == 0) {
                                    Kartemp2 = namek;
                                } else if (Kartemp3.length() == 0) {
                                    Kartemp3 = namek;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // Fills the Memtemp slots from the "mamri" key with the same
                            // first-three rule as the karbord loop.
                            JSONArray memari = c.getJSONArray("mamri");
                            // keep up to three names
                            for (int j = 0; j < memari.length(); j++) {
                                JSONObject memario = memari.getJSONObject(j);
                                String namem = memario.getString("name");
                                if (Memtemp1.length() == 0) {
                                    Memtemp1 = namem;
                                } else if (Memtemp2.length() == 0) {
                                    Memtemp2 = namem;
                                } else if (Memtemp3.length() == 0) {
                                    Memtemp3 = namem;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // Fills the Zahtemp slots from "zaher" with the same first-three rule;
                            // a missing array leaves all three empty.
                            JSONArray zaher = c.getJSONArray("zaher");
                            for (int j = 0; j < zaher.length(); j++) {
                                JSONObject zahero = zaher.getJSONObject(j);
                                String namez = zahero.getString("name");
                                if (Zahtemp1.length() == 0) {
                                    Zahtemp1 = namez;
                                } else if (Zahtemp2.length() == 0) {
                                    Zahtemp2 = namez;
                                } else if (Zahtemp3.length() == 0) {
                                    Zahtemp3 = namez;
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        try {
                            // Removing every ASCII letter and digit first strips tag names,
                            // attributes and numbers, and leaves text in other scripts.
                            post_content = post_content.replaceAll("[a-zA-Z0-9]", "");
                            // The pattern is "<", the shortest run of characters on the same line,
                            // then a line break. After the letter removal, "<p>" followed by a
                            // line break becomes "<>" plus the break, and this step turns it into
                            // a single space.
                            post_content = post_content.replaceAll("<(.*?)\\\n", " ");
                            post_content = post_content.replace("[", "");
                            post_content = post_content.replace("]", "");
                            post_content = post_content.replace("{", "");
                            post_content = post_content.replace("}", "");
                            post_content = post_content.replace("=", "");
                            post_content = post_content.replace("!", "");
                            post_content = post_content.replace("?", "");
                            post_content = post_content.replace("-", "");
                            post_content = post_content.replace("_", "");
                            post_content = post_content.replace("//", "");
                            post_content = post_content.replace("\\", "");
                            post_content = post_content.replace(".", "");
                            post_content = post_content.replace(",", "");
                            post_content = post_content.replace("#", "");
                            post_content = post_content.replace("@", "");
                            post_content = post_content.replace("|", "");
                            post_content = post_content.replace(";", "");
                            post_content = post_content.replace(":", "");
                            post_content = post_content.replace("/", "");
                            post_content = post_content.replace("\"", "");
                            post_content = post_content.replace("\t", "");
                            // Each pair of spaces is removed, not merged into one: three spaces
                            // leave one space, four leave none.
                            post_content = post_content.replace("  ", "");
                            post_content = post_content.replaceAll("&nbsp;", " ");
                            post_content = post_content.replaceAll("&amp;", " ");
                        } catch (Exception ignored) {
                        }
                        try {
                            // Strips brackets and double quotes so a value such as ["120000"] is
                            // stored as 120000.
                            price = price.replace("[", "");
                            price = price.replace("]", "");
                            price = price.replace("\"", "");
                        } catch (Exception ignored) {
                        }

                        // One row is stored per item. The category names are trimmed before
                        // storing; the price is stored as cleaned above.
                        db.insertContact(id, post_title, post_content, pic, link, Kartemp1.trim(), Kartemp2.trim(), Kartemp3.trim(), Memtemp1.trim(), Memtemp2.trim(), Memtemp3.trim(), Zahtemp1.trim(), Zahtemp2.trim(), Zahtemp3.trim(), price);
                    }
                    // Reached only after every item is saved. The JSONException path and a failed
                    // download below also reset the flag.
                    FlagDownload = 0;
                    try {
                        // The loading text is hidden and search is enabled once all items are
                        // saved, even if search was disabled at startup.
                        tv_readdata_home.setVisibility(View.GONE);
                        etsearch.setEnabled(true);
                    } catch (Exception ignored) {
                    }
                } catch (JSONException ex) {
                    // The flag is cleared so tv14 works again, and the parse error text is shown
                    // to the user; rows saved before the error remain.
                    FlagDownload = 0;
                    Log.e("App", "Failure", ex);
                    Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                // A null response means the fetch or parse failed in doInBackground. Only the flag
                // is cleared.
                FlagDownload = 0;
            }
        }
    }

    //------get ostan vs shahr--------
    public void SetOstan() {
        // Seeds only when the store reports at most one row, so later calls after a full seed do
        // nothing. Each row is (id, parent, name). Provinces have parent "0" and ids "1" to "30".
        // Cities have their own ids and carry their province's id as parent; city ids reuse the
        // numbers 1 to 30, so ("1","0") and ("1","1") are different rows, and id alone does not
        // identify a row.
        int cntost = dbostan.getProfilesCount();
        if (cntost <= 1) {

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

            //---شهر----------
            dbostan.insertContact("1", "1", "آذرشهر");
            // Cities are grouped by province in ascending parent order, from parent "1" up to
            // parent "30".
            dbostan.insertContact("2", "1", "اسکو");
            dbostan.insertContact("3", "1", "اهر");
            dbostan.insertContact("4", "1", "بستان‌آباد");
            dbostan.insertContact("5", "1", "بناب");
            dbostan.insertContact("6", "1", "شهر تبریز");
            dbostan.insertContact("7", "1", "جلفا");
            dbostan.insertContact("8", "1", "چاراویماق");
            dbostan.insertContact("9", "1", "سراب");
            dbostan.insertContact("10", "1", "شبستر");
            dbostan.insertContact("11", "1", "عجب‌شیر");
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
            dbostan.insertContact("29", "2", "شاهین‌دژ");
            dbostan.insertContact("30", "2", "ماکو");
            dbostan.insertContact("31", "2", "مهاباد");
            dbostan.insertContact("32", "2", "میاندوآب");
            dbostan.insertContact("33", "2", "نقده");
            dbostan.insertContact("34", "3", "شهر اردبیل");
            dbostan.insertContact("35", "3", "بیله‌سوار");
            dbostan.insertContact("36", "3", "پارس‌آباد");
            dbostan.insertContact("37", "3", "خلخال");
            dbostan.insertContact("38", "3", "کوثر ");
            dbostan.insertContact("39", "3", "گِرمی");
            dbostan.insertContact("40", "3", "مِشگین‌شهر");
            dbostan.insertContact("41", "3", "نَمین");
            dbostan.insertContact("42", "3", "نیر");
            dbostan.insertContact("43", "4", "آران و بیدگل");
            dbostan.insertContact("44", "4", "اردستان");
            dbostan.insertContact("45", "4", "شهر اصفهان ");
            dbostan.insertContact("46", "4", "برخوار و میمه");
            dbostan.insertContact("47", "4", "تیران و کرون");
            dbostan.insertContact("48", "4", "چادگان");
            dbostan.insertContact("49", "4", "خمینی‌شهر");
            dbostan.insertContact("50", "4", "خوانسار");
            dbostan.insertContact("51", "4", "سمیرم");
            dbostan.insertContact("52", "4", "شهرضا");
            dbostan.insertContact("53", "4", "سمیرم سفلی");
            dbostan.insertContact("54", "4", "فریدن");
            dbostan.insertContact("55", "4", "فریدون‌شهر");
            dbostan.insertContact("56", "4", "فلاورجان");
            dbostan.insertContact("57", "4", "کاشان");
            dbostan.insertContact("58", "4", "گلپایگان");
            dbostan.insertContact("59", "4", "لنجان");
            dbostan.insertContact("60", "4", "مبارکه");
            dbostan.insertContact("61", "4", "نائین");
            dbostan.insertContact("62", "4", "نجف‌آباد ");
            dbostan.insertContact("63", "4", "نطنز");
            dbostan.insertContact("64", "5", "آبدانان");
            dbostan.insertContact("65", "5", "شهر ایلام");
            dbostan.insertContact("66", "5", "ایوان");
            dbostan.insertContact("67", "5", "دره‌شهر");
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
            dbostan.insertContact("80", "7", "اسلام‌شهر");
            dbostan.insertContact("81", "7", "پاکدشت");
            dbostan.insertContact("82", "7", "شهر تهران");
            dbostan.insertContact("83", "7", "دماوند");
            dbostan.insertContact("84", "7", "رباط‌کریم");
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
            dbostan.insertContact("111", "10", "خلیل‌آباد");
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
            dbostan.insertContact("136", "12", "باغ‌ملک");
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
            dbostan.insertContact("157", "13", "ماه‌نشان");
            dbostan.insertContact("158", "14", "دامغان");
            dbostan.insertContact("159", "14", "شهر سمنان");
            dbostan.insertContact("160", "14", "شاهرود");
            dbostan.insertContact("161", "14", "گرمسار");
            dbostan.insertContact("162", "14", "مهدی‌شهر");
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
            dbostan.insertContact("173", "15", "نیک‌شهر");
            dbostan.insertContact("174", "16", "آباده");
            dbostan.insertContact("175", "16", "ارسنجان");
            dbostan.insertContact("176", "16", "استهبان");
            dbostan.insertContact("177", "16", "اقلید");
            dbostan.insertContact("178", "16", "بوانات");
            dbostan.insertContact("179", "16", "پاسارگاد");
            dbostan.insertContact("180", "16", "جهرم");
            dbostan.insertContact("181", "16", "خرم‌بید");
            dbostan.insertContact("182", "16", "خنج");
            dbostan.insertContact("183", "16", "داراب");
            dbostan.insertContact("184", "16", "زرین‌دشت");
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
            dbostan.insertContact("197", "16", "نی‌ریز");
            dbostan.insertContact("198", "17", "آبیک");
            dbostan.insertContact("199", "17", "البرز");
            dbostan.insertContact("200", "17", "بوئین‌زهرا");
            dbostan.insertContact("201", "17", "تاکستان");
            dbostan.insertContact("202", "17", "شهر قزوین");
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
            dbostan.insertContact("229", "21", "اسلام‌آباد غرب");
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
            dbostan.insertContact("250", "23", "آق‌قلا");
            dbostan.insertContact("251", "23", "بندر گز");
            dbostan.insertContact("252", "23", "ترکمن ");
            dbostan.insertContact("253", "23", "رامیان");
            dbostan.insertContact("254", "23", "علی‌آباد");
            dbostan.insertContact("255", "23", "کردکوی");
            dbostan.insertContact("256", "23", "کلاله");
            dbostan.insertContact("257", "23", "گرگان ");
            dbostan.insertContact("258", "23", "گنبد کاووس");
            dbostan.insertContact("259", "23", "مراوه‌تپه");
            dbostan.insertContact("260", "23", "مینودشت");
            dbostan.insertContact("261", "24", "آستارا");
            dbostan.insertContact("262", "24", "آستانه اشرفیه");
            dbostan.insertContact("263", "24", "\u0627\u064e\u0645\u0644\u064e\u0634");
            dbostan.insertContact("264", "24", "بندر انزلی");
            dbostan.insertContact("265", "24", "رشت");
            dbostan.insertContact("266", "24", "رضوانشهر");
            dbostan.insertContact("267", "24", "رودبار");
            dbostan.insertContact("268", "24", "رودسر");
            dbostan.insertContact("269", "24", "سیاهکل");
            dbostan.insertContact("270", "24", "شَفت");
            dbostan.insertContact("271", "24", "صومعه‌سرا");
            dbostan.insertContact("272", "24", "طوالش");
            dbostan.insertContact("273", "24", "فومَن");
            dbostan.insertContact("274", "24", "لاهیجان ");
            dbostan.insertContact("275", "24", "لنگرود");
            dbostan.insertContact("276", "24", "ماسال");
            dbostan.insertContact("277", "25", "ازنا");
            dbostan.insertContact("278", "25", "اليگودرز");
            dbostan.insertContact("279", "25", "بروجرد");
            dbostan.insertContact("280", "25", "پل‌دختر");
            dbostan.insertContact("281", "25", "خرم‌آباد ");
            dbostan.insertContact("282", "25", "دورود");
            dbostan.insertContact("283", "25", "دلفان ");
            dbostan.insertContact("284", "25", "سلسله");
            dbostan.insertContact("285", "25", "کوهدشت");
            dbostan.insertContact("286", "26", "آمل");
            dbostan.insertContact("287", "26", "بابل");
            dbostan.insertContact("288", "26", "بابلسر");
            dbostan.insertContact("289", "26", "بهشهر");
            dbostan.insertContact("290", "26", "تنکابن");
            dbostan.insertContact("291", "26", "\u062c\u0648\u064a\u0628\u0627\u0631");
            dbostan.insertContact("292", "26", "چالوس");
            dbostan.insertContact("293", "26", "رامسر");
            dbostan.insertContact("294", "26", "\u0633\u0627\u0631\u064a");
            dbostan.insertContact("295", "26", "سوادکوه ");
            dbostan.insertContact("296", "26", "\u0642\u0627\u0626\u0645\u200c\u0634\u0647\u0631");
            dbostan.insertContact("297", "26", "گلوگاه");
            dbostan.insertContact("298", "26", "محمودآباد");
            dbostan.insertContact("299", "26", "نکا");
            dbostan.insertContact("300", "26", "نور");
            dbostan.insertContact("301", "26", "نوشهر");
            dbostan.insertContact("302", "27", "آشتيان");
            dbostan.insertContact("303", "27", "اراک");
            dbostan.insertContact("304", "27", "تفرش");
            dbostan.insertContact("305", "27", "خمين");
            dbostan.insertContact("306", "27", "دليجان ");
            dbostan.insertContact("307", "27", "زرنديه");
            dbostan.insertContact("308", "27", "ساوه");
            dbostan.insertContact("309", "27", "شازند");
            dbostan.insertContact("310", "27", "کميجان");
            dbostan.insertContact("311", "27", "محلات");
            dbostan.insertContact("312", "28", "ابوموسي");
            dbostan.insertContact("313", "28", "بستک");
            dbostan.insertContact("314", "28", "بندر عباس");
            dbostan.insertContact("315", "28", "بندر لنگه");
            dbostan.insertContact("316", "28", "جاسک");
            dbostan.insertContact("317", "28", "حاجي‌آباد");
            dbostan.insertContact("318", "28", "خمير ");
            dbostan.insertContact("319", "28", "رودان");
            dbostan.insertContact("320", "28", "قشم");
            dbostan.insertContact("321", "28", "گاوبندي");
            dbostan.insertContact("322", "28", "ميناب");
            dbostan.insertContact("323", "29", "اسدآباد");
            dbostan.insertContact("324", "29", "بهار");
            dbostan.insertContact("325", "29", "تويسرکان");
            dbostan.insertContact("326", "29", "رزن ");
            dbostan.insertContact("327", "29", "کبودرآهنگ");
            dbostan.insertContact("328", "29", "ملاير");
            dbostan.insertContact("329", "29", "نهاوند");
            dbostan.insertContact("330", "29", "شهر همدان");
            dbostan.insertContact("331", "30", "ابرکوه");
            dbostan.insertContact("332", "30", "اردکان");
            dbostan.insertContact("333", "30", "بافق ");
            dbostan.insertContact("334", "30", "تفت");
            dbostan.insertContact("335", "30", "خاتم");
            dbostan.insertContact("336", "30", "صدوق");
            dbostan.insertContact("337", "30", "طبس");
            dbostan.insertContact("338", "30", "مهريز");
            dbostan.insertContact("339", "30", "\u0645\u06cc\u0628\u062f");
            dbostan.insertContact("340", "30", "شهر يزد");
        }
    }

    //-----permission_access----------
    String[] permissionsRequired1 = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
    /**
     * onCreate checks entries [0] and [1] of this storage group, so at least two permissions must
     * stay in it.
     */
    String[] permissionsRequired2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Phone-state access is what getLine1Number in onCreate needs; without it that read throws,
     * and the catch keeps the defaults.
     */
    String[] permissionsRequired3 = new String[]{Manifest.permission.READ_PHONE_STATE};

    //---SetPermision1----
    public void SetPermision1() {
        // Only the first entry of the group is checked, and its result decides whether the whole
        // group of three is requested.
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired1[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissionsRequired1, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception ignored) {
        }

    }

    //---SetPermision2----
    public void SetPermision2() {
        try {
            // Requests both storage permissions when the write permission is missing; a missing
            // read permission alone does not trigger a request.
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissionsRequired2, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception ignored) {
        }
    }

    //---SetPermision3----
    public void SetPermision3() {
        try {
            // Requests phone-state access; SetPermision3 is called only from the positive button
            // of the permission dialog.
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired3[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissionsRequired3, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception ignored) {
        }
    }
}
