/*
 * Shows a fixed list of six caller rows in a RecyclerView through CallListAdapter, with a banner
 * ad and an optional interstitial. The banner is requested from AdMob first, and its listener
 * swaps a Facebook banner into the same container if that load fails. A Facebook interstitial is
 * loaded only when AppFlags.enabled is true, a flag set by the AdMob interstitial failure
 * callbacks in MainActivity and CameraActivity. That interstitial is shown one second after it
 * loads. The toolbar's home arrow goes through onBackPressed, which finishes this activity with a
 * fade.
 */
package com.draronia.babitajivideocalling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.draronia.babitajivideocalling.Utils.AppFlags;
import com.draronia.babitajivideocalling.adapter.CallListAdapter;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * These four lists are parallel: index i of each describes the same row, so they must be
     * appended together and stay the same length.
     */
    private ArrayList<Integer> imageIds = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> subtitles = new ArrayList<>();
    private ArrayList<String> itemIds = new ArrayList<>();

    // Replaces the AdMob banner with a Facebook banner when it fails to load
    class BannerAdListener extends AdListener {
        BannerAdListener() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            ((LinearLayout) findViewById(R.id.adView)).removeAllViews();
            // The container is cleared first, so the failed AdMob view is replaced rather than
            // joined by the Facebook banner.
            AdView adView = new AdView(ListActivity.this, ListActivity.this.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = ListActivity.this.findViewById(R.id.adView);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Adds six rows. Images 2 and 4 repeat for rows 5 and 6, while the item ids run from "1" to
     * "6" as strings.
     */
    private void populateItems() {
        this.imageIds.add(R.drawable.image_1);
        this.names.add("Celebrity");
        this.subtitles.add("Video Call");
        this.itemIds.add("1");
        this.imageIds.add(R.drawable.image_2);
        this.names.add("Celebrity");
        this.subtitles.add("Video Chat");
        this.itemIds.add("2");
        this.imageIds.add(R.drawable.image_3);
        this.names.add("Celebrity");
        this.subtitles.add("Friendship");
        this.itemIds.add("3");
        this.imageIds.add(R.drawable.image_4);
        this.names.add("Celebrity");
        this.subtitles.add("Video Call");
        this.itemIds.add("4");
        this.imageIds.add(R.drawable.image_2);
        this.names.add("Celebrity");
        this.subtitles.add("Video Chat");
        this.itemIds.add("5");
        this.imageIds.add(R.drawable.image_4);
        this.names.add("Celebrity");
        this.subtitles.add("Friendship");
        this.itemIds.add("6");
    }

    /**
     * The banner goes into the R.id.adView container, which BannerAdListener later clears and
     * refills if this AdMob request fails.
     */
    private void loadBannerAd() {
        final LinearLayout adContainer = findViewById(R.id.adView);
        final BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_ads));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener());
    }

    private void loadInterstitialAd() {
        // Declared final so that the delayed Runnable in onAdLoaded can show this same instance.
        final InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));
        final AbstractAdListener adListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                // Waits 1000 ms after the load completes and then shows the ad, using the looper
                // of the thread that delivered the callback.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.show();
                    }
                }, 1000L);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        };
        // The load starts at once. The ad is showable only through the listener, since no field
        // keeps a reference to it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Sets the slide animations for the transition; callers must call this right after
     * startActivity or finish for it to take effect.
     */
    public void applySlideInTransition() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Starts AdMob initialization before the banner request. The empty callback means nothing
        // waits for it to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Fall back to the Facebook interstitial when the AdMob one failed to load
        if (AppFlags.enabled) {
            loadInterstitialAd();
        }
        loadBannerAd();
        this.recyclerView = findViewById(R.id.rv_list);
        this.toolbar = findViewById(R.id.toolbar);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        populateItems();
        // The adapter is built only after populateItems has filled the lists, so it starts with
        // all six rows.
        this.recyclerView.setAdapter(new CallListAdapter(this, this.imageIds, this.names, this.subtitles, this.itemIds));
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return
        // null here.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the home arrow like back. The superclass call still runs afterwards, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
