/*
 * Shows the user's saved bookmarks as a scrolling list under a banner ad, with a message that is
 * visible only when there are none. onCreateView reads every bookmark from BookmarkDataHandler
 * into three parallel lists, wraps a FavouriteAdapter over them in a RecyclerViewMaterialAdapter,
 * and registers the list with MaterialViewPagerHelper. refresh repeats the read when the refresh
 * button is pressed. It either builds new lists and a new adapter, or detaches the adapter when
 * the store is empty. txtNoFav and mRecyclerView are assigned in onCreateView, so refresh depends
 * on that call having run first.
 */
package soe.htet.lokaniti.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.florent37.materialviewpager.adapter.RecyclerViewMaterialAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import soe.htet.lokaniti.R;
import soe.htet.lokaniti.adapter.FavouriteAdapter;
import soe.htet.lokaniti.helpers.BookMark;
import soe.htet.lokaniti.helpers.BookmarkDataHandler;
import soe.htet.lokaniti.helpers.Helper;
import soe.htet.lokaniti.helpers.Prefs;

public class FavouriteFragments extends Fragment
{

    RecyclerView mRecyclerView;
    RecyclerViewMaterialAdapter mAdapter;
    /**
     * These lists are parallel: index i in each list belongs to the same bookmark. Both text lists
     * are filled from getBookMark_Text.
     */
    List<String> myanmarTextList;
    List<String> englishTextList;
    List<String> bookmarkNameList;
    AdView mAdView;
    AdRequest adRequest;
    TextView txtNoFav;
    ImageButton btnRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        myanmarTextList = new ArrayList<String>();
        englishTextList = new ArrayList<String>();
        bookmarkNameList = new ArrayList<String>();

        View rootView = inflater.inflate(R.layout.fragment_favourites,
                container, false);
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        // The banner is requested once here, and the scroll listener below may reload it with the
        // same AdRequest.
        mAdView.loadAd(adRequest);

        btnRefresh = (ImageButton) rootView.findViewById(R.id.btnRefresh);
        btnRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                refresh();
            }
        });

        txtNoFav = (TextView) rootView.findViewById(R.id.textFavourite);
        // The Zawgyi-One font from assets is applied to the message before either text is chosen.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Zawgyi-One.ttf");
        txtNoFav.setTypeface(myFont);
        String textNoFav;
        // Only "en", in any letter case, picks the English message. Every other language value
        // falls through to the second string.
        if(Prefs.getLanguage().equalsIgnoreCase("en"))
        {
            textNoFav = "NO favourites found.";

        }
        else
        {
            textNoFav = "\u1021\u103b\u1000\u102d\u102f\u102f\u1000\u1039\u1006\u1036\u102f\u102f\u1038 \u1019\u101b\u103d\u102d \u1015\u102b\u104b";

        }
        txtNoFav.setText(textNoFav);

        BookmarkDataHandler db = new BookmarkDataHandler(getActivity());
        ArrayList<BookMark> bookmarks = db.getAllBookmarkList();
        // A null result and an empty result are treated alike and show the message. Three
        // bookmarks, for example, put three entries in each list and hide it.
        if (bookmarks != null && bookmarks.size() != 0)
        {
            for (int i = 0; i < bookmarks.size(); i++)
            {
                englishTextList.add(bookmarks.get(i).getBookMark_Text());
                myanmarTextList.add(bookmarks.get(i).getBookMark_Text());
                bookmarkNameList.add(bookmarks.get(i).getBookMark_Name());
            }
            txtNoFav.setVisibility(View.GONE);
        }
        else
        {
            txtNoFav.setVisibility(View.VISIBLE);
        }

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listFavourite);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter receives these list objects and this fragment. refresh creates new lists
        // instead of clearing these ones, so it also has to create a new adapter for them to be
        // shown.
        mAdapter = new RecyclerViewMaterialAdapter(
                new FavouriteAdapter(getActivity(), myanmarTextList, englishTextList, bookmarkNameList, this));
        mRecyclerView.setAdapter(mAdapter);

        // On every scroll callback the banner reloads whenever Helper.showOrNot() returns true, in
        // any direction and by any distance.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                if(Helper.showOrNot())
                {
                    mAdView.loadAd(adRequest);
                }
            }
        });

        // The null third argument is passed unchanged on each registration, here and in refresh.
        MaterialViewPagerHelper.registerRecyclerView(getActivity(), mRecyclerView, null);

        return rootView;
    }

    /**
     * Reads all bookmarks again and rebuilds the list from scratch. The layout manager is replaced
     * in both branches, not reused.
     */
    public void refresh() {
        BookmarkDataHandler db = new BookmarkDataHandler(getActivity());
        ArrayList<BookMark> bookmarks = db.getAllBookmarkList();
        if (bookmarks != null && bookmarks.size() != 0)
        {

            myanmarTextList = new ArrayList<String>();
            englishTextList = new ArrayList<String>();
            bookmarkNameList = new ArrayList<String>();
            for (int i = 0; i < bookmarks.size(); i++)
            {
                englishTextList.add(bookmarks.get(i).getBookMark_Text());
                myanmarTextList.add(bookmarks.get(i).getBookMark_Text());
                bookmarkNameList.add(bookmarks.get(i).getBookMark_Name());
            }

            txtNoFav.setVisibility(View.GONE);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                    getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);

            mAdapter = new RecyclerViewMaterialAdapter(
                    new FavouriteAdapter(getActivity(), myanmarTextList, englishTextList, bookmarkNameList, this));
            mRecyclerView.setAdapter(mAdapter);
            // The list is registered again after its adapter is swapped, just as onCreateView does
            // once.
            MaterialViewPagerHelper.registerRecyclerView(getActivity(), mRecyclerView, null);
        }
        else
        {
            txtNoFav.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                    getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setHasFixedSize(true);

            // With no bookmarks the adapter is removed rather than given empty lists, so rows from
            // the previous load do not remain on screen.
            mRecyclerView.setAdapter(null);
            MaterialViewPagerHelper.registerRecyclerView(getActivity(), mRecyclerView, null);
        }
    }
}
