/*
 * Feeds a list view with one group-question row followed by answer rows, or by a single
 * empty-state row when there are no answers. Two lists are kept: items is what the list shows, in
 * order, and answers holds only the answers, so prependAnswer can rebuild items with a new answer
 * at the top. getItemViewType maps each entry to one of three types by its class, and createView
 * and bindView switch on that type, storing the item view in the row's tag so bindView can recover
 * it.
 */
package com.mia.miababy.module.sns.question.list;

import android.content.Context;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.model.SnsAnswerItemInfo;
import com.mia.miababy.model.SnsAnswerListInfo;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;
import com.mia.miababy.module.personal.profile.UserSpaceEmptyItemView;

import java.util.ArrayList;

public final class SnsAnswerAdapter extends OrderListBaseAdapter {

    /**
     * Display order: index 0 is the group question, then the answers or one EmptyItem.
     */
    private ArrayList<MYData> items = new ArrayList<>();
    private ArrayList<SnsAnswerItemInfo> answers = new ArrayList<>();

    public Context context;

    private SnsAnswerListInfo answerListInfo;

    public SnsAnswerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to items rather than replacing them, and keeps answerListInfo so prependAnswer can
     * re-add its group question.
     */
    public final void setData(SnsAnswerListInfo data) {
        if (data == null) return;
        this.answerListInfo = data;
        // Added even if group_question is null; a null entry maps to view type 0.
        items.add(data.group_question);

        if (data.answer_lists != null) {
            for(int i = 0; i < data.answer_lists.size(); i++) {
                SnsAnswerItemInfo answerItem = data.answer_lists.get(i);
                // Every answer except the last gets a bottom line: with 3 answers the flags are
                // true, true, false, and a single answer gets false.
                if (i != data.answer_lists.size() - 1 && data.answer_lists.size() != 1) {
                    answerItem.isShowBottomLine = true;
                } else {
                    answerItem.isShowBottomLine = false;
                }

                items.add(answerItem);

            }
            this.answers.addAll(data.answer_lists);
        }

        // Only the question was added, so answer_lists was null or empty; the EmptyItem makes
        // bindView show the empty tip.
        if (items.size() == 1) {
            items.add(new EmptyItem());
        }

        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds items from the stored question plus answers with the new answer at index 0, so any
     * EmptyItem is dropped.
     */
    public final void prependAnswer(SnsAnswerItemInfo data) {
        if (data == null) return;
        this.items.clear();
        if (this.answerListInfo != null) {
            this.items.add(this.answerListInfo.group_question);
        }
        this.answers.add(0, data);
        this.items.addAll(this.answers);
        this.notifyDataSetChanged();
    }

    /**
     * Adds the page to the end of both lists so a later prependAnswer keeps it.
     */
    public final void appendAnswers(ArrayList<SnsAnswerItemInfo> data) {
        this.items.addAll(data);
        this.answers.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Clears both items and answers.
     */
    public final void clear() {
        this.items.clear();
        this.answers.clear();
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the three values getItemViewType returns, 0 to 2.
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        MYData data = this.items.get(position);
        if (data instanceof MYGroupQuestion) {
            return 0;
        } else if (data instanceof SnsAnswerItemInfo) {
            return 1;
        } else if (data instanceof EmptyItem) {
            return 2;
        } else {
            // Entries of any other class fall back to the question row.
            return 0;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View createView(int position) {
        switch (this.getItemViewType(position)) {
            case 0: {
                QuestionItemView itemView = new QuestionItemView(context);
                View view = itemView.getView();
                view.setTag(itemView);
                return view;
            }
            case 1: {
                AnswerItemView itemView = new AnswerItemView(context);
                // The view returned by shouldShowError is the row itself.
                View view = itemView.shouldShowError();
                view.setTag(itemView);
                return view;
            }
            case 2: {
                UserSpaceEmptyItemView itemView = new UserSpaceEmptyItemView(context);
                View view = itemView;
                view.setTag(itemView);
                return view;
            }
        }

        return null;
    }

    @Override
    public final void bindView(int position, View view) {
        switch (this.getItemViewType(position)) {
            case 0: {
                QuestionItemView itemView = (QuestionItemView) view.getTag();
                itemView.bind((MYGroupQuestion) this.items.get(position));
            } break;
            case 1: {
                AnswerItemView itemView = (AnswerItemView) view.getTag();
                itemView.bind((SnsAnswerItemInfo) this.items.get(position));
            } break;
            case 2: {
                UserSpaceEmptyItemView itemView = (UserSpaceEmptyItemView) view.getTag();
                itemView.setEmptyContent(R.string.sns_question_empty_text_tips, R.drawable.sns_question_empty_tip_icon);
            } break;
        }
    }

    private final class EmptyItem extends MYData{}

}
