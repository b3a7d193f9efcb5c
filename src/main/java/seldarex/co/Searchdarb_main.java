/*
 * Searches a local SQLite table by title and lists the matching rows. onCreate wires up the views,
 * requests three permission groups, and starts a search if the screen was opened with a "name"
 * extra. After that, a search runs on every non-empty edit of the text box and on each tap of the
 * search icon. Every search goes through pighamhasearch, which normalises digits, sizes arrays
 * from a count, fills them from the matching rows and passes them to Adapter_search. The static
 * cnx holds the most recently created activity and is used as the context for the failure toast.
 */
package seldarex.co;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.net.URLEncoder;

public class Searchdarb_main extends AppCompatActivity {
    public static Context cnx;
    private data_darbha db;
    private EditText et_search_serachdarb;
    private TextView tv_serachdarb;
    private ListView  listv_serachdarb;
    private ImageButton bt_exit_serachdarb;
    private ImageView imgsear_serachdarb;
    /**
     * Holds the "name" extra when the screen is opened with one; otherwise it stays empty.
     */
    private String GetDataPass = "";
    /**
     * Each SetPermision method checks only the first entry of its group, then requests the whole
     * group.
     */
    String[] permissionsRequired1 = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
    String[] permissionsRequired2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] permissionsRequired3 = new String[]{Manifest.permission.READ_PHONE_STATE};
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_darbha);
        cnx =this;
        et_search_serachdarb = (EditText)findViewById(R.id.et_search_serachdarb);
        tv_serachdarb = (TextView)findViewById(R.id.tv_serachdarb);
        listv_serachdarb = (ListView) findViewById(R.id.listv_serachdarb);
        bt_exit_serachdarb = (ImageButton) findViewById(R.id.bt_exit_serachdarb);
        imgsear_serachdarb = (ImageView)findViewById(R.id.imgsear_serachdarb);

        // The three requests are made one after another without waiting for a reply, and all use
        // request code 100.
        SetPermision1();// inja mostaghim farakhani mishe
        SetPermision2();// inja mostaghim farakhani mishe
        SetPermision3();// inja mostaghim farakhani mishe
        this.db =new data_darbha(this);

        // If the font asset can't be loaded, the exception is ignored and the views keep their
        // default typeface.
        try{
            //set fonts
            Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");
            et_search_serachdarb.setTypeface(font);;
            tv_serachdarb.setTypeface(font);
        }
        catch (Exception ex){}

        try {
            Bundle extras = getIntent().getExtras();
            if(extras !=null)
            {
                // Bundle.getString returns null when "name" is absent, so the trim call below
                // throws and the catch skips the initial search.
                GetDataPass = extras.getString("name");
                et_search_serachdarb.setText(GetDataPass);
                pighamhasearch(GetDataPass.trim());
            }
        }
        catch (Exception e){}

        et_search_serachdarb.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // An empty box starts no search, so deleting all the text leaves the last results
                // in the list.
                if(s.toString().length()>0){
                    pighamhasearch(s.toString().trim());
                }
            }
        });

        imgsear_serachdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(et_search_serachdarb.getText().toString().length()>0){
                    pighamhasearch(et_search_serachdarb.getText().toString().trim());
                }else
                {
                    Toast.makeText(getApplicationContext(), "لطفا متن جستجو را وارد کنید",Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_exit_serachdarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Keeps the keyboard closed when the screen opens, even if the box was prefilled from the
        // extra.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        et_search_serachdarb.clearFocus();

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, the same way the exit button does.
        this.finish();
    }

    public void pighamhasearch(String sh){
        Integer il=0;
        String id="",post_title="",post_content="";
        String thumbnail;
        // Digits are normalised first, so the count and the LIKE query both see the same text.
        sh = convertToEnglishDigits(sh);
        // Rows are written from index 0 upward, so this count must cover every row the query
        // returns. An extra row throws inside the try and ends in the toast.
        Integer contactCount = this.db.getProfilesCountsearch(sh);
        String nid[] = new String[contactCount];
        String nl[] = new String[contactCount];
        String nl2[] = new String[contactCount];
        String nl3[] = new String[contactCount];
        try{
            SQLiteDatabase mydbh = openOrCreateDatabase("data_darbha1.db",MODE_PRIVATE,null);
            // The term is wrapped in % so any title containing it matches, e.g. "12" matches "Door
            // 123". A % or _ typed by the user still acts as a LIKE wildcard. GROUP BY id returns
            // one row per id.
            Cursor allrowsh = mydbh.rawQuery("SELECT * FROM contact WHERE post_title like ? GROUP BY id" , new String[]{"%" + sh + "%"});
            // Walking from the last row back to the first fills the arrays in reverse query order.
            if (allrowsh.moveToLast()) {

                do {
                    // Columns are read by position: id, title, content, thumbnail. A null in any
                    // of them ends the loop in the catch.
                    id=("" + allrowsh.getString(0).toString());
                    post_title=("" + allrowsh.getString(1).toString());
                    post_content=("" + allrowsh.getString(2).toString());
                    thumbnail=("" + allrowsh.getString(3).toString());
                    // the fifth column is unused, but a null value still aborts the search
                    allrowsh.getString(4).toString();

                    String encodedURL = URLEncoder.encode(thumbnail, "UTF-8");
                    String realUrl = encodedURL.replace("%3A", ":").replace("%2F", "/");


                    nid[il] = id;
                    nl[il] = post_title;
                    nl2[il] = post_content;
                    nl3[il] = realUrl;
                    il++;

                } while (allrowsh.moveToPrevious());
            }
            allrowsh.close();
            mydbh.close();
        }
        catch (Exception ex)
        {
            // Any failure lands here, and rows copied before it stay counted in il.
            Toast.makeText(cnx, "هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
        }

        // When nothing matched, the adapter is cleared, so results from an earlier search
        // disappear.
        if (il>0) {
            Adapter_search adapter = new Adapter_search(Searchdarb_main.this,nl, nl2, nl3,nid);
            listv_serachdarb.setAdapter(adapter);
        }
        else
        {
            listv_serachdarb.setAdapter(null);
        }


    }

    /**
     * Replaces Arabic-Indic and Persian digits with ASCII ones, e.g. "۱۲٣" becomes "123". All
     * other characters pass through unchanged.
     */
    public static String convertToEnglishDigits(String value) {
        value = value.replace("١", "1");
        value = value.replace("٢", "2");
        value = value.replace("٣", "3");
        value = value.replace("٤", "4");
        value = value.replace("٥", "5");
        value = value.replace("٦", "6");
        value = value.replace("٧", "7");
        value = value.replace("٨", "8");
        value = value.replace("٩", "9");
        value = value.replace("٠", "0");
        value = value.replace("۱", "1");
        value = value.replace("۲", "2");
        value = value.replace("۳", "3");
        value = value.replace("۴", "4");
        value = value.replace("۵", "5");
        value = value.replace("۶", "6");
        value = value.replace("۷", "7");
        value = value.replace("۸", "8");
        value = value.replace("۹", "9");
        value = value.replace("۰", "0");

        return value;
    }

    /**
     * Requests the network group only when INTERNET is not granted. Any exception from the check
     * or the request is ignored.
     */
    public void SetPermision1(){
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired1[0]) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, permissionsRequired1, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same pattern for the storage group, keyed on WRITE_EXTERNAL_STORAGE.
     */
    public void SetPermision2(){
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, permissionsRequired2, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same pattern for the phone-state group, which has a single entry.
     */
    public void SetPermision3(){
        try {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired3[0]) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, permissionsRequired3, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception ex) {

        }
    }
}
