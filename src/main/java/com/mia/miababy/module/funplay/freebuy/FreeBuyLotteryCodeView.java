/*
 * A single lottery code row: bind shows the code, its source and time, and a state label derived
 * from whether the free-buy has been drawn and whether this code matches a winner's code.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuyLottery;

public class FreeBuyLotteryCodeView extends LinearLayout {

    private TextView codeView;
    private TextView timeView;
    private TextView sourceView;
    private TextView stateView;

    public FreeBuyLotteryCodeView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.free_buy_lottery_code, this);
        codeView = (TextView) findViewById(R.id.free_buy_lottery_code);
        timeView = (TextView) findViewById(R.id.free_buy_lottery_time);
        sourceView = (TextView) findViewById(R.id.free_buy_lottery_source);
        stateView = (TextView) findViewById(R.id.free_buy_lottery_state);
    }

    public final void bind(MYFreeBuyLottery code, MYFreeBuy freeBuy) {
        codeView.setText(code.code);
        sourceView.setText(code.from);
        timeView.setText(code.time);

        boolean isOpened = freeBuy.isOpened();
        boolean isWinner = false;

        String codeStr = code.code;
        // A winner is matched by code string. code.code must be non-null for equals, while a null
        // or empty winner list simply leaves isWinner false.
        if (freeBuy.winners != null && !freeBuy.winners.isEmpty()) {
            for (MYFreeBuy.Winner winner : freeBuy.winners) {
                if (codeStr.equals(winner.code)) {
                    isWinner = true;
                    break;
                }
            }
        }

        // There are three outcomes: not drawn shows wait, drawn and matched shows won, and drawn
        // and unmatched shows fail.
        stateView.setText(isOpened ? isWinner ? R.string.free_buy_lottery_state_won : R.string.free_buy_lottery_state_fail : R.string.free_buy_lottery_state_wait);

        // Selected is true only for a winning code.
        stateView.setSelected(isWinner);
        // disabled only for a losing code after the draw
        stateView.setEnabled(!isOpened || isWinner);
    }
}
