/*
 * Shows a titled block of links as a vertical list that does not scroll by itself, plus a button
 * that opens a "more" URL. setData stores that URL, hands the link list to the inner adapter and
 * sets the title. The adapter builds one NewPlusSchoolItemView per link and fills it from the link
 * at that position.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.NewTitleLinkInfo;
import com.mia.miababy.model.PlusShopLinkInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class PlusSchoolItemView extends RelativeLayout implements View.OnClickListener {
    private RecyclerView bannerList;
    private TextView titleView;
    private LinkAdapter adapter;
    private String moreUrl;
    private TextView moreButton;

    public PlusSchoolItemView(Context context) {
        // Both shorter constructors delegate down to the three-argument one, so the setup runs
        // once, whichever is used.
        this(context, null);
    }

    public PlusSchoolItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusSchoolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated straight into this view, so the findViewById calls below search
        // its children.
        inflate(context, R.layout.new_plus_shop_school_item, this);
        this.setBackgroundColor(Color.WHITE);
        this.bannerList = (RecyclerView) this.findViewById(R.id.banner_list);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.moreButton = (TextView) this.findViewById(R.id.more_lessions_btn);
        this.moreButton.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.bannerList.setLayoutManager(manager);
        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        this.bannerList.setNestedScrollingEnabled(false);
        this.adapter = new LinkAdapter();
        this.bannerList.setAdapter(adapter);
    }

    /**
     * The more URL is taken even when the link list is empty, so the button still works when the
     * list is hidden.
     */
    public void setData(NewTitleLinkInfo data) {
        this.moreUrl = data.more_url;
        // An empty link list hides the list; the title is still set below.
        if (data != null && !data.title_link_list.isEmpty()) {
            this.bannerList.setVisibility(VISIBLE);
            this.adapter.setLinks(data.title_link_list);
            this.adapter.notifyDataSetChanged();
        } else {
            this.bannerList.setVisibility(GONE);
        }

        this.titleView.setText(data.title);
    }

    @Override
    public void onClick(View v) {
        // An empty or null more URL turns the button's tap into a no-op.
        if ( !TextUtils.isEmpty(this.moreUrl)) ActivityLauncher.openUrl(this.getContext(), this.moreUrl);
    }

    /**
     * The adapter has a single view type, and every row is a NewPlusSchoolItemView.
     */
    final class LinkAdapter extends RecyclerView.Adapter {
        private ArrayList<PlusShopLinkInfo> links;

        /**
         * The list is stored, not copied, and the adapter refreshes at once.
         */
        public final void setLinks(ArrayList<PlusShopLinkInfo> links) {
            this.links=links;
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are created from this outer view's context, not the parent's.
            NewPlusSchoolItemView itemView = new NewPlusSchoolItemView(getContext());
            return new LinkViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's itemView is always the NewPlusSchoolItemView built in
            // onCreateViewHolder, so this cast holds.
            PlusShopLinkInfo item = this.links.get(position);
            ((NewPlusSchoolItemView) holder.itemView).setData(item);
        }

        @Override
        public final int getItemCount() {
            // With no list set yet the adapter reports zero rows, so onBindViewHolder never runs
            // before setLinks.
            return this.links == null ? 0 : this.links.size();
        }
    }
}
