/*
 * Feeds the identity list by mixing three row kinds in one list. Each kind is chosen by the class
 * of its data object. setIdentifyItems puts a header marker at position 0 and then the person
 * infos. showFooter replaces everything with a single footer marker, which is shown as the empty
 * view. createView builds a row view for each kind, and bindView fills only the person rows
 * through the holder stored in the view's tag.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderIndentifyInfo;
import com.mia.miababy.model.WechatPayIllegalPersonInfo;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;

public final class IdentifyListAdapter extends OrderListBaseAdapter {
    private Context context;
    /**
     * Holds the header marker, then the orders, or a single footer marker; getItemViewType reads
     * the class of each entry to decide the row kind.
     */
    private ArrayList<MYData> items;
    private IdentifyItemHolder.SubmitListener submitListener;

    public IdentifyListAdapter(Context context) {
        this.items = new ArrayList<MYData>();
        this.context = context;
    }

    public final void setIdentifyItems(ArrayList<WechatPayIllegalPersonInfo> items) {
        if(this.items.size() > 0) {
            this.items.clear();
        }
        // The header goes first, so person items always start at position 1.
        this.items.add(new OrderIndentifyInfo());
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * The footer replaces all content, including the header, so the empty state shows alone.
     */
    public final void showFooter() {
        if(this.items.size() > 0) {
            this.items.clear();
        }
        this.items.add(new FooterInfo());
        this.notifyDataSetChanged();
    }

    public final void setSubmitListener(IdentifyItemHolder.SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final View createView(int position) {
        View view = null;
        // The numbers returned by getItemViewType (0, 1, 2) must stay in step with
        // getViewTypeCount, which reports three.
        switch (this.getItemViewType(position)) {
            case 0:
                IdentifyHeaderHolder headerHolder = new IdentifyHeaderHolder(this.context);
                view = headerHolder.getView();
                break;
            case 1:
                IdentifyItemHolder itemHolder = new IdentifyItemHolder(this.context);
                view = itemHolder.getView();
                // Only person rows need the holder later, so only they store it as a tag for
                // bindView.
                view.setTag(itemHolder);
                break;
            case 2:
                view = new EmptyViewHolder(this.context).getView();
                break;
        }
        return view;
    }

    @Override
    public final void bindView(int i, View convertView) {
        switch (getItemViewType(i)) {
            case 0:
                break;
            case 1:
                // This relies on createView having tagged every type-1 view with its
                // IdentifyItemHolder.
                IdentifyItemHolder holder = (IdentifyItemHolder) convertView.getTag();
                WechatPayIllegalPersonInfo item = (WechatPayIllegalPersonInfo) this.items.get(i);
                holder.bind(item);
                holder.setListener(this.submitListener);

                // The first person row sits directly under the header and hides its divider. With
                // three orders, position 1 is GONE and positions 2 and 3 are VISIBLE.
                if(i == 1) {
                    holder.setDividerVisibility(View.GONE);
                } else {
                    holder.setDividerVisibility(View.VISIBLE);
                }
                break;
            case 2:
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Any entry that matches none of the classes falls back to type 0 and is drawn as a
        // header.
        int result = 0;
        MYData item = this.items.get(position);
        if(item instanceof OrderIndentifyInfo) {
            result = 0;
        } else if(item instanceof WechatPayIllegalPersonInfo) {
            result = 1;
        } else if(item instanceof FooterInfo) {
            result = 2;
        }
        return result;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    /**
     * A marker type with no fields; its class alone selects the empty-view row.
     */
    private final class FooterInfo extends MYData {
    }
}
