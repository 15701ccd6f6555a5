package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.personal.profile.UserSpacePublishFailedItem;
import com.mia.miababy.module.sns.publish.draft.PublishManager;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.uiwidget.video.ListVideoItemView;

import java.util.ArrayList;

/**
 * Rows of a group subject list: the user's unfinished publishes first (their failure row), then the
 * subjects' cards. When the list comes to rest, the first video subject in view plays in its card
 * (the active row); its player is released when the page pauses or goes.
 */
final class SubjectListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GroupApi.PublishDraft> drafts = new ArrayList<GroupApi.PublishDraft>();
    private final ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
    private String useType;
    private SubjectListHolder activeHolder;
    private boolean loaded;

    SubjectListAdapter(Context context) {
        this.context = context;
    }

    final void setUseType(String useType) {
        this.useType = useType;
    }

    final SubjectListHolder getActiveHolder() {
        return activeHolder;
    }

    final void clearData() {
        subjects.clear();
    }

    final void setSubjects(ArrayList<MYSubject> list) {
        subjects.clear();
        if (list != null) {
            subjects.addAll(list);
        }
        loaded = true;
        notifyDataSetChanged();
    }

    final void addSubjects(ArrayList<MYSubject> list) {
        if (list != null) {
            subjects.addAll(list);
        }
        loaded = true;
        notifyDataSetChanged();
    }

    /** A subject just published goes on top. */
    final void addSubject(MYSubject subject) {
        if (subject != null && !subjects.contains(subject)) {
            subjects.add(0, subject);
            notifyDataSetChanged();
        }
    }

    final void setDrafts(ArrayList<GroupApi.PublishDraft> list) {
        drafts.clear();
        if (list != null) {
            drafts.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Forgets what was shown for the previous user: the list asks for its data again. */
    final void resetState() {
        stopActive();
        drafts.clear();
        loaded = false;
        notifyDataSetChanged();
    }

    /** Applies what changed elsewhere meanwhile: subjects deleted leave the list, the others take their cached state. */
    final void refreshPending() {
        for (int i = subjects.size() - 1; i >= 0; i--) {
            MYSubject cached = DataCache.getSubject(subjects.get(i).id);
            if (cached != null && cached.isDelete()) {
                subjects.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    final boolean needsReload() {
        return !loaded || subjects.isEmpty();
    }

    /** Plays the first video subject in view, stopping the one that played before. */
    final void playVisibleVideo(AbsListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            Object tag = listView.getChildAt(i).getTag();
            if (tag instanceof SubjectListHolder) {
                SubjectListHolder holder = (SubjectListHolder) tag;
                MYSubject subject = holder.subject;
                if (subject != null && subject.video_info != null && !TextUtils.isEmpty(subject.video_info.video_url)) {
                    if (holder != activeHolder) {
                        stopActive();
                        FrameLayout container = (FrameLayout) holder.cardView.findViewById(R.id.video_view_contenter);
                        holder.mediaView = ListVideoItemView.create();
                        container.addView(holder.mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        holder.mediaView.setVideoPath(subject.video_info.video_url);
                        holder.mediaView.start();
                        activeHolder = holder;
                    }
                    return;
                }
            }
        }
        stopActive();
    }

    private void stopActive() {
        if (activeHolder != null && activeHolder.mediaView != null) {
            activeHolder.mediaView.release();
            ((ViewGroup) activeHolder.mediaView.getParent()).removeView(activeHolder.mediaView);
            activeHolder.mediaView = null;
        }
        activeHolder = null;
    }

    @Override
    public final int getCount() {
        return drafts.size() + subjects.size();
    }

    @Override
    public final Object getItem(int position) {
        return position < drafts.size() ? drafts.get(position) : subjects.get(position - drafts.size());
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position < drafts.size() ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position < drafts.size()) {
            UserSpacePublishFailedItem item = convertView == null ? new UserSpacePublishFailedItem(context) : (UserSpacePublishFailedItem) convertView;
            item.bindTask(drafts.get(position));
            return item;
        }
        SubjectListHolder holder;
        if (convertView == null) {
            holder = new SubjectListHolder(new MYGroupCardItemView(context));
            convertView = holder.cardView;
            convertView.setTag(holder);
        } else {
            holder = (SubjectListHolder) convertView.getTag();
        }
        MYSubject subject = subjects.get(position - drafts.size());
        if (holder == activeHolder && holder.subject != subject) {
            stopActive();
        }
        holder.subject = subject;
        holder.cardView.bindSubject(subject);
        return convertView;
    }
}
