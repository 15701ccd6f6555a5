/*
 * Clickable instruction row. It inflates its layout, looks up the icon, title and subtitle views,
 * and makes itself its own click listener. A tap launches the stored block's target URL through
 * ActivityLauncher, using the Context kept at construction.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Instruction entry. data is never assigned in this class, so the click handler ignores clicks
 * while it is unset.
 */
public class MemberTemplateInstructionItemView extends RelativeLayout implements View.OnClickListener {
    private SimpleDraweeView icon;
    private TextView title;
    private TextView subTitle;
    private MemberContextBlock data;
    /**
     * Kept from construction because onClick passes this field to ActivityLauncher instead of
     * calling getContext().
     */
    private Context context;

    public MemberTemplateInstructionItemView(Context context) {
        super(context);
        initView(context);
    }

    public MemberTemplateInstructionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberTemplateInstructionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor ends here, so inflation and listener setup happen exactly once, whichever
     * constructor the framework or a caller uses.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.member_template_instruction_item, this);
        this.icon = (SimpleDraweeView) findViewById(R.id.icon);
        this.title = (TextView) findViewById(R.id.title);
        this.subTitle = (TextView) findViewById(R.id.subTitle);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Does nothing if data was never set.
        if (data == null) {
            return;
        }
        ActivityLauncher.openUrl(context , data.target_url);
    }
}
