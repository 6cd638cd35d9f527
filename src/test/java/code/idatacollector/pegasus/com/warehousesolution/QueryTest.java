/*
 * Exercises the query analyzer: picking a table, ticking columns and group-by fields, choosing an
 * aggregate, submitting, and reading the result table back as text. setUp adds three stock rows:
 * two at W1 with quantities 3 and 4, one at W2 with 5. That makes sums and counts known in
 * advance. select, tick and submit act on the analyzer as a user would, and cells turns each
 * TableRow of the result screen into one pipe-joined line. Further tests delete a row from the
 * result table and export it as CSV.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    @Before
    public void setUp() throws Exception {
        Fixture.registered();
        DBHandler db = new DBHandler(Fixture.context());
        // The Sum test relies on W1 totalling 3 + 4 = 7 and W2 totalling 5. The Count test relies
        // on W1 having two rows and W2 one.
        db.executeDML("INSERT INTO stock (location, item_code, description, qty, user_id, date_added) VALUES ('W1','A100','Blue widget','3','1','2026/12/01')");
        db.executeDML("INSERT INTO stock (location, item_code, description, qty, user_id, date_added) VALUES ('W1','A200','Red widget','4','1','2026/12/01')");
        db.executeDML("INSERT INTO stock (location, item_code, description, qty, user_id, date_added) VALUES ('W2','B300','Green gadget','5','1','2026/12/02')");
    }

    /**
     * Logs in as user 1 and taps the query button. Each call builds a fresh home and a fresh
     * analyzer.
     */
    static QueryAnalyzer analyzer() throws Exception {
        Main2Activity home = Fixture.home("1", "secret");
        home.findViewById(R.id.btn_query).performClick();
        return Fixture.next(home, QueryAnalyzer.class);
    }

    static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        // Selects every entry equal to item, without animation; if none matches, the spinner keeps
        // its current choice. Idle afterwards lets any selection listener run before the next
        // step.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(item)) {
                spinner.setSelection(i, false);
            }
        }
        Fixture.idle();
    }

    static void tick(Activity screen, int listId, String field) {
        ListView list = screen.findViewById(listId);
        // populateItems makes the shadow create the list's child views. Each child is cast to
        // CheckBox, and the one whose label equals field is clicked. Ticking the same field twice
        // therefore toggles it back off.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            if (box.getText().toString().equals(field)) {
                box.performClick();
            }
        }
    }

    static TableActivity submit(QueryAnalyzer screen) {
        // Pressing submit must start TableActivity, which is returned for inspection.
        screen.findViewById(R.id.submit).performClick();
        return Fixture.next(screen, TableActivity.class);
    }

    /** The result table's rows, each as its cells joined with "|". */
    static List<String> cells(TableActivity table) {
        List<String> rows = new ArrayList<String>();
        collect(table.getWindow().getDecorView(), rows);
        return rows;
    }

    /**
     * Walks depth-first in child order, so rows come out top to bottom. A TableRow is not searched
     * further, and each of its cells must be a TextView. For cells _id, location, Sum(qty), i = 0
     * adds no separator, giving _id|location|Sum(qty).
     */
    private static void collect(View view, List<String> rows) {
        if (view instanceof TableRow) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < ((TableRow) view).getChildCount(); i++) {
                row.append(i == 0 ? "" : "|").append(((TextView) ((TableRow) view).getChildAt(i)).getText());
            }
            rows.add(row.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void sumGroupedByAFieldGivesItsTotals() throws Exception {
        QueryAnalyzer screen = analyzer();
        select(screen, R.id.spn_tbl, "stock");
        tick(screen, R.id.tbl_fields, "location");
        tick(screen, R.id.tbl_grpby, "location");
        select(screen, R.id.spn_agg, "Sum");
        select(screen, R.id.spn_field, "qty");
        TableActivity table = submit(screen);
        List<String> rows = cells(table);
        // Expects a header, then one line per location. The leading cell is not checked, hence
        // endsWith. Exactly three lines shows no extra group appeared.
        assertEquals("_id|location|Sum(qty)", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).endsWith("|W1|7"));
        assertTrue(rows.get(2), rows.get(2).endsWith("|W2|5"));
        assertEquals(3, rows.size());
    }

    @Test
    public void countGroupedByAField() throws Exception {
        QueryAnalyzer screen = analyzer();
        select(screen, R.id.spn_tbl, "stock");
        tick(screen, R.id.tbl_grpby, "location");
        select(screen, R.id.spn_agg, "Count");
        select(screen, R.id.spn_field, "item_code");
        List<String> rows = cells(submit(screen));
        // This counts item_code per location with no column ticked. Each data row must still end
        // in its count: 2 for W1, 1 for W2.
        assertTrue(rows.get(1), rows.get(1).endsWith("|2"));
        assertTrue(rows.get(2), rows.get(2).endsWith("|1"));
    }

    @Test
    public void countWithoutGroupByOnAnEmptyTableGivesOneRow() throws Exception {
        QueryAnalyzer screen = analyzer();
        select(screen, R.id.spn_tbl, "receipt");
        select(screen, R.id.spn_agg, "Count");
        List<String> rows = cells(submit(screen));
        // An aggregate without GROUP BY yields one row even on an empty table. Header plus that
        // row makes two lines, and "|0" is an empty first cell followed by count 0.
        assertEquals(2, rows.size());
        assertEquals("|0", rows.get(1));
    }

    @Test
    public void noColumnTickedAndNoAggregateTouchedListsTheIds() throws Exception {
        QueryAnalyzer screen = analyzer();
        select(screen, R.id.spn_tbl, "stock");
        TableActivity table = submit(screen);
        // With nothing ticked, the table still shows the _id column with one line per stock row.
        // Back from the table must return to the analyzer.
        assertEquals(List.of("_id", "1", "2", "3"), cells(table));
        table.onBackPressed();
        Fixture.next(table, QueryAnalyzer.class);
    }

    @Test
    public void deleteRemovesTheRowAndReloads() throws Exception {
        QueryAnalyzer screen = analyzer();
        select(screen, R.id.spn_tbl, "stock");
        tick(screen, R.id.tbl_fields, "item_code");
        TableActivity table = submit(screen);
        TableLayout layout = find(table.getWindow().getDecorView(), TableLayout.class);
        // Child 0 of the layout is the header, so child 2 is the second data row, _id 2 with A200.
        // Clicking it opens a list dialog. Choosing item 1 must restart the table without that
        // row.
        layout.getChildAt(2).performClick();
        Fixture.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TableActivity reloaded = Fixture.next(table, TableActivity.class);
        assertEquals(List.of("_id|item_code", "1|A100", "3|B300"), cells(reloaded));
    }

    @Test
    public void exportWritesTheCsv() throws Exception {
        QueryAnalyzer screen = analyzer();
        select(screen, R.id.spn_tbl, "stock");
        tick(screen, R.id.tbl_fields, "item_code");
        tick(screen, R.id.tbl_fields, "qty");
        TableActivity table = submit(screen);
        // The floating button starts the export. waitFor polls for the toast before the file is
        // read.
        find(table.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        RegistrationTest.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(table.getString(R.string.exp_msg), ShadowToast.getTextOfLatestToast());
        // The file is named after the table in the external storage root. Every value, header
        // included, is quoted, and _id comes first even though it was not ticked.
        File csv = new File(Environment.getExternalStorageDirectory(), "stock.csv");
        assertEquals(List.of("\"_id\",\"item_code\",\"qty\"", "\"1\",\"A100\",\"3\"", "\"2\",\"A200\",\"4\"", "\"3\",\"B300\",\"5\""),
                Files.readAllLines(csv.toPath()));
    }

    /** The first view of that type in the screen's tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search checks the view before its children, so the outermost match wins.
        // Returns null when the tree holds no view of that type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
