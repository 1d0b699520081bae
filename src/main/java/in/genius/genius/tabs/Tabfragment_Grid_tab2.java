/*
 * Shows a fixed grid of eight bundled drawables in a GridView, sized as square tiles that each
 * take half of 98% of the screen width. MenuAdapter1 implements ListAdapter directly over
 * list_imgs and never reports data changes. Tapping any tile's image opens Merchant_Tab_Activity
 * with no extras.
 */
package in.genius.genius.tabs;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import in.genius.genius.Merchant_Tab_Activity;
import in.genius.genius.R;

import java.util.ArrayList;
import java.util.List;

public class Tabfragment_Grid_tab2 extends Fragment {

    GridView grid;
    List<Integer> list_imgs;
    int width;
    private String appPackageName;
    int height;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.tab2_gridlayout, null);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        list_imgs = new ArrayList<>();


        grid = (GridView) root.findViewById(R.id.grid);

        // Spacing is 1% of the screen width in both directions, for example 10 px on a 1080-wide
        // screen.
        grid.setHorizontalSpacing((int) (width*0.01));
        grid.setVerticalSpacing((int) (width*0.01));

        // The order in which the images are added is the order in which the grid shows them.
        list_imgs.add(R.drawable.l1);
        list_imgs.add(R.drawable.l2);
        list_imgs.add(R.drawable.l3);
        list_imgs.add(R.drawable.l4);
        list_imgs.add(R.drawable.l5);
        list_imgs.add(R.drawable.l6);
        list_imgs.add(R.drawable.l7);
        list_imgs.add(R.drawable.l8);

        MenuAdapter1 adapter1 = new MenuAdapter1();
        grid.setAdapter(adapter1);

        return root;
    }

    private class MenuAdapter1 implements ListAdapter {

        /**
         * No observers are kept because list_imgs is filled once before the adapter is set and
         * never changes afterwards.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return list_imgs.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; taps are handled by the image's own listener,
            // not through the GridView item callbacks.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;

            if (view == null) {
                LayoutInflater inflater =
                        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.college_merchant_list, null);
                // Each tile is square: (1080 × 0.98) / 2 = 529 px on a 1080-wide screen, so two
                // tiles plus the 10 px spacing fit in one row.
                view.setLayoutParams(new AbsListView.LayoutParams((int) ((width*0.98)/2), (int) ((width*0.98)/2)));

            }

            // The image covers 99% of the tile, 523 px on a 1080-wide screen, with a 2 px left
            // margin and a 5 px top margin.
            int w = (int) ((width*0.98)/2);
            int h = (int) ((width*0.98)/2);
            ImageView image1 = (ImageView) view.findViewById(R.id.image1);
            image1.setImageResource(list_imgs.get(position));

            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent coming1 = new Intent(getActivity(), Merchant_Tab_Activity.class);
                    startActivity(coming1);
                }
            });


            RelativeLayout.LayoutParams layoutParamsv21 =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            layoutParamsv21.width = (int) (w*0.99);
            layoutParamsv21.height = (int) (h*0.99);
            layoutParamsv21.setMargins((int)(w*0.005),(int)(h*0.01), w*0, h*0);
            image1.setLayoutParams(layoutParamsv21);


            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Giving every position its own view type, with getViewTypeCount equal to the list
            // size, means a recycled view is only reused at the same position.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return list_imgs.size();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every item reports disabled, so the GridView does not fire item clicks or selection;
            // only the image's click listener responds.
            return false;
        }

    }


}
