package seldarex.profile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and cities in one table: provinces carry parent id "0" in ids, each city its
 * province's id. Columns are read by position (id, ids, name).
 */
public class data_list_ostanha extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "data_list_ostan.db";
    public static final String CONTACTS_TABLE_NAME = "contact";

    public data_list_ostanha(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table contact (id text,ids text,name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contact");
        onCreate(db);
    }

    public boolean insertContact(String id, String ids, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("ids", ids);
        contentValues.put("name", name);
        db.insert(CONTACTS_TABLE_NAME, null, contentValues);
        return true;
    }

    public int getProfilesCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + CONTACTS_TABLE_NAME, null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /** The placeholder darjkarbar_main puts first, then every province. */
    public List<String> GetAllOstan() {
        List<String> list = names("0");
        list.add(0, "استان مورد نظر را انتخاب فرمایید");
        return list;
    }

    /** The id of the province with this name, or "" when there is none. */
    public String GetIdOstan(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select id from contact where ids=? and name=?", new String[]{"0", name});
        String id = res.moveToFirst() ? res.getString(0) : "";
        res.close();
        return id;
    }

    /** The placeholder darjkarbar_main puts first, then the cities of that province. */
    public List<String> GetShahr(String idOstan) {
        List<String> list = names(idOstan);
        list.add(0, "شهر مورد نظر را انتخاب فرمایید");
        return list;
    }

    private List<String> names(String ids) {
        List<String> list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select name from contact where ids=?", new String[]{ids});
        while (res.moveToNext()) {
            list.add(res.getString(0));
        }
        res.close();
        return list;
    }
}
