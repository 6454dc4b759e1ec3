package soe.htet.lokaniti.fragments;

import soe.htet.lokaniti.R;

/**
 * Tab 5: the chapter-six verses, built as TheGoodManFragment builds chapter two.
 */
public class King extends TheGoodManFragment
{
    /**
     * Android needs a public no-argument constructor to recreate a fragment, so the resources are
     * fixed here.
     */
    public King()
    {
        super(R.array.part6_mm, R.array.part6_en, R.array.part6_mm_exp, R.array.part6_en_exp,
                R.layout.king, R.id.listKing);
    }
}
