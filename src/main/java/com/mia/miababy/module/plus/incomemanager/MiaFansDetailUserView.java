/*
 * Card showing a fan's avatar, level icon, name, masked phone number, a Plus sign and a QR-code
 * button, filled by bindData from PlusFansDetailInfo. Tapping the copy button puts the full phone
 * number on the clipboard; tapping the QR icon opens a MiaFansDetailDialog for the fan's QR code
 * URL. Both click paths read the info stored by bindData, so bindData must run before the user can
 * tap.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusFansDetailInfo;
import com.mia.miababy.utils.AppUtils;

public class MiaFansDetailUserView extends FrameLayout implements View.OnClickListener {


    /**
     * 头像
     */
    private SimpleDraweeView userPic;

    /**
     * 昵称
     */
    private TextView username;

    /**
     * 联系电话
     */
    private TextView userPhone;

    /**
     * 手机号添加
     */
    private TextView copyAdd;

    /**
     * 是否是plus会员
     */
    private TextView plusSign;

    /**
     * 个人微信二维码
     */
    private ImageView wechatCode;

    private PlusFansDetailInfo info;

    /**
     * 对应的dialog
     */
    private MiaFansDetailDialog wechatDialog;

    /**
     * 等级
     */
    private SimpleDraweeView levelIcon;

    public MiaFansDetailUserView(Context context) {
        this(context, null);
    }

    public MiaFansDetailUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiaFansDetailUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.mia_fans_detail_user_view, this);

        this.userPic = (SimpleDraweeView) this.findViewById(R.id.user_pic);
        this.username = (TextView) this.findViewById(R.id.username);
        this.userPhone = (TextView) this.findViewById(R.id.userphone);
        this.copyAdd = (TextView) this.findViewById(R.id.copy_add);
        this.plusSign = (TextView) this.findViewById(R.id.plus_sign);
        this.wechatCode = (ImageView) this.findViewById(R.id.iv_wechat_code);

        // Only the copy button and the QR icon get this listener; onClick tells them apart by id.
        this.copyAdd.setOnClickListener(this);
        this.wechatCode.setOnClickListener(this);
        this.levelIcon = (SimpleDraweeView) this.findViewById(R.id.level_icon);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_add:
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(info.phone)) {
                    // The clipboard gets the unmasked number; an empty phone shows the failure
                    // toast instead.
                    clipboardManager.setText(info.phone);
                    AppUtils.showToast("手机号复制成功");
                } else {
                    AppUtils.showToast("手机号复制失败");
                }
                break;
            case R.id.iv_wechat_code:
                // Built on the first tap with the QR URL from the info held at that moment, then
                // reused for later taps.
                if (wechatDialog == null) {
                    wechatDialog = new MiaFansDetailDialog(getContext(), info.wechat_qr_code);
                }
                wechatDialog.show();
                break;
        }

    }

    public final void bindData(PlusFansDetailInfo info, String userNmae) {
        this.info = info;

        this.copyAdd.setVisibility(VISIBLE);
        // The level icon is hidden when there is no icon URL, yet display is still called with
        // that URL.
        this.levelIcon.setVisibility(TextUtils.isEmpty(info.level_icon) ?  View.GONE : View.VISIBLE);
        ImageHelper.display(info.level_icon, levelIcon);
        // 头像
        ImageHelper.display(info.photo, this.userPic);
        // Falls back to the name passed in by the caller when the model has no WeChat name.
        if (TextUtils.isEmpty(info.wechat_name)) {
            this.username.setText(userNmae);
        } else {
            this.username.setText(info.wechat_name);
        }

        // A value of 1 shows the sign enabled and 2 shows it disabled; any other value leaves its
        // visibility and enabled state unchanged.
        if (info.is_experience == 1) {
            this.plusSign.setEnabled(true);
            this.plusSign.setVisibility(VISIBLE);
        } else {
            if (info.is_experience == 2) {
                this.plusSign.setEnabled(false);
                this.plusSign.setVisibility(VISIBLE);
            }
        }

        // Masks the middle four digits of an eleven-digit run, so 13812345678 becomes 138****5678;
        // text with no run of eleven digits is shown unchanged.
        this.userPhone.setText(info.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // The QR icon is only ever made visible here and never hidden, so it keeps its layout
        // visibility when the code is empty.
        if (!TextUtils.isEmpty(info.wechat_qr_code)) {
            this.wechatCode.setVisibility(VISIBLE);
        }
    }
}
