/*
 * FragmentTabHost subclass that swallows exceptions thrown while attaching and while switching
 * tabs, and tells an optional listener before each switch. getTabFragment reads a tab's fragment
 * by reflection on the superclass's private mTabs list and the private fragment field of each
 * entry. It returns null when that lookup fails.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.ArrayList;

//用到了反射特殊处理FragmentTabHost
public class MYTabHost extends FragmentTabHost {

    public MYTabHost(Context context) {
        this(context,null);
    }

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // Exceptions from the superclass attach are discarded without logging.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
        }
    }

    public final Fragment getTabFragment(int position) {
        try {
            // getSuperclass is the direct parent of the runtime class, so the lookup only finds
            // mTabs when that parent is FragmentTabHost; any failure, including a position out of
            // range, ends in the catch and returns null.
            Field tabsField = this.getClass().getSuperclass().getDeclaredField("mTabs");
            tabsField.setAccessible(true);
            ArrayList mTabs = (ArrayList) tabsField.get(this);
            Object tab = mTabs.get(position);
            Class tabClass = tab.getClass();
            Field fragmentField = tabClass.getDeclaredField("fragment");
            fragmentField.setAccessible(true);
            return (Fragment) fragmentField.get(tab);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private OnTabWillChangeListener tabWillChangeListener;

    public void setOnTabWillChangeListener(OnTabWillChangeListener onTabWillChangeListener) {
        this.tabWillChangeListener = onTabWillChangeListener;
    }

    @Override
    public void setCurrentTab(int index) {
        // The listener hears the requested index before the switch, even if the switch then
        // throws.
        if(tabWillChangeListener != null){
            tabWillChangeListener.onTabWillChange(index);
        }
        try {
            super.setCurrentTab(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTabWillChangeListener{
        void onTabWillChange(int index);
    }
}
