/*
 * Runs the app's main screen: a drawer layout wrapping a MaterialViewPager whose eight pages are
 * category fragments. Page titles are English or Myanmar text rendered in the Zawgyi font,
 * depending on the saved language preference. onCreate wires the toolbar and drawer toggle, the
 * pager adapter, and a header listener that recolours the header and records the visible category
 * in the static CURRENT_TEXT. It also wires a language toggle that saves the choice and relaunches
 * the activity, so every title is read again from Prefs. The drawer's settings item opens a
 * text-size dialog backed by Prefs, and its share item posts a bundled image through the Facebook
 * share dialog.
 */
package soe.htet.lokaniti;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

import soe.htet.lokaniti.fragments.AdvFragment;
import soe.htet.lokaniti.fragments.FavouriteFragments;
import soe.htet.lokaniti.fragments.FriendshipFragement;
import soe.htet.lokaniti.fragments.King;
import soe.htet.lokaniti.fragments.Miscellillaneous;
import soe.htet.lokaniti.fragments.RecyclerViewFragment;
import soe.htet.lokaniti.fragments.TheBadManFragment;
import soe.htet.lokaniti.fragments.TheGoodManFragment;
import soe.htet.lokaniti.fragments.TheSageFragment;
import soe.htet.lokaniti.fragments.WomenFragment;
import soe.htet.lokaniti.helpers.Constants;
import soe.htet.lokaniti.helpers.Prefs;

public class MainActivity extends ActionBarActivity {

    /**
     * Static, so it is reachable without an activity instance; every onCreate reassigns it, so it
     * refers to the pager of the most recently created MainActivity.
     */
    public static MaterialViewPager mViewPager;
    /**
     * Holds the Constants category key for the page whose header was last requested; onCreate sets
     * it to the Sage key, and getHeaderDesign updates it on each page change.
     */
    public static String CURRENT_TEXT = "";
    TextView txtSeekBar;
    /**
     * textSize is the running size that the seek bar nudges and that gets saved to Prefs;
     * saveProgress is the last seek bar progress seen, so each change applies only the difference,
     * and as a field it keeps its value between dialog openings.
     */
    int textSize, saveProgress;
    private Toolbar toolbar;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Language labels inside the logo header; the selected language's label carries the rounded
     * background.
     */
    TextView togMM, togEN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("");
        mViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);
        // Initialises the Facebook SDK here, before any ShareDialog is built in shareImage.
        FacebookSdk.sdkInitialize(MainActivity.this);

        // Page 0 is the Sage page, so CURRENT_TEXT matches it before the header listener has been
        // asked for any design.
        CURRENT_TEXT = Constants.SAGE;
        // The toolbar comes from the MaterialViewPager's own header, not directly from the
        // activity layout, and may be null, hence the check below.
        toolbar = mViewPager.getToolbar();
        mDrawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setHomeButtonEnabled(true);
            }
        }

        // Both description string ids are 0; registering the toggle as the drawer listener keeps
        // the home icon in step with the drawer's open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, 0, 0);

        mDrawer.setDrawerListener(mDrawerToggle);

        // The drawer pane's items open the text-size dialog and share the logo image.
        findViewById(R.id.drawerSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog();
            }
        });
        findViewById(R.id.drawerShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        // The Zawgyi font is needed for the Myanmar page titles to render; the logo title loads
        // the same asset again further down.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-One.ttf");

        mViewPager.getPagerTitleStrip().setTypeface(typeface, Typeface.NORMAL);

        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                android.support.v4.app.Fragment tmpFragment = null;

                // Positions map to fragment classes in order; this order must match getPageTitle
                // and the header listener so that each page's title, header colour and
                // CURRENT_TEXT describe the same category.
                switch (position % 9) {
                    case 0:
                        tmpFragment = new TheSageFragment();
                        break;
                    case 1:
                        tmpFragment = new TheGoodManFragment();
                        break;
                    case 2:
                        tmpFragment = new TheBadManFragment();
                        break;
                    case 3:
                        tmpFragment = new FriendshipFragement();
                        break;
                    case 4:
                        tmpFragment = new WomenFragment();
                        break;
                    case 5:
                        tmpFragment = new King();
                        break;
                    case 6:
                        tmpFragment = new Miscellillaneous();
                        break;
                    case 7:
                        tmpFragment = new FavouriteFragments();
                        break;
                    case 8:
                        tmpFragment = new AdvFragment();
                        break;
                    default:
                        tmpFragment = RecyclerViewFragment.newInstance();
                        break;
                }
                return tmpFragment;
            }

            @Override
            public int getCount() {
                // Eight pages; this count also sets the offscreen page limit below, so all pages
                // stay alive once created.
                return 8;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title = "";
                // Each title is chosen per call from Prefs.getLanguage(): "en" in any letter case
                // gives English, and any other value gives the Myanmar string.
                switch (position % 8) {
                    case 0:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The Sage") : ("\u1015\u100a\u102c\u101b\u103d\u102d");
                        break;
                    case 1:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The Good Man") : ("\u101e\u1030\u1031\u1010\u102c\u1039\u1031\u1000\u102c\u1004\u1039\u1038");
                        break;
                    case 2:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The Bad Man") : ("\u101c\u1030\u1019\u102d\u102f\u102f\u1000\u1039");
                        break;
                    case 3:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The Friend") : ("\u1019\u102d\u1010\u1039\u1031\u1006\u103c");
                        break;
                    case 4:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The Women") : ("\u1021\u1019\u103a\u102d\u1033\u1038\u101e\u1019\u102e\u1038");
                        break;
                    case 5:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The King") : ("\u101b\u103d\u1004\u1039\u1018\u102f\u102f\u101b\u1004\u1039");
                        break;
                    case 6:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("The Miscellaneous") : ("\u1021\u1031\u1011\u103c\u1031\u1011\u103c");
                        break;
                    case 7:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("Favourites") : ("\u1021\u103b\u1000\u102d\u102f\u102f\u1000\u1039\u1006\u1036\u102f\u102f\u1038");
                        break;
                    case 8:
                        title = (Prefs.getLanguage().equalsIgnoreCase("en")) ? ("ADV") : ("ADV");
                        break;
                }
                return title;
            }
        });

        mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {

                HeaderDesign headerDesign = null;
                switch (page) {
                    case 0:
                        CURRENT_TEXT = Constants.SAGE;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.blue,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 1:
                        CURRENT_TEXT = Constants.GOODMAN;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.green,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 2:
                        CURRENT_TEXT = Constants.BADMAN;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.brown,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 3:
                        CURRENT_TEXT = Constants.FRIENDSHIP;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.purple,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 4:
                        CURRENT_TEXT = Constants.WOMEN;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.orange,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 5:
                        CURRENT_TEXT = Constants.KING;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.cyan,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 6:
                        CURRENT_TEXT = Constants.MISCELLANEOUS;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.green_teal,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;
                    case 7:
                        CURRENT_TEXT = Constants.FAVOURITES;
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.ripple_material_light,
                                ContextCompat.getDrawable(MainActivity.this, R.drawable.photo1));
                        break;

                }

                return headerDesign;
            }
        });


        //just set viewPager
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        // Binding the title strip after the adapter is set lets it read the titles from
        // getPageTitle.
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());

        // The logo view may be absent from the layout; in that case the title text and the
        // language toggle are not set up at all.
        View logo = findViewById(R.id.logo_white);
        if (logo != null) {
            togMM = (TextView) logo.findViewById(R.id.txtMM);
            togEN = (TextView) logo.findViewById(R.id.txtEN);
            TextView txtTitle = (TextView) logo.findViewById(R.id.txtTitle);
            Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-One.ttf");
            txtTitle.setTypeface(tp);
            String strTitle;
            if (Prefs.getLanguage().equalsIgnoreCase("en")) {
                strTitle = "Lokaniti";
            } else {
                strTitle = "\u1031\u101c\u102c\u1000\u1014\u102e\u1010\u102d";
            }
            txtTitle.setText(strTitle);
            // Highlights the saved language: Myanmar gets the left-rounded background and English
            // the right-rounded one, with the other label cleared.
            if (Prefs.getLanguage().equalsIgnoreCase("en")) {
                togMM.setBackground(null);
                togEN.setBackgroundResource(R.drawable.rightrounded);
            } else {
                togMM.setBackgroundResource(R.drawable.leftrounded);
                togEN.setBackground(null);
            }
            // Each label saves its code ("mm" or "en") and restarts; because the title code treats
            // any non-"en" value as Myanmar, "mm" works through those else branches.
            togMM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togEN.setBackground(null);
                    togMM.setBackgroundResource(R.drawable.leftrounded);
                    Prefs.setLanguage("mm");
                    restart();
                }
            });

            togEN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togMM.setBackground(null);
                    togEN.setBackgroundResource(R.drawable.rightrounded);
                    Prefs.setLanguage("en");
                    restart();
                }
            });
        }
    }

    /**
     * Builds a dialog sized from the activity's visible frame, shows a sample at the saved text
     * size, and lets a seek bar move that size; the value is written to Prefs only when the user
     * lifts their finger.
     */
    private void showSettingDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Rect rectangle = new Rect();
        Window window = getWindow();
        // The visible display frame is the window area not covered by system bars, and it is used
        // to size the dialog relative to the screen.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // inflate the settings layout and set it as contentView
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.fragment_settings, null, false);
        // For a visible frame of 1080x1776 px, the layout's minimum size becomes 972x888 px (90%
        // of the width, 50% of the height).
        layout.setMinimumWidth((int) (rectangle.width() * 0.9f));
        layout.setMinimumHeight((int) (rectangle.height() * 0.5f));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));


        dialog.setCanceledOnTouchOutside(false);

        txtSeekBar = (TextView) layout.findViewById(R.id.textView1);
        // Reloaded from Prefs on each opening, so adjustments start from the last saved value.
        textSize = Prefs.getTextSize();
        txtSeekBar.setTextSize(DpToPx(textSize));

        SeekBar sb = (SeekBar) layout.findViewById(R.id.seekBar1);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving only at the end of a drag avoids writing every intermediate progress
                // value.
                Prefs.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {

                // Adds only the change since the last callback. For example, textSize 80 with
                // saveProgress 0 and progress moving to 10 gives textSize 90 and saveProgress 10;
                // moving back to 5 then gives 85.
                textSize = textSize + (progress - saveProgress);
                saveProgress = progress;
                // The sample is redrawn only when textSize / 4 (integer division) lies in 16–30,
                // that is for textSize 64 to 123. Outside that range textSize still changes and is
                // still what gets saved. For example, 90 gives tmp 22, so the sample is drawn at
                // DpToPx(22).
                int tmp = textSize / 4;

                if (tmp > 15 && tmp <= 30) {
                    Log.e("TextSixe", "" + tmp);
                    txtSeekBar.setTextSize(DpToPx(tmp));
                }

            }
        });
        dialog.show();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restoration makes the toggle's indicator match whether the drawer is
        // currently open.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer; any other item
        // gets the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Scales dp by the display density and truncates; at density 2.0, an input of 20 returns 40
     * and 1.5 dp-equivalents are cut down to whole pixels.
     */
    public int DpToPx(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Same conversion as DpToPx, but it takes a float input.
     */
    private int getDP(float dpValue) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * Finishing, then starting the same intent, makes onCreate run again, so titles, the logo text
     * and the toggle highlight are rebuilt from the newly saved language.
     */
    private void restart() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Decodes the bundled logo image into a bitmap, wraps it as single-photo share content, and
     * hands it to a ShareDialog bound to this activity.
     */
    public void shareImage() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.logo_image);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        ShareDialog mFacebookShare = new ShareDialog(this);

        // Checks whether the share dialog can present photo content; if not, the user only sees a
        // short toast.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            mFacebookShare.show(content);
        } else {
            Toast.makeText(this, "Cannot show", Toast.LENGTH_SHORT).show();
        }
    }


}
