/*
 * Drives the generated data-entry screens end to end on a registered database, with the data
 * server running. Each test logs in, opens a form by its place in home's list, types into fields
 * and presses Enter, a keyboard action or a button, then checks toasts, field text, focus and the
 * rows written. The static helpers serve other tests as well, and DatabaseTest reads tables
 * through rows. Home row 0 is Stock Entry, which writes stock rows; row 1 is a receipt form that
 * writes receipt rows and looks values up online.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DataServer;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    /**
     * View ids of the Stock Entry fields, looked up with findViewById on the opened form.
     */
    static final int LOCATION = 2, ITEM = 3, DESCRIPTION = 4, QTY = 5;
    /**
     * View ids of the receipt form's fields; SAVE is its button.
     */
    static final int DOC_NO = 7, SUPPLIER = 8, CHECKED = 9, GRADE = 10, SAVE = 11;

    @Before
    public void setUp() throws Exception {
        Fixture.registered();
        DataServer.start();
    }

    /** Logs in as Ann and opens the form at that place of home's list. */
    static SecondActivity open(int position) throws Exception {
        Main2Activity home = Fixture.home("1", "secret");
        ((ListView) home.findViewById(R.id.lst_forms)).performItemClick(null, position, position);
        return opened(home);
    }

    static SecondActivity opened(android.app.Activity from) throws Exception {
        SecondActivity form = Fixture.next(from, SecondActivity.class);
        // Advances the main looper by three seconds of clock time, so work the form posts with a
        // delay after opening has run before the test touches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return form;
    }

    /** Types the value and presses Enter: the key goes down, then up. */
    static void enter(android.app.Activity form, int id, String value) {
        android.widget.EditText field = form.findViewById(id);
        // The field is focused before typing, so the focus checks that follow start from the field
        // the key was pressed in.
        field.requestFocus();
        field.setText(value);
        // Down and then up are both sent, as a real key press does, so a handler that acts on
        // either one still sees its event.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Fixture.idle();
    }

    static String text(android.app.Activity form, int id) {
        return ((android.widget.TextView) form.findViewById(id)).getText().toString();
    }

    static List<String> rows(String sql) {
        // Opens a fresh DBHandler for each call, so it sees what the screens committed. Each
        // column is read as a string and joined with "|": a row W1, A100, 7 gives "W1|A100|7", and
        // a NULL column prints as "null".
        Cursor cursor = new DBHandler(Fixture.context()).getReadableDatabase().rawQuery(sql, null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(i == 0 ? "" : "|").append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    /** Taps the first data row of the form's table and returns the operations it offers. */
    static AlertDialog tapFirstRow(SecondActivity form) throws Exception {
        // The records table is found by this view id. Child 0 is taken as the header, so the
        // helper waits for more than one child and taps child 1, the first data row.
        final TableLayout table = form.findViewById(900000);
        RegistrationTest.waitFor(() -> table.getChildCount() > 1);
        table.getChildAt(1).performClick();
        Fixture.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String[] items(AlertDialog dialog) {
        String[] items = new String[dialog.getListView().getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = dialog.getListView().getAdapter().getItem(i).toString();
        }
        return items;
    }

    static void choose(AlertDialog dialog, String item) {
        // The option is picked by its label, not by a fixed position, so the tests follow the
        // order in which the menu lists what it offers.
        dialog.getListView().performItemClick(null, java.util.Arrays.asList(items(dialog)).indexOf(item), 0);
        Fixture.idle();
    }

    @Test
    public void enterThroughInsertsThenTheSameKeyUpdates() throws Exception {
        SecondActivity form = open(0);
        assertEquals("Stock Entry", form.tltxt.getText().toString());
        // Enter on each field moves on to the next; Enter on QTY, the last field, saves and gives
        // the insert toast.
        enter(form, LOCATION, "W1");
        enter(form, ITEM, "A100");
        // The apostrophe checks that text containing a quote is stored exactly as typed.
        enter(form, DESCRIPTION, "Kid's widget");
        enter(form, QTY, "7");
        assertEquals("Record Inserted!", ShadowToast.getTextOfLatestToast());
        List<String> stock = rows("SELECT location, item_code, description, qty, user_id, date_added FROM stock");
        assertEquals(1, stock.size());
        // user_id holds 1, the logged-in user, and date_added is stamped in the form yyyy/MM/dd
        // HH:mm:ss.
        assertTrue(stock.get(0), stock.get(0).matches("W1\\|A100\\|Kid's widget\\|7\\|1\\|\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // After a save, ITEM and QTY are cleared and focus goes back to ITEM, while LOCATION keeps
        // W1 for the next entry.
        assertEquals("", text(form, ITEM));
        assertEquals("", text(form, QTY));
        assertEquals("W1", text(form, LOCATION));
        assertTrue(form.findViewById(ITEM).isFocused());

        // The same location and item match the update conditions, so the row is updated, not
        // inserted, and 5 is added to the stored 7, giving 12.
        enter(form, ITEM, "A100");
        enter(form, QTY, "5");
        assertEquals("Record Updated!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("A100|12"), rows("SELECT item_code, qty FROM stock"));
    }

    @Test
    public void keyboardNextAndDoneMoveOnAndSaveLikeEnter() throws Exception {
        SecondActivity form = open(0);
        for (int id : new int[]{LOCATION, ITEM, QTY}) {
            SecondActivity.MyEditText field = form.findViewById(id);
            field.requestFocus();
            field.setText(id == LOCATION ? "W2" : id == ITEM ? "B300" : "4");
            // DONE on QTY saves just as Enter does. DESCRIPTION is never typed, so the stored
            // "Green gadget" comes from the lookup on B300.
            field.onEditorAction(id == QTY ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
            Fixture.idle();
        }
        assertEquals("Record Inserted!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("W2|B300|Green gadget|4|1"), rows("SELECT location, item_code, description, qty, user_id FROM stock"));
    }

    @Test
    public void localLookupFillsItsTargetsOrSaysDataNotFound() throws Exception {
        SecondActivity form = open(0);
        enter(form, LOCATION, "W1");
        // A200 is found, so its description fills the target field and focus moves there.
        enter(form, ITEM, "A200");
        assertEquals("Red widget", text(form, DESCRIPTION));
        assertTrue(form.findViewById(DESCRIPTION).isFocused());

        // B300 gives no match with location W1, so the target is cleared, a toast says so, and
        // focus stays on ITEM.
        enter(form, ITEM, "B300");
        assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, DESCRIPTION));
        assertTrue(form.findViewById(ITEM).isFocused());
    }

    @Test
    public void emptyFieldKeepsFocusAndSavesNothing() throws Exception {
        SecondActivity form = open(0);
        enter(form, LOCATION, "W1");
        enter(form, ITEM, "A100");
        // Enter on an empty QTY keeps focus there and does not save.
        enter(form, QTY, "");
        assertTrue(form.findViewById(QTY).isFocused());
        assertEquals(0, rows("SELECT * FROM stock").size());
    }

    @Test
    public void onlineLookupFillsFromTheDataServerAndTheButtonSaves() throws Exception {
        SecondActivity form = open(1);
        enter(form, DOC_NO, "PO-2");
        assertEquals("Coast Timber", text(form, SUPPLIER));
        String ip = Global.App_IP;
        // Points the lookup at an unreachable address, so PO-1 fails there; the supplier field
        // must come out empty, not keep the value PO-2 filled.
        Global.App_IP = "127.0.0.1:9";
        try {
            enter(form, DOC_NO, "PO-1");
        } finally {
            Global.App_IP = ip;
        }
        assertEquals("", text(form, SUPPLIER));
        // A quote inside the document number must still be sent and answered correctly.
        enter(form, DOC_NO, "KEN'S-4");
        assertEquals("Delta Mills", text(form, SUPPLIER));
        // An unknown document number clears the supplier.
        enter(form, DOC_NO, "PO-9");
        assertEquals("", text(form, SUPPLIER));

        // With the server reachable again, the same PO-1 now fills.
        enter(form, DOC_NO, "PO-1");
        assertEquals("Nairobi Steel", text(form, SUPPLIER));
        ((android.widget.EditText) form.findViewById(SUPPLIER)).setText("O'Neil Steel");
        ((CheckBox) form.findViewById(CHECKED)).setChecked(true);
        ((SecondActivity.MySpinner) form.findViewById(GRADE)).setSelection(1, false);
        Fixture.idle();
        form.findViewById(SAVE).performClick();
        Fixture.idle();
        assertEquals("Record Inserted!", ShadowToast.getTextOfLatestToast());
        // The tick is stored as 1 and the grade as spinner entry 1, "B"; the button save inserts
        // with the supplier as typed over the looked-up one.
        assertEquals(List.of("PO-1|O'Neil Steel|1|B|1"), rows("SELECT doc_no, supplier, checked, grade, user_id FROM receipt"));
        // Clearing after a save also resets the check box.
        assertFalse(((CheckBox) form.findViewById(CHECKED)).isChecked());
    }

    @Test
    public void theButtonSavesWhenNoFieldIsClearedAfterSaving() throws Exception {
        // With clearing after save turned off for every field of the receipt form, the button must
        // still save, and the document number stays in its field.
        new DBHandler(Fixture.context()).executeDML("UPDATE form_object SET is_clear_save = '0' WHERE form_id = '2'");
        SecondActivity form = open(1);
        enter(form, DOC_NO, "PO-2");
        form.findViewById(SAVE).performClick();
        Fixture.idle();
        assertEquals("Record Inserted!", ShadowToast.getTextOfLatestToast());
        assertEquals("PO-2", text(form, DOC_NO));
    }

    @Test
    public void aSaveThatFailsSaysSoAndKeepsTheEnteredValues() throws Exception {
        // With this extra form_insert entry, the save fails, as the assertions below show: the
        // toast says so, QTY keeps 7 and no stock row is written.
        new DBHandler(Fixture.context()).executeDML("INSERT INTO form_insert VALUES ('1','location','99')");
        SecondActivity form = open(0);
        enter(form, LOCATION, "W1");
        enter(form, ITEM, "A100");
        enter(form, QTY, "7");
        assertEquals("Record Not Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("7", text(form, QTY));
        assertEquals(0, rows("SELECT * FROM stock").size());
    }

    @Test
    public void aFormWithoutUpdateConditionsInsertsEachEntry() throws Exception {
        // Without update conditions for Stock Entry, the same location and item are inserted
        // twice, not updated.
        new DBHandler(Fixture.context()).executeDML("DELETE FROM form_update_where WHERE form_id = '1'");
        SecondActivity form = open(0);
        for (int i = 0; i < 2; i++) {
            enter(form, LOCATION, "W1");
            enter(form, ITEM, "A100");
            enter(form, QTY, "7");
            assertEquals("Record Inserted!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of("A100|7", "A100|7"), rows("SELECT item_code, qty FROM stock"));
    }

    @Test
    public void theFormIsBuiltWithoutThePhoneStatePermission() throws Exception {
        // A denied phone-state permission must not stop the form from being built.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNotNull(open(0).findViewById(LOCATION));
    }

    @Test
    public void backInAFieldLeavesOnce() throws Exception {
        SecondActivity form = open(0);
        android.widget.EditText field = form.findViewById(LOCATION);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One back press must start home exactly once; a second started intent would mean both the
        // key down and the key up acted.
        assertEquals(Main2Activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void rowTapOffersOnlyWhatThePermissionAllows() throws Exception {
        new DBHandler(Fixture.context()).executeDML("INSERT INTO receipt (doc_no, supplier, checked, grade, user_id, date_added) VALUES ('PO-1','Nairobi Steel','0','A','1','2026/12/01 10:00:00')");
        SecondActivity form = open(1);
        // The receipt form offers Edit but not Delete, while Stock Entry below offers both, so the
        // row menu depends on the form.
        assertArrayEquals(new String[]{"Cancel", "Edit"}, items(tapFirstRow(form)));
    }

    @Test
    public void deleteRemovesTheRowAndReopensTheForm() throws Exception {
        new DBHandler(Fixture.context()).executeDML("INSERT INTO stock (location, item_code, description, qty, user_id, date_added) VALUES ('W1','A100','Blue widget','3','1','2026/12/01 10:00:00')");
        SecondActivity form = open(0);
        AlertDialog dialog = tapFirstRow(form);
        assertArrayEquals(new String[]{"Cancel", "Edit", "Delete"}, items(dialog));
        // Delete removes the row and starts the same form again with f_id "1".
        choose(dialog, "Delete");
        assertEquals(0, rows("SELECT * FROM stock").size());
        Intent reopened = shadowOf(form).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("1", reopened.getStringExtra("f_id"));
    }

    @Test
    public void editLoadsTheRowSavesTheChangeAndGoesBack() throws Exception {
        new DBHandler(Fixture.context()).executeDML("INSERT INTO stock (location, item_code, description, qty, user_id, date_added) VALUES ('W1','A100','Blue widget','3','1','2026/12/01 10:00:00')");
        SecondActivity form = open(0);
        choose(tapFirstRow(form), "Edit");
        // Edit opens EditActivity filled with the row's values.
        EditActivity edit = Fixture.next(form, EditActivity.class);
        assertEquals("A100", text(edit, ITEM));
        assertEquals("3", text(edit, QTY));
        // Enter moves focus on in the edit screen just as on the form.
        enter(edit, LOCATION, "W1");
        assertTrue(edit.findViewById(ITEM).isFocused());
        // In the edit screen the save replaces qty with 9; the form itself would have added the
        // entry to the stored 3.
        enter(edit, QTY, "9");
        assertEquals("Record Updated!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("A100|9"), rows("SELECT item_code, qty FROM stock"));
        // After the update, the edit screen reopens the form exactly once.
        assertEquals("1", opened(edit).f_id);
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    /** Opens the edit screen of a stock row on Stock Entry, given a Save button. */
    static EditActivity editWithButton(String setup) throws Exception {
        DBHandler db = new DBHandler(Fixture.context());
        db.executeDML("INSERT INTO stock (location, item_code, description, qty, user_id, date_added) VALUES ('W1','A100','Blue widget','3','1','2026/12/01 10:00:00')");
        // Adds a Save button with view id 14 to Stock Entry, so the edit can be saved by a click
        // instead of Enter.
        db.executeDML("INSERT INTO form_object VALUES (14,'1','button','false','Save','','','','','button-6','','0','0','0','0','','',6,'','0','0')");
        // The caller's statement changes the form definition before the form opens.
        db.executeDML(setup);
        SecondActivity form = open(0);
        choose(tapFirstRow(form), "Edit");
        EditActivity edit = Fixture.next(form, EditActivity.class);
        ((android.widget.EditText) edit.findViewById(QTY)).setText("9");
        edit.findViewById(14).performClick();
        Fixture.idle();
        return edit;
    }

    @Test
    public void editButtonSavesWhenNoFieldIsClearedOrFocusedAfterSaving() throws Exception {
        // With clearing and the default return focus both turned off, the button still writes 9.
        editWithButton("UPDATE form_object SET is_clear_save = '0', is_default_return = '0' WHERE form_id = '1'");
        assertEquals(List.of("A100|9"), rows("SELECT item_code, qty FROM stock"));
    }

    @Test
    public void editButtonOnAFormWithoutUpdateConditionsGoesBackToTheForm() throws Exception {
        // Without update conditions, the button still returns to the form with f_id "1".
        EditActivity edit = editWithButton("DELETE FROM form_update_where WHERE form_id = '1'");
        assertEquals("1", opened(edit).f_id);
    }

    @Test
    public void refreshReopensTheForm() throws Exception {
        SecondActivity form = open(0);
        // Refresh finishes the form and starts it again with the same f_id.
        shadowOf(form).clickMenuItem(R.id.refresh);
        assertTrue(form.isFinishing());
        assertEquals("1", opened(form).f_id);
    }
}
