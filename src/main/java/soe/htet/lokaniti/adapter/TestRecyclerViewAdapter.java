/*
 * Lists texts as expandable cards whose hidden panel offers a bookmark star, a Facebook share, and
 * buttons to show the row in English or Myanmar. The constructor picks the starting list from the
 * saved language. onBindViewHolder sets the text, closes the panel, sets the star from the
 * bookmark store and wires the clicks. Bookmarks are keyed by MainActivity.CURRENT_TEXT combined
 * with the row position. A tap on the card toggles the panel through expand or collapse, which
 * share slideAnimator. The two language lists are read at the same position as contents, so their
 * lengths must match.
 */
package soe.htet.lokaniti.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

import soe.htet.lokaniti.MainActivity;
import soe.htet.lokaniti.R;
import soe.htet.lokaniti.helpers.BookmarkDataHandler;
import soe.htet.lokaniti.helpers.Prefs;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<TestRecyclerViewAdapter.CustomViewHolder> {
    /**
     * The same list object as contents_en or contents_mm, fixed in the constructor; it drives the
     * row count and the text set on each bind.
     */
    List<String> contents;
    Activity activity;
    final static int TYPE_HEADER = 0;
    final static int TYPE_CELL = 1;
    /**
     * Both language lists are kept so the EN and MM buttons can show either version of a row,
     * whatever the starting language.
     */
    List<String> contents_mm;
    List<String> contents_en;

    ValueAnimator valueAnimator;

    public TestRecyclerViewAdapter(FragmentActivity activity, List<String> contents_mm, List<String> contents_en) {
        this.activity = activity;
        // Initialised before shareImage builds any ShareDialog.
        FacebookSdk.sdkInitialize(this.activity);
        // A saved language of "en", in any case, starts the rows in English; every other value
        // starts them in Myanmar.
        if(Prefs.getLanguage().equalsIgnoreCase("en"))
            this.contents = contents_en;
        else
            this.contents = contents_mm;
        this.contents_mm = contents_mm;
        this.contents_en = contents_en;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 reports TYPE_HEADER and all others TYPE_CELL; onCreateViewHolder ignores the
        // type and inflates list_item_card_big for both.
        switch (position) {
            case 0:
                return TYPE_HEADER;
        }
        return TYPE_CELL;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public TestRecyclerViewAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card_big, parent, false);

        return new TestRecyclerViewAdapter.CustomViewHolder(view) {
        };
    }


    //on Bind view holder
    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        holder.text.setText(contents.get(position));
        // A reused holder may carry another row's open panel; each row starts closed.
        holder.hideView.setVisibility(View.GONE);
        holder.text.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Zawgyi-One.ttf"));
        ImageButton btnLangEN = (ImageButton) holder.hideView.findViewById(R.id.languageEN);
        ImageButton btnLangMM = (ImageButton) holder.hideView.findViewById(R.id.languageMM);
        ImageButton btnFacebook = (ImageButton) holder.hideView.findViewById(R.id.shareFacebook);
        // Final so the click listener can change this button's icon.
        final ImageButton btnFavourite = (ImageButton) holder.hideView.findViewById(R.id.btnFavourite);

        // The star icon is set in both branches on every bind, because a reused holder would
        // otherwise keep the previous row's icon.
        BookmarkDataHandler handler1 = new BookmarkDataHandler(activity);

        if (handler1.isInDataBase(MainActivity.CURRENT_TEXT+position)) {
           btnFavourite.setImageResource(R.drawable.star_filled);
        }
        else {
          btnFavourite.setImageResource(R.drawable.star);
        }

        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BookmarkDataHandler handler = new BookmarkDataHandler(activity);
                // The store is queried again at click time rather than read from the icon, so the
                // toggle follows the stored state. If the key is present, it is removed and the
                // empty star is shown; if absent, it is added and the filled star is shown.
                if (handler.isInDataBase(MainActivity.CURRENT_TEXT+position)) {
                    handler.removeBookmark(MainActivity.CURRENT_TEXT+position);
                    btnFavourite.setImageResource(R.drawable.star);
                } else {
                    // The saved text is whatever the row shows at the moment of the click. After
                    // an EN or MM tap, that is that language's version rather than the contents
                    // entry.
                    handler.addBookmark(MainActivity.CURRENT_TEXT+position, holder.text.getText().toString());
                    btnFavourite.setImageResource(R.drawable.star_filled);
                }
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building the cache first makes getDrawingCache return the card as currently
                // drawn, including any language switch.
                holder.view.buildDrawingCache();
                Bitmap bitmap = holder.view.getDrawingCache();
                shareImage(bitmap);

            }
        });


        btnLangEN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is set directly and the row is not rebound, since a rebind would set
                // the text back from contents.
                holder.text.setText(contents_en.get(position));
            }
        });

        btnLangMM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same direct write as the English button, using the Myanmar entry at this
                // position.
                holder.text.setText(contents_mm.get(position));
            }
        });


        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE marks a closed panel, so the tap expands it; any other visibility collapses
                // it.
                if (holder.hideView.getVisibility() == View.GONE)
                    expand(holder.hideView);
                else
                    collapse(holder.hideView);
            }
        });

    }

    private void expand(final View hideView) {
        //set Visible
        hideView.setVisibility(View.VISIBLE);

        // UNSPECIFIED specs let the panel measure to its natural height without parent limits. A
        // panel needing 150 px gives an animation from 0 to 150.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        hideView.measure(widthSpec, heightSpec);

        valueAnimator = slideAnimator(hideView,0, hideView.getMeasuredHeight());

        valueAnimator.start();


    }

    private ValueAnimator slideAnimator(final View hideView,int start, int end) {

        // Each frame writes the animated int into the layout height and reapplies the params to
        // lay the panel out again. The final height stays as that fixed number.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = hideView.getLayoutParams();
                layoutParams.height = value;
                hideView.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void collapse(final View hideView) {
        // Runs from the current drawn height down to 0, e.g. from 150 px to 0.
        int finalHeight = hideView.getHeight();

        ValueAnimator mAnimator = slideAnimator(hideView,finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            // The panel turns GONE only when the run ends, and the card tap checks for GONE to
            // decide that the next tap expands.
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set Visibility to GONE
                hideView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.start();
    }


    /**
     * Puts the bitmap in one SharePhoto inside a SharePhotoContent and opens Facebook's share
     * dialog on this activity. If the dialog cannot show photos, a short toast appears instead.
     */
    public void shareImage(Bitmap image) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();


        ShareDialog shareDialog = new ShareDialog(activity);

        // The check is made for SharePhotoContent, the content that gets shown.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(content);
        } else {
            Toast.makeText(activity, "Cannot show", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the text, card and hidden panel looked up once by id in list_item_card_big; the
     * buttons inside the panel are looked up on each bind.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView text;
        protected CardView view;
        protected LinearLayout hideView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            view = (CardView) itemView.findViewById(R.id.card_view);
            hideView = (LinearLayout) itemView.findViewById(R.id.hideView);

        }
    }
}
