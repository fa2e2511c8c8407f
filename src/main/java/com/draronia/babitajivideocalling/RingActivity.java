/*
 * Shows an incoming-call screen. It reads a drawable id and a caller name from the launching
 * intent, displays them and loops a ringtone until the activity is destroyed. Accept opens
 * CameraActivity once the camera permission is granted, while decline and back return to
 * ListActivity. The banner is requested from AdMob first, with a Facebook banner added if that
 * load fails.
 */
package com.draronia.babitajivideocalling;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class RingActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView acceptButton;
    String callerName;
    ImageView declineButton;
    int imageRes;
    ImageView profileImage;
    /**
     * Created and started in onCreate, then stopped and released in onDestroy.
     */
    MediaPlayer ringtonePlayer;
    TextView titleView;

    // Adds a Facebook banner when the AdMob banner fails to load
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
            // Unlike in ListActivity, the container is not cleared here, so the Facebook banner is
            // added next to the failed AdMob view.
            final LinearLayout adContainer = findViewById(R.id.adView);
            final AdView adView = new AdView(RingActivity.this, RingActivity.this.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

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

    /**
     * Returns true after starting CameraActivity and finishing this activity. Returns false after
     * asking for the camera permission with request code 1. This class does not override
     * onRequestPermissionsResult, so after the user grants the permission they must tap accept
     * again.
     */
    public boolean acceptCall() {
        Intent intent;
        // Below API 23, permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent = new Intent(this, CameraActivity.class);
        } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return false;
        } else {
            intent = new Intent(this, CameraActivity.class);
        }
        startActivity(intent);
        // Finishing leads to onDestroy, which stops the ringtone before the camera screen takes
        // over.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, ListActivity.class));
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The result of acceptCall is ignored, so a denied permission just leaves the ringing
        // screen in place.
        if (id == R.id.iv_accept) {
            acceptCall();
        } else if (id == R.id.iv_decline) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring);
        Bundle bundle = getIntent().getExtras();
        // Reads the int extra "Image" as a drawable id and the string extra "Name" from the
        // launching intent.
        this.imageRes = bundle.getInt("Image");
        this.callerName = getIntent().getStringExtra("Name");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadBannerAd();
        this.acceptButton = findViewById(R.id.iv_accept);
        this.profileImage = findViewById(R.id.profile_image);
        this.declineButton = findViewById(R.id.iv_decline);
        this.titleView = findViewById(R.id.tv_title);
        this.profileImage.setImageResource(this.imageRes);
        this.titleView.setText(this.callerName);
        this.ringtonePlayer = MediaPlayer.create(this, R.raw.ringtone);
        // Looping keeps the ringtone playing until it is stopped in onDestroy.
        this.ringtonePlayer.setLooping(true);
        this.ringtonePlayer.start();
        this.acceptButton.setOnClickListener(this);
        this.declineButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Accept, decline and back all finish this activity, which stops and releases the ringtone
        // here.
        this.ringtonePlayer.stop();
        this.ringtonePlayer.release();
    }
}
