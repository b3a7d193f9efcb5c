/*
 * Shows one product row from a local SQLite table, chosen by the "code" intent extra, and lets a
 * user with a stored profile send an order for it to a server. onCreate binds the views, requests
 * permissions, loads the counter from dbcnt into CuntPrice and shows the order button only when
 * dbadmin holds a profile, then calls GetData. GetData fills the shared fields LinkSite,
 * PriceProduct, ImgKala and NameDarb. GetSef's dialog later fills XGet, YGet, ZGet, DescUser and
 * PriceOrder, and UploadToServerData posts all of them as form fields. The price is shown only
 * while PriceProduct has more than two characters and CuntPrice is at most 10, and each time it is
 * shown or attached the counter goes up by one and is saved.
 */
package seldarex.co;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.security.ProviderInstaller;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import seldarex.image_from_server.ImageLoader;
import seldarex.profile.data_admin_online;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Showdarb_main extends AppCompatActivity {
    private ImageView imgv_showdarbha;
    private TextView namedarb_showdarbha,tozihatdarb_showdarbha;
    private Button showsite_showdarbha,sefaresh_showdarbha;
    private ImageButton bt_exit_showdarbha;
    private ImageLoader imgLoader;
    private data_admin_online dbadmin;

    /**
     * Product id taken from the intent's "code" extra; it is the query key in GetData and is sent
     * as IdKala. It stays empty when the activity starts without extras.
     */
    private String GetCode= "";
    private String LinkSite = "";
    /**
     * PriceProduct holds the raw digit string from column 14, or "0" if GetData never succeeds,
     * whose single character keeps the price hidden. PriceOrder is what the Price form field
     * sends: either a copy of PriceProduct or the formatted price text.
     */
    private String  PriceProduct="0", PriceOrder="0" ;
    private data_cunter dbcnt;

    /**
     * The same request code is passed for all three permission groups.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;

    String[] permissionsRequired1 = new String[]{Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE};

    String[] permissionsRequired2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    String[] permissionsRequired3 = new String[]{Manifest.permission.READ_PHONE_STATE};

    private String XGet,YGet,ZGet,DescUser;
    /**
     * In-memory copy of the counter stored through dbcnt, compared against 10 to decide whether
     * the price may still be shown.
     */
    private Integer CuntPrice= 0;
    private String ImgKala,NameDarb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_darbha);

        imgv_showdarbha= (ImageView) findViewById(R.id.imgv_showdarbha);
        namedarb_showdarbha= (TextView) findViewById(R.id.namedarb_showdarbha);
        tozihatdarb_showdarbha= (TextView) findViewById(R.id.tozihatdarb_showdarbha);
        showsite_showdarbha= (Button) findViewById(R.id.showsite_showdarbha);
        sefaresh_showdarbha= (Button) findViewById(R.id.sefaresh_showdarbha);
        // Stays hidden unless onCreate finds a stored admin profile below, so the order dialog
        // cannot be opened without one.
        sefaresh_showdarbha.setVisibility(View.GONE);

        bt_exit_showdarbha= (ImageButton) findViewById(R.id.bt_exit_showdarbha);
        imgLoader=new ImageLoader(Showdarb_main.this);
        dbadmin=new data_admin_online(this);
        dbcnt=new data_cunter(this);




        // Permission requests are asynchronous, so onCreate carries on without waiting for the
        // user's answers.
        SetPermision1();
        SetPermision2();
        SetPermision3();


        // If the font asset cannot be loaded, the exception is ignored and the views keep their
        // default typeface.
        try {
            Typeface Tf= Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            namedarb_showdarbha.setTypeface(Tf);
            tozihatdarb_showdarbha.setTypeface(Tf);
            showsite_showdarbha.setTypeface(Tf);
            sefaresh_showdarbha.setTypeface(Tf);
        }catch (Exception e){}



        try {
            // Asks Google Play services to install or update the security provider; any failure,
            // such as Play services being unavailable, is swallowed so the screen still opens.
            ProviderInstaller.installIfNeeded(getApplicationContext());}catch (Exception e){}




        //----- try to get as int
        try{
            // For example, a stored "3" gives 3, while a null or non-numeric value makes parseInt
            // throw and the catch resets the counter to 0.
            CuntPrice=Integer.parseInt(  dbcnt.GetCunt()   );
        }
        catch (Exception e){
            CuntPrice=0;
        }


        // Any profile count above zero enables ordering; UploadToServerData later sends
        // dbadmin.GetDataUser(0) as IdUser.
        if(dbadmin.getProfilesCount()>0){
            sefaresh_showdarbha.setVisibility(View.VISIBLE);
        }




        //----- "get my code "
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.GetCode = extras.getString("code");
                // GetData runs only when extras exist, so a bare launch leaves the views as the
                // layout defines them and LinkSite empty.
                GetData();
            }
        }
        catch (Exception e){}




        bt_exit_showdarbha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Showdarb_main.this.finish();
            }
        });

        showsite_showdarbha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful GetData sets LinkSite, so before that it is an empty string,
                // which no activity opens; the press then does nothing.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(LinkSite));
                    startActivity(browserIntent);
                }catch (Exception e){}
            }
        });

        sefaresh_showdarbha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetSef();
            }
        });



    }


    /**
     * Copies the row whose id equals GetCode from the contact table of data_darbha1.db into the
     * views and fields. Columns are read by position: 1 title, 2 description, 3 image URL, 4 site
     * link, 14 price. moveToLast picks the last match if ids repeat. When nothing matches, or a
     * read column is null, getString or toString throws and the user sees only the toast.
     */
    public void GetData(){
        try{

            SQLiteDatabase mydbh = this.openOrCreateDatabase("data_darbha1.db", MODE_PRIVATE, null);
            Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact WHERE id = ?", new String[]{this.GetCode});
            allrowsh.moveToLast();
            allrowsh.getString(0).toString();
            String onvan= allrowsh.getString(1).toString();
            String tozihat= allrowsh.getString(2).toString();
            String linkimg= allrowsh.getString(3).toString().trim();
            String urlwebmozo= allrowsh.getString(4).toString();
            // GetSef later runs Integer.parseInt on this value, so the price is expected as plain
            // digits that fit in an int.
            PriceProduct = allrowsh.getString(14).toString() ;

           // -----------------------------------------

            this.namedarb_showdarbha.setText(onvan.trim());
            this.tozihatdarb_showdarbha.setText(tozihat.trim());

            ImgKala=  linkimg.trim();
            String encodedURLImg= URLEncoder.encode(linkimg,"UTF-8").replace("%3A", ":").replace("%2F", "/");

            imgLoader.DisplayImage(encodedURLImg, imgv_showdarbha);
            //----------------------------------------
            // برای دکمه سایت
            LinkSite=urlwebmozo;

            //-----------------------------------------
            NameDarb=onvan.trim();

            //-----------------------------------------
            allrowsh.close();
            mydbh.close();
        }
        catch (Exception ex){
            // The same toast covers every failure in the block: a missing database, a missing row
            // or a null column.
            Toast.makeText(getApplicationContext(), "هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks only the first permission of permissionsRequired1 and, if that one is missing,
     * requests the whole array at once. SetPermision2 and SetPermision3 follow the same pattern
     * with their own arrays.
     */
    public void SetPermision1(){
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired1[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, permissionsRequired1,PERMISSION_CALLBACK_CONSTANT);
            }
        }catch (Exception e){}
    }
    public void SetPermision2(){
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, permissionsRequired2, PERMISSION_CALLBACK_CONSTANT);
            }
        }catch (Exception e){}
    }
    public void SetPermision3(){
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired3[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, permissionsRequired3,PERMISSION_CALLBACK_CONSTANT);
            }
        }catch (Exception e){}
    }


    /**
     * Builds and shows the order dialog from getsefaresh_f. The submit button opens a yes/no
     * confirmation. On yes, non-empty X and Y inputs are copied into the shared fields and
     * UploadToServerData starts. Any exception while building the dialog is shown as a toast with
     * its text.
     */
    public void GetSef(){
        try {
            LayoutInflater inflaterr = LayoutInflater.from(Showdarb_main.this);
            View promptsVieww = inflaterr.inflate(R.layout.getsefaresh_f, null);

            AlertDialog.Builder alertDialogBuilderr = new AlertDialog.Builder(Showdarb_main.this);

            alertDialogBuilderr.setView(promptsVieww);

            final TextView TvTop_GetSef = (TextView) promptsVieww.findViewById(R.id.TvTop_GetSef);

            final EditText Et_X_GetSef = (EditText) promptsVieww.findViewById(R.id.Et_X_GetSef);
            final EditText Et_Y_GetSef = (EditText) promptsVieww.findViewById(R.id.Et_Y_GetSef);
            final EditText Et_Desc_GetSef = (EditText) promptsVieww.findViewById(R.id.Et_Desc_GetSef);
            final TextView TV_Price_GetSef = (TextView) promptsVieww.findViewById(R.id.TV_Price_GetSef);
            final Button bt_Sabt_GetSef = (Button) promptsVieww.findViewById(R.id.bt_Sabt_GetSef);

            try {
                Typeface Tf = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
                Et_X_GetSef.setTypeface(Tf);
                Et_Y_GetSef.setTypeface(Tf);
                Et_Desc_GetSef.setTypeface(Tf);
                bt_Sabt_GetSef.setTypeface(Tf);
                TvTop_GetSef.setTypeface(Tf);
                TV_Price_GetSef.setTypeface(Tf);

                //----------------------------------------------- show the price while the counter allows it

                if(PriceProduct.length()>2 && CuntPrice<=10){
                    int number = Integer.parseInt(PriceProduct);
                    String formattedNumber = NumberFormat.getNumberInstance(Locale.US).format(number);

                    TV_Price_GetSef.setText("قیمت : " +formattedNumber+ " به ازای هر کیلوگرم ");
                    //---- update to 1 plus
                    CuntPrice=CuntPrice+1;
                    // Clears dbcnt and inserts the new count, which onCreate parses into CuntPrice
                    // on the next start.
                    dbcnt.deleteContactall();
                    dbcnt.insertContact( String.valueOf(CuntPrice) );
                }

                //-----------------------------------------------


            } catch (Exception e) {
            }


            // This order dialog is never dismissed by the submit flow. It stays open behind the
            // confirmation and progress dialogs, which keeps the typed values if sending fails.
            AlertDialog alertDialog = alertDialogBuilderr.create();
            alertDialog.show();

            bt_Sabt_GetSef.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder alertper =new AlertDialog.Builder(Showdarb_main.this);
                    alertper.setTitle("ثبت سفارش");
                    alertper.setMessage("از اطلاعات وارد شده اطمینان دارید؟");
                    alertper.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the confirmation closes here; after a validation toast the user
                            // can correct the still-open order dialog and submit again.
                            dialog.cancel();

                            try {

                                // Only X and Y are required; the description may be empty, and
                                // ZGet is set to "-" here.
                                if (Et_X_GetSef.getText().toString().trim().length()>0 && Et_Y_GetSef.getText().toString().trim().length()>0){

                                    XGet= Et_X_GetSef.getText().toString().trim();
                                    YGet= Et_Y_GetSef.getText().toString().trim();
                                    ZGet="-";
                                    DescUser= Et_Desc_GetSef.getText().toString();

                               //------- -- add price
                                    PriceOrder=PriceProduct;
                                    // Re-checks against the counter as it stands now, which
                                    // already includes the increment from opening the dialog.
                                    // Example: opening with CuntPrice 10 shows the price and
                                    // stores 11. Confirming then fails this test, so Price carries
                                    // the raw digits and no price text is added to DescUser.
                                    if(PriceProduct.length()>2 && CuntPrice<=10){
                                        int number = Integer.parseInt(PriceProduct);
                                        String formattedNumber = NumberFormat.getNumberInstance(Locale.US).format(number);
                                        DescUser=DescUser.trim()+" - قیمت : " +formattedNumber+ " به ازای هر کیلوگرم ";
                                        // PriceProduct keeps its digits; the Price field sends
                                        // this display text with the unit.
                                        PriceOrder=formattedNumber+ " به ازای هر کیلوگرم ";

                                        //------- update
                                        CuntPrice=CuntPrice+1;
                                        dbcnt.deleteContactall();
                                        dbcnt.insertContact( String.valueOf(CuntPrice) );


                                    }
                                //-------------------
                                    new UploadToServerData().execute();
                                    dialog.dismiss();
                                }
                                else {Toast.makeText(Showdarb_main.this, "اطلاعات را دقیق وارد نمائید", Toast.LENGTH_SHORT).show();}

                            }
                            catch (Exception e){
                                Toast.makeText(Showdarb_main.this, "اطلاعات را دقیق وارد نمائید", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                    alertper.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alertper.show();
                }
            });

        } catch (Exception e) {

            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Posts the collected order as a UTF-8 URL-encoded form and reports whether the server
     * answered "ok". onPreExecute and onPostExecute run on the UI thread around the network call
     * in doInBackground, which reads the activity's fields directly instead of taking parameters.
     */
    public class UploadToServerData extends AsyncTask<Void, Void, String> {
        /**
         * Created with the activity as context when the task is constructed; it is shown in
         * onPreExecute and closed in onPostExecute.
         */
        private ProgressDialog pd = new ProgressDialog(Showdarb_main.this);

        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String resultget="";
            // The names are the server's form keys. PicKala carries the unencoded image URL, not
            // the encoded form passed to the image loader.
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            //------------------
            nameValuePairs.add(new BasicNameValuePair("IdUser", dbadmin.GetDataUser(0)));
            nameValuePairs.add(new BasicNameValuePair("IdKala", GetCode));

            nameValuePairs.add(new BasicNameValuePair("NameKala", NameDarb));
            nameValuePairs.add(new BasicNameValuePair("UrlKala", LinkSite));
            nameValuePairs.add(new BasicNameValuePair("X_Darb", XGet));

            nameValuePairs.add(new BasicNameValuePair("Y_Darb", YGet));
            nameValuePairs.add(new BasicNameValuePair("Z_Darb", ZGet));
            nameValuePairs.add(new BasicNameValuePair("DescUser", DescUser));

            nameValuePairs.add(new BasicNameValuePair("DescModir", ""));
            nameValuePairs.add(new BasicNameValuePair("Price", PriceOrder));
            // The date is taken when the request is built in the background, not when the user
            // confirmed.
            nameValuePairs.add(new BasicNameValuePair("DatePost",miladitoshamsi.getCurrentShamsidate() ));

            nameValuePairs.add(new BasicNameValuePair("PicKala", ImgKala ));

            //-----------------


            //---------------------------------
            try {

                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://orders.example/Sent_AllData_FromTo_App.php?flg=0");


                //add your data
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));

                //Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                // Any HTTP status is accepted and the whole body becomes the result. A connection
                // or client failure is only logged and leaves resultget empty.
                resultget= EntityUtils.toString(response.getEntity());
                //*******************

                Log.v("log_tag", "In the try Loop" + resultget);

            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
            }

            return resultget;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd.hide();
            pd.dismiss();




            // Only a body equal to "ok", ignoring case and surrounding whitespace, counts as
            // success. Any other reply, including the empty string from a failed request, closes
            // the progress dialog with a failure message.
            if(result.trim().toLowerCase().equals("ok")) {
                AlertDialog.Builder alertper =new AlertDialog.Builder(Showdarb_main.this);
                alertper.setTitle("ثبت سفارش");
                alertper.setMessage("کاربر گرامی سفارش شما با موفقیت ثبت شد جهت پیگیری و ادامه مراحل از دکمه حساب کاربری خود ، دکمه سفارشات من ، استفاده نمائید ");
                alertper.setPositiveButton("رویت شد" ,  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Acknowledging success closes this screen; on failure the activity stays
                        // open so the order can be sent again.
                        Showdarb_main.this.finish();
                        dialog.dismiss();
                    }
                });

                alertper.show();
            } else {
                Toast.makeText(Showdarb_main.this, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
            }

        }

    }





}
