package soe.htet.lokaniti.fragments;

import soe.htet.lokaniti.R;

/**
 * Tab 4: the chapter-five verses, built as TheGoodManFragment builds chapter two.
 */
public class WomenFragment extends TheGoodManFragment
{
    /**
     * Android needs a public no-argument constructor to recreate a fragment, so the chapter's
     * resources are fixed here.
     */
    public WomenFragment()
    {
        super(R.array.part5_mm, R.array.part5_en, R.array.part5_mm_exp, R.array.part5_en_exp,
                R.layout.women, R.id.listWomen);
    }
}
