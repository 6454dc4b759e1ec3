/*
 * Stand-in for the MaterialViewPager library, which no registry here serves: only what the app
 * calls, written from its callers.
 */
package com.github.florent37.materialviewpager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/** Links a page's list to the header of the activity's MaterialViewPager. */
public class MaterialViewPagerHelper {

    /** One link per list: registering a list again (as the favourites refresh does) replaces it. */
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> LINKS = new WeakHashMap<>();

    public static void registerRecyclerView(Activity activity, RecyclerView recyclerView,
                                            final RecyclerView.OnScrollListener onScrollListener) {
        final MaterialViewPager pager = find(activity.getWindow().getDecorView());
        RecyclerView.OnScrollListener link = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (pager != null) {
                    pager.onListScrolled(recyclerView.computeVerticalScrollOffset());
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        };
        RecyclerView.OnScrollListener old = LINKS.put(recyclerView, link);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        recyclerView.addOnScrollListener(link);
    }

    private static MaterialViewPager find(View view) {
        if (view instanceof MaterialViewPager) {
            return (MaterialViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MaterialViewPager found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
