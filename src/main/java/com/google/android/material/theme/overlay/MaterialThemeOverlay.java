/*
 * Wraps a context in the theme overlay that the materialThemeOverlay attribute names, then layers
 * any android:theme or theme value from the same attribute set on top of it. wrap reads the
 * overlay id first and returns the given context unchanged when that id is 0 or the context is
 * already a ContextThemeWrapper built on the same id. Only when a new wrapper is made does it read
 * the android theme attributes and apply them with force. No state is kept between calls; each
 * call reads its attributes again.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.draronia.babitajivideocalling.R;

public class MaterialThemeOverlay {
    /**
     * obtainAndroidThemeOverlayId() reads this array by position: index 0 must stay android:theme
     * and index 1 the theme attribute.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};
    /**
     * A single-entry array, so obtainMaterialThemeOverlayId reads its value at index 0 of the
     * TypedArray.
     */
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

    /**
     * Returns android:theme from the attributes if it is set, otherwise the second entry of
     * ANDROID_THEME_OVERLAY_ATTRS, otherwise 0.
     */
    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
        int themeId = array.getResourceId(0, 0);
        int overlayId = array.getResourceId(1, 0);
        // Both ids are copied out before recycling, because a recycled TypedArray must not be read
        // again.
        array.recycle();
        return themeId != 0 ? themeId : overlayId;
    }

    /**
     * Looks in attrs, then defStyleAttr, then defStyleRes. Returns 0 when none of them sets the
     * attribute.
     */
    private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike obtainAndroidThemeOverlayId, this call passes the default style attribute and
        // resource, so a style can supply the overlay even when attrs leaves it out.
        TypedArray array = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        int resId = array.getResourceId(0, 0);
        array.recycle();
        return resId;
    }

    // Wraps the context in the overlay theme from the attributes, unless there is none or it is already applied.
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int resId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // Only the wrapper's own theme res id is compared. A context already wrapped in Dark and
        // passed in again with Dark as the overlay comes back as it is, and its android:theme is
        // then not applied either.
        boolean isContextAlreadyThemed = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resId;
        if (resId == 0 || isContextAlreadyThemed) {
            return context;
        }
        Context wrappedContext = new ContextThemeWrapper(context, resId);
        // This theme is applied on top of the overlay with force set, so its values override the
        // overlay's.
        int themeOverlayId = obtainAndroidThemeOverlayId(context, attrs);
        if (themeOverlayId != 0) {
            wrappedContext.getTheme().applyStyle(themeOverlayId, true);
        }
        return wrappedContext;
    }
}
