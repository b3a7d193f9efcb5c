/*
 * Lists a customer's orders as rows and lets the user change an order's status, cancel it, enter a
 * price, or read and extend its description thread. Each row's buttons copy that row's id into the
 * shared IDOrder field, and store any status, text or price in the other shared fields. They then
 * call a connectivity-checked starter that launches an AsyncTask posting form data to the server.
 * After every upload the list or thread is fetched again. Fetching a thread runs JSONPars, which
 * fills LDesc and only then opens ShowDialog to display it.
 */
package seldarex.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.protocol.HTTP;
import cz.msebera.android.httpclient.util.EntityUtils;

import seldarex.co.R;
import seldarex.co.miladitoshamsi;
import seldarex.image_from_server.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_order extends BaseAdapter {

    /**
     * Request state shared by the click handlers and the AsyncTasks: handlers set these just
     * before starting a task, and the tasks read them when doInBackground runs, not when they are
     * created.
     */
    String Stat;
    String StatDesc;
    String IDOrder;
    String DescGet;
    /**
     * Starts at "0" and is overwritten only after GetPrice accepts an entry.
     */
    String PriceGet="0";
    /**
     * View references for one row; getView builds a fresh Holder for every row it inflates.
     */
    public class Holder {
        TextView Tv1, Tv2, Tv3,Tv4,tvid;
        ImageView img;
        Button Bt1;
        Button Bt2;
        Button Bt3;
        Button Bt4;

    }
    private class MyAdapterssn extends ArrayAdapter<String> {
        public MyAdapterssn(Context context, int resource, int textViewResourceId, String[] strings) {
            super(context, resource, textViewResourceId, strings);
        }
    }
    /**
     * Filled by JSONPars with each record's "Id", re-decoded as UTF-8; its length matches
     * json_lengths.
     */
    public String[] json_string_1_alls;
    private Holder holder;
    private static LayoutInflater inflater = null;
    /**
     * Description thread for the order last fetched by JSONPars; it is null until the first fetch
     * succeeds, and each fetch replaces it.
     */
    private ArrayList<DescRiption> LDesc;
    Context context;
    /**
     * Parallel per-row arrays indexed by list position: N1 to N4 are row texts, N5 is the
     * finalized flag, ImgId the image key and Id the order id.
     */
    String[] N1, N2, N3,N4,N5,ImgId,Id;
    public int json_lengths;
    private static final String json_names = "testData";
    private static final String json_node_names_1 = "Id";
    private JSONArray recordss=null;
    public String app_id_strings;

    /**
     * Keeps the arrays without copying them, so every array must be at least as long as PN1. The
     * context comes from the static order_main.cnx, not from the onstage argument, and the upload
     * tasks later cast it back to order_main.
     */
    public Adapter_order(order_main onstage, String[] PN1, String[] PN2, String[] PN3,String[] PN4,String[] PN5,String[] PNImg,String[] PNID) {

        N1 = PN1;
        N2 = PN2;
        N3 = PN3;
        N4 = PN4;
        N5 = PN5;
        ImgId = PNImg;
        Id = PNID;
        context=order_main.cnx;
        imgLoader = new ImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
    private ImageLoader imgLoader;
    /**
     * N1 alone sets the row count, which is why the other arrays must not be shorter.
     */
    public int getCount() {
        return N1.length;
    }

    /**
     * Returns the position itself rather than row data; callers get only the index back.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(final int position) {

        return position;
    }

    /**
     * Inflates a new row on every call and ignores convertView, then binds texts, image and the
     * four buttons. Each listener captures this call's position, so clicks act on the order shown
     * in that row.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        holder = new Holder();
        View rowview;
        rowview = inflater.inflate(R.layout.list_item_mo, null);
        holder.Tv1 = (TextView) rowview.findViewById(R.id.Tv1_item_mo);
        holder.Tv2 = (TextView) rowview.findViewById(R.id.Tv2_item_mo);
        holder.Tv3 = (TextView) rowview.findViewById(R.id.Tv3_item_mo);
        holder.Tv4 = (TextView) rowview.findViewById(R.id.Tv4_item_mo);
        holder.tvid = (TextView) rowview.findViewById(R.id.TvCode_item_mo);
        holder.img = (ImageView) rowview.findViewById(R.id.img_item_mo);
        holder.Bt1 = (Button) rowview.findViewById(R.id.btn_b1_item_mo);
        holder.Bt2 = (Button) rowview.findViewById(R.id.btn_b2_item_mo);
        holder.Bt3 = (Button) rowview.findViewById(R.id.btn_b3_item_mo);
        holder.Bt4 = (Button) rowview.findViewById(R.id.btn_b4_item_mo);

        holder.Tv1.setText(N1[position]);
        holder.Tv2.setText(N2[position]);
        holder.Tv3.setText(N3[position]);
        holder.Tv4.setText(N4[position]);
        holder.tvid.setText(Id[position]);
        // ImageLoader handles fetching and setting the image for this key.
        imgLoader.DisplayImage(ImgId[position], holder.img);
        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            holder.Tv1.setTypeface(face);
            holder.Tv2.setTypeface(face);
            holder.Tv3.setTypeface(face);
            holder.Tv4.setTypeface(face);
            // The N5 check sits in the same try as the font load, so an exception while loading
            // the font also skips this background. A row whose N5 is "0" is one that has not been
            // finalized.
            if (N5[position].equals("0")){
                rowview.setBackgroundResource(R.drawable.arrowupbl);            }
        } catch (Exception e) {

        }
        // Bt4 is hidden in every row, although its listener below is still wired to GetPrice.
        holder.Bt4.setVisibility(View.GONE);
        holder.Bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IDOrder must be set before the dialog opens, because the dialog's save button
                // calls UploadData, which reads it.
                IDOrder = Id[position];
                ShowDialogGetStatus();
            }
        });
        holder.Bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is allowed only when N5 is "0"; any other value shows a toast and
                // sends nothing.
                if (!N5[position].equals("0")) {
                    Toast.makeText(context, "این سفارش ثبت نهایی شده است و قابلیت لغو ندارد", Toast.LENGTH_SHORT).show();
                }
                else {
                    AlertDialog.Builder alertper = new AlertDialog.Builder(context);
                    alertper.setTitle("لغو سفارش");
                    alertper.setMessage("کاربر گرامی آیا میخواهید سفارش خود را لغو نمائید ؟ ");
                    alertper.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            IDOrder=Id[position];
                            // Status "10" is one past the highest code the status spinner can
                            // produce (9), so a cancel cannot be chosen from that dialog.
                            Stat = "10";
                            StatDesc = "سفارش از سمت مشتری لغو شده";
                            UploadData();
                            dialog.dismiss();
                        }
                    });
                    alertper.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });

                    alertper.show();

                }

            }
        });
        holder.Bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDOrder=Id[position];

                // Fetches this order's description thread; the dialog opens only after the
                // download finishes.
                GetData();
            }
        });
        holder.Bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDOrder = Id[position];

                GetPrice();
            }
        });
        return rowview;
    }
    /**
     * Asks for a numeric price in an alert dialog and, on confirm, stores it in PriceGet and
     * uploads it for the current IDOrder.
     */
    public void GetPrice(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

// Setting Dialog Title
        alertDialog.setTitle("ثبت قیمت");

// Setting Dialog Message
        alertDialog.setMessage("لطفا قیمت سفارش منتخب را وارد نمائید");
        final EditText input = new EditText(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        alertDialog.setView(input);
        alertDialog.setPositiveButton("ثبت",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String price= input.getText().toString();
                        // Needs at least two digits: "5" is rejected with a toast, while "50" is
                        // stored and uploaded. An empty field is rejected too.
                        if (price.length()>1) {
                            PriceGet=price;
                            UploadDataPrice();
                        }
                        else{
                            Toast.makeText(context, "قیمت را به صورت صحیح وارد نمائید", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        alertDialog.setNegativeButton("لغو",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

// Showing Alert Message
        alertDialog.show();
    }
    /**
     * Shows a non-cancelable status picker. Saving maps the chosen spinner row to a numeric status
     * code and uploads it together with the row's label as StatDesc.
     */
    public void ShowDialogGetStatus() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.get_status_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView TbTop = (TextView) dialog.findViewById(R.id.tv_getstatus);
        final Spinner Spstatus = (Spinner) dialog.findViewById(R.id.Et_Desc_getstatus);
        Button BtSave = (Button) dialog.findViewById(R.id.Bt_SaveDesc_getstatus);
        ImageButton IBtExit = (ImageButton) dialog.findViewById(R.id.bt_exit_getstatus);
        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            TbTop.setTypeface(face);
            BtSave.setTypeface(face);
        } catch (Exception e) {

        }
        try {
            ArrayList<String> Arr = new ArrayList<String>();
            // Index 0 is a prompt, not a status; the save handler refuses it.
            Arr.add("وضعیت سفارش را انتخاب نمائید");
            Arr.add("درخواست جدید ثبت گردید");
            Arr.add("در صف محاسبه قیمت");
            Arr.add("در انتظار پرداخت سفارش");
            Arr.add("سفارش تائید نهایی پرداخت شده");
            Arr.add("در صف طراحی سفارش");
            Arr.add("در حال طراحی سفارش");
            Arr.add("در صف ساخت سفارش");
            Arr.add("در حال ساخت سفارش");
            Arr.add("در حال بارگیری سفارش");
            Arr.add("سفارش تحویل مشتری شد");

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, Arr);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spstatus.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {

        }

        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Spstatus.getSelectedItemPosition() != 0) {
                    // Spinner row minus one gives the code: the first real status (row 1) sends
                    // "0", and the last (row 10) sends "9".
                    Stat = String.valueOf(Spstatus.getSelectedItemPosition() - 1);
                    StatDesc = Spstatus.getSelectedItem().toString().trim();
                    dialog.dismiss();
                    UploadData();
                }
                else{
                    Toast.makeText(context, "لطفا وضعیت را انتخاب نمائید", Toast.LENGTH_SHORT).show();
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
     * Builds a non-cancelable dialog that shows LDesc as a text transcript and lets the user add a
     * new entry. Saving uploads the entry through UploadDataDesc, whose completion fetches and
     * reopens this dialog.
     */
    public void ShowDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_description);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView TbTop = (TextView) dialog.findViewById(R.id.tv_showdesc);
        final TextView TvDesc = (TextView) dialog.findViewById(R.id.Tv_Desc_showdesc);
        final EditText EtDesc = (EditText) dialog.findViewById(R.id.Et_Desc_showdesc);
        Button BtSave = (Button) dialog.findViewById(R.id.Bt_SaveDesc_showdesc);
        ImageButton IBtExit = (ImageButton) dialog.findViewById(R.id.bt_exit_showdesc);
        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            TbTop.setTypeface(face);
            TvDesc.setTypeface(face);
            BtSave.setTypeface(face);
        } catch (Exception e) {

        }
        try {


            // If LDesc is still null, the exception is caught here and the dialog opens with no
            // transcript.
            for (int i = 0; i <= LDesc.size() - 1; i++) {
                String Desc = "";
                // Typ "0" entries get the "you" label and others the "customer" label; entries
                // posted from this screen are sent with Typ "0".
                if (LDesc.get(i).Typ.equals("0")) {
                    Desc =  "شما : " + LDesc.get(i).Descrip ;
                }
               else {
                    Desc = "مشتری" + " : " + LDesc.get(i).Descrip ;
                }

                // The first entry replaces the view's text; once the text is longer than three
                // characters, later entries are appended after a dashed separator.
                if (TvDesc.getText().toString().length() > 3) {
                    TvDesc.setText(TvDesc.getText() + "\n" + "-----------------\n" + Desc + " - " +LDesc.get(i).DatePost + "-" + LDesc.get(i).TimePost);
                } else {
                    TvDesc.setText(Desc + " - "+ LDesc.get(i).DatePost + "-" + LDesc.get(i).TimePost);
                }

            }
        } catch (Exception e) {

        }
        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than three characters are needed, counted after trimming. The trimmed text
                // is what gets uploaded.
                if (EtDesc.getText().toString().trim().length() > 3) {
                    DescGet = EtDesc.getText().toString().trim();
                    dialog.dismiss();
                    UploadDataDesc();
                }
                else{
                    Toast.makeText(context, "لطفا توضیحات را وارد نمائید", Toast.LENGTH_SHORT).show();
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
     * Starts JSONPars for the current IDOrder only when Wi-Fi or mobile data reports connected;
     * otherwise it shows a no-internet toast.
     */
    public void GetData(){
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The Wi-Fi info is dereferenced directly, while the mobile info is null-checked before
        // use.
        if (networkInfo.isConnected() || (mobile != null && mobile.isConnected())) {
            new JSONPars().execute();
        }
        else{
            Toast.makeText(context, "عدم دسترسی به اینترنت", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Same connectivity gate as GetData, then starts the status upload using IDOrder, Stat and
     * StatDesc.
     */
    public void UploadData(){
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo.isConnected() || (mobile != null && mobile.isConnected())) {
            new UploadToServerData().execute();
        }
        else{
            Toast.makeText(context, "ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same connectivity gate, then uploads DescGet as a new description entry for IDOrder.
     */
    public void UploadDataDesc(){
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo.isConnected() || (mobile != null && mobile.isConnected())) {
            new UploadToServerDataDesc().execute();
        }
        else{
            Toast.makeText(context, "ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same connectivity gate, then uploads PriceGet for IDOrder.
     */
    public void UploadDataPrice(){
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo.isConnected() || (mobile != null && mobile.isConnected())) {
           new UploadToServerDataPrice().execute();
        }
        else{
            Toast.makeText(context, "ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * One entry of an order's description thread as parsed by JSONPars; Typ decides the speaker
     * label in ShowDialog.
     */
    public class DescRiption{
        public String IDOrder;
        public String Descrip;
        public String DatePost;
        public String TimePost;
        public String Typ;
    }
    /**
     * Posts a status change (flg=2) as a UTF-8 form and shows a progress dialog while it runs.
     */
    public class UploadToServerData extends AsyncTask<Void, Void, String> {
        /**
         * The progress dialog is created when the task is constructed, so the task must be built
         * on the UI thread with a valid context.
         */
        private ProgressDialog pd = new ProgressDialog(context);
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("IdOrder",IDOrder));
            nameValuePairs.add(new BasicNameValuePair("Status",Stat));
            nameValuePairs.add(new BasicNameValuePair("DescStat",StatDesc));
            // The post date comes from miladitoshamsi at send time, not from when the button was
            // pressed.
            nameValuePairs.add(new BasicNameValuePair("DatePost", miladitoshamsi.getCurrentShamsidate()));

//http post

            try{
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://orders.example/Sent_AllData_FromTo_App.php?flg=2");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                // An HTTP failure leaves resultget empty; onPostExecute then says so and refreshes
                // either way.
                resultget= EntityUtils.toString(entity);
                Log.v("log_tag", "In the try Loop" + resultget);
            }catch(Exception e){
                Log.v("log_tag","Error in http connection "+e.toString());
            }
            return resultget;
        }

        protected void onPostExecute(String result){
            super.onPostExecute(result);

            pd.hide();
            pd.dismiss();
            // Success means the body is "ok" once trimmed and compared case-insensitively, so "
            // OK\n" counts. Whatever the result, the list is reloaded through order_main.GetData,
            // which requires context to be an order_main.
            if (!result.trim().toLowerCase().equals("ok"))
                Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();

            ((order_main) context).GetData();
        }
    }
    /**
     * Posts a new description entry (flg=4); on completion it fetches the thread again, so the
     * description dialog reopens with the new entry.
     */
    public class UploadToServerDataDesc extends AsyncTask<Void, Void, String> {
        private ProgressDialog pd = new ProgressDialog(context);
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("IdOrder",IDOrder));
            nameValuePairs.add(new BasicNameValuePair("Desc",DescGet));
            nameValuePairs.add(new BasicNameValuePair("DatePost", miladitoshamsi.getCurrentShamsidate()));
            // Typ "0" marks the entry as the user's own, which ShowDialog shows under the "you"
            // label.
            nameValuePairs.add(new BasicNameValuePair("Typ","0"));

//http post

            try{
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://orders.example/Sent_AllData_FromTo_App.php?flg=4");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                resultget= EntityUtils.toString(entity);
                Log.v("log_tag", "In the try Loop" + resultget);
            }catch(Exception e){
                Log.v("log_tag","Error in http connection "+e.toString());
            }
            return resultget;
        }

        protected void onPostExecute(String result){
            super.onPostExecute(result);

            pd.hide();
            pd.dismiss();
            if (!result.trim().toLowerCase().equals("ok"))
                Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();

            // This is the adapter's own GetData, not the activity's, so it re-runs JSONPars for
            // IDOrder instead of reloading the order list.
            GetData();
        }
    }
    /**
     * Posts the entered price (flg=5) and then reloads the activity's list, as the status upload
     * does.
     */
    public class UploadToServerDataPrice extends AsyncTask<Void, Void, String> {
        private ProgressDialog pd = new ProgressDialog(context);
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("IdOrder",IDOrder));
            nameValuePairs.add(new BasicNameValuePair("Price",PriceGet));

            nameValuePairs.add(new BasicNameValuePair("DatePost", miladitoshamsi.getCurrentShamsidate()));

//http post

            try{
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://orders.example/Sent_AllData_FromTo_App.php?flg=5");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                resultget= EntityUtils.toString(entity);
                Log.v("log_tag", "In the try Loop" + resultget);
            }catch(Exception e){
                Log.v("log_tag","Error in http connection "+e.toString());
            }
            return resultget;
        }

        protected void onPostExecute(String result){
            super.onPostExecute(result);

            pd.hide();
            pd.dismiss();
            if (!result.trim().toLowerCase().equals("ok"))
                Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();

            ((order_main) context).GetData();
        }
    }
    /**
     * Downloads the description thread for IDOrder with a GET request, parses the "testData" array
     * into LDesc and json_string_1_alls, and then opens ShowDialog.
     */
    public class JSONPars extends AsyncTask<String, String, JSONObject> {

        public ProgressDialog pDialog;


        @Override
        public void onPreExecute() {

            super.onPreExecute();
            try {
                pDialog = new ProgressDialog(context);
                pDialog.setMessage("درحال دریافت اطلاعات ، کمی شکیبا باشید...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }

            catch (Exception e){

                Toast.makeText(context, "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            BufferedReader bufferedReader = null;

            try {

                // IDOrder is appended to the query string as is, without URL encoding.
                String app_URL_Tails = "https://orders.example/Sent_AllData_FromTo_App.php?flg=3&IdOrder="+ IDOrder;
                URL url = new URL(app_URL_Tails);
                URLConnection urlConn = url.openConnection();

                bufferedReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line;

                // Lines are joined without separators, which works because JSON does not depend on
                // line breaks.
                while ((line = bufferedReader.readLine()) != null)
                {
                    stringBuffer.append(line);
                }
                return new JSONObject(stringBuffer.toString());
            } catch (Exception ex) {
                Log.e("App", "yourDataTask", ex);
                // Any failure, whether network, read or JSON parse, returns null, which
                // onPostExecute reports with a toast.
                return null;
            }
            finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Runs only if the task is cancelled; nothing in this adapter cancels it.
         */
        protected void onCancelled(){
            Toast.makeText(context, "وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPostExecute(JSONObject json) {

            // The dialog is dismissed before the null check, so it closes on both success and
            // failure.
            pDialog.dismiss();
            // the download failed, so there is nothing to parse
            if (json == null) {
                Toast.makeText(context, "وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A response without "testData", or a record missing any of the read keys, throws
                // JSONException and ends in an error toast instead of the dialog.
                recordss = json.getJSONArray(json_names);
                json_lengths = recordss.length();
                json_string_1_alls = new String[recordss.length()];
                LDesc = new ArrayList<DescRiption>();
                for (int i = 0; i < recordss.length(); i++) {
                    JSONObject c = recordss.getJSONObject(i);

                    // Turns the string back into bytes, one per char in ISO-8859-1, and decodes
                    // those bytes as UTF-8. This repairs UTF-8 text that was read as Latin-1: a
                    // two-char sequence becomes one Persian letter.
                    json_string_1_alls[i] = new String(c.getString(json_node_names_1).getBytes("ISO-8859-1"), "utf-8");

                    String IDOrder1 = c.getString("IDOrder");
                    String Desc1 = c.getString("Description");
                    String DatePost1 = c.getString("DatePost");
                    String TimePost1 = c.getString("TimePost");
                    String Typ1 = c.getString("Typ");
                    DescRiption Desc = new DescRiption();
                    Desc.IDOrder = IDOrder1;
                    Desc.Descrip = Desc1;
                    Desc.DatePost = DatePost1;
                    Desc.TimePost = TimePost1;
                    Desc.Typ = Typ1;
                    LDesc.add(Desc);
                }
             // ShowDialog is opened only after LDesc has been fully rebuilt, so the transcript
             // always reflects this response.
             ShowDialog();

            } catch (JSONException e) {
                // Both catch blocks show the exception text in a long toast, and the dialog is not
                // opened.
                e.printStackTrace();
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(context,e.toString(),Toast.LENGTH_LONG).show();
            }
        }

    }
}
