/*
 * Checks the profile screen reached from login and from home. It must show each seeded
 * registration field plus the device number, and its back navigation must return to whichever
 * screen opened it. setUp seeds a registered install before every test. The last test only builds
 * the keyboard test screen and inspects its layout.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Fixture.registered();
    }

    /**
     * Reads a TextView's text by view id. If the id names a view of another type, the cast throws
     * ClassCastException.
     */
    static String text(ProfileActivity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void fromLoginItShowsTheProfileAndItsArrowGoesBackToLogin() throws Exception {
        LoginActivity login = (LoginActivity) Fixture.start();
        login.btn_profile.performClick();
        ProfileActivity profile = Fixture.next(login, ProfileActivity.class);
        assertEquals("REG-1001", text(profile, R.id.txt_registration_code));
        assertEquals("C1", text(profile, R.id.txt_registration_id));
        assertEquals("Acme Stores", text(profile, R.id.txt_company_name));
        assertEquals("Ann Lee", text(profile, R.id.txt_contact_person));
        assertEquals("office@acme.test", text(profile, R.id.txt_email));
        assertEquals("555-0100", text(profile, R.id.txt_mobile));
        assertEquals("1 Dock Road", text(profile, R.id.txt_address));
        assertEquals("Kenya", text(profile, R.id.txt_country_name));
        assertEquals("East", text(profile, R.id.txt_zone_name));
        assertEquals("2027/12/31", text(profile, R.id.txt_exp));
        // The device code is compared with Global.DeviceNo rather than a literal, so the screen
        // must show whatever that static holds while the test runs.
        assertEquals(Global.DeviceNo, text(profile, R.id.txt_device_code));

        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // The toolbar's up arrow is found by type, and every ImageButton child is clicked. It must
        // lead back to login, the screen this profile was opened from.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Fixture.next(profile, LoginActivity.class);
    }

    @Test
    public void fromHomeBackGoesHome() throws Exception {
        Main2Activity home = Fixture.home("1", "secret");
        home.findViewById(R.id.btn_profile).performClick();
        ProfileActivity profile = Fixture.next(home, ProfileActivity.class);
        // Here the system back key, not the arrow, must return to home, which is the caller in
        // this test.
        profile.onBackPressed();
        Fixture.next(profile, Main2Activity.class);
    }

    @Test
    public void keyboardTestScreenOpensWithItsThreeInputs() {
        // This screen is built directly with setup(), with no login. Its container must hold
        // exactly three children of class EditText itself, not subclasses, and it must have a
        // support action bar.
        Test1Activity screen = Robolectric.buildActivity(Test1Activity.class).setup().get();
        LinearLayout inputs = screen.findViewById(R.id.abc);
        assertEquals(3, inputs.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(EditText.class, inputs.getChildAt(i).getClass());
        }
        assertNotNull(screen.getSupportActionBar());
    }
}
