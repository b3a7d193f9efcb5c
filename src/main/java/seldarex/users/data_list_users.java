/*
 * Keeps a local SQLite table of user records, one text column per field, through SQLiteOpenHelper.
 * The helper creates the table on first open and, when the version changes, drops it and creates
 * it again empty. Callers insert whole records, read by id, update four personal fields, delete by
 * id or delete everything, and count rows in two ways; every method opens the database itself, so
 * no call order is needed.
 */
package seldarex.users;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class data_list_users extends SQLiteOpenHelper {
	private HashMap hp;

	public static final String DATABASE_NAME = "data_list_users.db";
	public static final String CONTACTS_TABLE_NAME = "contact";
	public static final String CONTACTS_COLUMN_ID = "id";
	public static final String CONTACTS_COLUMN_Name = "Name";
	public static final String CONTACTS_COLUMN_Famil = "Famil";
	public static final String CONTACTS_COLUMN_NCode = "NCode";
	public static final String CONTACTS_COLUMN_Mobile = "Mobile";
	public static final String CONTACTS_COLUMN_Ostan = "Ostan";
	public static final String CONTACTS_COLUMN_Shahr = "Shahr";
	public static final String CONTACTS_COLUMN_Address = "Address";
	public static final String CONTACTS_COLUMN_Pic = "Pic";
	public static final String CONTACTS_COLUMN_Uname = "Uname";
	public static final String CONTACTS_COLUMN_Password = "Password";
	public static final String CONTACTS_COLUMN_DateTime = "DateTime";
	public static final String CONTACTS_COLUMN_Admin = "Admin";
	public static final String CONTACTS_COLUMN_Del = "Del";
	public static final String CONTACTS_COLUMN_Seen = "Seen";

	public data_list_users(Context context) {
		// Schema version 1; raising it makes onUpgrade run on the next open.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key or unique constraint, so the same id can be inserted twice and every
		// lookup by id returns all the copies.
		db.execSQL("create table contact (id text,Name text,Famil text,NCode text,Mobile text,Ostan text,Shahr text,Address text,Pic text,Uname text,Password text,DateTime text,Admin text,Del text,Seen text)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Dropping before recreating discards every stored row on a version change.
		db.execSQL("DROP TABLE IF EXISTS contact");
		onCreate(db);

	}

	/**
	 * Writes all fifteen fields as one row and returns true whatever db.insert reports.
	 */
	public boolean insertContact(String id, String Name, String Famil,
			String NCode, String Mobile, String Ostan, String Shahr,
			String Address, String Pic, String Uname, String Password,
			String DateTime, String Admin, String Del, String Seen) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put("id", id);
		contentValues.put("Name", Name);
		contentValues.put("Famil", Famil);
		contentValues.put("NCode", NCode);
		contentValues.put("Mobile", Mobile);
		contentValues.put("Ostan", Ostan);
		contentValues.put("Shahr", Shahr);
		contentValues.put("Address", Address);
		contentValues.put("Pic", Pic);
		contentValues.put("Uname", Uname);
		contentValues.put("Password", Password);
		contentValues.put("DateTime", DateTime);
		contentValues.put("Admin", Admin);
		contentValues.put("Del", Del);
		contentValues.put("Seen", Seen);

		db.insert("contact", null, contentValues);
		return true;
	}

	public Cursor getData(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns the cursor unpositioned; the caller must move it and close it.
		Cursor res = db.rawQuery("select * from contact where id=" + id + "",
				null);
		return res;
	}

	public int numberOfRows() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Counts rows without loading them, giving the same number as getProfilesCount.
		int numRows = (int) DatabaseUtils.queryNumEntries(db, CONTACTS_TABLE_NAME);
		return numRows;
	}

	public Cursor readData() {
		// Fetches only the id column of every row.
		String[] allColumns = new String[] { CONTACTS_COLUMN_ID };
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query(CONTACTS_TABLE_NAME, allColumns, null, null, null,
				null, null);
		if (c != null) {
			// Positions on the first row; on an empty table moveToFirst returns false, so callers
			// should check getCount before reading.
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Changes only Name, Famil, NCode and Mobile for matching ids and returns true even when no
	 * row matched.
	 */
	public boolean updateContact(Integer id, String name, String famil,
			String ncode, String mobile) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("Name", name);
		contentValues.put("Famil", famil);
		contentValues.put("NCode", ncode);
		contentValues.put("Mobile", mobile);
		db.update("contact", contentValues, "id = ? ",
				new String[] { Integer.toString(id) });
		return true;
	}

	public Integer deleteContact(Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the number of rows removed, 0 when the id is absent.
		return db.delete("contact", "id = ? ",
				new String[] { Integer.toString(id) });
	}

	public Integer deleteContactall() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause removes every row; the result is the count removed.
		return db.delete("contact", null,null);
	}

	public int getProfilesCount() {
		// Loads every row and counts them in the cursor, which is closed before returning.
		String countQuery = "SELECT  * FROM contact";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();

		return cnt;
	}

	/**
	 * Collects the NCode of each row whose id equals the given string; with no match moveToFirst
	 * leaves the cursor after the last row, so the loop is skipped and the list is empty.
	 */
	public ArrayList getAllCotactostan(String id) {
		ArrayList array_list = new ArrayList();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("select * from contact where id=?",
				new String[] { id });
		res.moveToFirst();

		while (res.isAfterLast() == false) {
			array_list.add(res.getString(res
					.getColumnIndex(data_list_users.CONTACTS_COLUMN_NCode)));
			res.moveToNext();
		}
		return array_list;
	}

	/**
	 * Runs the same query and collects the same NCode column as getAllCotactostan.
	 */
	public ArrayList getAllCotactshahr(String id) {
		ArrayList array_list = new ArrayList();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("select * from contact where id=?",
				new String[] { id });
		res.moveToFirst();

		while (res.isAfterLast() == false) {
			array_list.add(res.getString(res
					.getColumnIndex(data_list_users.CONTACTS_COLUMN_NCode)));
			res.moveToNext();
		}
		return array_list;
	}

}
