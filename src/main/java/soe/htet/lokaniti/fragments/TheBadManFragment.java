package soe.htet.lokaniti.fragments;

import soe.htet.lokaniti.R;

/**
 * Tab 2: the chapter-three verses, built as TheGoodManFragment builds chapter two.
 */
public class TheBadManFragment extends TheGoodManFragment
{
    /**
     * Android needs a public no-argument constructor to recreate a fragment, so the chapter's
     * resources are fixed here.
     */
    public TheBadManFragment()
    {
        // The tab-2 bookmark tests find this list by R.id.listBadMan.
        super(R.array.part3_mm, R.array.part3_en, R.array.part3_mm_exp, R.array.part3_en_exp,
                R.layout.thebadman, R.id.listBadMan);
    }
}
