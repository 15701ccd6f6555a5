/*
 * A full-width bottom action button for the groupon detail page. bind sets its look and text from
 * a GrouponButtonInfo and keeps the info's type as the view tag. A tap reads that tag back and
 * sends types 1 to 4 to the home, share, join or product callback of one ButtonClickListener.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponButtonInfo;

public class GrouponBottomButton extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private View dividerView;

    private ButtonClickListener listener;

    public GrouponBottomButton(Context context) {
        super(context);

        inflate(getContext(), R.layout.groupon_detail_bottom_button, this);
        this.titleView = (TextView) this.findViewById(R.id.button);
        this.dividerView = this.findViewById(R.id.line);

        // The size is in scaled pixels, the unit setTextSize uses by default.
        this.titleView.setTextSize(15);

        this.setOnClickListener(this);
    }

    /**
     * Type 1 shows the divider and uses the default background colour as its text colour; type 5
     * uses its own fixed colours; any other type uses the default colours with no divider.
     */
    public final void bind(GrouponButtonInfo data) {
        if(data.type == 1){
            this.dividerView.setVisibility(View.VISIBLE);
            this.setBackgroundColor(0xFFFFFFFF);
            this.titleView.setTextColor(0xFFEA4141);
        }else if(data.type == 5){
            this.dividerView.setVisibility(View.GONE);
            this.setBackgroundColor(0xFFB5B5B5);
            this.titleView.setTextColor(0xFFFFFFFF);
        }else{
            this.dividerView.setVisibility(View.GONE);
            this.setBackgroundColor(0xFFEA4141);
            this.titleView.setTextColor(0xFFFFFEFE);
        }

        this.titleView.setText(data.display_text);
        // The type is boxed into the tag for onClick to read back, so bind must run before the
        // first tap, or unboxing the null tag throws.
        this.setTag(data.type);
    }

    @Override
    public void onClick(View v) {
        int type = (int) this.getTag();
        // Types other than 1 to 4, type 5 among them, match no case, so the tap does nothing.
        switch (type){
            case 1:
                if(this.listener != null){
                    this.listener.onHomeClick();
                }
                break;
            case 2:
                if(this.listener != null){
                    this.listener.onShareClick();
                }
                break;
            case 3:
                if(this.listener != null){
                    this.listener.onJoinClick();
                }
                break;
            case 4:
                if(this.listener != null){
                    this.listener.onProductClick();
                }
                break;
        }
    }

    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonClickListener{
        void onHomeClick();
        void onShareClick();
        void onJoinClick();
        void onProductClick();
    }
}
