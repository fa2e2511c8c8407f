/*
 * Runs the home screen, where one click handler serves three buttons. Rate opens the store page,
 * share sends a text link, and video call opens ListActivity. An AdMob interstitial is requested
 * in onCreate and, if loaded, shown right after ListActivity starts. The load result sets
 * AppFlags.enabled, which ListActivity reads to decide whether to load a Facebook fallback.
 */
package com.draronia.babitajivideocalling;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.draronia.babitajivideocalling.Utils.AppFlags;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays null until the load succeeds and is set back to null on failure. A click before the
     * load finishes therefore opens ListActivity without an ad.
     */
    private InterstitialAd interstitialAd;
    LinearLayout rateAppButton;
    LinearLayout shareAppButton;
    LinearLayout videoCallButton;

    private void loadInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                MainActivity.this.interstitialAd = null;
                AppFlags.enabled = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd = ad;
                AppFlags.enabled = false;
            }
        });
    }

    /**
     * Dispatches on the view id. Rate and share each build an intent and share the final
     * startActivity. Video call returns early after starting ListActivity and, if loaded, showing
     * the ad. Any other id returns without starting anything.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id != R.id.ll_rate_app) {
            if (id == R.id.ll_share_app) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Builds the link from the package name, so it points at this installed app's
                // store listing.
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getResources().getString(R.string.app_name) + " at: https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
            } else if (id != R.id.ll_video_call) {
                return;
            } else {
                startActivity(new Intent(this, ListActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
                if (this.interstitialAd != null) {
                    this.interstitialAd.show(this);
                }
                return;
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.videoCallButton = findViewById(R.id.ll_video_call);
        this.shareAppButton = findViewById(R.id.ll_share_app);
        this.rateAppButton = findViewById(R.id.ll_rate_app);
        this.videoCallButton.setOnClickListener(this);
        this.shareAppButton.setOnClickListener(this);
        this.rateAppButton.setOnClickListener(this);
        // Starts the ad load only after the listeners are attached.
        loadInterstitialAd();
    }
}
