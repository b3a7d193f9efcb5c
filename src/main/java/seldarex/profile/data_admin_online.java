/*
 * Stores a user profile in a local SQLite table of twelve text columns and offers insert, update,
 * delete, count and read helpers over it. GetDataUser reads only the first row its unordered query
 * yields, so later rows added by insertContact are not visible through it. Each method opens the
 * database through SQLiteOpenHelper when called; cursors returned by getData and readData are left
 * for the caller to close.
 */
package seldarex.profile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class data_admin_online extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "data_admin_online2.db";
    public static final String CONTACTS_TABLE_NAME = "contact";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_name = "name";
    public static final String CONTACTS_COLUMN_Famil = "Famil";
    public static final String CONTACTS_COLUMN_NCode = "NCode";
    public static final String CONTACTS_COLUMN_Mobile = "Mobile";
    public static final String CONTACTS_COLUMN_Ostan = "Ostan";
    public static final String CONTACTS_COLUMN_Shahr = "Shahr";
    public static final String CONTACTS_COLUMN_Address = "Address";
    public static final String CONTACTS_COLUMN_Pic = "Pic";
    public static final String CONTACTS_COLUMN_Admin = "Admin";
    public static final String CONTACTS_COLUMN_Taeed = "Taeed";
    public static final String CONTACTS_COLUMN_Password = "Password";


    private HashMap hp;

    public data_admin_online(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops the table and every stored row
        // before recreating it.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column, id included, is plain text with no key, so nothing stops duplicate ids and
        // two inserts leave two rows.
        db.execSQL(
                "create table " + CONTACTS_TABLE_NAME + " (" + CONTACTS_COLUMN_ID + " text," + CONTACTS_COLUMN_name + " text," + CONTACTS_COLUMN_Famil + " text," + CONTACTS_COLUMN_NCode + " text," +
                        CONTACTS_COLUMN_Mobile + " text," + CONTACTS_COLUMN_Ostan + " text," + CONTACTS_COLUMN_Shahr + " text," + CONTACTS_COLUMN_Address + " text," +
                        CONTACTS_COLUMN_Pic + " text," + CONTACTS_COLUMN_Admin + " text," + CONTACTS_COLUMN_Taeed + " text," + CONTACTS_COLUMN_Password + " text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

    /**
     * Always adds a new row rather than replacing an existing one; the result of insert is not
     * consulted and true is returned.
     */
    public boolean insertContact(String id, String name, String Famil, String NCode, String Mobile, String Ostan, String Shahr, String Address, String Pic, String Admin, String Taeed, String Password) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_ID, id);
        contentValues.put(CONTACTS_COLUMN_name, name);
        contentValues.put(CONTACTS_COLUMN_Famil, Famil);
        contentValues.put(CONTACTS_COLUMN_NCode, NCode);

        contentValues.put(CONTACTS_COLUMN_Mobile, Mobile);
        contentValues.put(CONTACTS_COLUMN_Ostan, Ostan);
        contentValues.put(CONTACTS_COLUMN_Shahr, Shahr);
        contentValues.put(CONTACTS_COLUMN_Address, Address);
        contentValues.put(CONTACTS_COLUMN_Pic, Pic);
        contentValues.put(CONTACTS_COLUMN_Admin, Admin);
        contentValues.put(CONTACTS_COLUMN_Taeed, Taeed);
        contentValues.put(CONTACTS_COLUMN_Password, Password);

        db.insert("contact", null, contentValues);
        return true;
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is concatenated into the SQL text; the caller owns the returned cursor and
        // must close it.
        Cursor res = db.rawQuery("select * from " + CONTACTS_TABLE_NAME + " where " + CONTACTS_COLUMN_ID + "=" + id + "", null);
        return res;
    }

    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts rows without loading them, while getProfilesCount reaches the same number by
        // building a full cursor and closing it.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
        return numRows;
    }

    public Cursor readData() {
        Cursor c;
        String[] allColumns = { data_admin_online.CONTACTS_COLUMN_ID };
        SQLiteDatabase db = this.getReadableDatabase();
        // Only the id column is fetched; the cursor is moved to its first row before return, so on
        // an empty table it is already past the end.
        c = db.query(data_admin_online.CONTACTS_TABLE_NAME, allColumns, null, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public boolean UpdateContact(String Taeed) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_Taeed, Taeed);

        // An empty where clause makes update apply to every row, so all stored rows get the new
        // Taeed value.
        db.update(CONTACTS_TABLE_NAME, contentValues, "", new String[] {});
        return true;
    }

    public Integer deleteContact(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, 0 when no row has this id.
        return db.delete(CONTACTS_TABLE_NAME, "id = ? ", new String[] { Integer.toString(id) });
    }

    public Integer deleteContactall() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, and the return value is how many were removed.
        return db.delete(CONTACTS_TABLE_NAME, null, null);
    }

    public int getProfilesCount() {
        String countQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();

        cursor.close();
        return cnt;
    }

    /**
     * flag selects a column: 0 id, 1 name, 2 Famil, 3 NCode, 4 Mobile, 5 Ostan, 6 Shahr, 7
     * Address, 8 Pic, 9 Admin, 10 Taeed, 11 Password. Any other flag, or an empty table, gives "".
     * A null flag throws when it is unboxed in the first comparison.
     */
    public String GetDataUser(Integer flag) {
        String Ret="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + CONTACTS_TABLE_NAME , null);
        // An empty table closes the cursor and returns "" before any column is read, since reading
        // from an unpositioned cursor would throw.
        if (!res.moveToFirst()) {
            res.close();
            return Ret;
        }


        if (flag == 0)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID));
        }
        if (flag == 1)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_name));}
        if (flag == 2)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Famil));}
        if (flag == 3)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_NCode));}
        if (flag == 4)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Mobile));}
        if (flag == 5)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Ostan));}
        if (flag == 6)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Shahr));}
        if (flag == 7)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Address));}
        if (flag == 8)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Pic));}
        if (flag == 9)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Admin));}
        if (flag == 10)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Taeed));}
        if (flag == 11)
        {
            Ret= res.getString(res.getColumnIndex(CONTACTS_COLUMN_Password));}

        // Closed on this path as well as on the early return above, so no cursor is left open.
        res.close();
        return Ret;
    }
}
