package com.zenmezo.widgets.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;

/**
 * Pager over a fixed number of pages, any of which can be hidden. The pager sees only the visible
 * pages, in order; subclasses create pages and titles by their fixed position. Visibility is
 * decided by refreshPages, before the first use and on every notifyDataSetChanged.
 */
public abstract class HidablePagerAdapter extends FragmentPagerAdapter {

    private final boolean[] visiblePages;
    private boolean pagesRefreshed = false;

    public HidablePagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        visiblePages = new boolean[pageCount];
        Arrays.fill(visiblePages, true);
    }

    protected abstract void refreshPages();

    protected abstract String createPageTitle(int position);

    protected abstract Fragment createFragment(int position);

    protected void setPageVisible(int position, boolean visible) {
        visiblePages[position] = visible;
    }

    /**
     * Fixed position of the page shown at the given pager position, or -1 past the last visible
     * page.
     */
    public int getPagePosition(int pagerPosition) {
        int visibleIndex = -1;
        for (int i = 0; i < visiblePages.length; i++) {
            if (visiblePages[i]) {
                visibleIndex++;
                if (visibleIndex == pagerPosition) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        if (!pagesRefreshed) {
            pagesRefreshed = true;
            refreshPages();
        }
        int count = 0;
        for (boolean visible : visiblePages) {
            if (visible) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(getPagePosition(position));
    }

    /**
     * Fragments are kept under their fixed position, so a page keeps its fragment when pages
     * before it are hidden or shown.
     */
    @Override
    public long getItemId(int position) {
        return getPagePosition(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return createPageTitle(getPagePosition(position));
    }

    @Override
    public void notifyDataSetChanged() {
        pagesRefreshed = true;
        refreshPages();
        super.notifyDataSetChanged();
    }
}
