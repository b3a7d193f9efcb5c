/*
 * Keeps a local SQLite copy of posts, one row each, with fifteen text columns: an id, title,
 * content, thumbnail, link, three keyword columns in each of groups K, M and Z, and a price.
 * insertContact writes whole rows, and updateContact and deleteContact act on every row sharing an
 * id. The read methods either hand back a cursor the caller must close or return a row count after
 * closing their own cursor. getProfilesCountfilter picks one of eight WHERE clauses from which
 * keyword groups are in play, and for one of them fills its placeholders through
 * ShowDarbFilter_main.addLikeArgs. Raising the schema version drops every stored post.
 */
package seldarex.co;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class data_darbha extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "data_darbha1.db";
    public static final String CONTACTS_TABLE_NAME = "contact";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_post_title = "post_title";
    public static final String CONTACTS_COLUMN_post_content = "post_content";
    public static final String CONTACTS_COLUMN_thumbnail = "thumbnail";
    public static final String CONTACTS_COLUMN_link = "link";
    public static final String CONTACTS_COLUMN_K1 = "K1";
    public static final String CONTACTS_COLUMN_K2 = "K2";
    public static final String CONTACTS_COLUMN_K3 = "K3";
    public static final String CONTACTS_COLUMN_M1 = "M1";
    public static final String CONTACTS_COLUMN_M2 = "M2";
    public static final String CONTACTS_COLUMN_M3 = "M3";
    public static final String CONTACTS_COLUMN_Z1 = "Z1";
    public static final String CONTACTS_COLUMN_Z2 = "Z2";
    public static final String CONTACTS_COLUMN_Z3 = "Z3";
    public static final String CONTACTS_COLUMN_price = "price";

    private HashMap hp;

    public data_darbha(Context context)
    {
        // The file name and version 1 are fixed here; a higher version triggers onUpgrade on the
        // next open.
        super(context, DATABASE_NAME , null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is text and none is a primary key, so the same id may be stored on several
        // rows; SQLite's hidden rowid still tells them apart.
        db.execSQL(
                "create table contact " +
                        "(id text,post_title text,post_content text," +
                        "thumbnail text,link text,K1 text,K2 text,K3 text," +
                        "M1 text,M2 text,M3 text,Z1 text,Z2 text,Z3 text," +
                        "price text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  {
        // Stored rows are discarded on upgrade; the table comes back empty.
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

    public boolean insertContact  (String id,String post_title,String post_content,String thumbnail,String link,String K1,String K2,String K3
            ,String M1,String M2,String M3,String Z1,String Z2,String Z3,String price)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Each parameter goes to the column of the same name; a null argument is stored as SQL
        // NULL.
        contentValues.put("id", id);
        contentValues.put("post_title", post_title);
        contentValues.put("post_content", post_content);
        contentValues.put("thumbnail", thumbnail);
        contentValues.put("link", link);
        contentValues.put("K1", K1);
        contentValues.put("K2", K2);
        contentValues.put("K3", K3);
        contentValues.put("M1", M1);
        contentValues.put("M2", M2);
        contentValues.put("M3", M3);
        contentValues.put("Z1", Z1);
        contentValues.put("Z2", Z2);
        contentValues.put("Z3", Z3);
        contentValues.put("price", price);

        db.insert("contact", null, contentValues);
        return true;
    }

    public Cursor getData(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        // The integer is written straight into the SQL without quotes; because id has text
        // affinity SQLite compares it as text, so id 5 matches a stored '5' but not '05'. Several
        // rows may come back when ids repeat.
        Cursor res =  db.rawQuery( "select * from contact where id="+id+"", null );
        return res;
    }

    public Cursor getDataall(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contact ", null );
        return res;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, narrowed here to int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
        return numRows;
    }
    public Cursor readData() {
        String[] allColumns = new String[] { CONTACTS_COLUMN_ID};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(CONTACTS_TABLE_NAME, allColumns, null, null, null, null, null);
        if (c != null ) {
            // Only the id column is selected; on an empty table moveToFirst returns false and
            // leaves the cursor before the first row.
            c.moveToFirst();
        }
        return c;

    }
    public boolean updateContact (Integer id, String post_title,String post_content, String thumbnail,String link)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Only title, content, thumbnail and link change; the keyword columns and price keep their
        // values.
        contentValues.put("post_title", post_title);
        contentValues.put("post_content", post_content);
        contentValues.put("thumbnail", thumbnail);
        contentValues.put("link", link);
        // The id is bound as its decimal string, so it matches the text column exactly, and every
        // row holding that id is rewritten.
        db.update("contact", contentValues, "id = ? ", new String[]{Integer.toString(id)} );
        return true;
    }

    public Integer deleteContact (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were removed, which is more than one when the id repeats and 0
        // when it is absent.
        return db.delete("contact",
                "id = ? ",
                new String[] { Integer.toString(id) });
    }

    public Integer deleteContactall ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause empties the table and returns the number of rows removed.
        return db.delete("contact",null,null);
    }

    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM " +CONTACTS_TABLE_NAME ;
        SQLiteDatabase db = this.getReadableDatabase();
        // The count comes from fetching every row and asking the cursor its size, so it equals
        // numberOfRows.
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    public int getProfilesCountsearch(String post_title) {
        // GROUP BY id makes rows that share an id count once: two matching rows with id '7' add 1.
        String countQuery = "select id from "+CONTACTS_TABLE_NAME+" where  post_title like ? GROUP BY id";
        SQLiteDatabase db = this.getReadableDatabase();
        // The title is wrapped in % wildcards and bound, so it may hold quotes. Searching for ab
        // matches Cab and, since SQLite's LIKE ignores ASCII case, ABC. An empty title gives '%%',
        // which matches every non-null title.
        Cursor cursor = db.rawQuery(countQuery, new String[]{"%"+post_title+"%"});
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    // Counts rows whose K, M and Z columns match the given keywords; a group takes part when its first keyword is longer than two characters.
    public int getProfilesCountfilter(String kt1,String kt2,String kt3,String kt4,String kt5,String kt6,String mt1,String mt2,String mt3,String mt4,String mt5,String mt6,String zt1,String zt2,String zt3,String zt4,String zt5,String zt6) {
        // The K+Z branch binds the keywords as given, before their quotes are doubled below, in the
        // order the filter screen's own query binds them.
        ArrayList<String> kzArgs = new ArrayList<String>();
        // K keywords go in before Z keywords because the K+Z query below lists its eighteen K
        // placeholders before its eighteen Z ones.
        ShowDarbFilter_main.addLikeArgs(kzArgs, kt1, kt2, kt3, kt4, kt5, kt6);
        ShowDarbFilter_main.addLikeArgs(kzArgs, zt1, zt2, zt3, zt4, zt5, zt6);
        // Stays null in every branch but K+Z, since the other branches carry their keywords inline
        // in the SQL text.
        String[] countArgs = null;
        // quotes are doubled so keywords stay inside their SQL literals
        kt1 = kt1.replace("'", "''");
        kt2 = kt2.replace("'", "''");
        kt3 = kt3.replace("'", "''");
        kt4 = kt4.replace("'", "''");
        kt5 = kt5.replace("'", "''");
        kt6 = kt6.replace("'", "''");
        mt1 = mt1.replace("'", "''");
        mt2 = mt2.replace("'", "''");
        mt3 = mt3.replace("'", "''");
        mt4 = mt4.replace("'", "''");
        mt5 = mt5.replace("'", "''");
        mt6 = mt6.replace("'", "''");
        zt1 = zt1.replace("'", "''");
        zt2 = zt2.replace("'", "''");
        zt3 = zt3.replace("'", "''");
        zt4 = zt4.replace("'", "''");
        zt5 = zt5.replace("'", "''");
        zt6 = zt6.replace("'", "''");
        // With no group in play, no branch below matches and every row counts.
        String countQuery ="select id from "+CONTACTS_TABLE_NAME ;
        // Lengths are checked after doubling, so a two-character keyword such as a' becomes a'' of
        // length 3 and brings its group into play. Within a group any of the six keywords may
        // match any of its three columns; groups are joined with AND.
        if (kt1.length()>2 && mt1.length()>2 && zt1.length()>2 ){
             // An empty later keyword becomes the pattern '%%', which matches any non-null column,
             // so its group is met by every row with a value in one of its columns.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where ( K1 like '%"+kt1+"%' or K1 like '%"+kt2+"%' or K1 like '%"+kt3+"%' or K1 like '%"+kt4+"%' or K1 like '%"+kt5+"%' or K1 like '%"+kt6+"%' " +
                    " OR K2 like '%"+kt1+"%' or K2 like '%"+kt2+"%' or K2 like '%"+kt3+"%' or K2 like '%"+kt4+"%' or K2 like '%"+kt5+"%' or K2 like '%"+kt6+"%' " +
                    " OR K3 like '%"+kt1+"%' or K3 like '%"+kt2+"%' or K3 like '%"+kt3+"%' or K3 like '%"+kt4+"%' or K3 like '%"+kt5+"%' or K3 like '%"+kt6+"%' ) " +
                    " AND   ( M1 like '%"+mt1+"%' or M1 like '%"+mt2+"%' or M1 like '%"+mt3+"%' or M1 like '%"+mt4+"%' or M1 like '%"+mt5+"%' or M1 like '%"+mt6+"%' " +
                    " OR M2 like '%"+mt1+"%' or M2 like '%"+mt2+"%' or M2 like '%"+mt3+"%' or M2 like '%"+mt4+"%' or M2 like '%"+mt5+"%' or M2 like '%"+mt6+"%' " +
                    " OR M3 like '%"+mt1+"%' or M3 like '%"+mt2+"%' or M3 like '%"+mt3+"%' or M3 like '%"+mt4+"%' or M3 like '%"+mt5+"%' or M3 like '%"+mt6+"%' ) "+
                    " AND  ( Z1 like '%"+zt1+"%' or Z1 like '%"+zt2+"%' or Z1 like '%"+zt3+"%' or Z1 like '%"+zt4+"%' or Z1 like '%"+zt5+"%' or Z1 like '%"+zt6+"%' " +
                    " OR Z2 like '%"+zt1+"%' or Z2 like '%"+zt2+"%' or Z2 like '%"+zt3+"%' or Z2 like '%"+zt4+"%' or Z2 like '%"+zt5+"%' or Z2 like '%"+zt6+"%' " +
                    " OR Z3 like '%"+zt1+"%' or Z3 like '%"+zt2+"%' or Z3 like '%"+zt3+"%' or Z3 like '%"+zt4+"%' or Z3 like '%"+zt5+"%' or Z3 like '%"+zt6+"%' ) " ;
        } else if(kt1.length()>2 && mt1.length()>2 && zt1.length()<=2 )  {
             // Z is ignored here, so a row needs a K match and an M match.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where ( K1 like '%"+kt1+"%' or K1 like '%"+kt2+"%' or K1 like '%"+kt3+"%' or K1 like '%"+kt4+"%' or K1 like '%"+kt5+"%' or K1 like '%"+kt6+"%' " +
                    " OR K2 like '%"+kt1+"%' or K2 like '%"+kt2+"%' or K2 like '%"+kt3+"%' or K2 like '%"+kt4+"%' or K2 like '%"+kt5+"%' or K2 like '%"+kt6+"%' " +
                    " OR K3 like '%"+kt1+"%' or K3 like '%"+kt2+"%' or K3 like '%"+kt3+"%' or K3 like '%"+kt4+"%' or K3 like '%"+kt5+"%' or K3 like '%"+kt6+"%' ) " +
                    " AND   ( M1 like '%"+mt1+"%' or M1 like '%"+mt2+"%' or M1 like '%"+mt3+"%' or M1 like '%"+mt4+"%' or M1 like '%"+mt5+"%' or M1 like '%"+mt6+"%' " +
                    " OR M2 like '%"+mt1+"%' or M2 like '%"+mt2+"%' or M2 like '%"+mt3+"%' or M2 like '%"+mt4+"%' or M2 like '%"+mt5+"%' or M2 like '%"+mt6+"%' " +
                    " OR M3 like '%"+mt1+"%' or M3 like '%"+mt2+"%' or M3 like '%"+mt3+"%' or M3 like '%"+mt4+"%' or M3 like '%"+mt5+"%' or M3 like '%"+mt6+"%' ) " ;
        }
        else if(kt1.length()>2 && mt1.length()<=2 && zt1.length()<=2 )  {
             // Only the K group filters.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where ( K1 like '%"+kt1+"%' or K1 like '%"+kt2+"%' or K1 like '%"+kt3+"%' or K1 like '%"+kt4+"%' or K1 like '%"+kt5+"%' or K1 like '%"+kt6+"%' " +
                    " OR K2 like '%"+kt1+"%' or K2 like '%"+kt2+"%' or K2 like '%"+kt3+"%' or K2 like '%"+kt4+"%' or K2 like '%"+kt5+"%' or K2 like '%"+kt6+"%' " +
                    " OR K3 like '%"+kt1+"%' or K3 like '%"+kt2+"%' or K3 like '%"+kt3+"%' or K3 like '%"+kt4+"%' or K3 like '%"+kt5+"%' or K3 like '%"+kt6+"%' ) "  ;
        }
        else if(kt1.length()>2 && mt1.length()<=2 && zt1.length()>2 )  {
             // The M group is left out, so only K and Z must match. Its 36 placeholders take kzArgs.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where ( K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ? or K1 like ? OR K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ? or K2 like ? OR K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? or K3 like ? ) AND ( Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? or Z1 like ? OR Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? or Z2 like ? OR Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? or Z3 like ? ) ";
             // Holds the 36 values kzArgs collected, K first then Z, one per placeholder in order.
             countArgs = kzArgs.toArray(new String[0]);
        }
        else if(kt1.length()<=2 && mt1.length()>2 && zt1.length()>2 )  {
             // K is ignored here, so a row needs an M match and a Z match.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where  ( M1 like '%"+mt1+"%' or M1 like '%"+mt2+"%' or M1 like '%"+mt3+"%' or M1 like '%"+mt4+"%' or M1 like '%"+mt5+"%' or M1 like '%"+mt6+"%' " +
                    " OR M2 like '%"+mt1+"%' or M2 like '%"+mt2+"%' or M2 like '%"+mt3+"%' or M2 like '%"+mt4+"%' or M2 like '%"+mt5+"%' or M2 like '%"+mt6+"%' " +
                    " OR M3 like '%"+mt1+"%' or M3 like '%"+mt2+"%' or M3 like '%"+mt3+"%' or M3 like '%"+mt4+"%' or M3 like '%"+mt5+"%' or M3 like '%"+mt6+"%' ) "+
                    " AND  ( Z1 like '%"+zt1+"%' or Z1 like '%"+zt2+"%' or Z1 like '%"+zt3+"%' or Z1 like '%"+zt4+"%' or Z1 like '%"+zt5+"%' or Z1 like '%"+zt6+"%' " +
                    " OR Z2 like '%"+zt1+"%' or Z2 like '%"+zt2+"%' or Z2 like '%"+zt3+"%' or Z2 like '%"+zt4+"%' or Z2 like '%"+zt5+"%' or Z2 like '%"+zt6+"%' " +
                    " OR Z3 like '%"+zt1+"%' or Z3 like '%"+zt2+"%' or Z3 like '%"+zt3+"%' or Z3 like '%"+zt4+"%' or Z3 like '%"+zt5+"%' or Z3 like '%"+zt6+"%' ) " ;

        }
        else if(kt1.length()<=2 && mt1.length()>2 && zt1.length()<=2 )  {
             // Only the M group filters.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where  ( M1 like '%"+mt1+"%' or M1 like '%"+mt2+"%' or M1 like '%"+mt3+"%' or M1 like '%"+mt4+"%' or M1 like '%"+mt5+"%' or M1 like '%"+mt6+"%' " +
                    " OR M2 like '%"+mt1+"%' or M2 like '%"+mt2+"%' or M2 like '%"+mt3+"%' or M2 like '%"+mt4+"%' or M2 like '%"+mt5+"%' or M2 like '%"+mt6+"%' " +
                    " OR M3 like '%"+mt1+"%' or M3 like '%"+mt2+"%' or M3 like '%"+mt3+"%' or M3 like '%"+mt4+"%' or M3 like '%"+mt5+"%' or M3 like '%"+mt6+"%' )  ";

           }
        else if(kt1.length()<=2 && mt1.length()<=2 && zt1.length()>2 )  {
             // Only the Z group filters.
             countQuery = "select id from "+CONTACTS_TABLE_NAME+" where   ( Z1 like '%"+zt1+"%' or Z1 like '%"+zt2+"%' or Z1 like '%"+zt3+"%' or Z1 like '%"+zt4+"%' or Z1 like '%"+zt5+"%' or Z1 like '%"+zt6+"%' " +
                    " OR Z2 like '%"+zt1+"%' or Z2 like '%"+zt2+"%' or Z2 like '%"+zt3+"%' or Z2 like '%"+zt4+"%' or Z2 like '%"+zt5+"%' or Z2 like '%"+zt6+"%' " +
                    " OR Z3 like '%"+zt1+"%' or Z3 like '%"+zt2+"%' or Z3 like '%"+zt3+"%' or Z3 like '%"+zt4+"%' or Z3 like '%"+zt5+"%' or Z3 like '%"+zt6+"%' )  ";

        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, countArgs);
        // There is no GROUP BY here, so rows sharing an id each count, unlike
        // getProfilesCountsearch.
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }
}
