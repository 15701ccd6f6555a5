/*
 * Adapter for the list of receivers of a red bag. Each row is a ReceiveRedBagItemView, and the
 * row's view keeps that object in its tag so recycled rows reuse it. New pages come in through
 * appendItems, which merges them with AppUtils.mergeUnique and redraws the list.
 */
package com.mia.miababy.module.personal.redbag;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReceivedRedBagAdapter extends BaseAdapter {
    private List<MYRedBagReceive> items = new ArrayList<MYRedBagReceive>();
    private Activity activity;

    public ReceivedRedBagAdapter( Activity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem( int position ) {
        return items.get( position );
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        ReceiveRedBagItemView item = null;
        View viewItem = null;
        // A new row keeps its item view object in the tag, so a recycled convertView can be
        // rebound without building a new one.
        if ( convertView == null ) {
            item = new ReceiveRedBagItemView( activity );
            viewItem = item.getItemView();
            viewItem.setTag( item );
        } else {
            viewItem = convertView;
            item = ( ReceiveRedBagItemView ) viewItem.getTag();
        }
        // The second argument is false only for the last row; with 3 items, positions 0 and 1 pass
        // true and position 2 passes false.
        item.bind( items.get( position ), position != getCount() - 1 );
        return viewItem;
    }

    public void appendItems( List<MYRedBagReceive> items ) {
        // A null page is ignored and does not trigger a redraw.
        if ( items == null )
            return;
        AppUtils.mergeUnique( this.items, items );
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Unlike appendItems, this does not call notifyDataSetChanged, so the list view keeps
        // showing old rows until something else redraws it.
        this.items.clear();
    }

    public List<MYRedBagReceive> getItems() {
        // The field itself is returned, and callbacks check it for emptiness to decide how to
        // report errors.
        return items;
    }
}
