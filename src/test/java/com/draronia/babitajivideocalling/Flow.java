/*
 * Test helper that drives the app from the home screen down to the call screen as a user would.
 * Each step clicks a view on the previous activity, takes the intent that the click started from
 * Robolectric's shadow, builds the next activity from that intent and idles the main looper so
 * posted work, such as the stub ad networks' answers, runs. Every step rebuilds its chain from
 * scratch, so ring() and call() each create a fresh home screen and list. reset clears the static
 * state that the screens and AdNetwork keep, and the test classes call it before each test.
 */
package com.draronia.babitajivideocalling;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.draronia.babitajivideocalling.Utils.AppFlags;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import adnetwork.AdNetwork;

/** Opens the app's screens as the app joins them, and resets what they share between tests. */
final class Flow {

    static void reset() {
        // AppFlags fields are static and outlive a test, so they are put back to 0 and false here.
        AppFlags.count = 0;
        AppFlags.enabled = false;
        // Both networks go back to no fill; a test that wants an ad turns one on after reset.
        AdNetwork.GOOGLE.fillForTest(false);
        AdNetwork.FACEBOOK.fillForTest(false);
        // The host's part: Robolectric's MediaPlayer plays a data source once it is told about it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void idle() {
        // idle runs only tasks that are already due; delayed posts need idleFor, as the
        // interstitial timer test does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the one after it or
        // null; tests use the null to show that nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Opens the list as the home screen's video call button does. */
    static ListActivity list() {
        MainActivity home = home();
        home.findViewById(R.id.ll_video_call).performClick();
        // The list is built from the intent that the click queued, so whatever extras it carries
        // reach ListActivity as they would on a device.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, started(home)).setup().get();
        idle();
        return list;
    }

    /** Binds the list's row at position into holder, or into a new holder when it is null. */
    static RecyclerView.ViewHolder row(ListActivity list, RecyclerView.ViewHolder holder, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        if (holder == null) {
            // Always view type 0, whatever type the adapter reports for position; bindViewHolder
            // below fills it.
            holder = rows.getAdapter().createViewHolder(rows, 0);
        }
        // Binding directly, outside RecyclerView's layout, means the holder need not be on screen,
        // and passing an old holder back in imitates recycling.
        rows.getAdapter().bindViewHolder(holder, position);
        idle();
        return holder;
    }

    /** Opens the ring screen as a click on the list's row at position does. */
    static ActivityController<RingActivity> ring(int position) {
        ListActivity list = list();
        row(list, null, position).itemView.findViewById(R.id.ll_video_call).performClick();
        ActivityController<RingActivity> ring = Robolectric.buildActivity(RingActivity.class, started(list)).setup();
        idle();
        return ring;
    }

    /** Opens the call screen as accepting the ring, with the camera permission, does. */
    static ActivityController<CameraActivity> call() {
        // The grant comes before the ring is opened, so the accept click starts the call instead
        // of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RingActivity ring = ring(0).get();
        ring.findViewById(R.id.iv_accept).performClick();
        ActivityController<CameraActivity> call = Robolectric.buildActivity(CameraActivity.class, started(ring)).setup();
        idle();
        return call;
    }
}
