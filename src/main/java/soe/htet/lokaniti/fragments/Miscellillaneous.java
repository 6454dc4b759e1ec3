package soe.htet.lokaniti.fragments;

import soe.htet.lokaniti.R;

/**
 * Tab 6: the chapter-seven verses, built as TheGoodManFragment builds chapter two.
 */
public class Miscellillaneous extends TheGoodManFragment
{
    /**
     * Android needs a public no-argument constructor to recreate a fragment, so the chapter's
     * resources are fixed here.
     */
    public Miscellillaneous()
    {
        super(R.array.part7_mm, R.array.part7_en, R.array.part7_mm_exp, R.array.part7_en_exp,
                R.layout.miscellaneous, R.id.listMiscellaneous);
    }
}
