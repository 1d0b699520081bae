/*
 * Maps pager positions 0 to 2 to a new tab fragment each, with the page count taken from the
 * constructor argument.
 */
package in.genius.genius;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The merchant screen's tabs: Menu (Tab1), Business Hours (Tab2) and Business Info (Tab3).
 */
public class Pager extends FragmentStatePagerAdapter {

    int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call; the state pager adapter saves and drops
        // fragments as pages move out of reach.
        switch (position) {
            case 0:
                return new Tab1();
            case 1:
                return new Tab2();
            case 2:
                return new Tab3();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
