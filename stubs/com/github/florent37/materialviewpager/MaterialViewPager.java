/*
 * Stand-in for the MaterialViewPager library, which no registry here serves: only what the app
 * calls, written from its callers.
 */
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.github.florent37.materialviewpager.header.HeaderDesign;

/**
 * The pages under a header (a colour, an image and the logo views given as this view's children
 * in the layout), with a toolbar on top and a tab strip below the header.
 */
public class MaterialViewPager extends FrameLayout {

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    private static final int HEADER_DP = 200, TOOLBAR_DP = 56, TABS_DP = 48;

    private final ViewPager viewPager;
    private final LinearLayout headerBlock;
    private final FrameLayout header;
    private final ImageView headerImage;
    private final PagerSlidingTabStrip tabStrip;
    private final Toolbar toolbar;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        header = new FrameLayout(context);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerImage.setAlpha(0.5f);
        header.addView(headerImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabStrip = new PagerSlidingTabStrip(context);
        tabStrip.setTextColor(Color.WHITE);
        tabStrip.setIndicatorColor(Color.WHITE);
        headerBlock = new LinearLayout(context);
        headerBlock.setOrientation(LinearLayout.VERTICAL);
        headerBlock.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, HEADER_DP)));
        headerBlock.addView(tabStrip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, TABS_DP)));
        toolbar = new Toolbar(context);
    }

    /** Height of the header and tabs: the space the first row of each page leaves free. */
    public static int headerHeight(Context context) {
        return dp(context, HEADER_DP + TABS_DP);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's children are the logo: they go onto the header.
        while (getChildCount() > 0) {
            View logo = getChildAt(0);
            removeViewAt(0);
            header.addView(logo, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headerBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(getContext(), TOOLBAR_DP)));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return tabStrip;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Asks the listener for the shown page's design now, and again each time a page is selected. */
    public void setMaterialViewPagerListener(final Listener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paint(listener.getHeaderDesign(position));
            }
        });
        paint(listener.getHeaderDesign(viewPager.getCurrentItem()));
    }

    private void paint(HeaderDesign design) {
        if (design == null) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), design.getColorRes());
        header.setBackgroundColor(color);
        tabStrip.setBackgroundColor(color);
        headerImage.setImageDrawable(design.getDrawable());
    }

    /** Moves the header up with a list scrolled by offset pixels, until only toolbar and tabs show. */
    void onListScrolled(int offset) {
        int most = dp(getContext(), HEADER_DP - TOOLBAR_DP);
        headerBlock.setTranslationY(-Math.min(offset, most));
    }
}
