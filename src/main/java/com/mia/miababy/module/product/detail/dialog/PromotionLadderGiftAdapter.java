/*
 * Flattens ladder gift tiers into one mixed list: each MYLadderGiftInfo with a non-empty title
 * becomes a title row followed by its MYProductInfo gifts. getItemViewType tells the two kinds
 * apart by runtime class, and getView uses that to build either a PromotionLadderGiftItemView or a
 * ProductDetailPromotionGiftView and bind the entry.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYLadderGiftInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailPromotionGiftView;
import com.mia.miababy.module.product.detail.view.PromotionLadderGiftItemView;

import java.util.ArrayList;

public final class PromotionLadderGiftAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds MYLadderGiftInfo title entries and MYProductInfo gift entries in display order; it is
     * created in the constructor and never reassigned.
     */
    private ArrayList<MYData> items;

    private static final int GIFT_TYPE = 0;
    private static final int TITLE_TYPE = 1;

    public PromotionLadderGiftAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<MYData>();
    }

    /**
     * Appends and never clears. Example: tier A with a title and 2 gifts plus tier B with an empty
     * title and 1 gift yields A, gift, gift, gift, which is four rows; a second call adds the same
     * rows again.
     */
    public void addLadderGifts(ArrayList<MYLadderGiftInfo> ladderGifts){
        for(MYLadderGiftInfo item : ladderGifts){
            if(!TextUtils.isEmpty(item.title)){
                this.items.add(item);
            }
            // Gifts are added even when the tier title is empty, so an untitled tier's gifts run
            // on under the previous title row.
            this.items.addAll(item.gift_lists);
        }
    }

    @Override
    public int getCount() {
        return null == items ? 0: items.size();
    }

    @Override
    public int getViewTypeCount() {
        // The two types are the constants 0 and 1, which stay below this count as ListView
        // requires.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        MYData item = this.items.get(position);
        // Any entry that is not a MYLadderGiftInfo counts as a gift row, so getView casts it to
        // MYProductInfo.
        if (item instanceof MYLadderGiftInfo) {
            return TITLE_TYPE;
        }
        return GIFT_TYPE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        MYData data = this.items.get(position);
        View itemView;
        // A new view is built on every call, and convertView is not consulted.
        if(this.getItemViewType(position) == TITLE_TYPE) {
            itemView = new PromotionLadderGiftItemView(context);
        } else {
            itemView = new ProductDetailPromotionGiftView(context);
        }
        // The casts rely on getItemViewType: title rows hold MYLadderGiftInfo and every other row
        // holds MYProductInfo.
        if(viewType == TITLE_TYPE) {
            ((PromotionLadderGiftItemView)itemView).setData((MYLadderGiftInfo)data);
        } else {
            ((ProductDetailPromotionGiftView)itemView).setData((MYProductInfo)data);
        }
        return itemView;
    }
}
