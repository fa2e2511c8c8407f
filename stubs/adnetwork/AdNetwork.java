// Stand-in for the ad networks behind the ad SDK stand-ins (Google Mobile Ads, Audience Network):
// none is reachable here, so every load answers with no fill, on the main looper after the load
// call returns. Only a test's own call to fillForTest makes a network's loads fill.
package adnetwork;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public enum AdNetwork {
    GOOGLE, FACEBOOK;

    private boolean fill;

    /** For tests only: later loads from this network fill (true) or fail (false). */
    public void fillForTest(boolean fill) {
        this.fill = fill;
    }

    /** Posts loaded or failed to the main looper, as the network's answer to a load. */
    public void answer(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(fill ? loaded : failed);
    }

    /** A plain placeholder for a filled ad. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Shows a loaded interstitial: a full-screen dialog with the placeholder. */
    public static void showInterstitial(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(context));
        dialog.show();
    }
}
