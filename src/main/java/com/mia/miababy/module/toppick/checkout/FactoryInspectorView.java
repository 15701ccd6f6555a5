/*
 * Lists a factory's inspectors in a FlowLayout and reuses cells across binds. bindInspectors fills
 * or creates one FactoryInspectorItemView per entry, then hides the surplus cells instead of
 * removing them.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.InspectorInfo;

import java.util.ArrayList;

public class FactoryInspectorView extends LinearLayout {

    private FlowLayout inspectorList;

    public FactoryInspectorView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(0xffffffff);
        inflate(this.getContext(), R.layout.toppick_inspector_view, this);
        this.inspectorList = (FlowLayout) this.findViewById(R.id.inspector_list);
    }

    public final void bindInspectors(ArrayList<InspectorInfo> data){
        for (int i = 0; i < data.size(); i++){
            // Assumes every child of the flow layout is a FactoryInspectorItemView; past the last
            // child getChildAt returns null, which leads to a new cell being created.
            FactoryInspectorItemView child = (FactoryInspectorItemView) this.inspectorList.getChildAt(i);
            if (child == null){
                child = new FactoryInspectorItemView(getContext());
                // Each new cell is half the screen width wide, so two fit side by side when the
                // list spans the screen.
                child.setLayoutParams(new FlowLayout.LayoutParams(UiUtils.getScreenWidth() / 2, LayoutParams.WRAP_CONTENT));
                this.inspectorList.addView(child);
                inspectorList.requestLayout();
            }
            child.setVisibility(View.VISIBLE);
            child.bindInfo(data.get(i));
        }

        // Example: binding 5 inspectors and later 3 sets children 3 and 4 to gone, and a later,
        // larger list shows them again.
        for (int i = data.size(); i < this.inspectorList.getChildCount(); i++){
            this.inspectorList.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
