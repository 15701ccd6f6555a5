/*
 * Lays out icon entries in a flow, sizing each one so a row fills the screen width in equal
 * columns. Child views are reused across setData calls. setData records the invite code, then
 * sizes and fills one child per item and hides any extra children. Each child carries its view
 * holder and its item as tags, and onClick reads these to either copy the invite code or open the
 * item's URL.
 */
package com.mia.miababy.module.plus.shop;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopGrowthItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * PLUS 频道栏目item
 */
public class PlusShopColumnView extends FlowLayout implements View.OnClickListener {

    /**
     * Caches an entry's three subviews under the column_holder tag, so rebinding needs no
     * findViewById.
     */
    final class ColumnHolder {
        SimpleDraweeView iconView;
        TextView nameView;
        TextView inviteCodeView;
    }


    private LayoutInflater inflater;
    /**
     * Updated on every setData call, even for an empty list, and read later by onClick.
     */
    private String inviteCode;
    private int spacing;


    public PlusShopColumnView(Context context) {
        super(context);
        this.init();
    }

    public PlusShopColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PlusShopColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        inflater = LayoutInflater.from(this.getContext());
        // 12dp in pixels, used both as the gap between rows and twice as the margin taken off the
        // screen width.
        spacing = UiUtils.dpToPx(12.0F);
        setVerticalSpacing(spacing);
    }

    public final void setData(String inviteCode, ArrayList<PlusShopGrowthItemInfo> list) {
        this.inviteCode = inviteCode;
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // items per row: all of them up to 5, 4 for 6-8 items, otherwise 5
        int rowCount;
        // Examples: 3 items give 3 per row; 7 give 4 per row, so rows of 4 and 3; 12 give 5 per
        // row, so rows of 5, 5 and 2.
        if (list.size() > 5) {
            rowCount = list.size() <= 8 && list.size() > 5 ? 4 : 5;
        } else {
            rowCount = list.size();
        }

        // Child i is reused for item i, and a new child is inflated only when there are fewer
        // children than items.
        for (int i = 0; i < list.size(); i++) {
            View view = this.getChildAt(i);
            if (view == null) {
                // Inflated without a parent, so the layout params set just below are the ones
                // used.
                view = inflater.inflate(R.layout.plus_shop_column_item, null, false);
                // For example, a 1080px screen with 36px spacing and 4 per row gives (1080 - 72) /
                // 4 = 252px per entry.
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams((UiUtils.getScreenWidth() - spacing * 2) / rowCount, FlowLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                ColumnHolder holder = new ColumnHolder();
                holder.iconView = (SimpleDraweeView) view.findViewById(R.id.icon);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.inviteCodeView = (TextView) view.findViewById(R.id.invite_code);
                view.setTag(R.id.column_holder, holder);
                view.setOnClickListener(this);
                this.addView(view);
                requestLayout();
            } else {
                // A reused child's width is recomputed because the number per row may differ from
                // the previous call.
                FlowLayout.LayoutParams lp = view.getLayoutParams();
                lp.width = (UiUtils.getScreenWidth() - spacing * 2) / rowCount;
                view.setLayoutParams(lp);
            }
            view.setVisibility(View.VISIBLE);
            ImageHelper.display(list.get(i).icon, ((ColumnHolder) view.getTag(R.id.column_holder)).iconView);
            ((ColumnHolder) view.getTag(R.id.column_holder)).nameView.setText(list.get(i).text);
            // Uses the same condition as onClick, so the code label shows exactly when a tap will
            // copy it.
            if (list.get(i).button_type == 1 && !TextUtils.isEmpty(inviteCode)) {
                ((ColumnHolder) view.getTag(R.id.column_holder)).inviteCodeView.setVisibility(View.VISIBLE);
                ((ColumnHolder) view.getTag(R.id.column_holder)).inviteCodeView.setText(inviteCode);
            } else {
                ((ColumnHolder) view.getTag(R.id.column_holder)).inviteCodeView.setVisibility(View.GONE);
            }
            // onClick reads this tag to decide what a tap does.
            view.setTag(R.id.column_id, list.get(i));
        }

        // Children left over from a longer earlier list are hidden rather than removed, so they
        // can be reused later.
        for (int i = list.size(); i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // With no item tag, the tap is ignored.
        PlusShopGrowthItemInfo item = (PlusShopGrowthItemInfo) v.getTag(R.id.column_id);
        if (item != null) {
            // An invite-code entry copies the code and shows a toast; any other entry opens its
            // URL, if it has one.
            if (item.button_type == 1 && !TextUtils.isEmpty(inviteCode)) {
                ClipboardManager clipboard = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(this.inviteCode);
                AppUtils.showToast("复制成功");
            } else {
                if (!TextUtils.isEmpty(item.url)) {
                    ActivityLauncher.openUrl(this.getContext(), item.url);
                }
            }
        }
    }

}
