/*
 * Static helpers that walk only the rows a ListView currently has attached, and act on the view
 * holder stored in each row's tag: one turns animation off for AnimatedViewHolder rows, and the
 * other stops the player in CuteViewHolder rows.
 */
package com.mia.miababy.fragment;

import android.view.View;
import android.widget.ListView;

import com.mia.miababy.viewholder.AnimatedViewHolder;
import com.mia.miababy.viewholder.CuteViewHolder;

public class MiYaGroupScrollAnimHelper {

	public static void clearAnim(ListView group_recommend_list) {
        int visibleCount = group_recommend_list.getChildCount();
        for(int i = 0; i < visibleCount; i++) {
            View view = group_recommend_list.getChildAt(i);
            Object holder = view.getTag();
            if(holder instanceof AnimatedViewHolder) {
                ((AnimatedViewHolder) holder).showAnim(false);
            }
        }
    }

    public static void stopPlay(ListView group_recommend_list) {
        int visibleCount = group_recommend_list.getChildCount();
        for(int i = 0; i < visibleCount; i++) {
            View view = group_recommend_list.getChildAt(i);
            Object holder = view.getTag();
            if (holder instanceof CuteViewHolder) {
            	CuteViewHolder viewHolder = (CuteViewHolder) holder;
                try {
                    // An exception from one row's player is printed and skipped, so the remaining
                    // rows still stop.
                    viewHolder.getPlayerView().stopPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
