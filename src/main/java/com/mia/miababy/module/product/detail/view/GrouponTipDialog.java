/*
 * Full-width dialog that lists a user's groupon sub-groups. The constructor inflates the layout,
 * adds a grey footer text to the list before attaching the adapter, and wires the close button to
 * dismiss. showTips stores source and theme, fills the title and footer, copies the sub-groups and
 * shows the dialog. The inner adapter then builds one tip row per entry from those fields.
 */
package com.mia.miababy.module.product.detail.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

public final class GrouponTipDialog extends Dialog {
    private TextView titleView;
    private ListView listView;
    private TextView bottomDescView;
    private GrouponTipAdapter adapter;
    private Context context;
    private ThemeStyle theme;

    private ArrayList<MYGrouponModularInfo.UserSubGroupInfo> subGroups = new ArrayList<MYGrouponModularInfo.UserSubGroupInfo>();
    private String source;

    public GrouponTipDialog(Context context) {
        super(context, R.style.ShareDialog);
        super.setContentView(R.layout.product_detail_groupon_tip_dialog);
        this.context = context;
        // Setting the window attributes' width makes the dialog span the full display width.
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();
        this.setCanceledOnTouchOutside(false);

        titleView = (TextView) this.findViewById(R.id.title_view);
        listView = (ListView) this.findViewById(R.id.list);

        // The footer is added before setAdapter, because ListView on older platform versions
        // rejects footers added after an adapter is set.
        bottomDescView = new TextView(this.getContext());
        bottomDescView.setTextColor(0xff999999);
        bottomDescView.setTextSize(12.0f);
        bottomDescView.setPadding(0, UiUtils.dpToPx(10f), 0, UiUtils.dpToPx(7f));
        bottomDescView.setGravity(Gravity.CENTER_HORIZONTAL);
        listView.addFooterView(bottomDescView);

        adapter = new GrouponTipAdapter();
        listView.setAdapter(adapter);

        this.findViewById(R.id.ad_close).setOnClickListener(new GrouponTipDismissListener(this));
    }

    public final void showTips(MYGrouponModularInfo grouponModular, String source, ThemeStyle theme) {
        // A null model or a null list returns without showing anything.
        if (grouponModular == null || grouponModular.userSubGroupInfoList == null) {
            return;
        }

        this.source = source;
        this.theme = theme;

        // When desc_top is empty, the title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(grouponModular.desc_top)) {
            titleView.setText(grouponModular.desc_top);
        }
        // An empty desc_bottom removes the footer from the list. Its text is still set below but
        // is not displayed.
        if (TextUtils.isEmpty(grouponModular.desc_bottom)) {
            listView.removeFooterView(bottomDescView);
        }

        bottomDescView.setText(grouponModular.desc_bottom);

        // Entries are copied into the dialog's own list, so later changes to the model's list
        // object do not reach the adapter until showTips runs again.
        this.subGroups.clear();
        this.subGroups.addAll(grouponModular.userSubGroupInfoList);
        adapter.notifyDataSetChanged();
        this.show();
    }

    final class GrouponTipAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return subGroups.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ItemGrouponTipItemView itemView;
            // A recycled row is reused and rebound. Every row gets the source and theme stored by
            // the last showTips and has its slogan hidden.
            if(convertView == null) {
                itemView = new ItemGrouponTipItemView(context);
            }else{
                itemView = (ItemGrouponTipItemView) convertView;
            }
            MYGrouponModularInfo.UserSubGroupInfo userSubGroupInfo = subGroups.get(position);
            itemView.bind(userSubGroupInfo, source);
            itemView.setTheme(theme);
            itemView.hideSlogan();
            return itemView;
        }
    }
}
