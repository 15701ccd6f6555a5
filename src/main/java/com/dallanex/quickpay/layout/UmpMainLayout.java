/*
 * Builds the root payment screen: a header bar pinned to the top, holding a centred logo or title,
 * a back button and a "more" button, and a body area placed below it. The constructor calls
 * header() and then body(). body() creates the PageViewManager for the body container and stores
 * it on the activity. It then shows either a filtered bank list or, when payInfo has no bank list,
 * the card-input view for payInfo's single bank. onClick routes the back button (id 4) to the
 * activity and the "more" button (id 5) to the more page. changeHearderToText and
 * changeHeaderToNormal swap which of the logo and the title is visible.
 */
package com.dallanex.quickpay.layout;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.model.BankFilter;
import com.dallanex.quickpay.PageViewManager;
import com.dallanex.quickpay.widget.BankListAdapter;
import com.dallanex.quickpay.widget.BankListContainer;
import com.dallanex.quickpay.widget.BankListView;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.util.ActivityHelper;
import com.dallanex.quickpay.util.Logger2;
import com.dallanex.quickpay.util.ResourceUtil;

import java.util.ArrayList;

public class UmpMainLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * The header container gets this id, and body()'s BELOW rule refers to it; the footer
     * container gets ump_footer_id. The back and more buttons use ids 4 and 5, which onClick
     * switches on, so these four ids must stay distinct.
     */
    public static final int ump_header_id = 1;  // header  view id
    public static final int ump_footer_id = 3;  //footer  view id

    DallanexActivity dallanexActivity;
    private RelativeLayout footerRelative;
    private TextView textTv;
    private ImageView logo;
    /**
     * Set to true only in body(), when payInfo's bank list is non-null and non-empty; otherwise it
     * keeps its initial false.
     */
    public boolean isBankListVisible=false;
    /**
     * Fills the parent and sets the screen background before building the header and then the
     * body.
     */
    public UmpMainLayout(DallanexActivity activity) {
        super(activity);
        dallanexActivity = activity;
        setLayoutParams( new RelativeLayout.LayoutParams(
                CustomizeLayoutParams.layout_all_fill));
        setBackgroundResource(ResourceUtil.getResId(dallanexActivity,
                "ump_qucikpay_bg"));
        header();
        body();
    }

    /**
     * 银行卡输入View
     */
    private void body() {
        LinearLayout body = new LinearLayout(dallanexActivity);
        // The body fills the parent but is held below the header by the BELOW rule on
        // ump_header_id, so it takes the space under the header bar.
        LayoutParams payElementlayoutParams = new RelativeLayout.LayoutParams(
                CustomizeLayoutParams.layout_all_fill);
        payElementlayoutParams.addRule(RelativeLayout.BELOW, UmpMainLayout.ump_header_id);
        body.setLayoutParams(payElementlayoutParams);
        addView(body);

        // The manager gets the body as its container and this layout as its owner. It is stored on
        // the activity so later code, such as onClick's "more" case, can reach it through
        // getPageViewManager().
        final PageViewManager pageViewManager = new PageViewManager( dallanexActivity,
                body, this);
        dallanexActivity.setPageViewManager(pageViewManager);//设置全局变量
        /**
         *  判断是否有银行列表
         *   有银行列表--> 显示银行列表
         * 	 无银行列表-->当前银行
         * */
        if(dallanexActivity.payInfo.getBankList() != null && dallanexActivity.payInfo.getBankList().size() != 0) {
            isBankListVisible = true;
            final BankListView bankView = new BankListView(dallanexActivity);//生成银行列表


            //优先取类型为"1"的银行，没有则取类型为"0"的银行
            ArrayList<BankBean> bankList = BankFilter.filter(dallanexActivity.payInfo.getBankList(), "1");
            if (bankList == null) {
                bankList = BankFilter.filter(dallanexActivity.payInfo.getBankList(), "0");

            }
            ListAdapter adapter = BankListView.createAdapter(bankList, dallanexActivity);
            bankView.setAdapter(adapter); //银行列表添加银行数据
            BankListContainer con = bankView.getView();//获取带开关容器的listview
            // On a tap, the bank is read from the adapter at the tapped position. The card type
            // stored on bankInfo is the opposite of the list's current card type: "0" becomes "1"
            // and "1" becomes "0". Any other value leaves the stored card type unchanged.
            bankView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    BankBean bankbean = (BankBean) ((BankListAdapter) parent
                            .getAdapter()).getBank(position);
                    try {
                            if ("0".equals(bankView.getCurrentCardType())){
                                dallanexActivity.bankInfo.setCardType("1");
                            } else if ("1".equals(bankView.getCurrentCardType())){
                                dallanexActivity.bankInfo.setCardType("0");
                            }
                        dallanexActivity.bankInfo.setBankBean(bankbean);
                        // The input view is built from the updated bankInfo and shown over the
                        // list. An exception is printed and swallowed, so a failed build leaves
                        // the list on screen.
                        View v = new UmpPayElementsInputView(dallanexActivity, dallanexActivity.bankInfo).getView();
                        pageViewManager.show(v,true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            try {
                // The container from getView(), rather than bankView itself, becomes the first
                // page in the body.
                pageViewManager.show(con,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            /**当前银行**/
            try {
                // The bean is built from payInfo's bank id and name and stored on bankInfo before
                // the id is checked, so bankInfo holds it even when the method returns early.
                BankBean bankBean = new BankBean();
                bankBean.setBankId(dallanexActivity.payInfo.getBankId());
                bankBean.setBankName(dallanexActivity.payInfo.getBankName());
                dallanexActivity.bankInfo.setBankBean(bankBean);  //设置"当前银行"
                // TextUtils.isEmpty is true for both null and "". In that case a long toast is
                // shown and nothing is placed in the body, which stays blank.
                if (TextUtils.isEmpty(dallanexActivity.payInfo.getBankId())) {
                    Toast.makeText(dallanexActivity, "服务端银行列表为空", Toast.LENGTH_LONG).show();
                    return;
                }

                View v = new UmpPayElementsInputView(dallanexActivity, dallanexActivity.bankInfo).getView();
                // This path passes false to show(), where the bank-list path passes true.
                pageViewManager.show(v,false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }


        }

    }

    /**
     * Returns new params on each call: full parent width, height wrapped to the content.
     */
    public LinearLayout.LayoutParams linParamsFW() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * header顶部layout
     */
    protected void header() {
        // A header container with id ump_header_id, aligned to the top and wrap-height.
        RelativeLayout headerRelative = new RelativeLayout(dallanexActivity);
        headerRelative.setId(ump_header_id);
        LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
                CustomizeLayoutParams.layout_height_wrap);
        headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerRelative.setLayoutParams(headerLayoutParams);
        headerRelative.setBackgroundResource(ResourceUtil.getResId(dallanexActivity, "")); //页面顶部背景图片
        /**
         * 显示logo图片
         */
        logo = new ImageView(dallanexActivity);
        logo.setImageResource(ResourceUtil.getResId(dallanexActivity, "ump_header_logo"));
        LayoutParams logoLayoutParams =
                new RelativeLayout.LayoutParams(CustomizeLayoutParams.layout_all_wrap);
        logoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logo.setLayoutParams(logoLayoutParams);
        headerRelative.addView(logo);
        /**
         * 显示标题的文字
         */
        textTv = new TextView(dallanexActivity);
        textTv.setText("请选择银行卡");
        textTv.setTextColor(Color.WHITE);
        textTv.setTextSize(22);
        LayoutParams TextlayoutParams = new RelativeLayout.LayoutParams(CustomizeLayoutParams.layout_all_wrap);
        TextlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textTv.setVisibility(View.GONE);
        headerRelative.addView(textTv, TextlayoutParams);
        /**
         * left_backBtn
         */
        RelativeLayout.LayoutParams left_backBtnlp = null;
        // A left-aligned, vertically centred back button with id 4; onClick sends it to goBack().
        Button backBtn = new Button(dallanexActivity);
        left_backBtnlp = (LayoutParams) new LayoutParams(CustomizeLayoutParams.layout_all_wrap);
        left_backBtnlp
                .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        left_backBtnlp.addRule(RelativeLayout.CENTER_VERTICAL);
        backBtn.setLayoutParams(left_backBtnlp);

        UmpSimpleBtn left_backBtndw = new UmpSimpleBtn(dallanexActivity,
                "ump_header_back_btn_normal", "ump_header_back_btn_forcus");
        backBtn.setBackgroundDrawable(left_backBtndw.getBtn());
        backBtn.setId(4);
        backBtn.setOnClickListener(this);
        headerRelative.addView(backBtn);
        /**
         * right_moreBtn
         */
            RelativeLayout.LayoutParams right_moreBtnlp = null;
            // onClick acts on this button only when both its id (5) and its tag "more" match, so
            // both must be kept.
            Button rightBtn = new Button(dallanexActivity);
            rightBtn.setTag("more");
            right_moreBtnlp = (LayoutParams) new LayoutParams(CustomizeLayoutParams.layout_all_wrap);
            right_moreBtnlp
                    .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            right_moreBtnlp.addRule(RelativeLayout.CENTER_VERTICAL);
            rightBtn.setLayoutParams(right_moreBtnlp);
            rightBtn.setId(5);
            UmpSimpleBtn forgetBtndw = new UmpSimpleBtn(dallanexActivity,
                    "ump_header_more_btn_normal", "ump_header_more_btn_touch");
            rightBtn.setBackgroundDrawable(forgetBtndw.getBtn());
            rightBtn.setOnClickListener(this);
            headerRelative.addView(rightBtn);

        // The header is added to this layout, where the body's BELOW rule resolves against its id.
        addView(headerRelative);
    }

    /**
     * footer尾部layout
     */
    protected void footer() {
        // A bottom-aligned, wrap-height container with id ump_footer_id holding a single image.
        // Each call creates and adds a new container and replaces the footerRelative reference.
        footerRelative = new RelativeLayout(dallanexActivity);
        RelativeLayout.LayoutParams footerparams = new RelativeLayout.LayoutParams(CustomizeLayoutParams.layout_height_wrap);
        footerparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerRelative.setLayoutParams(footerparams);
        footerRelative.setId(ump_footer_id);
        ImageView imageview = new ImageView(dallanexActivity);
        imageview.setLayoutParams(new LinearLayout.LayoutParams(
                CustomizeLayoutParams.layout_height_wrap
        ));
        imageview.setBackgroundResource(ResourceUtil.getResId(dallanexActivity, "")); // 底部背景图片
        footerRelative.addView(imageview);
        addView(footerRelative);
    }

    /**
     * switch changHearderToText -- > dismiss header logo -- show main title text
     */
    public void changeHearderToText() {
        /**
         * 显示标题的文字
         */
        if (textTv != null) {
            if (textTv.getVisibility() != View.VISIBLE) {
                textTv.setVisibility(View.VISIBLE);
            }
        }
        if (logo != null) {
            if (logo.getVisibility() != View.GONE) {
                logo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * switch from changHearderToNormal -- > header title text -- > logo
     */
    public void changeHeaderToNormal() {
        if (logo != null) {
            if (logo.getVisibility() != View.VISIBLE) {
                logo.setVisibility(View.VISIBLE);
            }
        }
        if (textTv != null) {
            if (textTv.getVisibility() != View.GONE) {
                textTv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; any id other than 4 or 5 does nothing.
        int id = view.getId();
        switch (id) {
            case 4:
                dallanexActivity.goBack();
                break;

            case 5:

                // Reports an analytics event, hides the soft keyboard and restores the logo
                // header. It then shows the more view through the activity's page manager, with a
                // key-hide listener that always returns false. Exceptions are printed and
                // swallowed.
                if ("more".equals((String) view.getTag())) {
                    Logger2.log("");
                    AgentUtil.report(dallanexActivity,
                            LogTag.getTag(UmpMainLayout.class), "", true);
                    ActivityHelper.hideKeyboard(dallanexActivity);
                    try {
                        changeHeaderToNormal();
                        View v = new UmpMoreView(dallanexActivity).getView();
                        dallanexActivity.getPageViewManager().show(v, new OnKeyHideListener() {
                                    @Override
                                    public boolean onKeyHide() {
                                        return false;
                                    }
                                }
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
