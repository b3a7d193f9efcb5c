/*
 * Keeps a small list of text values in an SQLite file through Android's SQLiteOpenHelper, which
 * opens the file lazily on the first getReadableDatabase or getWritableDatabase call and runs
 * onCreate only when the file does not yet exist. Writers add, overwrite or clear values. Readers
 * either return a cursor for the caller to move and close, or, in GetCunt, pull out one string and
 * close the cursor themselves. A schema version bump wipes every stored value.
 */
package seldarex.co;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Stores a single text column, cnt, in table contact, with no key column; getData and
 * updateContact take SQLite's row id as id. GetCunt reads only the first row's value.
 */
public class data_cunter extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "data_cunter.db";
    public static final String CONTACTS_TABLE_NAME = "contact";
    public static final String CONTACTS_COLUMN_cnt = "cnt";

    private HashMap hp;

    public data_cunter(Context context)
    {
        // Version 1 is the schema number; raising it makes the helper call onUpgrade on the next
        // open.
        super(context, DATABASE_NAME , null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table contact " +
                        "(cnt text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  {
        // Upgrading keeps no data: the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

    public boolean insertContact  (String cnt )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cnt", cnt);
        db.insert("contact", null, contentValues);
        return true;
    }

    public Cursor getData(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contact where rowid=?", new String[]{Integer.toString(id)} );
        return res;
    }public Cursor getDataall(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contact ", null );
        return res;
    }

    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, so the count is narrowed to int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
        return numRows;
    }
    public Cursor readData() {
        String[] allColumns = new String[] {CONTACTS_COLUMN_cnt};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(CONTACTS_TABLE_NAME, allColumns, null, null, null, null, null);
        if (c != null ) {
            // On an empty table moveToFirst returns false and the cursor stays before the first
            // row, so callers should check its count before reading.
            c.moveToFirst();
        }
        return c;

    }
    public boolean updateContact (Integer id, String cnt)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cnt", cnt);
        db.update("contact", contentValues, "rowid = ? ",new String[]{Integer.toString(id)} );
        return true;
    }

    public Integer deleteContactall ()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row; the returned number is how many were deleted, 0
        // on an empty table.
        return db.delete("contact",null,null);
    }

    public String GetCunt() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contact ", null );
        // If the table is empty moveToFirst fails and getString throws, so a value must have been
        // inserted before this is called.
        res.moveToFirst();

        String s = res.getString(res.getColumnIndex("cnt"));
        res.close();
        return s;
    }
}
