/*
 * Shows the action panel for one free-buy item: the action button, the joined count, up to two
 * winners with code and nickname, and a link to the rules. setData fills these from a MYFreeBuy
 * and enables the button only while the event has started, has not ended and has not been joined.
 * Button clicks go to an OnActionClickListener set from outside, while the rule link opens the
 * rules itself, passing the item id when data is present.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityLauncher;

public class FreeBuyActionView extends LinearLayout implements View.OnClickListener {

    /**
     * The last value passed to setData; onClick reads its id for the rule link.
     */
    private MYFreeBuy data;

    private TextView joinCountView;
    private TextView winCode0;
    private SocialView winNickname0;
    private View winArea0;
    private TextView winCode1;
    private SocialView winNickname1;
    private View winArea1;
    private Button actionButton;

    public FreeBuyActionView(Context context) {
        // Code-created instances delegate to the two-argument constructor with no attributes.
        this(context, null);
    }

    public FreeBuyActionView(Context context, AttributeSet set) {
        super(context, set);

        // Set before the layout is inflated into this view as its parent.
        this.setOrientation(LinearLayout.VERTICAL);

        View.inflate(context, R.layout.free_buy_action, this);

        this.actionButton = (Button) this.findViewById(R.id.free_buy_action);
        this.joinCountView = (TextView) this.findViewById(R.id.free_buy_join_count);
        View openRule = this.findViewById(R.id.free_buy_open_rule);
        this.winArea0 = this.findViewById(R.id.free_buy_win_area0);
        this.winCode0 = (TextView) this.findViewById(R.id.free_buy_win_code0);
        this.winNickname0 = (SocialView) this.findViewById(R.id.free_buy_win_nickname0);
        this.winArea1 = this.findViewById(R.id.free_buy_win_area1);
        this.winCode1 = (TextView) this.findViewById(R.id.free_buy_win_code1);
        this.winNickname1 = (SocialView) this.findViewById(R.id.free_buy_win_nickname1);

        // Both winner rows start hidden; setData shows each row only when that winner exists.
        this.winArea0.setVisibility(GONE);
        this.winArea1.setVisibility(GONE);

        openRule.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
    }
    
    /**
     * Null until setActionListener is called; a button click with no listener does nothing.
     */
    private OnActionClickListener listener;
    
    public final void setActionListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null data leaves the earlier state on screen; the rule link then opens the rules without an
     * item id, as it does before setData.
     */
    public void setData(MYFreeBuy data) {
        this.data = data;

        if (this.data != null) {
            this.actionButton.setText(this.data.getActionText());
            // Enabled only when all three conditions hold; for example, once isJoin is true the
            // button is disabled even while the event runs.
            this.actionButton.setEnabled(this.data.isStart() && !this.data.isEnded() && !this.data.isJoin());

            // soldCount is formatted into the free_buy_sold_count string resource.
            String text = ResourceStrings.getString(R.string.free_buy_sold_count, this.data.soldCount);
            this.joinCountView.setText(text);
            // The count is hidden until the event has started.
            this.joinCountView.setVisibility(this.data.isStart() ? VISIBLE : GONE);

            MYFreeBuy.Winner w0 = this.data.getWinner0();
            MYFreeBuy.Winner w1 = this.data.getWinner1();

            // Visibility is set on every call, so a winner missing from new data hides a row shown
            // for earlier data.
            this.winArea0.setVisibility(w0 == null ? GONE : VISIBLE);
            this.winArea1.setVisibility(w1 == null ? GONE : VISIBLE);

            if (w0 != null) {
                this.winCode0.setText(w0.code);
                this.winNickname0.setText(w0.username);
                // The span runs from 0 to the nickname's length, so it covers the whole name and
                // carries the winner's user id; username must be non-null here.
                this.winNickname0.setPinkNickNameSpan(0, w0.username.length(), w0.userid,w0.username);
                // Resource id 0 clears any background on the nickname view.
                this.winNickname0.setBackgroundResource(0);
            }
            if (w1 != null) {
                this.winCode1.setText(w1.code);
                this.winNickname1.setText(w1.username);
                this.winNickname1.setPinkNickNameSpan(0, w1.username.length(), w1.userid,w1.username);
                this.winNickname1.setBackgroundResource(0);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
            // 打开活动规则
            case R.id.free_buy_open_rule:
                // Before any data has been set, or after null data, the rules open with a null id.
                ActivityLauncher.openFreeBuyRule(this.getContext(), this.data != null ? this.data.id : null);
                break;
    
            case R.id.free_buy_action:
                if (this.listener != null) {
                    this.listener.onActionClick();
                }
                break;
        }
    }

    /**
     * Receives action-button clicks; FreeBuyCurrentFragment implements it to start a purchase.
     */
    public interface OnActionClickListener {
        void onActionClick();
    }
}
