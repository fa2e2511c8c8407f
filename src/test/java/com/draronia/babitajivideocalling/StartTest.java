/*
 * Starts the app as Android would: it asks the package manager for the launch intent, builds
 * whichever activity that intent names, and checks that the application object is Pereferences and
 * the screen is MainActivity with its three buttons visible and clickable. The buttons' labels are
 * printed as a one-line summary of the screen.
 */
package com.draronia.babitajivideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.babitajivideocalling.Utils.AppFlags;
import com.draronia.babitajivideocalling.Utils.Pereferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: Android starts the app as its manifest says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsHomeScreenUnderTheApplication() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the manifest by name, so a different launcher activity
        // fails the instanceof check below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.getApplication() instanceof Pereferences);
        assertTrue(home instanceof MainActivity);
        StringBuilder screen = new StringBuilder(home.getClass().getSimpleName() + " is up:");
        for (int id : new int[]{R.id.ll_video_call, R.id.ll_share_app, R.id.ll_rate_app}) {
            LinearLayout button = home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
            // Each button's first child must be a TextView, whose text is taken as the label.
            screen.append(" [").append(((TextView) button.getChildAt(0)).getText()).append(']');
        }
        System.out.println(screen);
        // No ad network answers here, so the interstitial's failure sets the flag.
        assertTrue(AppFlags.enabled);
    }
}
