/*
 * Row view for one reward. The constructor inflates its layout into the view itself. bind fills
 * the user's avatar, a "+amount元" label, a title built from a string resource and the user's
 * nickname, and the creation time.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.SubjectRewardInfo;
import com.mia.miababy.utils.NumberFormatter;

public class ActcuteMyRedItem extends RelativeLayout {

    private SimpleDraweeView icon;
    private TextView title;
    private TextView time;
    private TextView money;

    public ActcuteMyRedItem(Context context) {
        super(context);
        // Inflating with this view as the parent attaches the layout's children directly, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.actcute_my_red_item, this);
        icon = (SimpleDraweeView) this.findViewById(R.id.actcute_my_red_item_icon);
        title = (TextView) this.findViewById(R.id.actcute_my_red_item_title);
        time = (TextView) this.findViewById(R.id.actcute_my_red_item_time);
        money = (TextView) this.findViewById(R.id.actcute_my_red_item_money);
    }

    /**
     * Reads data.user for both the icon and the title, so each reward must carry a user.
     */
    public final void bind(SubjectRewardInfo data) {
        ImageHelper.display(data.user.icon, this.icon);
        String amount = NumberFormatter.format2(data.amount);
        this.money.setText(String.format("+%s元", amount));
        // The resource string is a format pattern that takes the nickname as its only argument.
        this.title.setText(String.format(getContext().getString(R.string.sns_actcute_my_red_item_title), data.user.nickname));
        this.time.setText(data.create_time);
    }
}
