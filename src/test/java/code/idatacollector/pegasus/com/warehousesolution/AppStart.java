package code.idatacollector.pegasus.com.warehousesolution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LicenceServer;

/**
 * Starts the licence service stand-in, then the app in its host, Robolectric, from the launcher
 * that the manifest declares, follows
 * the screen it hands on to, and prints what that screen shows. Run it with the README's start
 * command; the test run leaves it out, as its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LicenceServer.start();
        Activity activity = Fixture.start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The launcher may hand on and finish, as LoginActivity does on a device that is not
        // registered. The next screen is then built and printed instead; only one hop is followed.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            Fixture.idle();
        }
        System.out.println("| == " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText both extend TextView, so they are tested first; otherwise the
        // TextView branch would print them as plain text.
        if (view instanceof Button) {
            System.out.println("| [button] " + ((Button) view).getText());
        } else if (view instanceof EditText) {
            System.out.println("| [input] " + ((EditText) view).getText() + " (hint: " + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("| " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
