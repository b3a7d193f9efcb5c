/*
 * Manages a local SQLite table named contact in data_about.db, with three text columns: id, onvan
 * and shahr. The helper creates the table on first open. When the version passed to super rises,
 * it drops and recreates the table, discarding all rows. The methods insert, update, delete, count
 * and query rows by id or shahr, and each one opens the database afresh.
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

public class data_about extends SQLiteOpenHelper{
public static final String DATABASE_NAME = "data_about.db";

public static final String CONTACTS_TABLE_NAME = "contact";
public static final String CONTACTS_COLUMN_ID = "id";
public static final String CONTACTS_COLUMN_onvan = "onvan";
public static final String CONTACTS_COLUMN_shahr = "shahr";

private HashMap hp;



public data_about(Context context)

     {

      // Version 1; raising this number runs onUpgrade on the next open.
      super(context, DATABASE_NAME , null, 1);

      }

      @Override

      public void onCreate(SQLiteDatabase db)

      {

          // There is no key or unique constraint, so several rows may share the same id.
          db.execSQL(

          "create table contact " +

          "(id text,onvan text,shahr text)");


      }



      @Override

      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)

      {

      db.execSQL("DROP TABLE IF EXISTS contact");

      onCreate(db);

      }

 public boolean insertContact(String id, String onvan, String shahr)

       {
          SQLiteDatabase db = this.getWritableDatabase();

       ContentValues contentValues = new ContentValues();
       contentValues.put("id", id);
       contentValues.put("onvan", onvan);
       contentValues.put("shahr", shahr);
       db.insert("contact", null, contentValues);
       // Callers get true in every case; the row id returned by db.insert is not passed on.
       return true;

       }


    /**
     * The caller owns the returned cursor, which starts before the first row, and must close it.
     */
    public Cursor getData(int id)

    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from contact where id="+id, null);
        return res;

    }

    public Cursor getDataToz(String id)

    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as an argument. Note that String.valueOf turns a null id into the text
        // "null", which is what the query then matches.
        Cursor res =  db.rawQuery( "select * from contact where " + " id = ? " , new String[]{String.valueOf(id)});
        return res;

    }

    public int numberOfRows()

    {

    SQLiteDatabase db = this.getReadableDatabase();

    int numRows = (int) DatabaseUtils.queryNumEntries(db, "contact");

    return numRows;

    }

/**
 * Returns only the id column of every row, already moved to the first row. On an empty table
 * moveToFirst returns false and the cursor has no current row.
 */
public Cursor readData(){

        String[] allColumns = {CONTACTS_COLUMN_ID};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("contact",allColumns, null, null, null, null, null   );

        if (c != null) {
        c.moveToFirst();
        }
        return c;

}


public boolean updateContact(String id, String onvan, String shahr)

{
    SQLiteDatabase db = this.getWritableDatabase();



ContentValues contentValues = new ContentValues();
contentValues.put("onvan", onvan);
contentValues.put("shahr", shahr);




       // Updates every row with a matching id, since ids may repeat, and returns true whether or
       // not any row matched.
       db.update("contact", contentValues, "id = ? ", new String[] { id } );
       return true;

       }

/**
 * The Integer is converted to text to compare with the text id column; for example, 7 matches rows
 * whose id is "7". A null argument throws when it is unboxed. Returns the number of rows removed.
 */
public Integer deleteContact(Integer id)

{
       SQLiteDatabase db = this.getWritableDatabase();
       return db.delete("contact",

       "id = ? ",

       new String[]{Integer.toString(id)});

       }

public Integer deleteContactall()

{
       SQLiteDatabase db = this.getWritableDatabase();
       // A null where clause deletes every row, and the number deleted is returned.
       return db.delete("contact", null, null);

       }


/**
 * Counts by loading all rows and reading getCount, which gives the same figure as numberOfRows.
 */
public int getProfilesCount() {
    String countQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME;
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(countQuery, null);
    int cnt = cursor.getCount();
    cursor.close();
    return cnt;
}


/**
 * Collects the id of each row whose shahr equals the argument. When nothing matches, the cursor is
 * already after the last row once moveToFirst runs, so the list comes back empty.
 */
public ArrayList  getAllCotacts(String id)
    {
    ArrayList array_list = new ArrayList();

    SQLiteDatabase db = this.getReadableDatabase();


    Cursor res = db.rawQuery("select * from contact where shahr=?", new String[]{String.valueOf(id)} );

    res.moveToFirst();

    while(res.isAfterLast() == false

    ){

    array_list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_ID)));

    res.moveToNext();

    }

    return array_list;

    }

}
