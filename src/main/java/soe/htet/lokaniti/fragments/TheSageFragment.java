package soe.htet.lokaniti.fragments;

import soe.htet.lokaniti.R;

/**
 * Tab 0: the chapter-one verses, built as TheGoodManFragment builds chapter two.
 */
public class TheSageFragment extends TheGoodManFragment
{
    /**
     * Android needs a public no-argument constructor to recreate a fragment, so the chapter's
     * resources are fixed here.
     */
    public TheSageFragment()
    {
        super(R.array.part1_mm, R.array.part1_en, R.array.part1_mm_exp, R.array.part1_en_exp,
                R.layout.thesage, R.id.listSage);
    }
}
