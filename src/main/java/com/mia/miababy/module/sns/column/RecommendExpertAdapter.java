/*
 * Shows a list of MYUser in a RecyclerView with one RecommendExpertItemView per user. Every row
 * has the same view type, so each holder wraps a fresh item view, and binding passes the user at
 * that position to bindUser.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public final class RecommendExpertAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Must not be null. Its size is read on each getItemCount, so changes appear once the adapter
     * is notified.
     */
    public ArrayList<MYUser> users;

    public RecommendExpertAdapter(Context context, ArrayList<MYUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public final RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpertItemViewHolder(new RecommendExpertItemView(context));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((RecommendExpertItemView)holder.itemView).bindUser(users.get(position));
    }

    @Override
    public final int getItemCount() {
        return users.size();
    }

    /**
     * Holds only the item view; all per-row state lives in RecommendExpertItemView.
     */
    public static final class ExpertItemViewHolder extends RecyclerView.ViewHolder {

        public ExpertItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
