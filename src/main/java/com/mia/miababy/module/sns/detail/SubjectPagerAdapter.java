package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.old.SubjectPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a subject; each page is tagged with its index as text, so that the screen finds the
 * page shown.
 */
public class SubjectPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();

    public SubjectPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setSubjects(List<MYSubject> list) {
        subjects.clear();
        subjects.addAll(list);
        notifyDataSetChanged();
    }

    public final void addSubjects(List<MYSubject> list) {
        subjects.addAll(list);
        notifyDataSetChanged();
    }

    public final void addSubjectsBefore(List<MYSubject> list) {
        subjects.addAll(0, list);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return subjects.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        SubjectPageView page = new SubjectPageView(context);
        page.setTag(String.valueOf(position));
        page.bindSubject(subjects.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
