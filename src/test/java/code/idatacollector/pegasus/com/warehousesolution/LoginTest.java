/*
 * Drives the login flow under Robolectric. It covers which screen a fresh or non-active install
 * lands on, what correct, wrong and empty logins do, how a plain-text password gets rehashed, how
 * the home list opens a form, and how crash text reaches the login screen. Each test first seeds
 * the database through Fixture, then starts the launcher and follows navigation by reading the
 * next started activity off the shadow. Fixture.home is given a user and password and returns the
 * home screen. Some tests call it more than once against the same data to log in as different
 * users.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void newInstallStartsOnRegistration() throws Exception {
        // On an empty database the launcher must finish itself at once and hand over to
        // registration. Finding the registration code field shows the right layout was inflated.
        Fixture.empty();
        Activity start = Fixture.start();
        assertTrue(start.isFinishing());
        FirstSettingActivity setting = Fixture.next(start, FirstSettingActivity.class);
        assertNotNull(setting.findViewById(R.id.edt_regisCode));
    }

    @Test
    public void profileNotInStartsOnRegistration() throws Exception {
        Fixture.registered();
        // The profile row stays present but its Status is overwritten. The launcher must still
        // route to registration, so the decision rests on the status and not just on a row
        // existing.
        new DBHandler(Fixture.context()).executeDML("UPDATE profile SET Status = 'EX'");
        Activity start = Fixture.start();
        Fixture.next(start, FirstSettingActivity.class);
    }

    @Test
    public void goodLoginListsExactlyThatUsersForms() throws Exception {
        Fixture.registered();
        LoginActivity login = (LoginActivity) Fixture.start();
        // The company name shown on the login screen must come from the seeded profile.
        assertEquals("Acme Stores", login.txt_company.getText().toString());

        Main2Activity home = Fixture.home("ann@acme.test", "secret");
        ListView forms = home.findViewById(R.id.lst_forms);
        // User 1 must see exactly three forms in this order. Logging in with the identifier 2 must
        // list none, so the list is filtered per user.
        assertEquals(3, forms.getAdapter().getCount());
        assertEquals("Stock Entry", forms.getAdapter().getItem(0));
        assertEquals("Tag Scan", forms.getAdapter().getItem(2));

        home = Fixture.home("2", "pass2");
        forms = home.findViewById(R.id.lst_forms);
        assertEquals(0, forms.getAdapter().getCount());
    }

    @Test
    public void aPasswordStoredInPlainTextLogsInAndIsThenStoredHashed() throws Exception {
        Fixture.registered();
        // The stored hash is replaced with the raw password. A successful login must rewrite it as
        // a value starting with pbkdf2: that no longer contains the password. A second login by
        // numeric id then shows the new hash verifies.
        new DBHandler(Fixture.context()).executeDML("UPDATE user SET password = 'secret' WHERE user_id = 1");
        Fixture.home("ann@acme.test", "secret");
        String stored = FormTest.rows("SELECT password FROM user WHERE user_id = 1").get(0);
        assertTrue(stored, stored.startsWith("pbkdf2:") && !stored.contains("secret"));
        Fixture.home("1", "secret");
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        Fixture.registered();
        LoginActivity login = (LoginActivity) Fixture.start();
        login.edt_user.setText("ann@acme.test");
        login.edt_password.setText("wrong");
        login.btn_login.performClick();
        // Idle runs before the error is read, so work posted by the click has had its chance to
        // run.
        Fixture.idle();
        assertEquals(login.getString(R.string.err_login), login.txt_error.getText().toString());
        assertFalse(login.isFinishing());
        // No started activity and no finishing together show the wrong password left the user on
        // this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreFlagged() throws Exception {
        Fixture.registered();
        LoginActivity login = (LoginActivity) Fixture.start();
        login.btn_login.performClick();
        // Validation goes field by field. The user field is flagged first, and only once it holds
        // text is the password flagged. Neither press starts an activity.
        assertEquals(login.getString(R.string.err_user), login.edt_user.getError().toString());
        login.edt_user.setText("1");
        login.btn_login.performClick();
        assertEquals(login.getString(R.string.err_password), login.edt_password.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void tappingAFormOpensItWithItsId() throws Exception {
        Fixture.registered();
        Main2Activity home = Fixture.home("1", "secret");
        ListView forms = home.findViewById(R.id.lst_forms);
        // Clicking the second row, position 1, must open SecondActivity with f_id set to "2".
        forms.performItemClick(null, 1, 1);
        Fixture.idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("f_id"));
    }

    @Test
    public void crashTextHandedOnIsShownOnLogin() throws Exception {
        Fixture.registered();
        Main2Activity home = Fixture.home("1", "secret");
        // The handler is built on the home screen before prepareLogs records the exception. The
        // login screen that must open next is expected to show the exception message in its log
        // text.
        new ExceptionHandler(home);
        ExceptionHandler.prepareLogs(new IllegalStateException("scanner went away"));
        LoginActivity login = Fixture.next(home, LoginActivity.class);
        assertTrue(login.txt_logs.getText().toString().contains("scanner went away"));
    }
}
