/*
 * Stores fetched orders in a single SQLite table of twenty text columns, each row written by
 * insertContact. Rows are added one at a time and removed only all together by deleteContactall,
 * so the table holds exactly what was inserted since the last clear. getProfilesCount reports that
 * number.
 */
package seldarex.profile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the order list last fetched, in one table named contact. order_main and
 * myorder_main read its twenty columns by position, in insertContact's order.
 */
public class data_list_order extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "data_list_order1.db";
    public static final String CONTACTS_TABLE_NAME = "contact";

    public data_list_order(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops and recreates the table, so
        // every stored order is lost.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column, prices and dates included, is text, so values come back exactly as the
        // strings inserted.
        db.execSQL("create table contact (Id text,IdUser text,IdKala text,NameKala text,UrlKala text,X_Darb text,Y_Darb text,Z_Darb text,"
                + "DescUser text,DescModir text,Price text,DatePost text,TimePost text,Status text,DescStat text,DatePostStat text,"
                + "PicKala text,Customer text,CustomerMobile text,CustomerAddress text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

    /**
     * Parameter order matches the table's column order, which the readers depend on when they
     * fetch columns by index.
     */
    public boolean insertContact(String Id, String IdUser, String IdKala, String NameKala, String UrlKala, String X_Darb,
                                 String Y_Darb, String Z_Darb, String DescUser, String DescModir, String Price, String DatePost,
                                 String TimePost, String Status, String DescStat, String DatePostStat, String PicKala,
                                 String Customer, String CustomerMobile, String CustomerAddress) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Id", Id);
        contentValues.put("IdUser", IdUser);
        contentValues.put("IdKala", IdKala);
        contentValues.put("NameKala", NameKala);
        contentValues.put("UrlKala", UrlKala);
        contentValues.put("X_Darb", X_Darb);
        contentValues.put("Y_Darb", Y_Darb);
        contentValues.put("Z_Darb", Z_Darb);
        contentValues.put("DescUser", DescUser);
        contentValues.put("DescModir", DescModir);
        contentValues.put("Price", Price);
        contentValues.put("DatePost", DatePost);
        contentValues.put("TimePost", TimePost);
        contentValues.put("Status", Status);
        contentValues.put("DescStat", DescStat);
        contentValues.put("DatePostStat", DatePostStat);
        contentValues.put("PicKala", PicKala);
        contentValues.put("Customer", Customer);
        contentValues.put("CustomerMobile", CustomerMobile);
        contentValues.put("CustomerAddress", CustomerAddress);
        db.insert(CONTACTS_TABLE_NAME, null, contentValues);
        // The result is true in every case; the row id from db.insert is not passed on.
        return true;
    }

    public Integer deleteContactall() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where-clause deletes every row; the return is how many were removed, 0 on an
        // empty table.
        return db.delete(CONTACTS_TABLE_NAME, null, null);
    }

    public int getProfilesCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by loading all rows into a cursor and reading its size; the cursor is closed
        // before returning.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CONTACTS_TABLE_NAME, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }
}
