package com.mia.miababy.module.sns.publish.tag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

/**
 * Labels shown as tags in a flow layout, one view of the given layout (a TextView) each; a tap on a
 * tag tells the listener which one.
 */
public class TagListAdapter {

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }

    public final ArrayList<MYLabel> tags = new ArrayList<MYLabel>();
    private final Activity activity;
    private final FlowLayout layout;
    private final int tagLayoutId;
    private OnTagClickListener onTagClickListener;

    public TagListAdapter(Activity activity, FlowLayout layout, int tagLayoutId) {
        this.activity = activity;
        this.layout = layout;
        this.tagLayoutId = tagLayoutId;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(ArrayList<MYLabel> labels) {
        tags.clear();
        if (labels != null) {
            tags.addAll(labels);
        }
    }

    public void addTag(MYLabel label) {
        tags.add(label);
    }

    public void removeTagAt(int position) {
        tags.remove(position);
        refresh();
    }

    /** Takes the tag's view off the layout; the label stays in tags until refresh is asked for. */
    public void removeTagView(int position, View view) {
        layout.removeView(view);
    }

    public void refresh() {
        layout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView view = (TextView) LayoutInflater.from(activity).inflate(tagLayoutId, layout, false);
            view.setText(tags.get(i).title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position);
                    }
                }
            });
            layout.addView(view);
        }
    }
}
