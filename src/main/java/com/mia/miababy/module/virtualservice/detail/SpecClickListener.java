/*
 * Reacts to a tap on one spec option in ServiceFormatDialog. It records the choice in the dialog's
 * selectedSpecs and specMap, looks up the SKU whose spec rules match every chosen option, resets
 * the amount to 1 and the price title, and refreshes the stock state. It then redraws the option
 * rows: which options are highlighted and, once all groups but one have a choice, which options in
 * the open group are enabled. All the state it changes lives on the host dialog.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.model.ServiceProductSpecInfo;
import com.mia.miababy.utils.NumberFormatter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SpecClickListener implements View.OnClickListener {
    /**
     * Group key_id of the row this option sits in.
     */
    final String specKey;
    /**
     * The tapped option; its key_id is matched against SKU rule values and its name against option
     * text.
     */
    final ServiceProductSpecInfo specInfo;
    final ServiceFormatDialog host;

    SpecClickListener(ServiceFormatDialog host, String specKey, ServiceProductSpecInfo specInfo) {
        this.host = host;
        this.specKey = specKey;
        this.specInfo = specInfo;
    }

    @Override
    public final void onClick(View v) {
        // Remove then put moves this group to the newest end of the insertion-ordered map, so
        // eviction drops the group chosen longest ago. With 3 groups, choosing A, B, then A again
        // gives order B, A; choosing C then evicts B, leaving A, C.
        host.selectedSpecs.remove(specKey);
        host.selectedSpecs.put(specKey, specInfo);

        // specMap keeps every group's latest option, including groups evicted from selectedSpecs.
        host.specMap.put(specKey, specInfo);

        ServiceFormatDialog serviceFormatDialog = host;
        Map<String, ServiceProductSpecInfo> map = serviceFormatDialog.specMap;
        if (serviceFormatDialog.selectedKeyIds != null)
            serviceFormatDialog.selectedKeyIds.clear();

        if (serviceFormatDialog.cachedSpecValues != null)
            serviceFormatDialog.cachedSpecValues.clear();

        // selectedKeyIds is rebuilt from all of specMap, one key_id per chosen group.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ServiceProductSpecInfo info = (ServiceProductSpecInfo) entry.getValue();
            serviceFormatDialog.selectedKeyIds.add(String.valueOf(info.key_id));
        }

        List<String> selectedKeyIds = serviceFormatDialog.selectedKeyIds;
        // A SKU matches when its sorted rule values equal the sorted chosen key_ids. For example,
        // rules [b,a] match choices [a,b]. With no match, selectedSku is left null.
        serviceFormatDialog.selectedSku = null;
        // Every SKU is checked with no early exit, so if several match, the last one in sku_lists
        // wins. A SKU with 3 rules never matches while only 2 groups have choices.
        for (int i = 0; i < serviceFormatDialog.formatInfo.sku_lists.size(); i++) {
            ServiceProductSkuInfo skuInfo = serviceFormatDialog.formatInfo.sku_lists.get(i);
            if (serviceFormatDialog.skuSpecValues != null)
                serviceFormatDialog.skuSpecValues.clear();

            for (int j = 0; j < skuInfo.spec_rules.size(); j++) {
                ServiceProductSkuInfo.SpecRules rules = skuInfo.spec_rules.get(j);
                serviceFormatDialog.skuSpecValues.add(rules.value);
            }

            List<String> skuSpecValues = serviceFormatDialog.skuSpecValues;
            boolean finded = true;
            if (skuSpecValues.size() == selectedKeyIds.size()) {
                Collections.sort(skuSpecValues);
                Collections.sort(selectedKeyIds);

                for (int j = 0; j < skuSpecValues.size(); j++) {
                    if (!skuSpecValues.get(j).equals(selectedKeyIds.get(j))) {
                        finded = false;
                        break;
                    }
                }
            } else {
                finded = false;
            }

            if (finded)
                serviceFormatDialog.selectedSku = skuInfo.sku_info;
        }

        // Resetting to 1 triggers setAmount, which sets the title; with no SKU it also keeps the
        // amount's decrease from asking setAmount to price a missing SKU. Zero stock then leaves
        // that one-unit title in place.
        serviceFormatDialog.amountView.setAmount(1);
        if (serviceFormatDialog.selectedSku != null && serviceFormatDialog.selectedSku.stock_quantity != 0) {
            serviceFormatDialog.titleText.setText(NumberFormatter.format2(serviceFormatDialog.selectedSku.sale_price) +
                    serviceFormatDialog.context.getString(R.string.total_balance));
        }
        // Runs after selectedSku is updated, so the amount limit and date tip follow the new SKU.
        serviceFormatDialog.refreshStockState();

        // formatLayout holds only the group rows added in bindFormats, so this is the number of
        // spec groups.
        final int tempAttrCount = host.formatLayout.getChildCount();

        // Runs once every group but one has a choice. selectedSpecs tops out at groups − 1
        // entries (one with a single group), so this is its usual full state.
        if (host.selectedSpecs.size() + 1 == tempAttrCount) {
            for (int i = 0; i < tempAttrCount; i++) {
                LinearLayout childView = (LinearLayout) host.formatLayout.getChildAt(i);
                String key = (String) childView.getTag();

                // For chosen groups the option whose text equals the chosen name is highlighted
                // and the rest cleared; matching is by display name, so options sharing a name
                // highlight together.
                ServiceProductSpecInfo info = host.selectedSpecs.get(key);
                if (info != null) {
                    FlowLayout flowLayoutTemp = (FlowLayout) childView.findViewById(R.id.specification_container);
                    for (int j = 0; j < flowLayoutTemp.getChildCount(); j++) {
                        TextView child = (TextView) flowLayoutTemp.getChildAt(j);
                        if (String.valueOf(child.getText()).equals(info.name)) {
                            child.setSelected(true);
                        } else {
                            child.setSelected(false);
                        }
                    }

                } else {
                    // 未选的规格组：按其他已选规格找对应的sku，决定选项是否可用
                    FlowLayout layoutTemp = (FlowLayout) childView.findViewById(R.id.specification_container);

                    for (int j = 0; j < layoutTemp.getChildCount(); j++) {
                        TextView specView = (TextView) layoutTemp.getChildAt(j);
                        // The option's tag is its key_id, compared with the rule value for this
                        // group.
                        String specKeyId = (String) specView.getTag();
                        ServiceProductSkuInfo sku = null;
                        boolean find = false;
                        // Looks for a SKU whose rule for this group is this option and whose rules
                        // for the other groups equal the choices in selectedSpecs; the first hit
                        // ends the search.
                        for (ServiceProductSkuInfo skuInfo : host.formatInfo.sku_lists) {
                            find = true;
                            sku = skuInfo;
                            for (ServiceProductSkuInfo.SpecRules rules : skuInfo.spec_rules) {
                                String keyTemp = rules.key;
                                String valueTemp = rules.value;
                                if (keyTemp.equals(key)) {
                                    if (!String.valueOf(specKeyId).equals(valueTemp)) {
                                        find = false;
                                        break;
                                    }
                                } else {
                                    // The open group is the one evicted from, or never put in,
                                    // selectedSpecs; its specMap choice is ignored here, so its
                                    // options are judged only against the other groups' choices.
                                    ServiceProductSpecInfo serviceProductSpecInfo = host.selectedSpecs.get(keyTemp);
                                    String old = String.valueOf(serviceProductSpecInfo.key_id);
                                    if (!valueTemp.equals(old)) {
                                        find = false;
                                        break;
                                    }
                                }
                            }

                            if (find) {
                                break;
                            }
                        }

                        // Example: with size M chosen in one group, a color option stays enabled
                        // only when a SKU with rules M and that color exists and has non-zero
                        // stock.
                        if (!find) {
                            specView.setEnabled(false);
                        } else {
                            if (sku.sku_info.stock_quantity == 0) {
                                specView.setEnabled(false);
                            } else {
                                specView.setEnabled(true);
                            }
                        }
                    }
                }

            }
        } else if (tempAttrCount > 1) {
            for (int i = 0; i < tempAttrCount; i++) {
                LinearLayout childView = (LinearLayout) host.formatLayout.getChildAt(i);
                String key = (String) childView.getTag();

                ServiceProductSpecInfo info = host.selectedSpecs.get(key);
                if (info != null) {
                    FlowLayout flowLayoutTemp = (FlowLayout) childView.findViewById(R.id.specification_container);
                    for (int j = 0; j < flowLayoutTemp.getChildCount(); j++) {
                        TextView child = (TextView) flowLayoutTemp.getChildAt(j);
                        child.setEnabled(true);

                        if (String.valueOf(child.getText()).equals(info.name)) {
                            child.setSelected(true);
                        } else {
                            child.setSelected(false);
                        }
                    }
                }
            }

        } else if (tempAttrCount == 1) {
            LinearLayout childView = (LinearLayout) host.formatLayout.getChildAt(0);
            String key = (String) childView.getTag();

            ServiceProductSpecInfo info = host.selectedSpecs.get(key);
            if (info != null) {
                FlowLayout flowLayoutTemp = (FlowLayout) childView.findViewById(R.id.specification_container);
                for (int j = 0; j < flowLayoutTemp.getChildCount(); j++) {
                    TextView child = (TextView) flowLayoutTemp.getChildAt(j);

                    if (String.valueOf(child.getText()).equals(info.name) && child.isClickable()) {
                        child.setSelected(true);
                    } else {
                        child.setSelected(false);
                    }
                }
            }
        }
    }
}
