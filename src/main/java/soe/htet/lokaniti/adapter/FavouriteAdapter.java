/*
 * Shows bookmarked texts as expandable cards, and lets each one be removed or shared as an image.
 * The constructor picks the English or Myanmar list from the saved language. onBindViewHolder
 * fills a card, closes its hidden panel and wires three clicks. A tap on the card toggles the
 * panel through expand or collapse, which both use slideAnimator on the panel height. The star
 * removes the bookmark named at the same index in bookmarkNameList and asks the fragment to
 * reload, and the share button captures the card as a bitmap for shareImage.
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

import soe.htet.lokaniti.R;
import soe.htet.lokaniti.fragments.FavouriteFragments;
import soe.htet.lokaniti.helpers.BookmarkDataHandler;
import soe.htet.lokaniti.helpers.Prefs;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.CustomViewHolder> {
    /**
     * Rows actually shown: the same list object as contents_en or contents_mm, chosen once in the
     * constructor.
     */
    List<String> contents;
    Activity activity;
    final static int TYPE_HEADER = 0;
    final static int TYPE_CELL = 1;
    /**
     * Bookmark keys, one per row at the same index as contents, so the two lists must stay in
     * step.
     */
    List<String> bookmarkNameList;
    List<String> contents_mm;
    List<String> contents_en;
    /**
     * Holds the last animator started by expand; collapse builds its own local one.
     */
    ValueAnimator valueAnimator;
    FavouriteFragments fragment;

    public FavouriteAdapter(FragmentActivity activity, List<String> contents_mm, List<String> contents_en, List<String> bookmarkNameList,FavouriteFragments fragment) {
        this.activity = activity;
        // Initialised here, before shareImage can build a ShareDialog.
        FacebookSdk.sdkInitialize(this.activity);
        // Only a saved language of "en", in any letter case, selects the English list, and every
        // other value shows Myanmar. The choice is fixed for the adapter's life.
        if(Prefs.getLanguage().equalsIgnoreCase("en"))
            this.contents = contents_en;
        else
            this.contents = contents_mm;

        this.bookmarkNameList = bookmarkNameList;
        this.contents_mm = contents_mm;
        this.contents_en = contents_en;
        this.fragment=fragment;

    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 reports TYPE_HEADER and all others TYPE_CELL, but onCreateViewHolder inflates
        // the same layout whatever the type.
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
    public FavouriteAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_item, parent, false);

        return new FavouriteAdapter.CustomViewHolder(view) {
        };
    }


    //on Bind view holder
    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        holder.text.setText(contents.get(position));
        // A reused holder may carry another row's open panel; each row starts closed.
        holder.hideView.setVisibility(View.GONE);
        holder.text.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Zawgyi-One.ttf"));
        // Both buttons sit inside the hidden panel, so they can only be tapped once the card is
        // expanded.
        ImageButton btnFacebook = (ImageButton) holder.hideView.findViewById(R.id.shareFacebook);
        ImageButton btnFavourite = (ImageButton) holder.hideView.findViewById(R.id.btnFavourite);

        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key comes from bookmarkNameList at the bound position, and the list is
                // reloaded through the fragment rather than by notifying this adapter.
                BookmarkDataHandler handler=new BookmarkDataHandler(activity);
                handler.removeBookmark(bookmarkNameList.get(position));
                    refresh();
            }
        });


        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is built first so that getDrawingCache returns the card as currently
                // drawn, and that image is what gets shared.
                holder.view.buildDrawingCache();
                Bitmap bitmap = holder.view.getDrawingCache();
                shareImage(bitmap);

            }
        });


        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is the open/closed flag: GONE means closed, so the tap expands, and
                // any other state collapses.
                if (holder.hideView.getVisibility() == View.GONE)
                    expand(holder.hideView);
                else
                    collapse(holder.hideView);
            }
        });

    }

    /**
     * Hands the reload to the fragment given to the constructor.
     */
    private void refresh() {
        fragment.refresh();
    }

    private void expand(final View hideView) {
        //set Visible
        hideView.setVisibility(View.VISIBLE);

        // UNSPECIFIED specs measure the panel at its natural size with no parent limit. For
        // example, a panel needing 120 px measures 120, and the animation runs from 0 to 120.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        hideView.measure(widthSpec, heightSpec);

        valueAnimator = slideAnimator(hideView,0, hideView.getMeasuredHeight());

        valueAnimator.start();
    }

    private ValueAnimator slideAnimator(final View hideView,int start, int end) {

        // Each frame writes the animated int into the layout height and reapplies the params so
        // the panel is laid out again. After the run, the height stays at the end value as a fixed
        // number.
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
        // Starts from the current drawn height, e.g. 120 px, and runs down to 0.
        int finalHeight = hideView.getHeight();

        ValueAnimator mAnimator = slideAnimator(hideView,finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            // Turning the panel GONE at the end is what lets the next card tap, which checks for
            // GONE, expand it again.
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
     * Wraps the bitmap in a one-photo SharePhotoContent and opens Facebook's share dialog on this
     * activity. If the dialog cannot show photo content, a short toast appears instead.
     */
    public void shareImage(Bitmap image) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();


        ShareDialog shareDialog = new ShareDialog(activity);

        // The check is made for SharePhotoContent, the content the dialog is shown with.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(content);
        } else {
            Toast.makeText(activity, "Cannot show", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Keeps the text, card and hidden panel looked up once by id in favourite_item; the buttons
     * inside the panel are looked up on each bind.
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

    /**
     * Removes the same index from contents and bookmarkNameList together, which keeps the two
     * lists aligned.
     */
    private void removeList(int position) {
        contents.remove(position);
        bookmarkNameList.remove(position);
    }

}
