/*
 * Shows a bottom bar for a group-buy item: a left and a right slot, plus an optional tip line
 * above them, rebuilt from a MYGrouponInfo. The refresh methods that take data store it in pData.
 * They then pick one private layout method by join and buy state, and by groupon_status and
 * item_status compared against enum ordinals. Visibility is reset by the layout method or its
 * caller through setShowOnlyBtnStatus or setShowTopAndBtnStatus. The slots are then filled through
 * setLeftButton, setRightButton, setRightEndText or setRightTokenText. Taps go to the optional
 * GrouponBottomBarListener, and layout methods that read pData must run only after it is set.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponInfo;

/***
 * 拼团底部菜单条
 *
 */
public class GrouponBottomBarView extends LinearLayout {

    /**
     * Optional receiver of button actions; every click handler checks it for null, so taps made
     * before it is set are ignored.
     */
    GrouponBottomBarListener mGrouponBottomBarListener;

    private TextView mLeftPersonText;
    private TextView mLeftBtn;              //左边按钮

    private View mBtnlayout;

    private TextView mRightEndText;         //拼团已结束
    private TextView mRightTokenText;
    private TextView mRightBtn;             //右边按钮

    private TextView mTopText;              //顶部提示"拼团已结束或者卖完了的提示"

    private TextView mTopbuttonTipText;

    /**
     * Latest data given to a refresh method; the private layout methods read it without null
     * checks, so they run only after onrefreshDataByDetail or onrefreshDataBySumamry has stored a
     * non-null value.
     */
    private MYGrouponInfo pData;

    public GrouponBottomBarView(Context context) {
        super(context);
        init(context);
    }

    public GrouponBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GrouponBottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setGrouponBottomBarListener(GrouponBottomBarListener grouponBottomBarListener) {
        mGrouponBottomBarListener = grouponBottomBarListener;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_groupon_bottombar, this);
        this.setOrientation(LinearLayout.VERTICAL);

        mTopText = (TextView) this.findViewById(R.id.view_groupon_top_text);
        mLeftPersonText = (TextView) this.findViewById(R.id.view_groupon_damin);
        mLeftBtn = (TextView) this.findViewById(R.id.view_groupon_bottomleftbutton);
        mBtnlayout = this.findViewById(R.id.view_groupon_bottomlayout);
        mRightEndText = (TextView) this.findViewById(R.id.view_groupon_bottomrightendtext);
        mRightTokenText = (TextView) this.findViewById(R.id.view_groupon_bottomrightcopytokentext);
        mRightBtn = (TextView) this.findViewById(R.id.view_groupon_bottomrightbutton);
        mTopbuttonTipText = (TextView) this.findViewById(R.id.view_groupon_top_buttontext);

        //初始状态
        setShowOnlyBtnStatus();

        setBackgroundResource(R.color.view_groupon_bottombar_toplinear);
        // Being clickable, the bar consumes touches on its empty areas so they do not reach the
        // views behind it.
        setClickable(true);
    }

    //左边按钮
    private void setLeftButton(int markDrawableID, SpannableString spannableString, View.OnClickListener clickListener) {
        // Showing the button hides the person text that shares the left slot.
        mLeftPersonText.setVisibility(View.GONE);
        mLeftBtn.setVisibility(View.VISIBLE);

        mLeftBtn.setBackgroundResource(markDrawableID);
        mLeftBtn.setText(spannableString);
        // A null listener replaces whatever listener an earlier state set, so the left slot then
        // does nothing on tap.
        mLeftBtn.setOnClickListener(clickListener);
    }

    //右边按钮
    private void setRightButton(int markDrawableID, SpannableString spannableString, View.OnClickListener clickListener) {
        setRightButton(markDrawableID, spannableString, clickListener, false);
    }

    /**
     * isGreen true gives the text R.color.pink, false gives R.color.color_blue; the three-argument
     * form always passes false. The end and token texts are hidden so the button alone fills the
     * right slot.
     */
    private void setRightButton(int markDrawableID, SpannableString spannableString, View.OnClickListener clickListener, boolean isGreen) {
        if (isGreen) {
            mRightBtn.setTextColor(UiUtils.getColor(R.color.pink));
        } else {
            mRightBtn.setTextColor(UiUtils.getColor(R.color.color_blue));
        }

        mRightEndText.setVisibility(View.GONE);
        mRightTokenText.setVisibility(View.GONE);

        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setBackgroundResource(markDrawableID);
        mRightBtn.setText(spannableString);
        mRightBtn.setOnClickListener(clickListener);
    }

    //拼团结束
    private void setRightEndText() {
        mRightEndText.setVisibility(View.VISIBLE);
        mRightTokenText.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);

        // Sold out is checked before ended, so an item that is both shows the sold-out text; if
        // neither matches, the text is left as it was.
        if (pData.item_status == MYGrouponInfo.GrouponSkuStatus.nogood.ordinal()) {
            //该商品已卖完
            mRightEndText.setText(R.string.tuan_other_times_few);
        } else if (pData.groupon_status == MYGrouponInfo.GrouponStatus.end.ordinal()) {
            //拼团结束
            mRightEndText.setText(R.string.tuan_other_times_end);
        }
    }

    /**
     * Shows the token hint in the right slot and hides the other two; it reads no data, so it
     * works before pData is set.
     */
    private void setRightTokenText() {
        mRightTokenText.setVisibility(View.VISIBLE);
        mRightEndText.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
    }

    //布局隐藏和显示行为
    private void setShowTopAndBtnStatus() {
        // Both state helpers keep the button row visible and hide the button tip; they differ only
        // in whether the top tip text is shown.
        mBtnlayout.setVisibility(View.VISIBLE);
        mTopbuttonTipText.setVisibility(View.GONE);
        mTopText.setVisibility(View.VISIBLE);
    }

    private void setShowOnlyBtnStatus() {
        mBtnlayout.setVisibility(View.VISIBLE);
        mTopbuttonTipText.setVisibility(View.GONE);
        mTopText.setVisibility(View.GONE);
    }

    //left:不可点击的提示按钮,right:分享口令
    private void showSharePasswordButtons() {
        // The left button gets no listener, so it acts as an invite label; the right one shows the
        // groupon password formatted into its text.
        setShowOnlyBtnStatus();
        setLeftButton(R.drawable.view_groupon_share, getformat(R.string.tuan_other_team_invite_friends), null);
        setRightButton(R.drawable.view_groupon_showpassword, getformat(R.string.tuan_other_times_show_password, pData.groupon_password), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.shareEvent();
                }
            }
        });
    }

    //left: 加入拼团，right: 再开一团
    private void addGrouponAndCreateGroupon() {
        // Sets no visibility state itself; callers run setShowOnlyBtnStatus first so a top tip
        // from an earlier state does not stay.
        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_join), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.changeGroupEventEx();
                }
            }
        });
        setRightButton(R.drawable.view_groupon_creategroup, getformat(R.string.tuan_other_times_open), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.createGroupEvent();
                }
            }
        });
    }

    //left:查看订单,right:拼团结束提示
    private void checkOrderAndRightTip() {
        setShowOnlyBtnStatus();

        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_check_order), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.viewOrderEvent();
                }
            }
        });
        // The right slot becomes the end text, chosen from item_status and groupon_status in
        // setRightEndText.
        setRightEndText();
    }

    //left:查看订单,right:分享口令
    private void checkOrderAndshare() {
        setShowOnlyBtnStatus();

        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_check_order), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.viewOrderEvent();
                }
            }
        });
        setRightButton(R.drawable.view_groupon_showpassword, getformat(R.string.tuan_other_times_show_password, pData.groupon_password), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.shareEvent();
                }
            }
        });
    }

    //left:返回拼团tab,right:拼团结束提示
    private void backGrouponAllTabAndRightTip() {
        setShowOnlyBtnStatus();
        String textString = ResourceStrings.getString(R.string.tuan_other_times_back_group);
        // Builds the span with the whole text as its target, blue and 15dp, instead of going
        // through getformat's newline offset.
        setLeftButton(R.drawable.view_groupon_creategroup, new SpannableBuilder(textString, textString).setColorRes(R.color.color_blue).setSizeDp(15).build(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.backGrouponTabAllEvent();
                }
            }
        });
        setRightEndText();
    }

    //left:开团,right:换团
    private void createGrouponAndChangeGroupon() {
        // Like addGrouponAndCreateGroupon, leaves visibility to the caller; the right button
        // passes true for the alternate text colour.
        setLeftButton(R.drawable.view_groupon_creategroup, getformat(R.string.tuan_other_times_again), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.createGroupEvent();
                }
            }
        });
        setRightButton(R.drawable.view_groupon_changegroup, getformat(R.string.tuan_other_times_change), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.changeGroupEvent();
                }
            }
        }, true);
    }

    //left:退出拼团,right:分享口令
    private void exitGrouponAndRightTip() {
        // Same buttons as exitGrouponAndshareAndTopTip, but the top tip always stays hidden.
        setShowOnlyBtnStatus();
        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_break_order), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.exitGroup();
                }
            }
        });
        setRightButton(R.drawable.view_groupon_showpassword, getformat(R.string.tuan_other_times_show_password, pData.groupon_password), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.shareEvent();
                }
            }
        });
    }

    //top:库存紧张或拼团即将结束的提示,left:退出拼团,right:分享口令
    private void exitGrouponAndshareAndTopTip() {
        // Resetting first hides any top tip from an earlier refresh; it comes back only on short
        // stock or an ending groupon. Example: item_status equal to shortage's ordinal shows the
        // tip with the exit wording from setTopTipGroupText(true).
        setShowOnlyBtnStatus();
        if (pData.item_status == MYGrouponInfo.GrouponSkuStatus.shortage.ordinal()
                || pData.groupon_status == MYGrouponInfo.GrouponStatus.ending.ordinal()) {
            setShowTopAndBtnStatus();
            setTopTipGroupText(true);
        }
        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_break_order), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.exitGroup();
                }
            }
        });
        setRightButton(R.drawable.view_groupon_showpassword, getformat(R.string.tuan_other_times_show_password, pData.groupon_password), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.shareEvent();
                }
            }
        });
    }

    //top:库存紧张或拼团即将结束的提示,left:返回拼团tab,right:拼团结束提示
    private void backGrouponAllTabAndRightTipAndTopTip() {
        // Reuses the tip-less layout, then adds the tip when item_status is shortage or
        // groupon_status is ending. In the detail flow this means one field marks ended or sold
        // out and the other marks shortage or ending.
        backGrouponAllTabAndRightTip();
        if (pData.item_status == MYGrouponInfo.GrouponSkuStatus.shortage.ordinal() || pData.groupon_status == MYGrouponInfo.GrouponStatus.ending.ordinal()) {
            setShowTopAndBtnStatus();
            setTopTipGroupText(true);
        }
    }

    //顶部提示，拼团信息,type=true为exitGroup show,false为buyGoods
    private void setTopTipGroupText(boolean type) {
        // Short stock wins over an ending groupon. type true picks the exit-group wording and
        // false picks the buy-goods wording; the else branch covers every non-shortage status,
        // which for the current callers is ending.
        if (pData.item_status == MYGrouponInfo.GrouponSkuStatus.shortage.ordinal()) {
            if (type) {
                mTopText.setText(R.string.tuan_other_times_euit_shortage);
            } else {
                mTopText.setText(R.string.tuan_other_times_no_divide_shortage);
            }
        } else {
            if (type) {
                mTopText.setText(R.string.tuan_other_times_euit_no_divide);
            } else {
                mTopText.setText(R.string.tuan_other_times_no_divide_tuan);
            }
        }
    }

    //left:加入拼团,right:口令提示
    public void onrefreshDataByAll() {
        // Needs no pData, so it can be called without any earlier detail or summary refresh.
        setShowOnlyBtnStatus();
        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_join), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.changeGroupEventEx();
                }
            }
        });
        setRightTokenText();
    }

    //根据详情刷新底部状态
    public void onrefreshDataByDetail(MYGrouponInfo data) {
        // Null data hides the whole bar and leaves the earlier pData in place.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }

        // pData must be stored before any branch, since the layout methods read it.
        pData = data;
        setVisibility(View.VISIBLE);

        // Three groups: joined and bought, joined but not bought, and not joined; within each,
        // groupon_status and item_status choose the layout. Example: joined, not bought,
        // groupon_status equal to will and person status wait leads to exit plus password.
        if (pData.isJoinGroupon() && pData.isBuy()) {
            //已购买
            if (pData.groupon_status == MYGrouponInfo.GrouponStatus.end.ordinal()
                    || pData.item_status == MYGrouponInfo.GrouponSkuStatus.nogood.ordinal()) {
                //left:查看订单,right:拼团结束提示
                checkOrderAndRightTip();
            } else {
                //left:查看订单,right:分享口令
                checkOrderAndshare();
            }
        } else if (pData.isJoinGroupon() && !pData.isBuy()) {
            //加入了拼团还没有购买
            if (pData.groupon_status == MYGrouponInfo.GrouponStatus.will.ordinal()) {
                // Person status wait shows the exit button; any other status shows the invite
                // label. Both show the password on the right.
                if (pData.getPersonStatus().ordinal() == MYGrouponInfo.GrouponPersonStatus.wait.ordinal()) {
                    exitGrouponAndRightTip();
                } else {
                    showSharePasswordButtons();
                }
            } else if (pData.groupon_status == MYGrouponInfo.GrouponStatus.end.ordinal()
                    || pData.item_status == MYGrouponInfo.GrouponSkuStatus.nogood.ordinal()) {
                //left:返回拼团tab,right:拼团结束提示
                backGrouponAllTabAndRightTipAndTopTip();
            } else {
                // Same split for a running groupon: wait gets exit plus password, any other status
                // gets buy plus password, each with the optional top tip.
                if (pData.getPersonStatus().ordinal() == MYGrouponInfo.GrouponPersonStatus.wait.ordinal()) {
                    exitGrouponAndshareAndTopTip();
                } else {
                    buyGoodsAndshareAndTopTip();
                }
            }
        } else if (!pData.isJoinGroupon()) {

            // The will branch and the final else give the same create and change layout; only
            // ended or sold out differs.
            if (pData.groupon_status == MYGrouponInfo.GrouponStatus.will.ordinal()) {
                //未加入拼团, left:开团，right:换团
                setShowOnlyBtnStatus();
                createGrouponAndChangeGroupon();
            } else if (pData.groupon_status == MYGrouponInfo.GrouponStatus.end.ordinal()
                    || pData.item_status == MYGrouponInfo.GrouponSkuStatus.nogood.ordinal()) {
                //left:返回拼团tab,right:拼团结束提示
                backGrouponAllTabAndRightTip();
            } else {
                // 未加入
                setShowOnlyBtnStatus();
                createGrouponAndChangeGroupon();
            }
        }
    }

    //top:库存紧张或拼团即将结束的提示,left:去购买,right:分享口令
    private void buyGoodsAndshareAndTopTip() {
        setShowOnlyBtnStatus();

        // Same tip rule as the exit layout, but with the buy-goods wording through
        // setTopTipGroupText(false).
        if (pData.item_status == MYGrouponInfo.GrouponSkuStatus.shortage.ordinal()
                || pData.groupon_status == MYGrouponInfo.GrouponStatus.ending.ordinal()) {
            setShowTopAndBtnStatus();
            setTopTipGroupText(false);
        }

        setLeftButton(R.drawable.view_groupon_addgroup, getformat(R.string.tuan_other_times_buygoods), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    //去购买
                    mGrouponBottomBarListener.buyGoodsEvent();
                }
            }
        });
        setRightButton(R.drawable.view_groupon_showpassword, getformat(R.string.tuan_other_times_show_password, pData.groupon_password), new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGrouponBottomBarListener != null) {
                    mGrouponBottomBarListener.shareEvent();
                }
            }
        });
    }

    //summary 拼团结束或卖完时 left:返回拼团tab,right:拼团结束提示，其余 left:加入拼团,right:再开一团
    public void onrefreshDataBySumamry(MYGrouponInfo data) {
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        pData = data;
        setVisibility(View.VISIBLE);
        // Because will is tested first, a will groupon whose item is sold out still gets join and
        // create; the back-to-tab layout needs groupon_status end or, outside will, item_status
        // nogood.
        if (pData.groupon_status == MYGrouponInfo.GrouponStatus.will.ordinal()) {
            //left:加入拼团 right:再开一团
            setShowOnlyBtnStatus();
            addGrouponAndCreateGroupon();
        } else if (pData.groupon_status == MYGrouponInfo.GrouponStatus.end.ordinal()
                || pData.item_status == MYGrouponInfo.GrouponSkuStatus.nogood.ordinal()) {
            //left:返回拼团tab,right:拼团结束提示
            backGrouponAllTabAndRightTip();
        } else {
            //left:加入拼团 right:再开一团
            setShowOnlyBtnStatus();
            addGrouponAndCreateGroupon();
        }
    }

    private SpannableString getformat(int markResID) {
        return getformat(ResourceStrings.getString(markResID));
    }

    private SpannableString getformat(int markResID, String str) {
        // Formats the resource string with str first, for example the groupon password, then
        // styles the result.
        return getformat(ResourceStrings.getString(markResID, str));
    }

    private SpannableString getformat(String str) {
        // The second builder argument is the index just past the first newline, or 0 when there is
        // none because indexOf returns -1. For example, "Join\nnow" gives 5. The text is sized at
        // 15dp.
        return new SpannableBuilder(str, str.indexOf("\n") + 1).setSizeDp(15).build();
    }
}
