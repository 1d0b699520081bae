/*
 * Places two horizontal RecyclerViews in one layout, each with its own LinearLayoutManager, and
 * gives them the same adapter instance. The second list is pushed down by a fixed 300 px top
 * margin. A RecyclerView rejects a LayoutManager that is already attached to another RecyclerView,
 * so each list needs its own.
 */
package in.genius.genius.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.genius.genius.R;

public class Vertical_recycer_multi_Hor_recycler extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    RecyclerView.LayoutManager layoutManager, layoutManager2;
    RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.tab1_recyclerview_horizontal, null);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView2 = (RecyclerView) root.findViewById(R.id.recycler_view2);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView2.setLayoutManager(layoutManager2);
        ((ViewGroup.MarginLayoutParams) recyclerView2.getLayoutParams()).setMargins(0, 300, 10, 0);

        // RecyclerAdapter shows the eight bundled tiles. Both RecyclerViews observe this single
        // adapter.
        adapter = new RecyclerAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView2.setAdapter(adapter);

        return root;
    }
}
