/*
 * Lists the user's lottery codes for the current free-buy, with the invited count above them.
 * setData rebuilds the container from scratch, creating one FreeBuyLotteryCodeView per code, then
 * collapses it to three rows. The show-more control toggles between collapsed and expanded, using
 * the selected state of its text as the current state.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuyCurrent;
import com.mia.miababy.model.MYFreeBuyLottery;

public class FreeBuyLotteryCodesView extends LinearLayout implements View.OnClickListener {

    private TextView invitedCountView;
    private LinearLayout codesContainer;
    private View emptyView;
    private View showMoreView;
    private TextView showMoreTextView;

    public FreeBuyLotteryCodesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.free_buy_lottery_codes, this);
        invitedCountView = (TextView) findViewById(R.id.free_buy_user_invited_count);
        codesContainer = (LinearLayout) findViewById(R.id.free_buy_lottery_codes);
        emptyView = findViewById(R.id.free_buy_lottery_empty);
        showMoreView = findViewById(R.id.free_buy_lottery_show_more);
        showMoreTextView = (TextView) findViewById(R.id.free_buy_lottery_show_more_text);

        showMoreView.setOnClickListener(this);
        
    }

    public void setData(MYFreeBuyCurrent data) {

        int invitedCount = data.invited_count;
        String invitedCountString = ResourceStrings.getString(R.string.free_buy_user_invited_count, invitedCount);
        invitedCountView.setText(invitedCountString);
        // The invited line is hidden when the count is zero or negative.
        invitedCountView.setVisibility(invitedCount > 0 ? View.VISIBLE : View.GONE);

        // Old rows are removed first so that repeated setData calls do not stack codes.
        codesContainer.removeAllViews();

        // A null code list counts as empty: the empty view shows, show-more hides, and no rows are
        // built.
        int codesSize = data.codes == null ? 0 : data.codes.size();
        showMoreView.setVisibility(codesSize > 3 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(codesSize <= 0 ? View.VISIBLE : View.GONE);
        if (codesSize <= 0) {
            return;
        }

        for (MYFreeBuyLottery code : data.codes) {
            FreeBuyLotteryCodeView codeView = new FreeBuyLotteryCodeView(this.getContext());
            codeView.bind(code, data.freeBuy);
            codesContainer.addView(codeView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        this.setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        showMoreTextView.setSelected(expanded);
        showMoreTextView.setText(expanded ? R.string.free_buy_lottery_hide_more : R.string.free_buy_lottery_show_more);
        
        // With three or fewer rows nothing is hidden, but the label text and selected state set
        // above are still updated.
        int itemCount = codesContainer.getChildCount();
        if (itemCount <= 3) {
            return;
        }

        // only the first three codes stay visible when collapsed
        for (int i = itemCount - 1 ; i >= 3; i--) {
            codesContainer.getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // The label's selected state is the only record of expansion, so the click reads it and
        // inverts it.
        this.setExpanded(!showMoreTextView.isSelected());
    }
}
