/*
 * Scrolling chat list backed by a private ArrayList of IMMessages. addMessage appends and
 * clearMessages empties it, each followed by notifyDataSetChanged so the ListView redraws. The
 * inner adapter reads that list directly, sizing itself from it and binding each row through a
 * reused or new LiveMessageItemView.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mia.miababy.R;
import com.mia.miababy.module.live.im.IMMessage;

import java.util.ArrayList;

public class LiveMessageListView extends FrameLayout {
    private ArrayList<IMMessage> messages = new ArrayList<>();

    private ListView listView;
    private MessageAdapter adapter;

    private final class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are bound from messages by position in getView, so no item object or id is
            // supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView can only be a LiveMessageItemView, since this adapter creates no other
            // row type, so the cast below holds.
            if (convertView == null) {
                convertView = new LiveMessageItemView(getContext());
            }
            LiveMessageItemView itemView = (LiveMessageItemView) convertView;
            itemView.setMessageTextView(messages.get(position));
            return itemView;
        }
    }

    public LiveMessageListView(Context context) {
        this(context, null);
    }

    public LiveMessageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMessageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.live_message_listview, this);
        this.listView = (ListView) getChildAt(0);
        this.adapter = new MessageAdapter();
        this.listView.setAdapter(this.adapter);
    }

    public final void clearMessages() {
        this.messages.clear();
        this.adapter.notifyDataSetChanged();
    }

    public final void addMessage(IMMessage message) {
        // Null messages are dropped so the adapter never binds a null entry.
        if (message == null) return;
        this.messages.add(message);
        this.adapter.notifyDataSetChanged();
    }
}
