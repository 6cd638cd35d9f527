/*
 * Covers the first-run registration screen: the runtime permission request, field validation, the
 * screen's reaction to the licence service's answers, and a missing network. setUp empties the
 * database and starts LicenceServer before each test. registration() grants every permission and
 * follows the launcher to the registration screen. sync fills the code and email fields and
 * presses the sync button. waitFor polls because toasts and dialogs from the service are awaited
 * rather than read right after the click.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LicenceServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * The four permissions granted by these tests. READ_PHONE_STATE is last, and the first test
     * expects it at index 3 of the screen's request.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() throws Exception {
        Fixture.empty();
        LicenceServer.start();
    }

    private FirstSettingActivity registration() throws Exception {
        // Permissions are granted before the screen is created, unlike the first test, which
        // starts without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Fixture.next(Fixture.start(), FirstSettingActivity.class);
    }

    /**
     * Does not wait. Callers follow with idle or waitFor when the press leads to later work.
     */
    private static void sync(FirstSettingActivity screen, String code, String email) {
        screen.edt_regisCode.setText(code);
        screen.edt_email.setText(email);
        screen.btnSynch.performClick();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 200 rounds of a 50 ms sleep plus idle, about 10 s in all. The condition is
        // checked once more after the loop, so a timeout fails with the message instead of passing
        // silently.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            Fixture.idle();
        }
        assertTrue("waited 10 s in vain", condition.call());
    }

    @Test
    public void permissionsAreAskedAndSyncWorksOnceGranted() throws Exception {
        Activity start = Fixture.start();
        // The screen is built from the intent the launcher started, with no permissions granted,
        // so the permission request it made can be inspected.
        ActivityController<FirstSettingActivity> controller = Robolectric.buildActivity(FirstSettingActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        FirstSettingActivity screen = controller.get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[3]);
        // Before the grant, pressing sync with empty fields must not flag the code field.
        sync(screen, "", "");
        assertNull(screen.edt_regisCode.getError());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The test grants on the shadow, then calls the result callback itself with request code
        // 200 and all four granted. After that, the same empty sync must flag the code field.
        screen.onRequestPermissionsResult(200, PERMISSIONS, granted);
        Fixture.idle();
        screen = controller.get();
        sync(screen, "", "");
        assertEquals(screen.getString(R.string.err_regcode), screen.edt_regisCode.getError().toString());
    }

    @Test
    public void emptyCodeAndEmptyEmailAreFlagged() throws Exception {
        FirstSettingActivity screen = registration();
        sync(screen, "", "");
        assertEquals(screen.getString(R.string.err_regcode), screen.edt_regisCode.getError().toString());
        // With a code present the email is flagged instead, and the earlier code error must be
        // cleared.
        sync(screen, "REG-1001", "");
        assertEquals(screen.getString(R.string.err_email), screen.edt_email.getError().toString());
        assertNull(screen.edt_regisCode.getError());
    }

    @Test
    public void unknownCodeShowsTheServiceMessageAndStoresNothing() throws Exception {
        final FirstSettingActivity screen = registration();
        sync(screen, "NOPE-9", "me@acme.test");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The toast must carry the service's message with the code embedded. The profile table
        // must stay empty and the screen must stay open.
        assertEquals("Registration code NOPE-9 is not valid", ShadowToast.getTextOfLatestToast());
        Cursor profile = new DBHandler(screen).getReadableDatabase().rawQuery("SELECT * FROM profile", null);
        assertEquals(0, profile.getCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void heldCodeOffersDeviceLoginWhichIsRefused() throws Exception {
        final FirstSettingActivity screen = registration();
        sync(screen, "REG-1001", "office@acme.test");
        // Waits until the latest dialog shows the login prompt. String.valueOf turns a null
        // message into "null", so the comparison is simply unequal until the prompt appears.
        waitFor(() -> screen.getString(R.string.alert_loginmsg).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the first dialog must lead to a second confirm. Accepting that one gets the
        // service's refusal, shown as a toast.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixture.idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.alert_loginseconddialog), shadowOf(second).getMessage().toString());
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("No device can be logged out on licence REG-1001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeTriedAfterTheHeldOneGetsItsOwnAnswer() throws Exception {
        final FirstSettingActivity screen = registration();
        sync(screen, "REG-2002", "office@acme.test");
        waitFor(() -> screen.getString(R.string.alert_loginmsg).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After cancelling the dialog for REG-2002, a different code must get its own error, not
        // an answer left over from the earlier code.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        sync(screen, "NOPE-9", "office@acme.test");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Registration code NOPE-9 is not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkSaysSo() throws Exception {
        FirstSettingActivity screen = registration();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the no-internet toast must appear after a single idle, without
        // waiting for the service.
        shadowOf(cm).setActiveNetworkInfo(null);
        sync(screen, "REG-1001", "office@acme.test");
        Fixture.idle();
        assertEquals(screen.getString(R.string.internetnotavailable), ShadowToast.getTextOfLatestToast());
    }
}
