/*
 * Pages the fragments given to addFragment, in insertion order. The pager asks getCount for the
 * number of pages and getItem for each position, and both read the same list.
 */
package com.evnelio.common.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the serial help sheet, one fragment each, in the order added.
 */
public class SerialHelpPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    /**
     * behavior goes to FragmentPagerAdapter unchanged, for example
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    public SerialHelpPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    /**
     * Add pages before the adapter is attached, or call notifyDataSetChanged after adding, because
     * the pager expects getCount to change only with that notice.
     */
    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
