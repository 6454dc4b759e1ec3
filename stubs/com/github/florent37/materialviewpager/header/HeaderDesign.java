/*
 * Stand-in for the MaterialViewPager library, which no registry here serves: only what the app
 * calls, written from its callers.
 */
package com.github.florent37.materialviewpager.header;

import android.graphics.drawable.Drawable;

/** A header's look: a colour resource and an image. */
public class HeaderDesign {

    private final int colorRes;
    private final Drawable drawable;

    private HeaderDesign(int colorRes, Drawable drawable) {
        this.colorRes = colorRes;
        this.drawable = drawable;
    }

    public static HeaderDesign fromColorResAndDrawable(int colorRes, Drawable drawable) {
        return new HeaderDesign(colorRes, drawable);
    }

    public int getColorRes() {
        return colorRes;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
