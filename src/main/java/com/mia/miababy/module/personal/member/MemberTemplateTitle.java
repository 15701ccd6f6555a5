/*
 * Section header with a title and a "more" label. A tap opens a screen chosen by a stored type
 * code. setData takes the title, URL tag and type from a MemberTemplateInfo. setTitle sets only
 * the title and type and leaves any tag from an earlier setData. onClick maps types 6, -1 and -2
 * to fixed screens and sends every other type to the tagged URL.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberTemplateTitle extends LinearLayout implements View.OnClickListener{

    private TextView titleName;
    private TextView moreText;
    /**
     * Starts at 0, which falls into the URL branch of onClick until setData or setTitle changes
     * it.
     */
    private int type;

    public MemberTemplateTitle(Context context) {
        super(context);
        initView();
    }

    public MemberTemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberTemplateTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.member_template_title, this);
        titleName = (TextView) findViewById(R.id.titleName);
        moreText = (TextView) findViewById(R.id.more_text);

        setOnClickListener(this);
    }

    public void setData(MemberTemplateInfo data) {
        // Returns without touching anything when data or its member_context is null, so the
        // earlier type and tag stay in force.
        if (data == null || data.member_context == null) {
            return;
        }
        titleName.setText(data.member_context.title);
        setTag(data.member_context.target_url);
        this.type = data.type;
    }

    public void setMoreText(String title) {
        moreText.setText(title);
    }

    /**
     * Sets no tag. With type -1 or -2 a tap opens a fixed screen. Any type that reaches the URL
     * branch uses whatever tag an earlier setData left, or null.
     */
    public final void setTitle(String title , int type) {
        this.type = type;
        titleName.setText(title);
    }

    @Override
    public void onClick(View v) {
        if(this.type == 6) {
            ActivityLauncher.openMemberMibeanGoods(getContext());
        }else if(this.type == -1) {
            ActivityLauncher.openMemberVoucherCenter(getContext());
        }else if(this.type == -2) {
            ActivityLauncher.openMemberCouponExchange(getContext());
        }else{
            // Type 0 and every unlisted type end up here; for example, type 3 opens the tagged
            // URL.
            String url = (String)getTag();
            ActivityLauncher.openUrl(getContext(), url);
        }
    }
}
