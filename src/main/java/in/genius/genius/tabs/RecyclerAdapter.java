/*
 * Binds a fixed list of drawable ids into cards: each ViewHolder looks up its image view once when
 * created, and binding only sets that view's picture from the array slot at the holder's position.
 */
package in.genius.genius.tabs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.genius.genius.R;

/**
 * Shows the eight bundled tiles l1 to l8, one college_merchant_list card each.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * The array length is the item count, so adding a drawable here adds a card with no other
     * change.
     */
    private int[] images = {R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4,
            R.drawable.l5, R.drawable.l6, R.drawable.l7, R.drawable.l8};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.college_merchant_list, parent, false);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() minus 1, so it always indexes inside the array.
        holder.image1.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image1;

        public ViewHolder(View itemView) {
            super(itemView);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
        }
    }
}
