/*
 * Single adapter for both the received and the sent red-bag lists. receiveMode chooses which list
 * getCount and getView read and which row view is built: MyRedBagItemView for received bags,
 * RedBagView for shared ones. updateReceiveList and updateSendList each merge a new page into
 * their list, record the current type and set the mode. Both row types get the same item change
 * listener.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class RedBagListAdapter extends BaseAdapter {
    /**
     * When true, receiveList is shown; when false, which is the starting value, sendList is shown.
     */
    private boolean receiveMode;
    private List<MyRedBag> receiveList = new ArrayList<MyRedBag>();
    private List<MyRedBagShareInfo> sendList = new ArrayList<MyRedBagShareInfo>();
    /**
     * The last type passed with each list, forwarded to every row bound from that list.
     */
    private RedBagApi.ReceiveRedBagType receiveType;
    private RedBagApi.SendRedBagType sendType;
    private Context context;
    private RedBagView.RedBagItemChangeListener listener;
    private final int VIEW_TYPE_RED_BAG = 0;
    private final int VIEW_TYPE_MY_RED_BAG = 1;
    /**
     * Two view types match the two constants, so the list view recycles each row kind only into
     * its own kind.
     */
    private int viewTypeCount = 2;

    public RedBagListAdapter(Context context, RedBagView.RedBagItemChangeListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return receiveMode ? receiveList.size() : sendList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; callers read getReceiveList or getSendList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time, chosen by the mode and not by the position.
        return receiveMode ? VIEW_TYPE_MY_RED_BAG : VIEW_TYPE_RED_BAG;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled convertView already has the current mode's class, because the list view
        // recycles only within a view type.
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_RED_BAG:
                    convertView = new RedBagView(context);
                    ((RedBagView) convertView).setRedBagItemChangeListener(listener);
                    break;
                case VIEW_TYPE_MY_RED_BAG:
                    convertView = new MyRedBagItemView(context);
                    ((MyRedBagItemView) convertView).setRedBagItemChangeListener(this.listener);
                    break;
            }
        }
        // Binding runs for both new and recycled rows: sent rows get the stored send type, and
        // received rows get the receive type and false.
        switch (type) {
            case VIEW_TYPE_RED_BAG:
                ((RedBagView) convertView).bindShareInfo(sendList.get(position), sendType);
                break;

            case VIEW_TYPE_MY_RED_BAG:
                ((MyRedBagItemView) convertView).bind(receiveList.get(position), receiveType, false);
                break;
        }
        return convertView;
    }

    public void updateReceiveList(List<MyRedBag> list, RedBagApi.ReceiveRedBagType type) {
        // The page is merged into the existing list, which is not cleared here, and neither update
        // method calls notifyDataSetChanged.
        AppUtils.mergeUnique(receiveList, list);
        receiveType = type;
        // Only unused, used, expired and unExchange switch to received mode; any other type,
        // including null, leaves the mode as it was.
        if (RedBagApi.ReceiveRedBagType.unused.equals(type) ||
                RedBagApi.ReceiveRedBagType.used.equals(type) ||
                RedBagApi.ReceiveRedBagType.expired.equals(type) ||
                RedBagApi.ReceiveRedBagType.unExchange.equals(type)) {
            receiveMode = true;
        }
    }

    public void updateSendList(List<MyRedBagShareInfo> list, RedBagApi.SendRedBagType type) {
        AppUtils.mergeUnique(sendList, list);
        sendType = type;
        // A send update always switches to send mode.
        receiveMode = false;
    }

    public List<MyRedBag> getReceiveList() {
        return receiveList;
    }

    public List<MyRedBagShareInfo> getSendList() {
        return sendList;
    }

    /**
     * 删除【我的分享】红包数据
     */
    public void removeShareInfo(MyRedBagShareInfo shareInfo) {
        // Returns without a redraw on null input or an empty list.
        if (shareInfo == null || sendList == null || sendList.size() <= 0) {
            return;
        }
        // Walks from the end so a removal does not shift entries still to be checked; with three
        // entries it checks indices 2, 1 and 0 and removes every match.
        for (int i = sendList.size(); i > 0; i--) {
            // An info with an empty share_id matches nothing, so nothing is removed.
            if (!TextUtils.isEmpty(shareInfo.share_id) && shareInfo.share_id.equals(sendList.get(i - 1).share_id)) {
                sendList.remove(i - 1);
            }
        }
        notifyDataSetChanged();
    }
}
