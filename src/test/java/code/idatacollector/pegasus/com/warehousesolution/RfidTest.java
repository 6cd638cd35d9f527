/*
 * Tests the RFID paths: saving scanned tags into a form field, and the find screen that searches
 * for one code. Each test sets the system property uhf.tags to the tags it expects the reader to
 * report. scan steps the reader's inventory loop by running main-looper tasks one at a time.
 * finder() gives the find screen three seconds of looper time after it opens.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RfidTest {

    /**
     * A plain view id for the tag field in form 2, passed straight to findViewById rather than
     * taken from R.
     */
    static final int TAG = 13;

    @Before
    public void setUp() {
        Fixture.registered();
    }

    /** Lets the reader's inventory loop, which reposts itself at once, run a few rounds. */
    static void scan(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /**
     * Opens the find screen from home, then advances the looper three seconds so the reader is
     * ready before a test presses start.
     */
    static RFIDFindActivity finder() throws Exception {
        Main2Activity home = Fixture.home("1", "secret");
        home.findViewById(R.id.btn_rfid).performClick();
        RFIDFindActivity finder = Fixture.next(home, RFIDFindActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return finder;
    }

    @Test
    public void scanningIntoAnRfidFormSavesEachNewTagOnce() throws Exception {
        System.setProperty("uhf.tags", "E2801160600002084A3B1C01,E2801160600002084A3B1C02");
        SecondActivity form = FormTest.open(2);
        // Focus decides which field receives the tags. After six rounds, two tags must be saved
        // once each for user 1, stop must toast the count "2", and the field must be left empty.
        form.findViewById(TAG).requestFocus();
        form.findViewById(R.id.btn_start).performClick();
        scan(6);
        form.findViewById(R.id.btn_stop).performClick();
        Fixture.idle();
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("E2801160600002084A3B1C01|1", "E2801160600002084A3B1C02|1"),
                FormTest.rows("SELECT rfid, user_id FROM tag_scan"));
        assertEquals("", FormTest.text(form, TAG));
    }

    @Test
    public void findWithoutCodeAsksForOne() throws Exception {
        RFIDFindActivity finder = finder();
        finder.findViewById(R.id.btn_start).performClick();
        assertEquals("Please Enter RF code to search.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findsACodeInRangeAndStops() throws Exception {
        System.setProperty("uhf.tags", "E2801160600002084A3B1C01,E2801160600002084A3B1C02");
        RFIDFindActivity finder = finder();
        ((EditText) finder.findViewById(R.id.edt_rfid)).setText("E2801160600002084A3B1C02");
        finder.findViewById(R.id.btn_start).performClick();
        // Three rounds are enough for the wanted tag to appear. Pressing End afterwards must add
        // no further toast, so the count stays at 1.
        scan(3);
        assertEquals("Found", ShadowToast.getTextOfLatestToast());
        Fixture.idle();
        finder.findViewById(R.id.btn_end).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startBeforeTheReaderHasOpenedWaitsForIt() throws Exception {
        System.setProperty("uhf.tags", "E2801160600002084A3B1C02");
        Main2Activity home = Fixture.home("1", "secret");
        home.findViewById(R.id.btn_rfid).performClick();
        RFIDFindActivity finder = Fixture.next(home, RFIDFindActivity.class);
        ((EditText) finder.findViewById(R.id.edt_rfid)).setText("E2801160600002084A3B1C02");
        // The first press comes before the reader has opened. After three seconds of looper time,
        // a second press must still find the tag.
        finder.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        finder.findViewById(R.id.btn_start).performClick();
        scan(3);
        assertEquals("Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheScreenEndsTheSearchAndFreesTheReader() throws Exception {
        System.setProperty("uhf.tags", "E2801160600002084A3B1C01");
        ActivityController<RFIDFindActivity> screen = Robolectric.buildActivity(RFIDFindActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) screen.get().findViewById(R.id.edt_rfid)).setText("E2801160600002084A3B1C02");
        screen.get().findViewById(R.id.btn_start).performClick();
        scan(2);
        // Tearing the screen down must release the wake lock and clear the static reader.
        // Switching uhf.tags to the wanted code afterwards must then produce no toast from further
        // looper rounds.
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(UHFController2.Jreader);
        System.setProperty("uhf.tags", "E2801160600002084A3B1C02");
        scan(3);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endWhileScanningWithoutMatchSaysNoCodeFound() throws Exception {
        System.setProperty("uhf.tags", "E2801160600002084A3B1C01");
        RFIDFindActivity finder = finder();
        ((EditText) finder.findViewById(R.id.edt_rfid)).setText("E2801160600002084A3B1C09");
        finder.findViewById(R.id.btn_start).performClick();
        scan(3);
        // With no match, scanning shows no toast. End must then report that no code was found.
        assertNull(ShadowToast.getTextOfLatestToast());
        finder.findViewById(R.id.btn_end).performClick();
        assertEquals("No Code found", ShadowToast.getTextOfLatestToast());
    }
}
