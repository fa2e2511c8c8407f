/*
 * Checks MaterialThemeOverlay.wrap with attribute sets built in the test: the overlay always names
 * the dark AppCompat overlay, and a light theme may be added through android:theme or the app's
 * theme attribute. Lightness is read from isLightTheme on the resulting theme, so a light result
 * shows that the theme attribute was applied over the dark overlay.
 */
package com.draronia.babitajivideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

/** MaterialThemeOverlay.wrap wraps a context in the overlay theme that a view's attributes name. */
@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayTest {
    private static final String DARK = "@style/ThemeOverlay.AppCompat.Dark";
    private static final String LIGHT = "@style/ThemeOverlay.AppCompat.Light";

    private static Context wrap(Context context, int themeAttr, String theme) {
        // themeAttr is used only when theme is not null, so wrap(app, 0, null) gives the overlay
        // alone.
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, DARK);
        if (theme != null) {
            attrs.addAttribute(themeAttr, theme);
        }
        // Zero for defStyleAttr and defStyleRes, so only the built attributes count.
        return MaterialThemeOverlay.wrap(context, attrs.build(), 0, 0);
    }

    private static boolean isLight(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // isLightTheme is a boolean attribute; its data is nonzero for true.
        return value.data != 0;
    }

    @Test
    public void wrapsInOverlayWithThemeAppliedOnTop() {
        Context app = RuntimeEnvironment.getApplication();
        Context overlaid = wrap(app, 0, null);
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) overlaid).getThemeResId());
        assertFalse(isLight(overlaid));
        assertTrue(isLight(wrap(app, android.R.attr.theme, LIGHT)));
        assertTrue(isLight(wrap(app, R.attr.theme, LIGHT)));
    }

    @Test
    public void returnsContextWithoutOverlayOrWhenAlreadyApplied() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty attribute set names no overlay, so the same context comes back.
        assertSame(app, MaterialThemeOverlay.wrap(app, Robolectric.buildAttributeSet().build(), 0, 0));
        Context overlaid = wrap(app, 0, null);
        // overlaid already has the Dark theme id that the attributes name again, so wrap returns
        // it unchanged and the light theme is not applied.
        assertSame(overlaid, wrap(overlaid, android.R.attr.theme, LIGHT));
    }
}
