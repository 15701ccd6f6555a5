/*
 * Lays out the manager's shortcut grid in a FlowLayout and routes taps by function type.
 * bindFunctions reuses grid children by index, inflates new cells only when the list is longer
 * than before, and hides surplus cells, so it can be called again with a different list. Each cell
 * carries two tags: its FunctionHolder for the icon and name views, and the
 * PlusManagerFunctionData that onClick reads.
 */
package com.mia.miababy.module.plus.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.PlusManagerFunctionData;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class PlusFunctionView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater inflater = LayoutInflater.from(getContext());

    private FlowLayout functionLayout;
    public PlusFunctionView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_manager_function, this);
        this.functionLayout = this.findViewById(R.id.function);

    }

    public final void bindFunctions(ArrayList<PlusManagerFunctionData> functions) {
        for (int i = 0; i< functions.size(); i++) {
            View item = this.functionLayout.getChildAt(i);
            // No cell exists at this index yet, so one is inflated and set up once; existing cells
            // are only rebound below.
            if(item == null) {
                item = inflater.inflate(R.layout.plus_manager_function_item, null, false);
                FunctionHolder holder = new FunctionHolder();
                holder.nameView = item.findViewById(R.id.name);
                holder.iconView = item.findViewById(R.id.icon);

                // 计算宽度
                // item的宽度要保留0.5的padding的空间
                int width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(1.5f))/3;
                item.setLayoutParams(new FlowLayout.LayoutParams(width, UiUtils.dpToPx(107)));

                item.setTag(R.id.function_holder, holder);
                item.setOnClickListener(this);
                this.functionLayout.addView(item);
                this.functionLayout.requestLayout();

            }

            // A cell hidden by an earlier, shorter list is shown again here.
            item.setVisibility(VISIBLE);
            FunctionHolder holder = (FunctionHolder)item.getTag(R.id.function_holder);
            PlusManagerFunctionData data = functions.get(i);
            holder.iconView.setImageResource(data.icon);
            holder.nameView.setText(data.name);
            item.setTag(R.id.function_data, data);
        }

        // Surplus cells are hidden, not removed, so a later, longer list can reuse them.
        for (int i = functions.size(); i< this.functionLayout.getChildCount(); i++) {
            View item = this.functionLayout.getChildAt(i);
            item.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {

        PlusManagerFunctionData data = (PlusManagerFunctionData)v.getTag(R.id.function_data);

        // Only cells bound by bindFunctions carry data; a click on anything else is ignored.
        if(data == null) {
            return;
        }

        // The cases match the type column of PlusManagerActivity.functionConfig. Types 0, 1 and 4
        // open the URL filled in by buildFunctions, type 3 opens the material repository, and type
        // 2 opens a customer service chat; an unlisted type does nothing.
        switch (data.type) {
            case 0: {
                EventTracker.onEventPlusManagerMemberClick(4);
                ActivityLauncher.openUrl(this.getContext(), data.url);
                break;
            }
            case 1: {
                EventTracker.onEventPlusManagerMemberClick(5);
                ActivityLauncher.openUrl(this.getContext(), data.url);
                break;
            }
            case 2: {
                EventTracker.onEventPlusManagerMemberClick(6);
                try {
                    ServiceCardBuilder builder = new ServiceCardBuilder().asBuilder()
                            .setOrderCode(ResourceStrings.getString(R.string.xiaoneng_trail_plus_title))
                            .setCreateTime(AppUtils.getHttpScheme() + DomainConfig.wwwDomain)
                            .setStatusName(UserSession.getCurrentUser() == null ? null : UserSession.getCurrentUser().icon);
                    // The cast to Activity holds for views created by PlusManagerActivity's
                    // adapter. Any exception from building the card or starting the chat is
                    // printed, and the click ends there.
                    CustomerServiceChat.startChatWithSkill(data.customer_service_id, "", builder, (Activity) this.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                EventTracker.onEventPlusManagerMemberClick(7);
                ActivityLauncher.openPlusMaterialRepository(this.getContext());
                break;
            }
            case 4: {
                EventTracker.onEventPlusManagerMemberClick(8);
                ActivityLauncher.openUrl(this.getContext(), data.url);
                break;
            }
        }
    }

    /**
     * Holds each cell's view lookups in the function_holder tag, so rebinding skips findViewById.
     */
    final class FunctionHolder {
        TextView nameView;
        ImageView iconView;
    }
}
