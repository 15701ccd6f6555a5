/*
 * Header that shows a banner image, the mibean balance and its expiry text. setData hides the
 * whole view for null data and hides only the banner when no usable url exists. It leaves both
 * texts unchanged when memberInfo is null, and it never makes this view visible itself; the caller
 * does that.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberInfo;

public class MemberMibeanGoodTopView extends LinearLayout {

    private SimpleDraweeView bannerView;
    private TextView beanNumView;
    private TextView overTimeView;

    public MemberMibeanGoodTopView(Context context) {
        this(context, null);
    }

    public MemberMibeanGoodTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberMibeanGoodTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.member_mibean_goods_top_view, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.bannerView = (SimpleDraweeView) this.findViewById(R.id.goodsBanner);
        this.beanNumView = (TextView) this.findViewById(R.id.beanNum);
        this.overTimeView = (TextView) this.findViewById(R.id.overTime);
    }

    public final void setData(HeaderData data) {
        if (data == null) {
            this.setVisibility(GONE);
            return;
        }

        if (data.bannerInfo != null && data.bannerInfo.pic != null && !TextUtils.isEmpty(data.bannerInfo.pic.getUrl())) {
            ImageHelper.display(data.bannerInfo.pic.getUrl(), this.bannerView);
        } else {
            // A missing banner, picture or url removes the banner's space instead of showing an
            // empty image.
            this.bannerView.setVisibility(GONE);
        }

        if (data.memberInfo != null) {
            this.beanNumView.setText(data.memberInfo.mibean);
            this.overTimeView.setText(data.memberInfo.mibean_expire_desp);
        }
    }

    /**
     * Plain holder that the activity fills with member info and the first banner before it calls
     * setData.
     */
    public static final class HeaderData extends MYData {

        public MYBannerInfo bannerInfo;
        public MemberInfo memberInfo;

    }
}
