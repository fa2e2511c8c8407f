package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.draronia.babitajivideocalling.R;

public class a_2 {
    /**
     * a() reads this array by position: index 0 must stay android:theme and index 1 the overlay
     * attribute.
     */
    private static final int[] a = {android.R.attr.theme, R.attr.theme};
    private static final int[] b = {R.attr.materialThemeOverlay};

    /**
     * Returns android:theme from the attributes if it is set, otherwise the second entry of a,
     * otherwise 0.
     */
    private static int a(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, a);
        int themeId = array.getResourceId(0, 0);
        int overlayId = array.getResourceId(1, 0);
        array.recycle();
        return themeId != 0 ? themeId : overlayId;
    }

    /**
     * Looks in attrs, then defStyleAttr, then defStyleRes. Returns 0 when none of them sets the
     * attribute.
     */
    private static int b(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, b, defStyleAttr, defStyleRes);
        int resId = array.getResourceId(0, 0);
        array.recycle();
        return resId;
    }

    // Wraps the context in the overlay theme from the attributes, unless there is none or it is already applied.
    public static Context c(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int resId = b(context, attrs, defStyleAttr, defStyleRes);
        boolean isContextAlreadyThemed = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resId;
        if (resId == 0 || isContextAlreadyThemed) {
            return context;
        }
        Context wrappedContext = new ContextThemeWrapper(context, resId);
        // This theme is applied on top of the overlay with force set, so its values override the
        // overlay's.
        int themeOverlayId = a(context, attrs);
        if (themeOverlayId != 0) {
            wrappedContext.getTheme().applyStyle(themeOverlayId, true);
        }
        return wrappedContext;
    }
}
