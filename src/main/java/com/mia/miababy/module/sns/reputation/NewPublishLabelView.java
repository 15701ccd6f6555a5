/*
 * Shows the chosen labels as chips in one flow layout that keeps the add button as its last child,
 * plus optional recommended labels in a second flow layout. Child i of that second layout belongs
 * to recommendLabels entry i. refreshLabels rebuilds both layouts at once. setAddLabel,
 * setAddLabels, setCustomLabel and recommended-chip taps all go through addLabelView, which drops
 * repeated titles, shares recommended label objects and hides the add button at six labels. The
 * static helpers take the view as an argument and work on its package-visible lists and layouts.
 * setContext should be called first, because activity is passed to most chips and to the keyboard
 * and launcher calls.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;

import java.util.ArrayList;

public class NewPublishLabelView extends FrameLayout implements View.OnClickListener {
    private Activity activity;
    /**
     * Kept in the same order as the chips before the add button; removal and the six-label cap
     * both read it.
     */
    ArrayList<MYLabel> selectedLabels = new ArrayList<MYLabel>();
    /**
     * Code that walks this list indexes recommendLabelLayout in parallel, relying on one chip per
     * entry.
     */
    ArrayList<MYLabel> recommendLabels = new ArrayList<MYLabel>();

    Button addLabelButton;
    FlowLayout addedLabelLayout;
    private View recommendLabelLine;
    private TextView recommendLabelText;
    FlowLayout recommendLabelLayout;
    private LabelChangeListener changeListener;
    public NewPublishLabelView(Context context) {
        this(context, null);
    }

    public NewPublishLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewPublishLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.publish_label_view, this);
        this.addLabelButton = (Button) findViewById(R.id.add_label_button);
        this.addLabelButton.setOnClickListener(this);
        this.addedLabelLayout = (FlowLayout) findViewById(R.id.added_label_layout);
        this.recommendLabelLine = findViewById(R.id.recommend_label_line);
        this.recommendLabelText = (TextView) findViewById(R.id.recommend_label_text);
        this.recommendLabelLayout = (FlowLayout) findViewById(R.id.recommend_label_layout);

    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void setAddLabel(MYLabel label) {
        if (label != null) {
            GroupLabelView childLabel = new GroupLabelView(activity);
            this.addLabelView(childLabel, label);
        }
    }

    /**
     * Replaces every added chip and the selected list. Each label goes through addLabelView, so a
     * later entry with a repeated title is dropped.
     */
    public void setAddLabels(ArrayList<MYLabel> labels) {
        // 移除所有已添加的标签视图，保留最后的添加按钮
        for (int i = this.addedLabelLayout.getChildCount() - 2; i >= 0; i--) {
            // Counting down from childCount - 2 keeps indexes valid while removing: 3 chips plus
            // the button give count 4, so indexes 2, 1 and 0 are removed.
            this.addedLabelLayout.removeView(this.addedLabelLayout.getChildAt(i));
        }
        selectedLabels.clear();
        // A fresh backing list is used, so the caller's list is only read here.
        this.selectedLabels = new ArrayList<MYLabel>();
        if (labels != null && !labels.isEmpty()) {
            for (int i = 0; i < labels.size(); i++) {
                GroupLabelView childLabel = new GroupLabelView(activity);
                this.addLabelView(childLabel, labels.get(i));
            }
        }
    }

    /**
     * 一次性设置已选标签和推荐标签
     *
     * @param selectedLabels  已经选中的标签
     * @param recommendLabels 推荐标签
     */

    public final void refreshLabels(ArrayList<MYLabel> selectedLabels, ArrayList<MYLabel> recommendLabels) {
        // A non-empty list is kept by reference, so removing untitled entries below also changes
        // the caller's list; null or empty clears the current list instead.
        if (selectedLabels != null && !selectedLabels.isEmpty()) {
            this.selectedLabels = selectedLabels;
        } else {
            this.selectedLabels.clear();
        }

        boolean hasRecommendLabels = recommendLabels != null && !recommendLabels.isEmpty();
        if (hasRecommendLabels) {
            this.recommendLabels = recommendLabels;
        } else {
            this.recommendLabels.clear();
        }
        this.recommendLabelLayout.removeAllViews();
        this.recommendLabelLine.setVisibility(hasRecommendLabels ? View.VISIBLE : View.GONE);
        this.recommendLabelText.setVisibility(hasRecommendLabels ? View.VISIBLE : View.GONE);
        this.recommendLabelLayout.setVisibility(hasRecommendLabels ? View.VISIBLE : View.GONE);
        if (hasRecommendLabels) {
            for (MYLabel label : recommendLabels) {
                GroupLabelView childLabel = new GroupLabelView(activity);
                // is_hot is zeroed on the label object itself before display, here and for every
                // chip built in this class.
                label.is_hot = 0;
                childLabel.setLabel(label);
                childLabel.setTag(label);
                childLabel.setOnClickListener(new LabelClickListener(this));
                this.recommendLabelLayout.addView(childLabel);

                // A recommended chip starts selected when any selected label has the same
                // non-empty title; matching is by title, not by id or identity.
                for (int i = 0; i < this.selectedLabels.size(); i++) {
                    if (!TextUtils.isEmpty(label.title) && label.title.equals(this.selectedLabels.get(i).title)) {
                        childLabel.setSelected(true);
                        break;
                    }
                }
            }
        }

        // Clearing this layout also removes the add button, which is appended again at the end so
        // it stays last.
        this.addedLabelLayout.removeAllViews();
        // Walking backwards lets untitled entries be removed without skipping the next one, before
        // any chip is built from them.
        for (int i = this.selectedLabels.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(this.selectedLabels.get(i).title)) {
                this.selectedLabels.remove(i);
            }
        }
        for (MYLabel label : this.selectedLabels) {
            if (!this.recommendLabels.isEmpty()) {
                // A title match swaps in the recommended label object, so the added chip and the
                // recommended chip share one MYLabel.
                for (int i = 0; i < this.recommendLabels.size(); i++) {
                    GroupLabelView childLabel = (GroupLabelView) this.recommendLabelLayout.getChildAt(i);
                    MYLabel childLabelTag = (MYLabel) childLabel.getTag();
                    if (childLabelTag.title.equals(label.title)) {
                        childLabel.setSelected(true);
                        label = childLabelTag;//避免与新标签一样显示文字，但是不是一个label
                    }
                }
            }
            GroupLabelView childLabel = new GroupLabelView(activity);
            label.is_hot = 0;
            childLabel.setLabel(label);
            childLabel.setTag(label);
            childLabel.setOnClickListener(new LabelSelectClickListener(this));
            this.addedLabelLayout.addView(childLabel);
        }
        // Runs after the loop, so the button visibility is also updated with no selected labels.
        this.addLabelButton.setVisibility(this.selectedLabels.size() < 6 ? View.VISIBLE : View.GONE);
        this.addedLabelLayout.addView(addLabelButton);
    }

    /**
     * A repeated title shows a toast here, whereas addLabelView alone would drop it without a
     * message.
     */
    public void setCustomLabel(MYLabel customLabel) {
        GroupLabelView childLabel = new GroupLabelView(activity);
        if (!selectedLabels.isEmpty()) {
            for (MYLabel label : selectedLabels) {
                if (!TextUtils.isEmpty(label.title) && label.title.equals(customLabel.title)) {
                    AppUtils.showToast(R.string.publish_label_repeat);
                    return;
                }
            }
        }
        addLabelView(childLabel, customLabel);
    }


    public ArrayList<MYLabel> getSelectedLabel() {
        return selectedLabels;
    }


    /**
     * The clicked recommended chip is marked selected even when addLabelView skips its label as a
     * repeated title.
     */
    final void addTaggedLabel(GroupLabelView label) {
        final MYLabel labelTag = (MYLabel) label.getTag();
        GroupLabelView childLabel = new GroupLabelView(getContext());
        this.addLabelView(childLabel, labelTag);
        label.setSelected(true);
    }

    private void addLabelView(GroupLabelView childLabel, MYLabel labelTag) {
        // Any selected label with the same title ends the call with no chip added and no message.
        if (!this.selectedLabels.isEmpty()) {
            for (MYLabel addLabel : this.selectedLabels) {
                if (addLabel.title.equals(labelTag.title)) {
                    return;
                }
            }
        }
        if (!recommendLabels.isEmpty()) {
            //避免重复，把没有id的同名标签替换为推荐列表中的标签
            for (int i = 0; i < this.recommendLabels.size(); i++) {
                GroupLabelView tmpChildLabel = (GroupLabelView) this.recommendLabelLayout.getChildAt(i);
                MYLabel tmpChildLabelTag = (MYLabel) tmpChildLabel.getTag();
                // Only a label without an id is swapped. The loop does not break, so the last
                // recommended chip with that title supplies the object.
                if (tmpChildLabelTag.title.equals(labelTag.title) && TextUtils.isEmpty(labelTag.getId())) {
                    tmpChildLabel.setSelected(true);
                    labelTag = tmpChildLabelTag;
                }
            }
        }
        labelTag.is_hot = 0;
        childLabel.setLabel(labelTag);
        childLabel.setTag(labelTag);
        childLabel.setOnClickListener(new PublishLabelClickListener(this));
        // Inserting at childCount - 1 keeps the button last: with only the button present, the
        // count is 1, so the chip goes to index 0.
        this.addedLabelLayout.addView(childLabel, this.addedLabelLayout.getChildCount() - 1);
        this.selectedLabels.add(labelTag);
        // Adding a sixth label makes the size 6 and hides the button.
        this.addLabelButton.setVisibility(this.selectedLabels.size() >= 6 ? View.GONE : View.VISIBLE);
    }

    final void confirmRemoveLabel(GroupLabelView label) {
        final MYLabel labelTag = (MYLabel) label.getTag();
        // Nothing is removed here; the label and its chip are handed to a LabelRemoveClickListener
        // shown by the dialog.
        ConfirmDialog.show(activity, new LabelRemoveClickListener(this, labelTag, label), getContext().getString(R.string.label_delete_title), getContext().getString(R.string.label_delete_tip));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_label_button) {
            KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
            // Six is the cap, matching the button-visibility checks elsewhere in this class.
            if (this.selectedLabels.size() >= 6) {
                AppUtils.showToast(R.string.publish_label_more);
            } else {
                ActivityLauncher.openCustomLabel(activity);
                // The listener is notified only after the custom-label screen has been opened,
                // never when the cap blocks it.
                if (changeListener != null) {
                    changeListener.onAddLabel();
                }
            }
        }
    }


    public interface LabelChangeListener {
        void onAddLabel();
    }

    public void setChangeListener(LabelChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    static void onAddedLabelClick(NewPublishLabelView view, View clickedView) {
        view.confirmRemoveLabel((GroupLabelView) clickedView);
    }

    // 点击推荐标签：已选中则确认删除，否则尝试添加
    static void onRecommendLabelClick(NewPublishLabelView view, View clickedView) {
        GroupLabelView label = (GroupLabelView) clickedView;
        MYLabel labelTag = (MYLabel) label.getTag();
        if (label.isSelected()) {
            view.confirmRemoveLabel(label);
            return;
        }
        // The cap is checked before adding, so a full selection only shows a toast.
        if (view.selectedLabels.size() >= 6) {
            AppUtils.showToast(R.string.publish_label_more);
            return;
        }
        if (view.selectedLabels.isEmpty()) {
            view.addTaggedLabel(label);
            return;
        }
        // Only the first selected label is compared here: the chip is added unless it is that same
        // object or has the same id, which shows the repeat toast. Titles are checked again by
        // addLabelView.
        if (view.selectedLabels.size() > 0) {
            if (view.selectedLabels.get(0) != labelTag && !labelTag.getId().equals(view.selectedLabels.get(0).getId())) {
                view.addTaggedLabel(label);
                return;
            }
            AppUtils.showToast(R.string.publish_label_repeat);
        }
    }

    /**
     * index is the chip's position in addedLabelLayout as given by the caller; the list entry is
     * removed separately, by equals.
     */
    static void removeLabel(NewPublishLabelView view, MYLabel label, int index) {
        view.addedLabelLayout.removeView(view.addedLabelLayout.getChildAt(index));
        view.selectedLabels.remove(label);
        view.addLabelButton.setVisibility(view.selectedLabels.size() < 6 ? View.VISIBLE : View.GONE);
    }
}
