/*
 * Shows the rows of the local contact table that match the filter values chosen on filter_main, in
 * a list with a styled title and an exit button. onCreate requests three permission groups and
 * copies up to six trimmed values from each of filter_main's three static lists into the k, m and
 * z fields. It then calls pighamhasearch. That method asks data_darbha for a row count to size its
 * arrays and builds a parameterised LIKE query from whichever groups are active. It reads the
 * matching rows last to first and hands the titles, contents, image URLs and ids to
 * Adapter_showdarbfilter.
 */
package seldarex.co;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ShowDarbFilter_main extends AppCompatActivity {
    /**
     * Static reference to the most recently created instance of this screen; pighamhasearch uses
     * it as the context for its failure toast.
     */
    public static Context cnx;
    private ListView listv_showdarbfilter;
    private ImageButton bt_exit_showdarbfilter;
    private TextView tv_showdarbfilter;
    private data_darbha db;


    /**
     * K group filter values, slots 1 to 6, with "-" marking an unfilled slot. Only ktemp1 decides
     * whether the group filters at all. "-" has length 1, below the 3-character threshold, so an
     * empty list leaves the group off.
     */
    private String ktemp1 = "-";
    private String ktemp2 = "-";
    private String ktemp3 = "-";
    private String ktemp4 = "-";
    private String ktemp5 = "-";
    private String ktemp6 = "-";
    /**
     * M group slots, with the same "-" default and the same rule that only the first slot switches
     * the group on.
     */
    private String mtemp1 = "-";
    private String mtemp2 = "-";
    private String mtemp3 = "-";
    private String mtemp4 = "-";
    private String mtemp5 = "-";
    private String mtemp6 = "-";
    /**
     * Z group slots, with the same "-" default and the same rule that only the first slot switches
     * the group on.
     */
    private String ztemp1 = "-";
    private String ztemp2 = "-";
    private String ztemp3 = "-";
    private String ztemp4 = "-";
    private String ztemp5 = "-";
    private String ztemp6 = "-";

    /**
     * One request code is shared by all three permission requests, so their results all arrive
     * under the same code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    String[] permissionsRequired1 = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.ACCESS_WIFI_STATE};
    String[] permissionsRequired2 = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
    String[] permissionsRequired3 = new String[]{ Manifest.permission.READ_PHONE_STATE };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.showdarbfilter_darbha);
        cnx=  this;
        listv_showdarbfilter = findViewById(R.id.listv_showdarbfilter);
        bt_exit_showdarbfilter = findViewById(R.id.bt_exit_showdarbfilter);
        tv_showdarbfilter = findViewById(R.id.tv_showdarbfilter);

        // Each call checks only the first permission of its group and, if that one is not granted,
        // requests the whole group. The three requests are issued back to back without waiting for
        // answers.
        SetPermision1();
        SetPermision2();
        SetPermision3();

        // In this class it is used only for the row count in pighamhasearch; the rows themselves
        // are read through a separate database open.
        db = new data_darbha(this);

        // A missing or unreadable font asset is ignored, and the title keeps its default typeface.
        try {  Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/irsans.ttf");    tv_showdarbfilter.setTypeface(face); }catch(Exception e){}

        bt_exit_showdarbfilter.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These are the shared lists from filter_main, not copies.
        ArrayList<String> tempk = filter_main.ArrKarbord;
        ArrayList<String> tempm = filter_main.ArrMemari;
        ArrayList<String> tempz = filter_main.ArrZaher;

        // Copy up to six selected values of each filter group
        try
        {
            // d is the last index. The loop walks the whole list but keeps only indices 0 to 5, so
            // a seventh value and beyond is dropped. An empty list gives d = -1 and no pass,
            // leaving all six slots at "-".
            final int d = tempk.size()-1;
            for (int i = 0; i <= d; i++) {
                if(i==0)
                { ktemp1 = tempk.get(0).toString().trim(); }
                else if(i==1)
                { ktemp2 = tempk.get(1).toString().trim(); }
                else if(i==2)
                { ktemp3 = tempk.get(2).toString().trim(); }
                else if(i==3)
                { ktemp4 = tempk.get(3).toString().trim(); }
                else if(i==4)
                { ktemp5 = tempk.get(4).toString().trim(); }
                else if(i==5)
                { ktemp6 = tempk.get(5).toString().trim(); }
            }
        }catch(Exception ee){
            // Any failure, such as a null element whose toString throws, shows the exception text.
            // Slots filled before the failure keep their values.
            Toast.makeText(getApplicationContext(), ee.toString(), Toast.LENGTH_SHORT).show();
        }

        try
        {
            // Same copy rules as the K group: at most six values, trimmed, with failures reported
            // by toast.
            final int d = tempm.size()-1;
            for (int i = 0; i <= d; i++) {
                if(i==0)
                { mtemp1 = tempm.get(0).toString().trim(); }
                else if(i==1)
                { mtemp2 = tempm.get(1).toString().trim(); }
                else if(i==2)
                { mtemp3 = tempm.get(2).toString().trim(); }
                else if(i==3)
                { mtemp4 = tempm.get(3).toString().trim(); }
                else if(i==4)
                { mtemp5 = tempm.get(4).toString().trim(); }
                else if(i==5)
                { mtemp6 = tempm.get(5).toString().trim(); }
            }
        }catch(Exception ee){
            Toast.makeText(getApplicationContext(), ee.toString(), Toast.LENGTH_SHORT).show();
        }

        try
        {
            final int d = tempz.size()-1;
            for (int i = 0; i <= d; i++) {
                if(i==0)
                { ztemp1 = tempz.get(0).toString().trim(); }
                else if(i==1)
                { ztemp2 = tempz.get(1).toString().trim(); }
                else if(i==2)
                { ztemp3 = tempz.get(2).toString().trim(); }
                else if(i==3)
                { ztemp4 = tempz.get(3).toString().trim(); }
                else if(i==4)
                { ztemp5 = tempz.get(4).toString().trim(); }
                else if(i==5)
                { ztemp6 = tempz.get(5).toString().trim(); }
            }
        }catch(Exception ee){
            Toast.makeText(getApplicationContext(), ee.toString(), Toast.LENGTH_SHORT).show();
        }

        // Must run after all three groups are copied, because the query is built only from the
        // fields, not from the lists.
        pighamhasearch();

    }


    /**
     * Back closes the screen directly, the same as the exit button.
     */
    @Override
    public void onBackPressed()
    {
            finish();
    }


    // Adds the LIKE patterns for one group, repeated for its three columns
    static void addLikeArgs(ArrayList<String> args, String... values)
    {
        // The column loop is outer and the value loop inner, so the six values go out for the
        // first column, then the second, then the third. This matches the query text, where each
        // column's six placeholders sit together. Example: values "ab", "-", ... give "%ab%",
        // "%-%", ... and 18 arguments per call.
        for (int column = 0; column < 3; column++) {
            for (String value : values) {
                args.add("%" + value + "%");
            }
        }
    }


    public void pighamhasearch()
    {
        // il counts the rows copied into the arrays and is also their next free index.
        Integer il=0;
        // A group counts as selected only when its first value is longer than 2 characters after
        // trimming. For example, "-" (1) or "ab" (2) leave it off, while "abc" turns it on.
        final Integer m1= 2 ;
        final Integer m2= 2 ;
        final Integer m3= 2 ;

        // The count fixes the length of the four arrays below, so the cursor loop can store at
        // most this many rows.
        Integer q_p_count = db.getProfilesCountfilter(ktemp1.trim(), ktemp2.trim(), ktemp3.trim(), ktemp4.trim(), ktemp5.trim(), ktemp6.trim() ,
                mtemp1.trim(), mtemp2.trim(), mtemp3.trim(), mtemp4.trim(), mtemp5.trim(), mtemp6.trim() ,
                ztemp1.trim(), ztemp2.trim(), ztemp3.trim(), ztemp4.trim(), ztemp5.trim(), ztemp6) ;

        final String[] nid  = new String[q_p_count];
        final String[] nl = new String[q_p_count];
        final String[] nl2 = new String[q_p_count];
        final String[] imglist = new String[q_p_count];

        // With no group selected, no branch below matches and every row is shown.
        String Query = "SELECT * FROM contact" ;
        ArrayList<String> queryArgs = new ArrayList<String>();

        // The seven branches cover every combination with at least one selected group. Each adds
        // 18 arguments per selected group, in the same K, M, Z order the groups appear in the SQL.
        // That keeps the argument count equal to the placeholder count: 54, 36 or 18.
        if( ktemp1.length() > m1 && mtemp1.length() > m2 &&  ztemp1.length() > m3)
        {

            Query ="SELECT * FROM contact WHERE ( K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ?  OR K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ?  OR K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? ) AND   ( M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ?  OR M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ?  OR M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? ) AND  ( Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ?  OR Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ?  OR Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? ) " ;
            addLikeArgs(queryArgs, ktemp1, ktemp2, ktemp3, ktemp4, ktemp5, ktemp6);
            addLikeArgs(queryArgs, mtemp1, mtemp2, mtemp3, mtemp4, mtemp5, mtemp6);
            addLikeArgs(queryArgs, ztemp1, ztemp2, ztemp3, ztemp4, ztemp5, ztemp6);

        }

        else if( ktemp1.length() > m1 && mtemp1.length() > m2 && ztemp1.length() <= m3 )
        {

            Query ="SELECT * FROM contact WHERE ( K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ?  OR K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ?  OR K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? ) AND   ( M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ?  OR M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ?  OR M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? ) " ;
            addLikeArgs(queryArgs, ktemp1, ktemp2, ktemp3, ktemp4, ktemp5, ktemp6);
            addLikeArgs(queryArgs, mtemp1, mtemp2, mtemp3, mtemp4, mtemp5, mtemp6);

        }
        else if( ktemp1.length() > m1 && mtemp1.length() <= m2 && ztemp1.length() <= m3 )
        {

            Query ="SELECT * FROM contact WHERE ( K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ?  OR K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ?  OR K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? ) "  ;
            addLikeArgs(queryArgs, ktemp1, ktemp2, ktemp3, ktemp4, ktemp5, ktemp6);

        }
        else if( ktemp1.length() > m1 && mtemp1.length() <= m2 && ztemp1.length() > m3 )
        {

            // Has 36 placeholders, for the K and Z groups.
            Query ="SELECT * FROM contact WHERE ( K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ?  OR K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ?  OR K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? ) AND  ( Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ?  OR Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ?  OR Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? ) " ;
            addLikeArgs(queryArgs, ktemp1, ktemp2, ktemp3, ktemp4, ktemp5, ktemp6);
            addLikeArgs(queryArgs, ztemp1, ztemp2, ztemp3, ztemp4, ztemp5, ztemp6);

        }

        else if( ktemp1.length() <= m1 && mtemp1.length() > m2 && ztemp1.length() > m3 )
        {

            Query ="SELECT * FROM contact WHERE ( M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ?  OR M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ?  OR M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? ) AND  ( Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ?  OR Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ?  OR Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? ) " ;
            addLikeArgs(queryArgs, mtemp1, mtemp2, mtemp3, mtemp4, mtemp5, mtemp6);
            addLikeArgs(queryArgs, ztemp1, ztemp2, ztemp3, ztemp4, ztemp5, ztemp6);

        }
        else if( ktemp1.length() <= m1 && mtemp1.length() > m2 && ztemp1.length() <= m3 )
        {

            Query ="SELECT * FROM contact WHERE ( M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ? or M1 like ?  OR M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ? or M2 like ?  OR M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? or M3 like ? )  " ;
            addLikeArgs(queryArgs, mtemp1, mtemp2, mtemp3, mtemp4, mtemp5, mtemp6);

        }
        else if( ktemp1.length() <= m1 && mtemp1.length() <= m2 && ztemp1.length() > m3 )
        {

            Query ="SELECT * FROM contact WHERE   ( Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ?  OR Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ?  OR Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? ) " ;
            addLikeArgs(queryArgs, ztemp1, ztemp2, ztemp3, ztemp4, ztemp5, ztemp6);

        }


        try {
            // Opens the database file by name with private mode instead of going through db.
            SQLiteDatabase mydbh = openOrCreateDatabase("data_darbha1.db", MODE_PRIVATE, null);
            Cursor allrowsh = mydbh.rawQuery(Query, queryArgs.toArray(new String[0]));
            // Starts at the last row and steps backwards, so the list shows rows in reverse table
            // order. An empty result skips the loop and leaves il at 0.
            if (allrowsh.moveToLast()) {
                do {
                    // Columns are taken by position 0 to 4, so the table's column order decides
                    // which value lands in which array. A NULL column makes getString return null,
                    // and the toString call then throws into the catch.
                    String id = allrowsh.getString(0).toString();
                    String post_title = allrowsh.getString(1).toString();
                    String post_content = allrowsh.getString(2).toString();
                    String thumbnail = allrowsh.getString(3).toString();
                    String post_date = allrowsh.getString(4).toString();

                    String encodedURL = URLEncoder.encode(thumbnail, "UTF-8").replace("%3A", ":").replace("%2F", "/");


                    // Storing more rows than q_p_count throws and jumps to the catch; the rows
                    // already stored are kept.
                    nid[il] = id;
                    nl[il] = post_title;
                    nl2[il] = post_content;
                    imglist[il] = encodedURL;
                    // il ends as the number of rows stored.
                    il = il + 1;

                } while (allrowsh.moveToPrevious());
            }

            allrowsh.close();
            mydbh.close();
        }
        catch(Exception e)
        {
            // Any exception in the read, whatever its cause, shows this one fixed message. il
            // still counts the rows stored before the failure.
            Toast.makeText(cnx, "هیچ اطلاعاتی ذخیره نشده است", Toast.LENGTH_SHORT).show();
        }


        // With no stored rows the adapter is never set, so the list stays empty. The arrays are
        // passed at their full length q_p_count, not trimmed to il.
        if( il>0 )
        {
            Adapter_showdarbfilter adapter = new Adapter_showdarbfilter(this, nl, nl2, imglist, nid);
            listv_showdarbfilter.setAdapter(adapter);
        }



    }

    public void SetPermision1(){

        try {
            // Checks only INTERNET, the first entry. If it is granted, the two network-state
            // permissions are neither checked nor requested.
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired1[0]) != PackageManager.PERMISSION_GRANTED) {   ActivityCompat.requestPermissions(this, permissionsRequired1, PERMISSION_CALLBACK_CONSTANT);   }
        }catch(Exception e){}

    }
    public void SetPermision2(){

        try {
            // Checks only write storage; read storage is requested alongside it and never checked
            // on its own.
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired2[0]) != PackageManager.PERMISSION_GRANTED) {   ActivityCompat.requestPermissions(this, permissionsRequired2, PERMISSION_CALLBACK_CONSTANT);   }
        }catch(Exception e){}

    }
    public void SetPermision3(){

        try {
            // A single-permission group, so the check and the request cover the same permission.
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired3[0]) != PackageManager.PERMISSION_GRANTED) {    ActivityCompat.requestPermissions(this, permissionsRequired3, PERMISSION_CALLBACK_CONSTANT);   }
        }catch(Exception e){}

    }

}
