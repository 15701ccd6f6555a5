/*
 * Dialog where the user writes a short review of one order item before sharing it. bindOrder
 * stores the item and fills in the image, name and price, and it sets the title and hint from the
 * share info or from built-in strings. Publish trims the text, falls back to the hint when the
 * text is empty, rejects 1 to 4 characters, disables the button and hands the item and text to the
 * OnPublishListener. enablePublish makes the button clickable again, and WordLimitWatcher caps
 * input at 30 characters.
 */
package com.mia.miababy.module.order.selectorder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.OrderShareOrderInfoDto;
import com.mia.miababy.model.ProductOrderInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public final class ShareOrderDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final TextView title;
    private final SimpleDraweeView productImage;
    private final TextView productTitle;
    private final TextView salePrice;
    /**
     * Package-visible so that WordLimitWatcher can cut and rewrite the text.
     */
    final EditText userEvaluation;
    private final TextView publishButton;
    private OnPublishListener listener;

    /**
     * Set by bindOrder and passed unchanged to the listener on publish; it is null until bindOrder
     * runs.
     */
    private ProductOrderInfo orderInfo;

    public ShareOrderDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;

        View view = View.inflate(context, R.layout.order_share_select_dialog, null);
        this.title = (TextView) view.findViewById(R.id.title);
        this.productImage = (SimpleDraweeView) view.findViewById(R.id.productImage);
        this.productTitle = (TextView) view.findViewById(R.id.product_title);
        this.salePrice = (TextView) view.findViewById(R.id.salePrice);
        this.userEvaluation = (EditText) view.findViewById(R.id.user_evaluation);
        this.publishButton = (TextView) view.findViewById(R.id.publish_button);

        this.publishButton.setOnClickListener(this);
        this.userEvaluation.addTextChangedListener(new WordLimitWatcher(this));

        this.setContentView(view);
        // Outside taps no longer dismiss the dialog, so only the close view or a cancel ends it.
        this.setCanceledOnTouchOutside(false);
        // Looked up on the dialog itself, which works only after setContentView above has attached
        // the view.
        this.findViewById(R.id.close).setOnClickListener(this);
    }

    public final void bindOrder(ProductOrderInfo orderInfo, OrderShareOrderInfoDto shareOrderInfo) {
        this.orderInfo = orderInfo;
        this.productTitle.setText(orderInfo.itemName);
        this.salePrice.setText(NumberFormatter.format2(orderInfo.dealPrice));
        // Clears text left from an earlier item so that a reused dialog starts empty and shows the
        // hint.
        this.userEvaluation.setText("");

        ImageHelper.display(orderInfo.itemPic, productImage);
        if (shareOrderInfo == null) {
            this.title.setText(R.string.order_share_select_dialog_title);
            this.userEvaluation.setHint(R.string.order_share_select_dialog_hint);
        } else {
            this.title.setText(shareOrderInfo.content.share_title);
            this.userEvaluation.setHint(shareOrderInfo.content.share_content);
        }
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.close: {
                this.dismiss();
                break;
            }
            case R.id.publish_button: {
                String content = this.userEvaluation.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    // Empty input publishes the hint instead, for example the server's
                    // share_content. If that is also empty, the default hint string is used, so
                    // content is never empty past this point.
                    content = this.userEvaluation.getHint() == null ? null : this.userEvaluation.getHint().toString();
                    if (TextUtils.isEmpty(content)) {
                        content = getContext().getString(R.string.order_share_select_dialog_hint);
                    }
                }else if (content.length() < 5) {
                    AppUtils.showToast("评价太少啦，再说一句吧~");
                    return;
                }

                // 防止重复点击
                v.setClickable(false);

                // The button stays disabled until enablePublish runs, which SensitiveWordsCallback
                // calls.
                if (this.listener != null) {
                  this.listener.onPublish(orderInfo, content);
                }
            }
        }
    }

    public final void setOnPublishListener(OnPublishListener listener) {
        this.listener = listener;
    }

    public final void enablePublish() {
        this.publishButton.setClickable(true);
    }

    public interface OnPublishListener {
        void onPublish(ProductOrderInfo orderInfo, String content);
    }
}
