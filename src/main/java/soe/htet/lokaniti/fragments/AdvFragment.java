package soe.htet.lokaniti.fragments;

import android.support.v4.app.Fragment;

/**
 * The pager's case 8, which getCount() never reaches.
 */
public class AdvFragment extends Fragment
{
}
