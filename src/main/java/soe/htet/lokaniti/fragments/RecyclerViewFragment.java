package soe.htet.lokaniti.fragments;

import android.support.v4.app.Fragment;

/**
 * The pager's default case, which getCount() never reaches.
 */
public class RecyclerViewFragment extends Fragment
{
    /**
     * Returns a new fragment on each call; the class adds no views or state.
     */
    public static RecyclerViewFragment newInstance()
    {
        return new RecyclerViewFragment();
    }
}
