package soe.htet.lokaniti;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher intent would, and prints the first
 * screen. Not part of the test run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // This is the intent the launcher sends, so start-up follows the same path as on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work posted during setup, so the pages and lists exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tabs = (ViewGroup) MainActivity.mViewPager.getPagerTitleStrip().getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("tab " + i + ": " + ((TextView) tabs.getChildAt(i)).getText());
        }
        System.out.println("header: " + ((TextView) activity.findViewById(R.id.txtTitle)).getText());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listSage);
        // Child 0 is the header's placeholder row, so child 1 is the first verse card.
        System.out.println("first card:\n" + ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText());
    }
}
