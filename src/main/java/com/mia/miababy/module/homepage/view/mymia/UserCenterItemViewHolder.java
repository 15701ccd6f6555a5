/*
 * A holder for one user-centre grid cell. It inflates the cell once; bind fills in the title, tag
 * and divider from a UserCenterItem, and a tap on the cell opens that item's link.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.utils.ActivityLauncher;

public final class UserCenterItemViewHolder implements View.OnClickListener {

    private UserCenterItem item;
    private TextView titleView;
    private TextView tipView;
    private Context context;
    private View itemView;
    private View lineView;

    public UserCenterItemViewHolder(Context context) {
        this.context = context;
        this.itemView = View.inflate(context, R.layout.login_user_info_grid_item_view, null);
        this.titleView = (TextView)this.itemView.findViewById(R.id.text);
        this.tipView = (TextView)this.itemView.findViewById(R.id.tip);
        this.lineView = itemView.findViewById(R.id.line);
        this.itemView.setOnClickListener(this);
    }

    public final void bind(UserCenterItem item, boolean hideLine) {
        // A null item changes nothing, so the cell keeps its previous content.
        if (item != null) {
            this.item = item;
            this.titleView.setText(item.function_name);
            // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no tag
            // text.
            this.tipView.setVisibility(TextUtils.isEmpty(item.function_tag)? View.INVISIBLE: View.VISIBLE);
            this.tipView.setText(item.function_tag);

            // The same two colour constants as MyMiaOrderItemView, chosen by plus membership at
            // bind time.
            int color = UserSession.isPlusMember() ? -14540254 : -13421773;
            this.titleView.setTextColor(color);

            this.lineView.setVisibility(hideLine ? View.GONE : View.VISIBLE);
        }
    }

    public final View getView() {
        return this.itemView;
    }

    public final void onClick(View v) {
        // bind must have stored an item before the first tap; otherwise item is null here.
        ActivityLauncher.openUrl(this.context, this.item.linkurl);
    }
}
