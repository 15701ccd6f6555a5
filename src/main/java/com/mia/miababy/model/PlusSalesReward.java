/*
 * Sales reward activity model: response fields plus client-side state, namely an expand toggle, an
 * optional nested PlusSalesReward and an end time on the elapsed-realtime clock. Call setCountdown
 * after countdown is filled, so the relative seconds become the absolute endCountdown. getSrcId
 * maps reward_status, using the STATE_ codes, to a drawable.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import com.mia.miababy.R;

public class PlusSalesReward extends MYData {

    /**
     * Optional child reward attached through setInnerInfo; null means there is none, as hasInner
     * reports.
     */
    private PlusSalesReward innerInfo;
    /**
     * Expanded/collapsed state; false by default and inverted by reSetSpread.
     */
    private boolean mIsSpread;
    public static final int STATE_NO_REWARD = 5;//无奖状态
    public static final int STATE_HAS_BEEN_ISSUED = 4;//已发奖状态
    public static final int STATE_END = 3;// 已结束状态
    public static final int STATE_IN_PROGRESS = 2;//进行中状态
    public static final int STATE_NOTSTART = 1;//未开始状态

    public String reward_id;
    public String title;
    public String url;
    public String pic_url;
    public String max_reward;
    public String total_reward;
    public String start_time;
    public String end_time;
    public int reward_status;
    public String reward_status_desc;
    public int item_scope;

    public RewardButton reward_button;

    public String notice_info;
    public String sale_words;
    public String reward_rule_info;
    public String instruction;
    public int countdown;
    public String countdown_str;
    public int is_pre_reward;
    public int permission;
    public String data_update_time;
    public String origin_start_time;

    public RewardSaleInfo reward_sale_info;


    public String top_info;

    /**
     * Absolute deadline in SystemClock.elapsedRealtime milliseconds. It stays 0 until setCountdown
     * sees a positive countdown.
     */
    public long endCountdown;

    /**
     * Turns countdown seconds into an elapsedRealtime deadline, so changes to the wall clock do
     * not move it. For example, countdown 90 at elapsedRealtime 10000 gives 100000. A zero or
     * negative countdown leaves endCountdown unchanged. countdown*1000 is computed in int before
     * it is widened to long.
     */
    public void setCountdown(){
        if (countdown > 0) {
            endCountdown = SystemClock.elapsedRealtime() + countdown*1000;
        }
    }

    public boolean isSpread() {
        return this.mIsSpread;
    }

    /**
     * Each call inverts mIsSpread rather than clearing it, so two calls restore the original
     * state.
     */
    public void reSetSpread(){
        this.mIsSpread = !this.mIsSpread;
    }

    public PlusSalesReward getInnerInfo() {
        return this.innerInfo;
    }

    public void setInnerInfo(PlusSalesReward mInfo) {
        this.innerInfo = mInfo;
    }

    public boolean hasInner(){
        return this.innerInfo != null;
    }


    /**
     * Only codes 1, 2, 4 and 5 have cases. STATE_END and any unknown status fall back to
     * reward_item_end, so reward_status 3 or 0 both yield reward_item_end.
     */
    public int getSrcId(){
        int defId = R.drawable.reward_item_end;
        switch (reward_status){
            case STATE_NOTSTART:
                defId = R.drawable.reward_item_nostart;
                break;
            case STATE_NO_REWARD:
                defId = R.drawable.reward_item_no_issued;
                break;
            case STATE_HAS_BEEN_ISSUED:
                defId = R.drawable.reward_item_has_been_issued;
                break;
            case STATE_IN_PROGRESS:
                defId = R.drawable.reward_item_in_progress;
                break;
            default:
                break;
        }
        return defId;

    }
}
