/*
 * Shows one chapter of verses as a scrolling list under a banner ad. The no-argument constructor
 * fixes this chapter's array, layout and list ids, while the protected constructor accepts any set
 * of them. onCreateView reads the string arrays, prefixes each verse with a numbered title, and
 * appends a labelled explanation. It then passes the Myanmar and English lists to a
 * TestRecyclerViewAdapter, wrapped and registered with MaterialViewPagerHelper.
 */
package soe.htet.lokaniti.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.florent37.materialviewpager.adapter.RecyclerViewMaterialAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import soe.htet.lokaniti.R;
import soe.htet.lokaniti.adapter.TestRecyclerViewAdapter;
import soe.htet.lokaniti.helpers.Helper;

public class TheGoodManFragment extends Fragment
{

    RecyclerView mRecyclerView;
    RecyclerViewMaterialAdapter mAdapter;
    List<String> myanmarTextList;
    List<String> englishTextList;
    AdView mAdView;
    AdRequest adRequest;

    int cur = 0;
    static int curText = 0;
    String[] mm_num, verses_mm, verses_en, verses_mm_exp, verses_en_exp;
    Resources resources;
    String title_string = "1/27";
    /**
     * The chapter's arrays, layout and list; the other chapter fragments hand in their own.
     */
    private final int mmRes, enRes, mmExpRes, enExpRes, layoutRes, listRes;

    public TheGoodManFragment()
    {
        this(R.array.part2_mm, R.array.part2_en, R.array.part2_mm_exp, R.array.part2_en_exp,
                R.layout.thegoodman, R.id.listGoodMan);
    }

    /**
     * Only stores resource ids. Nothing is read until onCreateView, where getResources needs the
     * fragment to be attached.
     */
    protected TheGoodManFragment(int mmRes, int enRes, int mmExpRes, int enExpRes, int layoutRes, int listRes)
    {
        this.mmRes = mmRes;
        this.enRes = enRes;
        this.mmExpRes = mmExpRes;
        this.enExpRes = enExpRes;
        this.layoutRes = layoutRes;
        this.listRes = listRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        resources = getResources();
        // mm_num supplies the numerals used in the Myanmar titles, while the English titles are
        // computed from the index.
        mm_num = resources.getStringArray(R.array.mm_number);
        verses_mm = resources.getStringArray(mmRes);
        verses_en = resources.getStringArray(enRes);
        verses_mm_exp = resources.getStringArray(mmExpRes);
        verses_en_exp = resources.getStringArray(enExpRes);
        myanmarTextList = new ArrayList<String>();
        englishTextList = new ArrayList<String>();

        // mm_num, verses_mm_exp and verses_en_exp must each hold at least as many entries as the
        // verse arrays, or indexing throws.
        for(int i = 0; i < verses_mm.length; i++)
        {
            // Numbers come from mm_num, so the count shown is mm_num at the last index, not
            // verses_mm.length itself; with 27 verses the title is mm_num[i] over mm_num[26].
            String title = mm_num[i]+"/"+ mm_num[verses_mm.length-1]+"\n";
            // Each entry is made of the title, the verse, a label line built from the shinchat
            // string, and then the explanation at the same index.
            myanmarTextList.add(title+verses_mm[i] +"\n\n*** "+ getString(R.string.shinchat)+" ***\n"+verses_mm_exp[i]);
        }
        // English titles count from 1 up to the array length, so index 4 of 27 verses gives
        // "5/27".
        for(int i = 0; i < verses_en.length; i++)
        {
            String title = (i+1) +"/"+verses_en.length+"\n";
            // verses_en_exp is indexed by the same i, so it needs at least as many entries as
            // verses_en.
            englishTextList.add(title+verses_en[i] +"\n\n*** "+ getString(R.string.shinchaten)+" ***\n"+verses_en_exp[i]);

        }
        // listRes must name a RecyclerView inside layoutRes. Otherwise findViewById returns null
        // and the calls that follow throw.
        View rootView = inflater.inflate(layoutRes, container,
                false);
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mRecyclerView = (RecyclerView) rootView.findViewById(listRes);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new RecyclerViewMaterialAdapter(
                new TestRecyclerViewAdapter(getActivity(), myanmarTextList, englishTextList));
        mRecyclerView.setAdapter(mAdapter);
        MaterialViewPagerHelper.registerRecyclerView(getActivity(), mRecyclerView, null);

        // As in the other list fragments, every scroll reloads the banner whenever
        // Helper.showOrNot() returns true.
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

        return rootView;
    }

}
