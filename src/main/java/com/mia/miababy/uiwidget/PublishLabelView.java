/*
 * Manages a post's labels in two flow layouts: the labels the user has added, and
 * server-recommended ones that can be toggled into the added set. Each layout is mirrored
 * index-for-index by a list, and the added layout always keeps the add button as its final child.
 * Adding and deleting update both layouts, the lists and the selection highlight on matching
 * recommendations. The add button is hidden once six labels are added. `setContext` must be called
 * before data is set or any tap occurs, because label views and confirm dialogs are built from
 * that activity.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DialogUtils;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class PublishLabelView extends FrameLayout implements View.OnClickListener {

    private Activity mActivity;
    Button mAddLabelButton;
    FlowLayout mAddedLabelLayout;
    FlowLayout mRecommendLabelLayout;
    private View mRecommendLabelLine;
    private TextView mRecommendLabelText;

    /**
     * Entry i corresponds to child i of the added layout. This holds because new label views are
     * inserted before the trailing add button.
     */
    ArrayList<MYLabel> mAddedLabelList = new ArrayList<MYLabel>();
    /**
     * Entry i corresponds to child i of the recommend layout. Lookups by position rely on this
     * match.
     */
    ArrayList<MYLabel> mRecommendLabelList = new ArrayList<MYLabel>();

    public PublishLabelView(Context context) {
        this(context, null);
    }

    public PublishLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.publish_label_layout, this);
        mAddLabelButton = (Button) findViewById(R.id.add_label_button);
        mAddLabelButton.setOnClickListener(this);
        mAddedLabelLayout = (FlowLayout) findViewById(R.id.added_label_layout);
        mRecommendLabelLine = findViewById(R.id.recommend_label_line);
        mRecommendLabelText = (TextView) findViewById(R.id.recommend_label_text);
        mRecommendLabelLayout = (FlowLayout) findViewById(R.id.recommend_label_layout);
    }

    /**
     * Labels are de-duplicated by title, so a repeated title is dropped without a message.
     */
    private void AddAddedLabelLayout(GroupLabelView labelView, MYLabel label) {
        if (!mAddedLabelList.isEmpty()) {
            for (MYLabel selectedLabel : mAddedLabelList) {
                if (label.title.equals(selectedLabel.title)) {
                    return;
                }
            }
        }
        // A label without an id whose title matches a recommendation is swapped for that
        // recommendation's object, which has an id. The matching recommendation is also
        // highlighted as selected.
        if (!mRecommendLabelList.isEmpty()) {
            for (int i = 0; i < mRecommendLabelList.size(); i++) {
                GroupLabelView groupLabelView = (GroupLabelView) mRecommendLabelLayout.getChildAt(i);
                MYLabel data = (MYLabel) groupLabelView.getTag();
                if (data.title.equals(label.title) && TextUtils.isEmpty(label.getId())) {
                    groupLabelView.setSelected(true);
                    label = data;
                }
            }
        }
        label.is_hot = 0;
        labelView.setLabel(label);
        labelView.setTag(label);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickAddedLabel(v);
            }
        });
        // the add button stays the last child of the layout
        mAddedLabelLayout.addView(labelView, mAddedLabelLayout.getChildCount() - 1);
        mAddedLabelList.add(label);
        mAddLabelButton.setVisibility(mAddedLabelList.size() >= 6 ? View.GONE : View.VISIBLE);
    }

    private void AddRecommendLabelLayout(GroupLabelView labelView, MYLabel label) {
        label.is_hot = 0;
        labelView.setLabel(label);
        labelView.setTag(label);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickRecommendLabel(v);
            }
        });
        mRecommendLabelLayout.addView(labelView);
        mRecommendLabelList.add(label);
        // The new recommendation starts selected if an already added label shares its id.
        for (int i = 0; i < mAddedLabelList.size(); i++) {
            if (label.getId().equals(mAddedLabelList.get(i).getId())) {
                labelView.setSelected(true);
                break;
            }
        }
    }

    /**
     * The recommendation header, divider and layout are hidden when the list is null or empty. New
     * recommendations are appended after any already shown.
     */
    public void setData(ArrayList<MYLabel> labels) {
        boolean flag = labels != null && !labels.isEmpty();
        mRecommendLabelLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRecommendLabelText.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRecommendLabelLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag) {
            for (MYLabel label : labels) {
                GroupLabelView labelView = new GroupLabelView(mActivity);
                AddRecommendLabelLayout(labelView, label);
            }
        }
    }

    public ArrayList<MYLabel> getSelectedLabel() {
        return mAddedLabelList;
    }

    /**
     * Tapping an added label always offers to delete it.
     */
    final void onclickAddedLabel(View view) {
        GroupLabelView labelView = (GroupLabelView) view;
        deleteLabel(labelView);
    }

    /**
     * Tapping a selected recommendation deletes it. Tapping an unselected one adds it, unless six
     * labels are already added or it equals the label at index 0 by identity or id.
     */
    final void onclickRecommendLabel(View view) {
        GroupLabelView labelView = (GroupLabelView) view;
        MYLabel label = (MYLabel) labelView.getTag();
        if (labelView.isSelected()) {
            deleteLabel(labelView);
        } else {
            if (mAddedLabelList.size() >= 6) {
                ToastUtil.show(R.string.too_much_label);
            } else if (mAddedLabelList.isEmpty()) {
                refreshRecommendToAdded(labelView);
            } else if (mAddedLabelList.size() > 0) {
                if (mAddedLabelList.get(0) == label || label.getId().equals(mAddedLabelList.get(0).getId())) {
                    ToastUtil.show(R.string.duplicate_label);
                } else {
                    refreshRecommendToAdded(labelView);
                }
            }
        }
    }

    private void refreshRecommendToAdded(GroupLabelView recommendlabelView) {
        MYLabel label = (MYLabel) recommendlabelView.getTag();
        GroupLabelView labelView = new GroupLabelView(getContext());
        AddAddedLabelLayout(labelView, label);
        recommendlabelView.setSelected(true);
    }

    /**
     * `index` is valid for both the layout and the list because they share ordering.
     */
    final void removeAddedLabel(int index) {
        mAddedLabelLayout.removeView(mAddedLabelLayout.getChildAt(index));
        mAddedLabelList.remove(index);
        mAddLabelButton.setVisibility(mAddedLabelList.size() >= 6 ? View.GONE : View.VISIBLE);
    }

    /**
     * Deletion runs only after the user confirms. A label without an id is removed by object and
     * view. A label with an id is removed from the added list wherever the id matches, and the
     * matching recommendations lose their highlight.
     */
    private void deleteLabel(final GroupLabelView addedLabelView) {
        final MYLabel tag = (MYLabel) addedLabelView.getTag();
        DialogUtils.showConfirmDialog(mActivity, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(tag.getId())) {
                    mAddedLabelList.remove(tag);
                    mAddedLabelLayout.removeView(addedLabelView);
                    mAddLabelButton.setVisibility(mAddedLabelList.size() < 6 ? View.VISIBLE : View.GONE);
                } else {
                    for (int i = 0; i < mAddedLabelList.size(); i++) {
                        if (mAddedLabelList.get(i) == tag || tag.getId().equals(mAddedLabelList.get(i).getId())) {
                            removeAddedLabel(i);
                            for (int j = 0; j < mRecommendLabelList.size(); j++) {
                                if (mRecommendLabelList.get(j) == tag || mRecommendLabelList.get(j).getId().equals(tag.getId())) {
                                    mRecommendLabelLayout.getChildAt(j).setSelected(false);
                                }
                            }
                        }
                    }
                }
                // Clears the highlight on the tapped view, which is the recommendation itself when
                // the delete began from the recommend layout.
                addedLabelView.setSelected(false);
                dialog.dismiss();
            }

        }, getContext().getString(R.string.cancel), getContext().getString(R.string.label_dialog));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_label_button:
                // The soft keyboard is closed before leaving for the add-label screen or showing
                // the limit toast.
                hideKey();
                if (mAddedLabelList.size() >= 6) {
                    ToastUtil.show(R.string.too_much_label);
                } else {
                    ActivityNavigator.startAddLabelActivity(mActivity);
                }
                break;
            default:
                break;
        }
    }

    private void hideKey() {
        KeyboardUtils.hideSoftInput(mActivity, mActivity.getCurrentFocus());
    }

    public void setContext(Activity activity) {
        mActivity = activity;
    }

    /**
     * A custom label whose title is already added triggers the duplicate toast. Otherwise it is
     * added through the same path as every other label.
     */
    public void setCustomLabel(MYLabel label) {
        GroupLabelView labelView = new GroupLabelView(mActivity);
        if (!mAddedLabelList.isEmpty()) {
            for (MYLabel selectedLabel : mAddedLabelList) {
                if (selectedLabel.title.equals(label.title)) {
                    ToastUtil.show(R.string.duplicate_label);
                    return;
                }
            }
            AddAddedLabelLayout(labelView, label);
        } else {
            AddAddedLabelLayout(labelView, label);
        }
    }

    public void setAddLabels(ArrayList<MYLabel> labels) {
        // Starting at count minus 2 removes every child except the trailing add button. Walking
        // backwards keeps the remaining indices valid as views are removed.
        for (int i = mAddedLabelLayout.getChildCount() - 2; i >= 0; i--) {
            mAddedLabelLayout.removeView(mAddedLabelLayout.getChildAt(i));
        }
        mAddedLabelList.clear();
        if (labels != null && !labels.isEmpty()) {
            for (int i = 0; i < labels.size(); i++) {
                GroupLabelView labelView = new GroupLabelView(mActivity);
                AddAddedLabelLayout(labelView, labels.get(i));
            }
        }
    }

    /**
     * A null label is ignored.
     */
    public void setAddLabel(MYLabel label) {
        if (label != null) {
            GroupLabelView labelView = new GroupLabelView(mActivity);
            AddAddedLabelLayout(labelView, label);
        }

    }
}
