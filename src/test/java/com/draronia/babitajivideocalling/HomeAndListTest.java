/*
 * Robolectric tests for the home screen and the list it opens. Each test builds the screens
 * through Flow, switches fill on the stub AdNetwork, and checks the intents started, the views
 * shown and the dialogs raised. The @Before reset matters because AppFlags and the fill flags are
 * static and would otherwise leak from one test into the next. Ads answer through the main looper,
 * so each check of an ad comes after an idle.
 */
package com.draronia.babitajivideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.draronia.babitajivideocalling.Utils.AppFlags;
import com.draronia.babitajivideocalling.adapter.CallListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import adnetwork.AdNetwork;

/** The home screen and the list it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndListTest {

    @Before
    public void reset() {
        Flow.reset();
    }

    @Test
    public void videoCallOpensListAndShowsInterstitialOnlyWhenLoaded() {
        MainActivity home = Flow.home();
        // Nothing fills after reset, and the home screen ends with enabled true.
        assertTrue(AppFlags.enabled);
        home.findViewById(R.id.ll_video_call).performClick();
        assertEquals(ListActivity.class.getName(), Flow.started(home).getComponent().getClassName());
        // Without a loaded interstitial, the click opens the list directly and no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        AdNetwork.GOOGLE.fillForTest(true);
        home = Flow.home();
        // With Google filling, the same screen ends with enabled false, the reverse of the first
        // case.
        assertFalse(AppFlags.enabled);
        home.findViewById(R.id.ll_video_call).performClick();
        // The interstitial reaches the test as a Dialog because AdNetwork.showInterstitial shows
        // it in one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareRateAndOtherClicks() {
        MainActivity home = Flow.home();
        // Both the share text and the rate link must use this store address built from the package
        // name.
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        home.findViewById(R.id.ll_share_app).performClick();
        Intent share = Flow.started(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)) && text.endsWith(store));

        home.findViewById(R.id.ll_rate_app).performClick();
        Intent rate = Flow.started(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        // A click on a view the home screen has no case for queues no intent, so started returns
        // null.
        home.onClick(new View(home));
        assertNull(Flow.started(home));
    }

    @Test
    public void listShowsSixRowsUnderToolbarWithUpArrow() {
        ListActivity list = Flow.list();
        // Rows 4 and 5 reuse image_2 and image_4 and the subtitles repeat every three rows, so a
        // row bound from the wrong index fails the check.
        int[] images = {R.drawable.image_1, R.drawable.image_2, R.drawable.image_3, R.drawable.image_4, R.drawable.image_2, R.drawable.image_4};
        String[] subtitles = {"Video Call", "Video Chat", "Friendship", "Video Call", "Video Chat", "Friendship"};
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(6, rows.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            // A fresh holder for each row, so nothing from one row carries into the next.
            View item = Flow.row(list, null, i).itemView;
            ImageView image = item.findViewById(R.id.iv_profile);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals("Celebrity", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(subtitles[i], ((TextView) item.findViewById(R.id.tv_interest)).getText().toString());
        }
        ActionBar bar = list.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // android.R.id.home is the item id that the up arrow sends.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
        // A second list is built because the first is already finishing.
        ListActivity back = Flow.list();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void bannerFallsBackToFacebook() {
        LinearLayout banner = Flow.list().findViewById(R.id.adView);
        // With neither network filling, the container ends with a single child, a Facebook AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        AdNetwork.GOOGLE.fillForTest(true);
        banner = Flow.list().findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        // With Google filling, the single child is the Google AdView instead.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void facebookInterstitialLoadsOnlyWhenEnabledAndShowsASecondLater() {
        AdNetwork.FACEBOOK.fillForTest(true);
        // Set by hand because this ListActivity is built without the home screen.
        AppFlags.enabled = true;
        Robolectric.buildActivity(ListActivity.class).create();
        Flow.idle();
        // 999 ms shows nothing and one more millisecond shows the dialog, which pins the delay
        // after loading at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Clears the latest dialog so the second half cannot see the one from the first half.
        ShadowDialog.reset();
        AppFlags.enabled = false;
        Robolectric.buildActivity(ListActivity.class).create();
        // Two seconds is twice the one-second delay, yet no dialog appears while the flag is
        // false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The holder that the list's RecyclerView laid out for the row at position. */
    private static RecyclerView.ViewHolder shown(ListActivity list, int position) {
        // Returns only a holder that RecyclerView laid out itself, and null for a row it has not
        // laid out; Flow.row instead binds a new holder off screen.
        return ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void adRowShowsTemplateOrFallsBackToFacebookNative() {
        AdNetwork.GOOGLE.fillForTest(true);
        // The test treats position 1 as an ad row; with Google filling it shows the template and
        // hides the native container.
        View item = shown(Flow.list(), 1).itemView;
        View template = item.findViewById(R.id.my_template);
        LinearLayout nativeAd = item.findViewById(R.id.ll_native_ad);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.GONE, nativeAd.getVisibility());

        AdNetwork.GOOGLE.fillForTest(false);
        AdNetwork.FACEBOOK.fillForTest(true);
        ListActivity list = Flow.list();
        RecyclerView.ViewHolder holder = shown(list, 1);
        template = holder.itemView.findViewById(R.id.my_template);
        nativeAd = holder.itemView.findViewById(R.id.ll_native_ad);
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // Exactly one child is added to the native container when Facebook fills.
        assertEquals(1, nativeAd.getChildCount());

        // A recycled holder that showed the template hides it for a plain row.
        template.setVisibility(View.VISIBLE);
        // Binding position 0 into the same holder imitates RecyclerView reusing it for a plain
        // row.
        Flow.row(list, holder, 0);
        assertEquals(View.GONE, template.getVisibility());

        // Two ad rows loading at once each show their own Facebook ad.
        RecyclerView rows = list.findViewById(R.id.rv_list);
        ArrayList<Integer> images = new ArrayList<>(Arrays.asList(R.drawable.image_1, R.drawable.image_2));
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Celebrity", "Celebrity"));
        // Both rows get "2" in the last list, the two ad rows of the comment above, and both load
        // together in the idle below.
        rows.setAdapter(new CallListAdapter(list, images, names, names, new ArrayList<>(Arrays.asList("2", "2"))));
        Flow.idle();
        View first = ((LinearLayout) shown(list, 0).itemView.findViewById(R.id.ll_native_ad)).getChildAt(0);
        View second = ((LinearLayout) shown(list, 1).itemView.findViewById(R.id.ll_native_ad)).getChildAt(0);
        // The tags must be different objects, so the two rows did not end up sharing one result.
        assertNotSame(first.getTag(), second.getTag());

        AdNetwork.FACEBOOK.fillForTest(false);
        // With neither network filling, the ad row's native container is hidden.
        assertEquals(View.GONE, shown(Flow.list(), 1).itemView.findViewById(R.id.ll_native_ad).getVisibility());
    }

    @Test
    public void rowClickStartsRingWithImageAndName() {
        ListActivity list = Flow.list();
        Flow.row(list, null, 2).itemView.findViewById(R.id.ll_video_call).performClick();
        Intent ring = Flow.started(list);
        assertEquals(RingActivity.class.getName(), ring.getComponent().getClassName());
        // Position 2 carries image_3, the third image in the list's order.
        assertEquals(R.drawable.image_3, ring.getIntExtra("Image", 0));
        assertEquals("Celebrity", ring.getStringExtra("Name"));
        assertTrue(list.isFinishing());
    }
}
