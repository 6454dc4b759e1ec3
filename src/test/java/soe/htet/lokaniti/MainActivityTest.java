/*
 * Drives MainActivity under Robolectric and checks what the user sees and what gets stored: tab
 * titles and header text in the stored language, card text and its language buttons, bookmark
 * stars on chapter and favourites pages, share toasts, the drawer, ad banners and the text-size
 * dialog. Each test begins with start(), which idles the main looper so work posted during setup
 * has run before any view is read. Cards are read past the header's placeholder row, so card index
 * 0 is the list's child 1. Tab changes go through the pager and idle again, so the page-selected
 * handling has set MainActivity.CURRENT_TEXT before a star is tapped.
 */
package soe.htet.lokaniti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import soe.htet.lokaniti.helpers.BookmarkDataHandler;
import soe.htet.lokaniti.helpers.Constants;
import soe.htet.lokaniti.helpers.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The list id of each of the seven chapter pages, in tab order 0 to 6; the favourites page at
     * tab 7 is checked on its own.
     */
    private static final int[] CHAPTER_LISTS = {R.id.listSage, R.id.listGoodMan, R.id.listBadMan,
            R.id.listFriendship, R.id.listWomen, R.id.listKing, R.id.listMiscellaneous};

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle, work posted while the activity was set up may not have run yet when a
        // test reads its views.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabTitle(int position) {
        // The strip's first child holds one TextView per tab, in page order, so position indexes
        // it directly.
        ViewGroup tabs = (ViewGroup) MainActivity.mViewPager.getPagerTitleStrip().getChildAt(0);
        return ((TextView) tabs.getChildAt(position)).getText().toString();
    }

    /** The card at index, after the header's placeholder row. */
    private static View card(Activity activity, int listId, int index) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(index + 1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void selectTab(int position) {
        // setCurrentItem fires the pager's page-selected listeners, which set the current chapter;
        // idling lets anything they post run too.
        MainActivity.mViewPager.getViewPager().setCurrentItem(position);
        idle();
    }

    @Test
    public void startShowsMyanmarTabsHeaderAndTogglesWhenNothingIsStored() {
        MainActivity activity = start();

        // Eight tabs: the seven chapter pages plus favourites at position 7.
        assertEquals(8, ((ViewGroup) MainActivity.mViewPager.getPagerTitleStrip().getChildAt(0)).getChildCount());
        assertEquals("\u1015\u100a\u102c\u101b\u103d\u102d", tabTitle(0));
        assertEquals("\u1021\u103b\u1000\u102d\u102f\u102f\u1000\u1039\u1006\u1036\u102f\u102f\u1038", tabTitle(7));
        assertEquals("\u1031\u101c\u102c\u1000\u1014\u102e\u1010\u102d", text(activity.findViewById(R.id.logo_white), R.id.txtTitle));
        // With no language stored, the MM toggle carries a background and EN has none.
        assertNotNull(activity.findViewById(R.id.txtMM).getBackground());
        assertNull(activity.findViewById(R.id.txtEN).getBackground());
        assertTrue(text(card(activity, R.id.listSage, 0), R.id.text).startsWith("\u1041/\u1043\n"));
    }

    @Test
    public void chapterTabsListTheirCardsInStoredLanguage() {
        // The language is stored before start(), so the screen is built in English from the
        // outset.
        Prefs.setLanguage("en");
        MainActivity activity = start();

        for (int list : CHAPTER_LISTS) {
            // Each chapter is expected to hold three verses; the header placeholder adds the
            // fourth row.
            assertEquals(3 + 1, ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount());
        }
        // A card's text is the verse number over the total, the verse, then the explanation after
        // a separator line.
        assertEquals("1/3\nThe good man keeps his word as a stone keeps its shape.\n\n*** Explanation ***\n"
                + "A promise kept builds trust that lasts.", text(card(activity, R.id.listGoodMan, 0), R.id.text));
    }

    @Test
    public void tappingCardShowsAndHidesItsButtons() {
        View card = card(start(), R.id.listSage, 0);
        View panel = card.findViewById(R.id.hideView);

        // The first tap shows the button panel at once; for the second tap the looper is advanced
        // one second before the panel is checked as gone, so hiding is allowed to take time.
        card.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        card.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void languageButtonsSwitchCardText() {
        View card = card(start(), R.id.listSage, 0);

        // The language buttons change only this card's text, and only until the other one is
        // tapped.
        card.findViewById(R.id.languageEN).performClick();
        idle();
        assertTrue(text(card, R.id.text).startsWith("1/3\nThe wise speak little"));
        card.findViewById(R.id.languageMM).performClick();
        idle();
        assertTrue(text(card, R.id.text).startsWith("\u1041/\u1043\n"));
    }

    @Test
    public void starTogglesBookmarkUnderCurrentChapter() {
        MainActivity activity = start();
        BookmarkDataHandler bookmarks = new BookmarkDataHandler(activity);

        // On tab 2 the current chapter is BADMAN, so the star stores the key BADMAN plus the card
        // index 0, not a SAGE key, and the star switches to the filled drawable.
        selectTab(2);
        ImageButton star = (ImageButton) card(activity, R.id.listBadMan, 0).findViewById(R.id.btnFavourite);
        star.performClick();
        assertTrue(bookmarks.isInDataBase(Constants.BADMAN + 0));
        assertFalse(bookmarks.isInDataBase(Constants.SAGE + 0));
        assertEquals(R.drawable.star_filled, shadowOf(star.getDrawable()).getCreatedFromResId());

        selectTab(1);
        // A star on another tab adds its own entry, GOODMAN plus 0, making two.
        card(activity, R.id.listGoodMan, 0).findViewById(R.id.btnFavourite).performClick();
        assertEquals(2, bookmarks.getBookMarkCount());

        selectTab(2);
        // Tapping the same star again removes only its own entry and restores the empty star
        // image.
        star.performClick();
        assertFalse(bookmarks.isInDataBase(Constants.BADMAN + 0));
        assertTrue(bookmarks.isInDataBase(Constants.GOODMAN + 0));
        assertEquals(R.drawable.star, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesTabListsRefreshedBookmarksAndRemovesThem() {
        MainActivity activity = start();
        // The list's parent is the favourites page, which also holds the empty-state label and the
        // refresh button.
        View page = (View) activity.findViewById(R.id.listFavourite).getParent();
        View label = page.findViewById(R.id.textFavourite);
        assertEquals(View.VISIBLE, label.getVisibility());

        View chapterCard = card(activity, R.id.listSage, 0);
        chapterCard.findViewById(R.id.btnFavourite).performClick();
        // Refresh reloads the page from the store: the label hides and the bookmarked card shows
        // with the same text as on its chapter page.
        page.findViewById(R.id.btnRefresh).performClick();
        idle();
        assertEquals(View.GONE, label.getVisibility());
        View favourite = card(activity, R.id.listFavourite, 0);
        assertEquals(text(chapterCard, R.id.text), text(favourite, R.id.text));

        favourite.findViewById(R.id.shareFacebook).performClick();
        // With no Facebook app present here, sharing ends in the "Cannot show" toast.
        assertEquals("Cannot show", ShadowToast.getTextOfLatestToast());

        // Unstarring the last favourite empties the store, shows the label again and leaves the
        // list with no adapter.
        favourite.findViewById(R.id.btnFavourite).performClick();
        idle();
        assertNull(new BookmarkDataHandler(activity).getAllBookmarkList());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.listFavourite)).getAdapter());
    }

    @Test
    public void sharingWithoutFacebookAppShowsCannotShow() {
        MainActivity activity = start();

        card(activity, R.id.listSage, 0).findViewById(R.id.shareFacebook).performClick();
        activity.findViewById(R.id.drawerShare).performClick();
        // The card's share button and the drawer's share item each show the toast, two in all.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Cannot show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerTogglesStoreLanguageAndRebuildTheScreen() {
        MainActivity activity = start();

        // Tapping EN stores the language, finishes this activity and starts another; the test
        // builds that started intent into a fresh activity to see English titles and header.
        activity.findViewById(R.id.txtEN).performClick();
        assertEquals("en", Prefs.getLanguage());
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("The Sage", tabTitle(0));
        assertEquals("Favourites", tabTitle(7));
        assertEquals("Lokaniti", text(activity.findViewById(R.id.logo_white), R.id.txtTitle));

        // Tapping MM stores mm and again starts a new activity.
        activity.findViewById(R.id.txtMM).performClick();
        assertEquals("mm", Prefs.getLanguage());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosingTabRepaintsHeaderAndSetsChapter() {
        MainActivity activity = start();
        View tabs = MainActivity.mViewPager.getPagerTitleStrip();

        // Tab 3 sets the chapter to FRIENDSHIP and paints the tab strip with the purple colour
        // resource.
        selectTab(3);
        assertEquals(Constants.FRIENDSHIP, MainActivity.CURRENT_TEXT);
        assertEquals(ContextCompat.getColor(activity, R.color.purple), ((ColorDrawable) tabs.getBackground()).getColor());
        selectTab(7);
        assertEquals(Constants.FAVOURITES, MainActivity.CURRENT_TEXT);

        // A page without a case gives no design: chapter and header stay.
        int color = ((ColorDrawable) tabs.getBackground()).getColor();
        // The listener list is read by reflection so onPageSelected can be called with 8, a
        // position setCurrentItem would clamp to the last page, 7.
        List<ViewPager.OnPageChangeListener> listeners =
                ReflectionHelpers.getField(MainActivity.mViewPager.getViewPager(), "mOnPageChangeListeners");
        listeners.get(0).onPageSelected(8);
        assertEquals(Constants.FAVOURITES, MainActivity.CURRENT_TEXT);
        assertEquals(color, ((ColorDrawable) tabs.getBackground()).getColor());
    }

    @Test
    public void homeButtonOpensAndClosesDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = MainActivity.mViewPager.getToolbar();
        View home = null;
        // The home button is the toolbar's ImageButton child; the loop keeps the last one found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                home = toolbar.getChildAt(i);
            }
        }

        // Each tap toggles the drawer; settle lets the slide finish before it is checked.
        home.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** DrawerLayout slides only in computeScroll(), which nothing draws here. */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give one second of looper time, each followed by computeScroll to
        // move the slide on.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void everyListsBannerLoadsOnStart() {
        MainActivity activity = start();

        for (int list : CHAPTER_LISTS) {
            // Each page's banner sits under the same parent as its list; isLoading shows its ad
            // request was made during start-up.
            assertTrue(((AdView) ((View) activity.findViewById(list).getParent()).findViewById(R.id.adView)).isLoading());
        }
        assertTrue(((AdView) ((View) activity.findViewById(R.id.listFavourite).getParent()).findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void settingsDialogStartsFromStoredSizeResizesInRangeAndStoresIt() {
        // Stored before start so the dialog opens from 64, not from a default.
        Prefs.setTextSize(64);
        MainActivity activity = start();

        activity.findViewById(R.id.drawerSettings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = (TextView) dialog.findViewById(R.id.textView1);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar1);
        assertEquals(sp(activity, 64), preview.getTextSize(), 0.01);

        // Progress 10 and progress 100 both leave the preview at sp(74 / 4), which is 18 after
        // integer division.
        seekBar.setProgress(10);
        assertEquals(sp(activity, 74 / 4), preview.getTextSize(), 0.01);
        seekBar.setProgress(100);
        assertEquals(sp(activity, 74 / 4), preview.getTextSize(), 0.01);
        // Only the end of a touch stores the size: at progress 100 it stores 164, and reopening
        // the dialog shows that size.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(164, Prefs.getTextSize());

        activity.findViewById(R.id.drawerSettings).performClick();
        preview = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1);
        assertEquals(sp(activity, 164), preview.getTextSize(), 0.01);
    }

    /** The pixel size of a TextView given setTextSize(DpToPx(size)). */
    private static float sp(MainActivity activity, int size) {
        // The 0.01 tolerance in callers absorbs float rounding in this conversion.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, activity.DpToPx(size),
                activity.getResources().getDisplayMetrics());
    }

    @Test
    public void settingActivityShowsSettingsLayout() {
        // SettingActivity starts on its own, without MainActivity, and only needs its preview text
        // and seek bar present.
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.textView1));
        assertNotNull(activity.findViewById(R.id.seekBar1));
    }
}
