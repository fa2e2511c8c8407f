package com.draronia.babitajivideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import adnetwork.AdNetwork;

/** Jobs 2 to 8: the home screen and the list it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndListTest {

    @Before
    public void reset() {
        AppFlags.enabled = false;
        AdNetwork.GOOGLE.fillForTest(false);
        AdNetwork.FACEBOOK.fillForTest(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Opens the list as the home screen's video call button does. */
    private static ListActivity list() {
        MainActivity home = home();
        home.findViewById(R.id.ll_video_call).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, started).setup().get();
        idle();
        return list;
    }

    private static RecyclerView.ViewHolder row(ListActivity list, RecyclerView.ViewHolder holder, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        if (holder == null) {
            holder = rows.getAdapter().createViewHolder(rows, 0);
        }
        rows.getAdapter().bindViewHolder(holder, position);
        idle();
        return holder;
    }

    @Test
    public void videoCallOpensListAndShowsInterstitialOnlyWhenLoaded() {
        MainActivity home = home();
        assertTrue(AppFlags.enabled);
        home.findViewById(R.id.ll_video_call).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        AdNetwork.GOOGLE.fillForTest(true);
        home = home();
        assertFalse(AppFlags.enabled);
        home.findViewById(R.id.ll_video_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareRateAndOtherClicks() {
        MainActivity home = home();
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        home.findViewById(R.id.ll_share_app).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)) && text.endsWith(store));

        home.findViewById(R.id.ll_rate_app).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        home.onClick(new View(home));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void listShowsSixRowsUnderToolbarWithUpArrow() {
        ListActivity list = list();
        int[] images = {R.drawable.image_1, R.drawable.image_2, R.drawable.image_3, R.drawable.image_4, R.drawable.image_2, R.drawable.image_4};
        String[] subtitles = {"Video Call", "Video Chat", "Friendship", "Video Call", "Video Chat", "Friendship"};
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(6, rows.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View item = row(list, null, i).itemView;
            ImageView image = item.findViewById(R.id.iv_profile);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals("Celebrity", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(subtitles[i], ((TextView) item.findViewById(R.id.tv_interest)).getText().toString());
        }
        ActionBar bar = list.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
        ListActivity back = list();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void bannerFallsBackToFacebook() {
        LinearLayout banner = list().findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        AdNetwork.GOOGLE.fillForTest(true);
        banner = list().findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void facebookInterstitialLoadsOnlyWhenEnabledAndShowsASecondLater() {
        AdNetwork.FACEBOOK.fillForTest(true);
        AppFlags.enabled = true;
        Robolectric.buildActivity(ListActivity.class).create();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.reset();
        AppFlags.enabled = false;
        Robolectric.buildActivity(ListActivity.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adRowShowsTemplateOrFallsBackToFacebookNative() {
        AdNetwork.GOOGLE.fillForTest(true);
        ListActivity list = list();
        View item = row(list, null, 1).itemView;
        View template = item.findViewById(R.id.my_template);
        LinearLayout nativeAd = item.findViewById(R.id.ll_native_ad);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.GONE, nativeAd.getVisibility());

        AdNetwork.GOOGLE.fillForTest(false);
        AdNetwork.FACEBOOK.fillForTest(true);
        RecyclerView.ViewHolder holder = row(list, null, 1);
        template = holder.itemView.findViewById(R.id.my_template);
        nativeAd = holder.itemView.findViewById(R.id.ll_native_ad);
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(1, nativeAd.getChildCount());

        AdNetwork.FACEBOOK.fillForTest(false);
        assertEquals(View.GONE, row(list, null, 1).itemView.findViewById(R.id.ll_native_ad).getVisibility());

        // A recycled holder that showed the template hides it for a plain row.
        template.setVisibility(View.VISIBLE);
        row(list, holder, 0);
        assertEquals(View.GONE, template.getVisibility());
    }

    @Test
    public void rowClickStartsRingWithImageAndName() {
        ListActivity list = list();
        row(list, null, 2).itemView.findViewById(R.id.ll_video_call).performClick();
        Intent ring = shadowOf(list).getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(R.drawable.image_3, ring.getIntExtra("Image", 0));
        assertEquals("Celebrity", ring.getStringExtra("Name"));
        assertTrue(list.isFinishing());
    }
}
