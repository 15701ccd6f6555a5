/*
 * Horizontal strip of up to ten goods from a member template, followed by a "more" cell when there
 * are at least ten. bind hides the view when the template has no context blocks; otherwise it
 * stores the template and the exchange flag and refreshes the adapter, which reads
 * template.member_context.context_block directly. The flag picks the card type for every goods
 * cell. The "more" cell sends its click to this view's onClick, which opens the member mibean
 * goods screen.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.module.taskcenter.welfare.WelfareMibeanGoodItemView;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberMibeanGoodsView extends LinearLayout implements View.OnClickListener {

    private MemberTemplateTitle titleView;
    private RecyclerView recyclerView;

    private GoodsAdapter adapter;
    private MemberTemplateInfo template;
    /**
     * Set from mibeanCanExchange: true gives WelfareMibeanGoodItemView cards and false gives
     * MemberMibeanGoodsSmallItemView cards.
     */
    private boolean showMore;

    public MemberMibeanGoodsView(Context context) {
        super(context);
        inflate(getContext(), R.layout.member_mibean_goods, this);
        this.setOrientation(LinearLayout.VERTICAL);

        this.titleView = (MemberTemplateTitle) this.findViewById(R.id.titleView);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.goodsRecyclerView);
        this.adapter = new GoodsAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.addItemDecoration(new SpacingDecoration());
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void bind(MemberTemplateInfo data, boolean mibeanCanExchange) {
        if (data == null || data.member_context == null || data.member_context.context_block == null || data.member_context.context_block.isEmpty()) {
            // A missing level anywhere down to the block list, or an empty block list, hides the
            // whole strip.
            this.setVisibility(GONE);
            return;
        }

        this.showMore = mibeanCanExchange;

        this.template = data;
        this.titleView.setData(data);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openMemberMibeanGoods(getContext());
    }

    final class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            // default is listed before case 2, but a Java switch matches labels regardless of
            // their order. Type 2 still builds a welfare card, and only type 1 reaches default.
            switch (viewType) {
                case 0:
                    itemView = new MemberMibeanGoodsSmallItemView(getContext());
                    break;
                default:
                    itemView = View.inflate(parent.getContext(), R.layout.member_mibean_goods_more, null);
                    itemView.setOnClickListener(MemberMibeanGoodsView.this);
                    break;
                case 2:
                    itemView = new WelfareMibeanGoodItemView(getContext());
                    break;
            }
            return new GoodsViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Type 1, the "more" cell, has no data and is not bound.
            int actionId = this.getItemViewType(position);
            switch (actionId) {
                case 0:
                    ((MemberMibeanGoodsSmallItemView) holder.itemView).bind(template.member_context.context_block.get(position));
                    break;
                case 2:
                    ((WelfareMibeanGoodItemView) holder.itemView).bindData(template.member_context.context_block.get(position));
            }
        }

        @Override
        public final int getItemCount() {
            // The count comes from the stored template, so bind must have stored one first. With
            // 15 blocks the count becomes 11: ten goods at positions 0 to 9 and the "more" cell at
            // 10. With exactly 10 blocks it is also 11, and with 9 it stays 9 with no "more" cell.
            int count = template.member_context.context_block.size();
            // a trailing "more" cell follows ten or more goods
            if (count >= 10) count = 11;
            return count;
        }

        @Override
        public final int getItemViewType(int position) {
            // Positions 0 to 9 are goods; the only later position, 10, is the "more" cell.
            if (position < 10) {
                return showMore ? 2 : 0;
            } else {
                return 1;
            }
        }
    }

    public final class SpacingDecoration  extends RecyclerView.ItemDecoration {

        private final int verticalSpacing;
        private final int horizontalSpacing;

        public SpacingDecoration() {
            this.verticalSpacing = UiUtils.dpToPx(9);
            this.horizontalSpacing = UiUtils.dpToPx(10);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets 10dp on its left and 9dp above and below, with nothing on its right.
            outRect.set(this.horizontalSpacing, this.verticalSpacing, 0, this.verticalSpacing);
        }
    }

}
