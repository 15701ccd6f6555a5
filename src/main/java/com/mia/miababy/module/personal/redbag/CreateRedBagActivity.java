/*
 * Drives a screen for composing and ordering a red bag, in either the lucky or the normal type.
 * onCreate binds the views, attaches the count and total watchers and calls loadRedBagInfo. That
 * method either sends the user to login or shows progress and requests the server data. Receiver
 * chips, hints, limit checks and the price display share the activity's fields: the chosen
 * receiver, the promotion, the server info and the current type. The package-level static helpers
 * take the activity as an argument and read those fields. A receiver must be selected before
 * submission builds a CreateRedBagParams object, which is kept so the order error dialog can
 * resubmit it.
 */
package com.mia.miababy.module.personal.redbag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.CreateRedBagErroInfo;
import com.mia.miababy.model.CreateRedBagParams;
import com.mia.miababy.model.CreateRedbagTotalInfo;
import com.mia.miababy.model.RedBagReceiverInfo;
import com.mia.miababy.model.RedbagPromotionInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The activity is the click listener for the type toggle, create and reset buttons and both
 * error-dialog buttons. It is also the loading view's retry target and every receiver chip's
 * selection listener.
 */
@SwipeBackActivity.NoSwipeBack
public class CreateRedBagActivity extends BaseActivity implements View.OnClickListener,PageLoadingView.OnErrorRefreshClickListener, RedbagReceiverItemView.ReceiverSelectListener {

    /**
     * These fields are filled by the generated binding when ButterKnife.bind runs in onCreate, and
     * they are nulled again by its unbind.
     */
    TextView mRedBagTypeTextView;
    EditText mRedBagTotalEditText;
    EditText mRedBagCountEditText;
    EditText mRedBagWishEditText;
    TextView mChangeTypeLableTextView;
    FlowLayout mFlowLayout;
    TextView mChangeTypeBtn;
    TextView mRedbagPriceTextView;
    TextView mDiscountInfoTextView;
    TextView mCreateRedBagBtn;
    TextView mLimitPirceNotice;
    TextView mResetBtn;
    TextView mDiscountInfoDips;
    RelativeLayout mDiscountInfoDipsLayout;
    PageLoadingView mPageLoadingView;
    ScrollView mScrollView;
    ImageView mDiscountIcon;
    TextView mBottomUrl;

    /**
     * Created once by showOrderErrorDialog and reused on later errors; alertDialog holds the
     * window it showed so the dialog buttons can dismiss it.
     */
    MYAlertDialog errorDialog;
    /**
     * showHelpEntries and showPromotionTips dereference this without a null check, so it has to be
     * set before either runs.
     */
    CreateRedbagTotalInfo totalInfo;
    CreateRedBagErroInfo erroInfo;
    /**
     * Its isCheck flags are rewritten by updateReceiverChecks, and it is then redrawn as chips.
     */
    ArrayList<RedBagReceiverInfo> receivers;
    /**
     * updateHints, and updatePriceViews when a promotion exists, dereference this without a null
     * check.
     */
    RedBagReceiverInfo selectedReceiver;
    RedbagPromotionInfo promotionInfo;
    AlertDialog alertDialog;

    int typeDefault = 2;
    // 4: lucky (random amount) red bag, 3: normal red bag
    int redBagType = 4;

    /**
     * Set only in onReceiverSelected and never cleared here; the create button checks it before
     * building parameters.
     */
    private boolean receiverSelected;

    /**
     * Built lazily on the first submit and reused, so the error dialog's right button can resend
     * the same values with forceOrder set; resetInput drops it.
     */
    private CreateRedBagParams redBagParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.create_redbag_activity_layout);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        this.initTitleBar();
        this.mPageLoadingView.setContentView(this.mScrollView);
        this.mPageLoadingView.setOnErrorRefreshClickListener(this);
        this.mChangeTypeBtn.setOnClickListener(this);
        // The watchers are field initializers, so they already exist when they are attached here.
        this.mRedBagTotalEditText.addTextChangedListener(totalWatcher);
        this.mRedBagTotalEditText.requestFocus();
        // Restricting the count field to digits keeps the Integer.valueOf call on submit from
        // meeting signs or decimal points.
        this.mRedBagCountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        this.mRedBagCountEditText.addTextChangedListener(countWatcher);
        this.mCreateRedBagBtn.setOnClickListener(this);
        this.mResetBtn.setOnClickListener(this);
        this.loadRedBagInfo();
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadRedBagInfo();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);
        this.mHeader.getTitleTextView().setText("发红包");
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        // An alpha of 0 leaves the header background transparent behind its white title.
        this.mHeader.setBackgroundColorAlpha(R.color.redbag_bag_color, 0);
        int padding = UiUtils.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.welfare_back);
        this.mHeader.getRightButton().setTextColor(getResources().getColor(R.color.white));
        this.mHeader.setBottomLineVisible(false);
    }

    /**
     * Pairs with registerLoginTarget in loadRedBagInfo: a finished login retries the load, and a
     * cancelled login closes the screen.
     */
    public void onEventLogin() {
        this.loadRedBagInfo();
    }

    public void onEventLoginCancel() {
        this.finish();
    }

    private void loadRedBagInfo() {
        // When logged out, no request is sent; loading resumes through onEventLogin.
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this);
        } else {
            this.showProgressLoading();
            RedBagApi.getCreateRedBagInfo(new CreateRedBagCallback(this));
        }
    }

    private TextWatcher countWatcher = new CountWatcher(this);
    private TextWatcher totalWatcher = new TotalAmountWatcher(this);

    /**
     * Lucky bags take their limits from maxNum and minAmount, and normal bags from normalMaxNum
     * and normalMinAmount, all from the selected receiver.
     */
    final void updateHints() {
        if (this.redBagType == 4) {
            this.mRedBagCountEditText.setHint("最多为" + this.selectedReceiver.maxNum);
            this.mRedBagTotalEditText.setHint("最少为" + NumberFormatter.format2(this.selectedReceiver.minAmount) + "元");
        } else {
            this.mRedBagCountEditText.setHint("最多为" + this.selectedReceiver.normalMaxNum);
            this.mRedBagTotalEditText.setHint("最少为" + NumberFormatter.format2(this.selectedReceiver.normalMinAmount) + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_type_btn:
                // Re-setting each field to its own text fires its TextWatcher again, so the limits
                // and price are recomputed under the new type.
                if (this.redBagType == 4) {
                    this.redBagType = 3;
                    this.mRedBagTypeTextView.setText("单个红包金额");
                    this.mRedBagTypeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.mChangeTypeLableTextView.setText("当前为普通红包, ");
                    this.mChangeTypeBtn.setText("改为拼手气红包");
                    mRedBagTotalEditText.setText(mRedBagTotalEditText.getText());
                    mRedBagCountEditText.setText(mRedBagCountEditText.getText());
                } else {
                    this.redBagType = 4;
                    this.mRedBagTypeTextView.setText("总红包金额");
                    this.mRedBagTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.redbag_pin_icon, 0, 0, 0);
                    this.mChangeTypeLableTextView.setText("当前为拼手气红包, ");
                    this.mChangeTypeBtn.setText("改为普通红包");
                    mRedBagTotalEditText.setText(mRedBagTotalEditText.getText());
                    mRedBagCountEditText.setText(mRedBagCountEditText.getText());
                }
                break;
            case R.id.create_redbag_btn:
                // Without a receiver the user gets a non-cancelable notice, and nothing is
                // submitted.
                if (!this.receiverSelected) {
                    MYAlertDialog myAlertDialog = new MYAlertDialog(this, R.string.tips);
                    myAlertDialog.setMessage("请选择红包领取人范围");
                    myAlertDialog.setCanceledOnTouchOutside(false);
                    myAlertDialog.setCancelable(false);
                    myAlertDialog.setSingleButton(R.string.shopping_cart_I_get_it, new DismissDialogListener(this));
                    myAlertDialog.show();
                    return;
                }
                if (this.redBagParams == null) {
                    this.redBagParams = new CreateRedBagParams();
                }
                // Parsing relies on the button being enabled by updatePriceViews only when both
                // fields are non-empty.
                this.redBagParams.redbagPrice = Float.valueOf(this.mRedBagTotalEditText.getText().toString());
                this.redBagParams.redbagCount = Integer.valueOf(this.mRedBagCountEditText.getText().toString());
                // With no promotion, promotionId keeps whatever the reused params object already
                // held.
                if (this.promotionInfo != null) {
                    this.redBagParams.promotionId = this.promotionInfo.promotion_id;
                }
                this.redBagParams.redbagType = this.redBagType;
                // The emptiness test runs before trimming, so a wish of only spaces is sent as an
                // empty string rather than the default greeting.
                if (!TextUtils.isEmpty(this.mRedBagWishEditText.getText())) {
                    this.redBagParams.remark = this.mRedBagWishEditText.getText().toString().trim();
                } else {
                    this.redBagParams.remark = "恭喜发财，红包奉上";
                }
                if (this.selectedReceiver != null) {
                    this.redBagParams.useUserType = this.selectedReceiver.type;
                }
                this.submitRedBag(this.redBagParams);
                break;
            case R.id.reset_btn:
                this.resetInput();
                break;
            // left_btn and right_btn live in the error dialog built by showOrderErrorDialog, which
            // sets this activity as their listener. The left button discards the input, and the
            // right one resends the kept params with forceOrder 1.
            case R.id.left_btn:
                this.alertDialog.dismiss();
                this.resetInput();
                break;
            case R.id.right_btn:
                this.redBagParams.forceOrder = 1;
                this.submitRedBag(this.redBagParams);
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * Clearing the two fields fires their watchers before the params and views are reset.
     */
    private void resetInput() {
        this.mRedBagCountEditText.setText("");
        this.mRedBagTotalEditText.setText("");
        this.redBagParams = null;
        this.resetViews();
    }

    /**
     * Puts the price area back to its empty state, with the create button disabled and the price
     * at 0.
     */
    final void resetViews() {
        this.mDiscountInfoTextView.setVisibility(View.GONE);
        this.mCreateRedBagBtn.setEnabled(false);
        this.mResetBtn.setVisibility(View.GONE);
        this.mRedbagPriceTextView.setText("0");
        this.mLimitPirceNotice.setVisibility(View.GONE);
    }

    private void submitRedBag(CreateRedBagParams params) {
        this.showProgressLoading();
        RedBagApi.createRedBagOrder(params, new CreateRedBagCallback2(this));
    }

    /**
     * Existing FlowLayout children are reused by index, and only missing ones are created.
     * Children beyond the list size are left in place, and a null or empty list hides the whole
     * layout.
     */
    private void updateReceiverViews(ArrayList<RedBagReceiverInfo> receivers) {
        if (null == receivers || receivers.size() == 0) {
            this.mFlowLayout.setVisibility(View.GONE);
            return;
        }
        int count = receivers.size();
        for (int i = 0; i < count; i++) {
            RedbagReceiverItemView itemView = (RedbagReceiverItemView) this.mFlowLayout.getChildAt(i);
            if (null == itemView) {
                itemView = new RedbagReceiverItemView(this);
                this.mFlowLayout.addView(itemView);
            }
            itemView.setListener(this);
            itemView.setData(receivers.get(i));
        }
        if (this.mFlowLayout.getVisibility() == View.GONE) {
            this.mFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceiverSelected(RedBagReceiverInfo info) {
        this.receiverSelected = true;
        this.selectedReceiver = info;
        this.updateReceiverChecks(info);
        if (!TextUtils.isEmpty(this.mRedBagCountEditText.getText().toString())) {
            this.mRedBagCountEditText.setText(this.mRedBagCountEditText.getText().toString());
        }
        if (!TextUtils.isEmpty(this.mRedBagTotalEditText.getText().toString())) {
            this.mRedBagTotalEditText.setText(this.mRedBagTotalEditText.getText().toString());
        }
        this.updateHints();
    }

    /**
     * Every receiver whose type equals info's type is checked, which can be more than one if types
     * repeat. Null info clears them all, and the chips are then rebound.
     */
    final void updateReceiverChecks(RedBagReceiverInfo info) {
        if (null == this.receivers || this.receivers.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.receivers.size(); i++) {
            RedBagReceiverInfo rec = this.receivers.get(i);
            if (info != null) {
                if (info.type == rec.type) {
                    rec.isCheck = true;
                } else {
                    rec.isCheck = false;
                }
            } else {
                rec.isCheck = false;
            }
        }
        this.updateReceiverViews(this.receivers);
    }

    /**
     * Clears every check by passing null to updateReceiverChecks.
     */
    static void clearReceiverChecks(CreateRedBagActivity activity) {
        activity.updateReceiverChecks(null);
    }

    // Shows the rules button and the bottom help link when the server provides them
    static void showHelpEntries(CreateRedBagActivity activity) {
        // The header's right button gets its text and click listener only when redbagHelp is
        // non-empty; otherwise it is left untouched.
        if (!TextUtils.isEmpty(activity.totalInfo.redbagHelp)) {
            activity.mHeader.getRightButton().setText("规则");
            activity.mHeader.getRightButton().setOnClickListener(new RedBagRuleClickListener(activity));
        }
        if (!TextUtils.isEmpty(activity.totalInfo.learningHelp)) {
            activity.mBottomUrl.setVisibility(View.VISIBLE);
            activity.mBottomUrl.setOnClickListener(new LearningHelpClickListener(activity));
            return;
        }
        activity.mBottomUrl.setVisibility(View.GONE);
    }

    static void showPromotionTips(CreateRedBagActivity activity) {
        // The tip layout shows only when the promotion has content. The icon then depends on
        // totalInfo.promotion.max_buy: zero or less gives the sold-out tag, anything above gives
        // the discount icon.
        RedbagPromotionInfo promotion = activity.promotionInfo;
        if (promotion != null && !TextUtils.isEmpty(promotion.content)) {
            activity.mDiscountInfoDips.setText(activity.promotionInfo.content);
            activity.mDiscountInfoDipsLayout.setVisibility(View.VISIBLE);
            if (activity.totalInfo.promotion.max_buy <= 0.0F) {
                activity.mDiscountIcon.setImageResource(R.drawable.create_redbag_sell_out_tag);
                return;
            }
            activity.mDiscountIcon.setImageResource(R.drawable.create_redbag_discount_icon);
            return;
        }
        activity.mDiscountInfoDipsLayout.setVisibility(View.GONE);
    }

    /**
     * Each dialog text replaces the layout default only when the error info supplies it. A
     * positive origin_price such as 12.5 labels the right button "12.5元 原价购买". The dialog cannot
     * be cancelled, so the user must pick a button, and the transparent window background is set
     * on the window returned by show.
     */
    static void showOrderErrorDialog(CreateRedBagActivity activity) {
        View view = View.inflate(activity, R.layout.creat_redbag_order_erro_dialog, null);
        TextView leftBtn = (TextView) view.findViewById(R.id.left_btn);
        TextView rightBtn = (TextView) view.findViewById(R.id.right_btn);
        TextView tipsView = (TextView) view.findViewById(R.id.dialog_erro_tips);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_erro_title);
        if (!TextUtils.isEmpty(activity.erroInfo.content)) {
            tipsView.setText(activity.erroInfo.content);
        }
        if (activity.erroInfo.origin_price > 0.0F) {
            rightBtn.setText(activity.erroInfo.origin_price + "元 原价购买");
        }
        if (!TextUtils.isEmpty(activity.erroInfo.title)) {
            titleView.setText(activity.erroInfo.title);
        }
        leftBtn.setOnClickListener(activity);
        rightBtn.setOnClickListener(activity);
        if (activity.errorDialog == null) {
            activity.errorDialog = new MYAlertDialog(activity);
        }
        activity.errorDialog.setView(view);
        activity.alertDialog = activity.errorDialog.show();
        activity.alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        activity.errorDialog.setCancelable(false);
        activity.errorDialog.setCanceledOnTouchOutside(false);
    }

    // Clamps the entered amount to the allowed range and tells the user why
    static void checkAmountLimit(CreateRedBagActivity activity, float amount, float min, float max) {
        // Limits are concatenated as floats, so a max of 200 appears as "200.0" in the toast. The
        // field is set to the formatted max, and the cursor is moved to the end.
        if (amount > max) {
            if (activity.redBagType == 4) {
                ToastUtils.show("红包总金额不能超过" + max + "元");
            } else {
                ToastUtils.show("单个红包金额不可超过" + max + "元");
            }
            String text = NumberFormatter.formatAmount(String.valueOf(max));
            activity.mRedBagTotalEditText.setText(text);
            activity.mRedBagTotalEditText.setSelection(text.length());
            return;
        }
        // Only a min of exactly 1 overwrites the field. For example, amount 0.5 with min 1 becomes
        // the formatted 1, while amount 1.5 with min 2 only shows the toast.
        if (amount < min) {
            if (min == 1.0F) {
                String text = NumberFormatter.formatAmount(String.valueOf(min));
                activity.mRedBagTotalEditText.setText(text);
                activity.mRedBagTotalEditText.setSelection(text.length());
            }
            if (activity.redBagType == 4) {
                ToastUtils.show("红包总金额不能小于" + min + "元");
                return;
            }
            ToastUtils.show("单个红包金额不能小于" + min + "元");
        }
    }

    // Applies the receiver's discount when it is within the promotion's purchase limit
    static float getDiscountedAmount(CreateRedBagActivity activity, float amount) {
        RedBagReceiverInfo receiver = activity.selectedReceiver;
        if (receiver != null && receiver.discount > 0.0F && activity.selectedReceiver.discount < 1.0F) {
            RedbagPromotionInfo promotion = activity.promotionInfo;
            if (promotion != null && (promotion.self_max_buy == 0.0F
                    || activity.promotionInfo.self_max_buy > 0.0F && amount <= activity.promotionInfo.self_max_buy)) {
                amount *= activity.selectedReceiver.discount;
            }
        }
        return amount;
    }

    static void updatePriceViews(CreateRedBagActivity activity, float amount, float payAmount, boolean inputValid) {
        activity.mRedbagPriceTextView.setText(NumberFormatter.format2(payAmount));
        // The discount line appears only when payAmount differs from amount. A discount of 0.5
        // reads "5.0折优惠, 1星果红包需支付0.5元"; otherwise the fixed one-yuan text is shown.
        String discountText = activity.selectedReceiver != null && amount != payAmount
                ? activity.selectedReceiver.discount * 10.0F + "折优惠, 1星果红包需支付"
                + activity.selectedReceiver.discount + "元" : "1星果红包需支付1元";
        activity.mDiscountInfoTextView.setVisibility(View.VISIBLE);
        activity.mDiscountInfoTextView.setText(discountText);
        if (activity.promotionInfo != null) {
            // When a discount would exceed the self_max_buy cap, the tips are shown with each
            // literal backslash-n turned into a newline, and the reset button appears.
            // selectedReceiver is dereferenced here whenever a promotion exists.
            if (activity.selectedReceiver.discount > 0.0F && activity.selectedReceiver.discount < 1.0F
                    && activity.promotionInfo.self_max_buy > 0.0F && amount > activity.promotionInfo.self_max_buy
                    && !TextUtils.isEmpty(activity.promotionInfo.self_max_buy_tips)) {
                activity.mLimitPirceNotice.setVisibility(View.VISIBLE);
                String tips = activity.promotionInfo.self_max_buy_tips.replace("\\n", "\n");
                activity.mLimitPirceNotice.setText(tips);
                activity.mResetBtn.setVisibility(View.VISIBLE);
            } else {
                activity.mLimitPirceNotice.setVisibility(View.GONE);
                activity.mResetBtn.setVisibility(View.GONE);
            }
        }
        // Enabling the button needs a valid input, both fields non-empty and a pay amount above 0.
        if (inputValid) {
            if (!TextUtils.isEmpty(activity.mRedBagCountEditText.getText().toString())
                    && !TextUtils.isEmpty(activity.mRedBagTotalEditText.getText().toString()) && payAmount > 0.0F) {
                activity.mCreateRedBagBtn.setEnabled(true);
                return;
            }
            activity.mCreateRedBagBtn.setEnabled(false);
            return;
        }
        activity.mCreateRedBagBtn.setEnabled(false);
    }

    // Clamps the entered count to the allowed range and tells the user why
    static void checkCountLimit(CreateRedBagActivity activity, int count, int min, int max) {
        // A count over max is replaced by max: with max 100, an entry of 150 becomes "100" with
        // the cursor at its end.
        if (count > max) {
            ToastUtils.show("红包个数不能超过" + max + "个");
            activity.mRedBagCountEditText.setText(String.valueOf(max));
            activity.mRedBagCountEditText.setSelection(String.valueOf(max).length());
            return;
        }
        if (count < min) {
            // As with amounts, only a min of 1 overwrites the field; other minimums only show the
            // toast.
            if (min == 1) {
                activity.mRedBagCountEditText.setText(String.valueOf(min));
                activity.mRedBagCountEditText.setSelection(String.valueOf(min).length());
            }
            ToastUtils.show("红包个数不能少于" + min + "个");
        }
    }

    /**
     * Both bounds are inclusive, and a NaN value passes, because both comparisons with NaN are
     * false.
     */
    static boolean isAmountInRange(float min, float max, float value) {
        return !(value < min) && !(value > max);
    }

    /**
     * True for exactly four codes; 1725 and every other code return false.
     */
    static boolean isHandledErrorCode(int code) {
        return code == 1722 || code == 1723 || code == 1724 || code == 1726;
    }

    /**
     * Both bounds are inclusive.
     */
    static boolean isCountInRange(int min, int max, int value) {
        return value >= min && value <= max;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
