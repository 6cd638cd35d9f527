package code.idatacollector.pegasus.com.warehousesolution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: the database of a new install, or as a registered device's sync leaves it
 * (fixture.sql), and the app started from the launcher that the manifest declares.
 */
public class Fixture {

    /** A new install: no database, no process state. */
    public static void empty() {
        // Deleting the files in the database directory gives a new install. mkdirs makes sure
        // listFiles is not null on the first run.
        File dir = new File(DBHandler.DATABASE_FILE_PATH);
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        // Global statics outlive a test in the same JVM, so each one is reset by hand.
        Global.Company_Name = "";
        Global.status = "";
        Global.User_Id = "";
        Global.logout_msg = "";
        Global.profileresponse_msg = "";
        Global.Reg_Id_Count = 0;
        Global.Edt_id = 0;
        // The uhf.tags system property also outlives a test, so it is cleared.
        System.clearProperty("uhf.tags");
        // a device has an id; Robolectric's starts without one
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0d41e7b386");
    }

    /** A registered device after its sync; registration asked for the permissions and got them. */
    public static void registered() {
        empty();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SQLiteDatabase db = new DBHandler(context()).getWritableDatabase();
        // Comment lines are removed first, then the text is split only where a semicolon ends a
        // line. A semicolon followed by more text on its line stays inside its statement.
        for (String statement : read("fixture.sql").replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
            // Empty pieces, such as the one after the last statement, are skipped.
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
        db.close();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static String read(String resource) {
        InputStream in = Fixture.class.getClassLoader().getResourceAsStream(resource);
        // The "\\A" delimiter makes next() return the whole resource as one token. An empty
        // resource throws NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Starts the app as the launcher does. */
    public static Activity start() throws Exception {
        // The class comes from the manifest's launcher entry, so changing the launcher changes
        // what every test starts.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs pending main-thread work so the screen has settled before a test reads it.
        idle();
        return activity;
    }

    /** Opens the screen that from has just started, which must be cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the screen handed on to is not the expected one.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the launcher and returns home. */
    public static Main2Activity home(String user, String password) throws Exception {
        // The cast holds only on a registered device, where the launcher stays on the login
        // screen.
        LoginActivity login = (LoginActivity) start();
        login.edt_user.setText(user);
        login.edt_password.setText(password);
        login.btn_login.performClick();
        return next(login, Main2Activity.class);
    }
}
