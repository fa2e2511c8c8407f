/*
 * Robolectric tests for the ring screen that a list row opens and the call screen that accepting
 * it opens, built through Flow after its reset. They check what each screen shows, the camera
 * permission request before a call, the ringtone and wake lock across the lifecycle, the camera
 * preview, the interstitial on every second call and the ways back to the list. Private state such
 * as the camera field and the preview's holder is reached by reflection, so renaming those fields
 * breaks these tests.
 */
package com.draronia.babitajivideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.draronia.babitajivideocalling.Utils.AppFlags;
import com.draronia.babitajivideocalling.Utils.CameraPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

import adnetwork.AdNetwork;

/** The ring screen that a list row opens and the call that accepting it opens. */
@RunWith(RobolectricTestRunner.class)
public class RingAndCallTest {

    @Before
    public void reset() {
        Flow.reset();
    }

    private static Camera camera(CameraActivity call) {
        // Reads CameraActivity's private field named camera; resume replaces the Camera object, so
        // callers read it again afterwards.
        return ReflectionHelpers.getField(call, "camera");
    }

    @Test
    public void ringShowsCallerAndBannerAndLoopsRingtoneUntilDestroyed() {
        ActivityController<RingActivity> controller = Flow.ring(1);
        RingActivity ring = controller.get();
        ImageView image = ring.findViewById(R.id.profile_image);
        // Position 1 carries image_2.
        assertEquals(R.drawable.image_2, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Celebrity", ((TextView) ring.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout banner = ring.findViewById(R.id.adView);
        // On the ring screen both AdViews stay when nothing fills, Google first and Facebook
        // second, whereas the list's banner ends with one.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
        // It can play only because Flow.reset gave the shadow MediaPlayer media info for every
        // source.
        assertTrue(ring.ringtonePlayer.isLooping() && ring.ringtonePlayer.isPlaying());

        controller.pause().stop().destroy();
        // END is the shadow's state after release, so one of these lifecycle steps released the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring.ringtonePlayer).getState());
    }

    @Test
    public void acceptAsksForCameraThenStartsCall() {
        RingActivity ring = Flow.ring(0).get();
        // Flow.ring(0) grants no permission, so acceptCall returns false and asks for it.
        assertFalse(ring.acceptCall());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Flow.started(ring).getAction());
        // The permission request is the only intent; no call screen follows it.
        assertNull(Flow.started(ring));
        assertEquals(Manifest.permission.CAMERA, shadowOf(ring).getLastRequestedPermission().requestedPermissions[0]);
        // The ring screen stays open while the request is pending.
        assertFalse(ring.isFinishing());

        shadowOf(ring.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(ring.acceptCall());
        assertEquals(CameraActivity.class.getName(), Flow.started(ring).getComponent().getClassName());
        assertTrue(ring.isFinishing());
    }

    @Test
    public void declineGoesBackToList() {
        RingActivity ring = Flow.ring(0).get();
        ring.findViewById(R.id.iv_decline).performClick();
        assertEquals(ListActivity.class.getName(), Flow.started(ring).getComponent().getClassName());
        assertTrue(ring.isFinishing());
    }

    @Test
    public void callHoldsWakeLockShowsFrontCameraAndPlaysVideo() throws Exception {
        CameraActivity call = Flow.call().get();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Camera id 1 with display orientation 90.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(camera(call)).getDisplayOrientation());

        ViewGroup preview = call.findViewById(R.id.ll_preview);
        assertTrue(preview.getChildAt(0) instanceof CameraPreview);
        int width = (int) (call.getResources().getDisplayMetrics().widthPixels * 0.3);
        assertEquals(width, preview.getLayoutParams().width);
        // Example: on a 320-pixel-wide display the width is (int)(320 * 0.3) = 96 and the height
        // 96 / 2 * 3 = 144; the integer division comes first, so a width of 97 also gives 144, not
        // 145.
        assertEquals(width / 2 * 3, preview.getLayoutParams().height);

        VideoView video = call.findViewById(R.id.video_view);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals("android.resource://" + call.getPackageName() + "/" + R.raw.video, shadowVideo.getVideoURIString());
        try (InputStream clip = call.getResources().openRawResource(R.raw.video)) {
            // A first byte at or above 0 shows that the raw resource exists and is not empty.
            assertTrue(clip.read() >= 0);
        }
        View connecting = call.findViewById(R.id.ll_connecting);
        assertEquals(View.VISIBLE, connecting.getVisibility());
        // Called by hand since no real video prepares here; it must start playback and hide the
        // connecting view.
        shadowVideo.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals(View.GONE, connecting.getVisibility());
    }

    @Test
    public void interstitialLoadsOnEverySecondCall() {
        AppFlags.enabled = true;
        Flow.call();
        // Starting from enabled true, the first call leaves count 1 and enabled false, and the
        // second leaves count 0 and enabled true, so the load comes on every second call.
        assertEquals(1, AppFlags.count.intValue());
        assertFalse(AppFlags.enabled);
        Flow.call();
        assertEquals(0, AppFlags.count.intValue());
        assertTrue(AppFlags.enabled);
    }

    @Test
    public void endCallAndVideoEndGoBackToListShowingLoadedInterstitial() {
        ActivityController<CameraActivity> controller = Flow.call();
        CameraActivity call = controller.get();
        call.findViewById(R.id.iv_end_call).performClick();
        assertEquals(ListActivity.class.getName(), Flow.started(call).getComponent().getClassName());
        assertTrue(call.isFinishing());
        // Nothing fills, so ending the call shows no interstitial.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
        // The wake lock held during the call is released by the time the activity is destroyed.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        AdNetwork.GOOGLE.fillForTest(true);
        call = Flow.call().get();
        // The completion callback is invoked by hand and must lead back to the list just as the
        // end-call button does.
        shadowOf((VideoView) call.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        assertEquals(ListActivity.class.getName(), Flow.started(call).getComponent().getClassName());
        assertTrue(call.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pauseReleasesCameraAndResumeRestartsPreview() {
        ActivityController<CameraActivity> controller = Flow.call();
        CameraActivity call = controller.get();
        // The host's part: the preview's surface exists, as on a device.
        SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface();
            }
        };
        // Puts the fake surface into the camera view's private holder field, so resume has a
        // surface to start the preview on.
        ReflectionHelpers.setField(call.cameraView, "holder", surface);
        Camera first = camera(call);
        controller.pause();
        // Pausing must release the camera opened at setup.
        assertTrue(shadowOf(first).isReleased());

        controller.resume();
        // Resume opens a new Camera with the same id and orientation, previewing on the injected
        // surface.
        Camera second = camera(call);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(second).getDisplayOrientation());
        assertTrue(shadowOf(second).isPreviewing());
        assertSame(surface, shadowOf(second).getPreviewDisplay());
    }
}
