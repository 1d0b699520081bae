/*
 * Supplies pages to a ViewPager: position 0 is a Tab1_ver_hor_recyclerview and every other
 * position is a new Tab2_grid_recyclerview, which picks its category from the selected tab. The
 * page count is the tab count passed to the constructor.
 */
package in.genius.genius.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class Tab_PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public Tab_PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new Tab1_ver_hor_recyclerview();
            default:
                return new Tab2_grid_recyclerview();
        }
    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
