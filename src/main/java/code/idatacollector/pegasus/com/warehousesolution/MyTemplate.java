/*
 * Each template object carries one row's values in MyFieldTemp. add_records writes a list of such
 * objects into a table, putting the value at index i into the column named at index i of a JSON
 * array.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MyTemplate {

    private DBHandler db;
    SQLiteDatabase database;
    public ArrayList MyFieldTemp  = new ArrayList();

public  MyTemplate(Context ctx)
{
    db = new DBHandler(ctx);
}

    /**
     * Inserts one row per template into strTableName, all in a single transaction, and returns
     * whether it was committed. The db parameter shadows the db field.
     */
    public boolean add_records(ArrayList<MyTemplate> MyClassTemp,String strTableName,JSONArray strField,SQLiteDatabase db) {

        db.beginTransaction();

        try {
            // Created once for all rows, so each row overwrites the keys at the same indexes, and
            // a key set by a longer earlier row stays in later rows.
            ContentValues values = new ContentValues();
            for (MyTemplate myGTemp : MyClassTemp)
            {
                for (int count = 0;count<(myGTemp.MyFieldTemp).size();count++ )
                {
                    // If a row has more values than strField has names, get throws JSONException
                    // and the method returns false; endTransaction then rolls back every insert.
                    values.put(strField.get(count).toString(), myGTemp.MyFieldTemp.get(count).toString());
                }
                db.insert(strTableName, null, values);
            }

            db.setTransactionSuccessful();
            return true;
        } catch (JSONException e) {

            e.printStackTrace();
            return false;

        } finally {
            db.endTransaction();
        }
    }
}
