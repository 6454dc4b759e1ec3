package soe.htet.lokaniti.fragments;

import soe.htet.lokaniti.R;

/**
 * Tab 3: the chapter-four verses, built as TheGoodManFragment builds chapter two.
 */
public class FriendshipFragement extends TheGoodManFragment
{
    /**
     * Android needs a public no-argument constructor to recreate a fragment, so the chapter's
     * resources are fixed here.
     */
    public FriendshipFragement()
    {
        // MainActivityTest finds this page's list by the last argument, R.id.listFriendship.
        super(R.array.part4_mm, R.array.part4_en, R.array.part4_mm_exp, R.array.part4_en_exp,
                R.layout.friendship, R.id.listFriendship);
    }
}
