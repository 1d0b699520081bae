package in.genius.genius;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.genius.genius.tabs.Tab1_ver_hor_recyclerview;
import in.genius.genius.tabs.Vertical_recycer_multi_Hor_recycler;

/**
 * The tab count and titles both come from the caller, so Titles must hold at least NumbOfTabs
 * entries or getPageTitle goes out of bounds.
 */
public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when the adapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the adapter is created


    // Build a Constructor and assign the passed Values to appropriate values in the class
    public DashboardPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;


    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

        Fragment f = null;
        // Only the first tab has its own fragment; every other position, including any beyond 3,
        // gets a new Tab1_ver_hor_recyclerview.
        if(position==0)
        {
            f = new Vertical_recycer_multi_Hor_recycler();
        }
        else if (position==1)
        {
            f = new Tab1_ver_hor_recyclerview();
        }
        else if (position==2)
        {
            f = new Tab1_ver_hor_recyclerview();
        }
        else if(position==3)
        {
            f = new Tab1_ver_hor_recyclerview();

        } else {
            f = new Tab1_ver_hor_recyclerview();
        }
        return f;


    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so a position outside Titles throws.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
