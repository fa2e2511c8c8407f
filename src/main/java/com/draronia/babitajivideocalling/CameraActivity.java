/*
 * Shows a simulated video call: a bundled raw video plays in the main view while the live camera
 * preview runs in a small box, and a connecting overlay is hidden once the video starts. An AdMob
 * interstitial is loaded depending on the shared counter in AppFlags and shown on leaving. The
 * result of that load sets AppFlags.enabled, which ListActivity reads to decide whether to load a
 * Facebook interstitial instead. The camera is released in onPause and reopened in onResume, where
 * the new instance is handed to the existing preview. A partial wake lock is held from onCreate to
 * onDestroy, and back, the end-call button and video completion all return to ListActivity.
 */
package com.draronia.babitajivideocalling;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.draronia.babitajivideocalling.Utils.AppFlags;
import com.draronia.babitajivideocalling.Utils.CameraPreview;

public class CameraActivity extends AppCompatActivity {
    /**
     * Holds the ad only after a successful load and is reset to null on failure, so onBackPressed
     * shows the ad only when one is ready.
     */
    private InterstitialAd interstitialAd;
    PowerManager.WakeLock wakeLock;
    private Camera camera;
    public CameraPreview cameraView;
    public LinearLayout connectingLayout;
    ImageView endCallButton;
    public LinearLayout previewLayout;
    Uri videoUri;
    VideoView videoView;

    /**
     * Loads the ad asynchronously. A failure sets AppFlags.enabled to true so that the next
     * ListActivity loads its Facebook interstitial, and a success clears the flag again.
     */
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
                CameraActivity.this.interstitialAd = null;
                AppFlags.enabled = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                CameraActivity.this.interstitialAd = ad;
                AppFlags.enabled = false;
            }
        });
    }

    /**
     * Makes the preview box 30% of the screen width with a 2:3 width-to-height ratio. For example,
     * 1080 px gives a width of 324 and a height of (324/2)*3 = 486. The division is integer, so a
     * width of 325 also gives a height of 486.
     */
    private void resizePreview() {
        ViewGroup.LayoutParams params = this.previewLayout.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        params.width = (int) (metrics.widthPixels * 0.3d);
        params.height = (params.width / 2) * 3;
        this.previewLayout.setLayoutParams(params);
    }

    /**
     * Playback starts only after the media is prepared, which setVideoURI in onCreate sets in
     * motion.
     */
    private void setupVideoPlayer() {
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                CameraActivity.this.videoView.start();
                // The connecting overlay stays up until the video is prepared and starts.
                CameraActivity.this.connectingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Back, end call and video completion all exit through this method. It opens ListActivity,
     * finishes this activity and then shows the interstitial if one was loaded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, ListActivity.class));
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_acivity);
        // Load the interstitial when the counter reaches 1, otherwise count up
        if (AppFlags.count == 1) {
            AppFlags.count = 0;
            loadInterstitialAd();
        } else {
            // Starting from 0, entries alternate: the first only counts up to 1, and the next
            // resets the counter and loads the ad. The flag is cleared here so that ListActivity
            // skips its Facebook fallback on rounds without a load.
            AppFlags.count = AppFlags.count + 1;
            AppFlags.enabled = false;
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // acquire() with no timeout holds it until release().
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        this.wakeLock.acquire();
        // Opens camera id 1 and rotates its display 90 degrees. The camera must be open before
        // CameraPreview is built, because the preview is constructed with it.
        this.camera = Camera.open(1);
        this.camera.setDisplayOrientation(90);
        this.previewLayout = findViewById(R.id.ll_preview);
        this.connectingLayout = findViewById(R.id.ll_connecting);
        // Must come after previewLayout is looked up, because resizePreview changes its layout
        // params.
        resizePreview();
        this.cameraView = new CameraPreview(this, this.camera);
        this.previewLayout.addView(this.cameraView);
        this.videoView = findViewById(R.id.video_view);
        this.endCallButton = findViewById(R.id.iv_end_call);
        this.endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.this.onBackPressed();
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                CameraActivity.this.onBackPressed();
            }
        });
        // Raw video resource addressed by its id
        this.videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video);
        this.videoView.setVideoURI(this.videoUri);
        this.videoView.requestFocus();
        setupVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the camera and setting the field to null is what tells onResume to reopen it.
        // The null check keeps a second pause from releasing the camera twice.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start the camera from onCreate is still set, so this block is skipped. After a
        // pause it reopens id 1 and passes it to the same CameraPreview through restartPreview.
        if (this.camera == null) {
            this.camera = Camera.open(1);
            this.camera.setDisplayOrientation(90);
            this.cameraView.restartPreview(this.camera);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // End call, the end of the video and back all finish this activity, so the wake lock taken
        // in onCreate is released here.
        this.wakeLock.release();
    }
}
