// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (com.daimajia.swipe; not served by Maven Central): a RecyclerView adapter whose item manager closes a recycled row's swipe layout when it is bound again.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ItemManger mItemManger = new ItemManger();

    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManger {
        public void bindView(View view, int position) {
            View swipe = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof SwipeLayout) {
                ((SwipeLayout) swipe).close();
            }
        }
    }
}
