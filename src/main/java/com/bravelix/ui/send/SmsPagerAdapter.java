/*
 * Supplies the SMS tab fragments, creating a new one on each getItem call; the page count is
 * whatever tab count the caller passes.
 */
package com.bravelix.ui.send;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the SMS tabs: 0 is the new SMS page, 1 the SMS history.
 */
public class SmsPagerAdapter extends FragmentStatePagerAdapter {
    private final int tabCount;

    public SmsPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NewSmsFragment();
        }
        // Every position other than 0 gets a history page, so a count above 2 repeats it.
        return new SmsHistoryFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
