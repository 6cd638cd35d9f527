/*
 * Checks DBHandler and MyTemplate against a database set up as a registered device's sync leaves
 * it: reading a table as JSON, either whole or one page at a time, inserting in bulk through
 * add_records, and onUpgrade recreating the tables empty.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    DBHandler db;

    @Before
    public void setUp() {
        // The database is wiped and the synced data loaded again before every test, so rows
        // written in one test never reach another.
        Fixture.registered();
        db = new DBHandler(Fixture.context());
    }

    @Test
    public void convertCursorToJsonGivesTheTableOrOnePageOfIt() throws Exception {
        JSONArray all = db.convertCursorToJSON("item_master");
        assertEquals(3, all.length());
        assertEquals("Blue widget", all.getJSONObject(0).getString("description"));
        assertEquals("1", all.getJSONObject(0).getString("_id"));

        // The arguments read as page index and page size over the three rows: page 0 of size 2
        // starts at A100, page 1 holds only B300, and page 2 lies past the end and gives an empty
        // array, not an error.
        assertEquals("A100", db.convertCursorToJSON("item_master", 0, 2).getJSONObject(0).getString("item_code"));
        JSONArray second = db.convertCursorToJSON("item_master", 1, 2);
        assertEquals(1, second.length());
        assertEquals("B300", second.getJSONObject(0).getString("item_code"));
        assertEquals(0, db.convertCursorToJSON("item_master", 2, 2).length());
    }

    @Test
    public void addRecordsInsertsEveryTemplateInOneTransaction() throws Exception {
        List<MyTemplate> rows = new ArrayList<MyTemplate>();
        for (String[] values : new String[][]{{"C400", "Grey box", "W3"}, {"C500", "White box", "W3"}}) {
            MyTemplate row = new MyTemplate(Fixture.context());
            for (String value : values) {
                row.MyFieldTemp.add(value);
            }
            rows.add(row);
        }
        // Both add_records calls share this one writable handle.
        SQLiteDatabase sql = db.getWritableDatabase();
        assertTrue(new MyTemplate(Fixture.context()).add_records(new ArrayList<MyTemplate>(rows), "item_master",
                new JSONArray("[\"item_code\",\"description\",\"location\"]"), sql));
        assertEquals(List.of("C400|Grey box", "C500|White box"),
                FormTest.rows("SELECT item_code, description FROM item_master WHERE location = 'W3'"));

        // Three values per row against a one-column list makes add_records return false, and the
        // count staying at 2 shows that no row of this second batch was kept.
        assertFalse(new MyTemplate(Fixture.context()).add_records(new ArrayList<MyTemplate>(rows), "item_master",
                new JSONArray("[\"item_code\"]"), sql));
        assertEquals(2, FormTest.rows("SELECT * FROM item_master WHERE location = 'W3'").size());
    }

    @Test
    public void anUpgradeBuildsTheTablesAgain() {
        // Upgrading from version 1 to 2 leaves profile and form_object empty, so the synced form
        // set-up goes along with the tables.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, FormTest.rows("SELECT * FROM profile").size());
        assertEquals(0, FormTest.rows("SELECT * FROM form_object").size());
    }
}
