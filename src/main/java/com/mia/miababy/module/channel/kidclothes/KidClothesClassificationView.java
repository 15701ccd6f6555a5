/*
 * Shows a white, vertical strip whose inflated layout holds a one-row list of kid clothing
 * classifications. The constructor wires the RecyclerView to an inner adapter that reads this
 * view's own list. setClassifications replaces that list and tells the adapter to redraw, so each
 * item view is bound from the current contents.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesClassification;

import java.util.ArrayList;

/**
 * 儿童服装频道-分类
 */
public class KidClothesClassificationView extends LinearLayout {

    private RecyclerView recyclerView;
    private ClassificationAdapter adapter;

    /**
     * Owned by this view and read directly by the adapter, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    private ArrayList<KidClothesClassification> classifications = new ArrayList<>();

    public KidClothesClassificationView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.kid_clothes_classification_view, this);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Horizontal and not reversed: the items scroll left to right in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ClassificationAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void setClassifications(ArrayList<KidClothesClassification> classifications) {
        // Copies the caller's items into the owned list instead of keeping the caller's list, so
        // later changes by the caller do not reach the adapter until this method is called again.
        this.classifications.clear();
        this.classifications.addAll(classifications);
        this.adapter.notifyDataSetChanged();
    }

    final class ClassificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassificationItemHolder(this, new KidClothesClassificationItemView(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KidClothesClassificationItemView itemView = (KidClothesClassificationItemView) holder.itemView;
            itemView.bind(classifications.get(position));
        }

        @Override
        public final int getItemCount() {
            return classifications.size();
        }

    }
}
