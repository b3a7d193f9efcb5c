/*
 * Backs a list of the user's orders, where each row shows text, an id and an image taken from
 * parallel arrays at the same position, plus three buttons. The first two buttons ask for a yes/no
 * confirmation, post a new status code for that row's order, and then make the hosting screen
 * reload. The third button fetches the order's notes as JSON, collects them into LDesc and shows
 * them in a dialog where a new note can be posted, after which the notes are fetched again. Click
 * handlers write the shared fields IDOrder, Stat, StatDesc and DescGet before starting a task, and
 * the background tasks read those fields, so they must be set first. Each network call runs in an
 * AsyncTask behind a progress dialog, and a reply counts as success only if it reads ok.
 */
package seldarex.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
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

import seldarex.co.JSONParser;
import seldarex.co.R;
import seldarex.co.miladitoshamsi;
import seldarex.image_from_server.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_myorder extends BaseAdapter {

    /**
     * Number of records in the most recent notes fetch, set in JSONPars.onPostExecute.
     */
    public int json_lengths;
    /**
     * Id values of the most recent notes fetch, one per record in response order, after the byte
     * re-decoding done in onPostExecute.
     */
    public String[] json_string_1_alls;

    /**
     * Key of the array of note records inside the JSON object returned by the notes request.
     */
    private static final String json_names="testData";
    /**
     * Key of each record's id field, read into json_string_1_alls.
     */
    private static final String json_node_names_1 ="Id";

    /**
     * Static, so every instance shares it, and each new adapter replaces it with one built from
     * its own context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Array from the latest notes response; it is replaced on each fetch.
     */
    private JSONArray recordss = null;
    /**
     * Refers only to the views of the row built by the latest getView call.
     */
    private Holder holder;

    /**
     * Read from myorder_main.cnx when the adapter is created. Field initializers run before the
     * constructor body, so imgLoader and inflater are built from this value. UploadToServerData
     * later casts it to myorder_main.
     */
    Context context = myorder_main.cnx;
    /**
     * Parallel arrays indexed by row position. getCount uses only N1, so every other array must be
     * at least as long as N1, or getView and the click handlers throw. N5 holds a per-row flag
     * where "0" enables the status buttons.
     */
    String[] N1,N2,N3,N4,N5,ImgId,Id;
    public String app_id_strings;
    private ImageLoader imgLoader;
    /**
     * Notes for the order in IDOrder. JSONPars rebuilds it on every fetch, and ShowDialog reads
     * it.
     */
    private ArrayList<DescRiption> LDesc;
    /**
     * Request parameters shared between the click handlers and the tasks. Because they live on the
     * adapter and not on each task, the most recent click decides what a task sends.
     */
    String IDOrder,DescGet,Stat,StatDesc;

    /**
     * Stores the array references as passed; the rows read them later by position.
     */
    public Adapter_myorder(myorder_main onstage, String[] PN1, String[] PN2, String[] PN3, String[] PN4, String[] PN5, String[] PNImg,String[]PNID) {
        N1=PN1;
        N2=PN2;
        N3=PN3;
        N4=PN4;
        N5=PN5;
        ImgId=PNImg;
        Id = PNID;
        imgLoader = new ImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // Row count comes from N1 alone.
        return N1.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's data, so callers must index the arrays
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new Holder();
        View rowview;
        rowview = inflater.inflate(R.layout.list_item_ka, null);
        holder.Tv1 = (TextView) rowview.findViewById(R.id.Tv1_item_ka);
        holder.Tv2 = (TextView) rowview.findViewById(R.id.Tv2_item_ka);
        holder.Tv3 = (TextView) rowview.findViewById(R.id.Tv3_item_ka);
        holder.Tv4 = (TextView) rowview.findViewById(R.id.Tv4_item_ka);
        holder.tvid = (TextView) rowview.findViewById(R.id.TvCode_item_ka);
        holder.img = (ImageView) rowview.findViewById(R.id.img_item_ka);
        holder.Bt1 = (Button) rowview.findViewById(R.id.btn_b1_item_ka);
        holder.Bt2 = (Button) rowview.findViewById(R.id.btn_b2_item_ka);
        holder.Bt3 = (Button) rowview.findViewById(R.id.btn_b3_item_ka);
        holder.Tv1.setText(N1[position]);
        holder.Tv2.setText(N2[position]);
        holder.Tv3.setText(N3[position]);
        holder.Tv4.setText(N4[position]);
        holder.tvid.setText(Id[position]);

        // ImageLoader receives the ImgId entry for this row and places the result into the row's
        // ImageView.
        imgLoader.DisplayImage(ImgId[position], holder.img);

        // If the font asset cannot be loaded, the exception is swallowed and the row keeps the
        // default typeface.
        try{
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            holder.Tv1.setTypeface(face);
            holder.Tv2.setTypeface(face);
            holder.Tv3.setTypeface(face);
            holder.Tv4.setTypeface(face);
            holder.Bt1.setTypeface(face);
            holder.Bt2.setTypeface(face);
            holder.Bt3.setTypeface(face);
        }
        catch(Exception e){}

        rowview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.Bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Bt1 acts only when the row's N5 flag is "0" and its N3 text does not contain the
                // word tested here. Otherwise a toast is shown and nothing is sent.
                if(N5[position].equals("0")) {
                    if(!N3[position].contains("اعلام")) {

                        AlertDialog.Builder alertper = new AlertDialog.Builder(context);
                        alertper.setTitle("ثبت سفارش");
                        alertper.setMessage("کاربر گرامی آیا میخواهید سفارش خود را نهایی کنید و در صف طراحی و ساخت قرار گیرد ؟");
                        alertper.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The shared fields are set only when the user confirms, so
                                // choosing no leaves them unchanged. For example, confirming on
                                // row 2 posts Id[2] with status "4".
                                IDOrder = Id[position];
                                Stat = "4";//سفارش نهایی شده
                                StatDesc = "سفارش تائید نهایی شده";
                                UploadData();
                                dialog.dismiss();
                            }
                        });
                        alertper.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                        alertper.show();
                    }
                    else{
                        Toast.makeText(context, "این سفارش هنوز اعلام قیمت نشده است لطفا کمی تامل فرمائید", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context, "این سفارش قبلا تعیین وضعیت شده است", Toast.LENGTH_SHORT).show();
                }



            }
        });
        holder.Bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Bt2 checks only the N5 flag, not N3, and a confirmed tap posts status "10" for
                // this row's order.
                if(N5[position].equals("0")) {
                    AlertDialog.Builder alertper = new AlertDialog.Builder(context);
                    alertper.setTitle("لغو سفارش");
                    alertper.setMessage("کاربر گرامی آیا میخواهید سفارش خود را لغو نمائید ؟ ");
                    alertper.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IDOrder = Id[position];
                            Stat = "10";//لغو شده از سمت مشتری
                            StatDesc = "سفارش از سمت مشتری لغو شده";
                            UploadData();
                            dialog.dismiss();
                        }
                    });
                    alertper.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

                    alertper.show();

                }else{
                    Toast.makeText(context, "این سفارش ثبت نهایی شده است و قابلیت لغو ندارد", Toast.LENGTH_SHORT).show();
                }


            }
        });

        holder.Bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Bt3 has no status check, so the notes can be opened for any row. IDOrder must be
                // set before GetData, because JSONPars builds its query from it.
                IDOrder = Id[position];
                GetData();

            }
        });

        return rowview;
    }

    /**
     * Builds the notes dialog from the current LDesc. It is not cancelable, so it closes only
     * through the exit button or a successful save. A save hands the new note to UploadDataDesc.
     */
    public void ShowDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_description);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView TbTop = (TextView) dialog.findViewById(R.id.tv_showdesc);
        TextView TvDesc = (TextView) dialog.findViewById(R.id.Tv_Desc_showdesc);
        final EditText EtDesc = (EditText) dialog.findViewById(R.id.Et_Desc_showdesc);
        final Button BtSave = (Button) dialog.findViewById(R.id.Bt_SaveDesc_showdesc);
        ImageButton IBtExit = (ImageButton) dialog.findViewById(R.id.bt_exit_showdesc);
        dialog.show();


        try{
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            TbTop.setTypeface(face);
            TvDesc.setTypeface(face);
            BtSave.setTypeface(face);
        }
        catch(Exception e){}

        try{
            // Any exception here, such as a null LDesc, stops the loop and keeps the text built so
            // far.
            for (int i = 0; i <= LDesc.size() - 1; i++) {
                String Desc="";
                // A record with Typ "0" gets the first label and every other value gets the
                // second. Notes posted from this adapter send Typ "1", so they appear under the
                // second label.
                if(LDesc.get(i).Typ.equals("0")){
                    Desc = "فروشنده : " +LDesc.get(i).Descrip;
                }else{
                    Desc = "شما : " + LDesc.get(i).Descrip;

                }

                // The first note replaces the short initial text, and later notes are appended
                // after a separator. For example, with two notes, the second sees a length above 3
                // and is added below a dashed line.
                if (TvDesc.getText().toString().length()>3) {
                    TvDesc.setText(TvDesc.getText() + "\n-----------------\n" + Desc + " - " + LDesc.get(i).DatePost+"-"+LDesc.get(i).TimePost );
                } else {
                    TvDesc.setText(Desc + " - " +  LDesc.get(i).DatePost+"-"+LDesc.get(i).TimePost );
                }
            }
        }
        catch(Exception e){}

        BtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed text must be longer than three characters; it is what gets sent.
                if(EtDesc.getText().toString().trim().length()>3){
                    // DescGet is stored before the upload starts, because UploadToServerDataDesc
                    // reads it in the background. The dialog is closed first, and GetData opens a
                    // fresh dialog once the post completes.
                    DescGet=EtDesc.getText().toString().trim();
                                dialog.dismiss();
                                UploadDataDesc();


                }else{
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
     * Starts JSONPars only if the Wi-Fi or mobile network reports connected; otherwise it shows a
     * toast and fetches nothing.
     */
    public void GetData(){
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()==true || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())){
            new JSONPars().execute();
        }else{
            Toast.makeText(context, "عدم دسترسی به اینترنت", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same connectivity check as GetData, then posts the status held in Stat and StatDesc
     * for IDOrder.
     */
    public void UploadData() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()==true || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())){
            new UploadToServerData().execute();
        }else{
            Toast.makeText(context, "ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same connectivity check, then posts the note held in DescGet for IDOrder.
     */
    public void UploadDataDesc() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()==true || (connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())){
            new UploadToServerDataDesc().execute();
        }else{
            Toast.makeText(context, "ارتباط خود را با اینترنت برقرار نمائید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one note for IDOrder to the flg=4 request, then reloads the notes dialog through
     * GetData.
     */
    public class UploadToServerDataDesc extends AsyncTask<Void,Void,String> {
        /**
         * Created when the task is constructed, which happens in UploadDataDesc on the UI thread.
         */
        private ProgressDialog pd = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Stays empty when the request throws, which onPostExecute treats as a failure.
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("IdOrder", IDOrder));
            nameValuePairs.add(new BasicNameValuePair("Desc", DescGet));
            nameValuePairs.add(new BasicNameValuePair("DatePost", miladitoshamsi.getCurrentShamsidate()));
            // Typ "1" marks the note as written on this side, so ShowDialog gives it the second
            // label.
            nameValuePairs.add(new BasicNameValuePair("Typ", "1"));



            try
            {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://shop.example/Sent_AllData_FromTo_App.php?flg=4");
                // The form body is encoded as UTF-8, so non-ASCII note text is sent intact.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                resultget = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + resultget);
            } catch(Exception e)
            {
                // On failure the task returns an empty string; onPostExecute says so and the notes
                // are re-fetched either way.
                Log.v("log_tag", "Error in http connection "+e.toString());
            }
            return resultget;
        }



        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.hide();
            pd.dismiss();
            // The check trims the reply and ignores case: a reply of " OK\n" passes, while an
            // empty or other reply shows the error toast.
            if (!result.trim().toLowerCase().equals("ok"))
                Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();

            // Runs whether the post succeeded or not, with the same IDOrder, so the dialog reopens
            // showing the server's current notes.
            GetData();
        }

    }

    /**
     * Posts a status change for IDOrder to the flg=2 request, then asks the host screen to reload
     * its list.
     */
    public class UploadToServerData extends AsyncTask<Void,Void,String> {
        private ProgressDialog pd = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("درحال بارگذاری اطلاعات...");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Stays empty if the request throws, which makes onPostExecute report a failure.
            String resultget="";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("IdOrder", IDOrder));
            nameValuePairs.add(new BasicNameValuePair("Status", Stat));
            nameValuePairs.add(new BasicNameValuePair("DescStat", StatDesc));
            // The four parameters are read from the shared fields when the task runs, not when it
            // was created.
            nameValuePairs.add(new BasicNameValuePair("DatePost", miladitoshamsi.getCurrentShamsidate()));


            try
            {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost("https://shop.example/Sent_AllData_FromTo_App.php?flg=2");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                resultget = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + resultget);
            } catch(Exception e)
            {
                Log.v("log_tag", "Error in http connection "+e.toString());
            }
            return resultget;
        }



        @Override
        protected void onPostExecute(String result) {
            // After the reply, the host screen's GetData runs whether the post succeeded or not.
            // That cast needs context to be a myorder_main.
            super.onPostExecute(result);
            pd.hide();
            pd.dismiss();
            if (!result.trim().toLowerCase().equals("ok"))
                Toast.makeText(context, "وجود مشکل در ارسال اطلاعات", Toast.LENGTH_SHORT).show();

            ((myorder_main) context).GetData();
        }

    }


    private class MyAdapterssn extends ArrayAdapter<String> {
        public MyAdapterssn(Context context, int resource, int textViewResourceId, String[] strings) {
            super(context, resource, textViewResourceId, strings);
        }
    }

    /**
     * Fetches the notes for IDOrder with a GET request carrying the id in the query. It parses
     * them into LDesc and opens ShowDialog.
     */
    public class JSONPars extends AsyncTask<String,String,JSONObject> {

        public ProgressDialog pDialog;

        @Override
        public void onPreExecute(){
            super.onPreExecute();
            // If the progress dialog cannot be shown, a toast appears and the fetch still goes
            // ahead.
            try{
                pDialog = new ProgressDialog(context);
                pDialog.setMessage("درحال دریافت اطلاعات ، کمی شکیبا باشید...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }
            catch(Exception e){
                Toast.makeText(context, "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public JSONObject doInBackground(String... args){
            try {
                JSONParser jParser = new JSONParser();
                JSONObject json = jParser.getJSONFromUrl("https://shop.example/Sent_AllData_FromTo_App.php?flg=3&IdOrder="+ IDOrder);
                // An empty JSON object or any exception cancels the task. Under AsyncTask rules, a
                // cancelled task runs onCancelled instead of onPostExecute, so no dialog opens.
                if(json.length()>0){
                    return json;
                }
                else{
                    pDialog.dismiss();
                    cancel(true);
                    return null;
                }
            }
            catch(Exception e){
                pDialog.dismiss();
                cancel(true);
                return null;
            }
        }

        @Override
        protected void onCancelled(){
            Toast.makeText(context, "وجود مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPostExecute(JSONObject json){
            pDialog.dismiss();

            try{
                // A missing array key or a missing field in any record throws JSONException. The
                // catch below shows its text, and the dialog is not opened.
                recordss = json.getJSONArray(json_names);
                json_lengths = recordss.length();
                json_string_1_alls = new String[recordss.length()];


                // Replaced, not cleared, so a fetch that fails partway leaves LDesc holding only
                // the records parsed before the failure.
                LDesc = new ArrayList<>();

                for(int i = 0; i < recordss.length(); i++){
                    JSONObject c = recordss.getJSONObject(i);

                    // Takes the id's characters as ISO-8859-1 bytes and decodes those bytes as
                    // UTF-8. UnsupportedEncodingException is handled separately below.
                    json_string_1_alls[i] = new String(c.getString(json_node_names_1).getBytes("ISO-8859-1"),"utf-8");

                    String IDOrder1 =c.getString("IDOrder");
                    String Desc1 =c.getString("Description");
                    String DatePost1 =c.getString("DatePost");
                    String TimePost1 =c.getString("TimePost");
                    String Typ1 =c.getString("Typ");

                    DescRiption Desc =new DescRiption();
                    Desc.IDOrder=IDOrder1;
                    Desc.Descrip=Desc1;
                    Desc.DatePost=DatePost1;
                    Desc.TimePost=TimePost1;
                    Desc.Typ=Typ1;

                    LDesc.add(Desc);
                }
                // Opened only after every record has parsed, so the dialog never shows a partial
                // list from a failing response.
                ShowDialog();

            }
            catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            }
            catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                Toast.makeText(context, e1.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * View references for one row, filled in getView.
     */
    public class Holder {
        TextView Tv1, Tv2, Tv3, Tv4,tvid;
        ImageView img;
        Button Bt1, Bt2,Bt3;
    }

    /**
     * One note record. Typ selects the label ShowDialog prints, while DatePost and TimePost are
     * appended after the text.
     */
    public class DescRiption{
        public String IDOrder,Descrip,DatePost,TimePost,Typ;
    }
}
