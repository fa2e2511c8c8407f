package c.a.b.b;

import com.draronia.babitajivideocalling.R;

/** Attribute ids that com.google.android.material.theme.a.a_2 reads. */
public class b_2 {
    public static final int G = R.attr.theme;
    public static final int u = R.attr.materialThemeOverlay;
}
