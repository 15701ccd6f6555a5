/*
 * Shows one filter property as a title and a flow of tappable single-choice options, led by an
 * "all" option, with a more/fold toggle for long lists. setData stores the FilterProperty and
 * rebuilds the options. Taps move the selection through nowSelected, saveLastTimeInfo commits it
 * to lastTimeSelected, and recoveryViewSelect rolls the selection back to that committed choice.
 * View and model share the property list by index, so option view i is drawn from property.get(i).
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.FilterProperty;
import com.mia.miababy.model.FilterPropertyInfo;

/**
 * 类目属性页view(分类)
 *
 */
public class FilterPropertView extends FrameLayout implements View.OnClickListener {
	private FilterProperty mFilterProperty;
	private TextView mTitle;
	/**
	 * The "all" option created on each rebuild; it is the fallback selection when nothing has been
	 * committed yet.
	 */
	private FilterPropertyInfo mAllInfo;

    FlowLayout mPropertContent;
	View mFilterPropertyOpenButton;
    TextView mFilterPropertyOpenText;

	public FilterPropertView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.category_filter_property_view, this);
		findViews();
	}
	
	private void findViews() {
		mTitle = (TextView) this.findViewById(R.id.filterPropertName);
		mPropertContent = (FlowLayout) this.findViewById(R.id.filterPropertContent);
		mFilterPropertyOpenButton = this.findViewById(R.id.filterPropertyOpenButton);
        mFilterPropertyOpenText = (TextView) this.findViewById(R.id.filterPropertyOpenText);

        // The button's selected state means the list is expanded. A tap on an expanded list folds
        // it back to two lines, a tap on a folded one lifts the limit, and the label switches
        // between the more and fold strings.
        mFilterPropertyOpenButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean seletct = mFilterPropertyOpenButton.isSelected();
                // -1: no line limit
                mPropertContent.setMaxLines(seletct ? 2 : -1);
                mFilterPropertyOpenText.setText( seletct ? R.string.category_filter_menu_more : R.string.category_filter_menu_fold);
                mFilterPropertyOpenButton.setSelected(!seletct);
            }
        });
	}

	public void setData(FilterProperty data) {
		this.mFilterProperty = data;

        this.refreshView();
	}

	private void refreshView() {
        if (!TextUtils.isEmpty(mFilterProperty.name)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mFilterProperty.name);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        // Every rebuild starts folded to two lines.
        mPropertContent.setMaxLines(2);
        this.addPropertyItemView();
    }

    private void addPropertyItemView() {
        // Rebuilds from scratch. The "all" entry is inserted at index 0 of the model list itself
        // so that child indexes match list indexes for refreshItemView.
        mPropertContent.removeAllViews();

        mAllInfo = new FilterPropertyInfo(true, true);
        mFilterProperty.nowSelected = mAllInfo;

        if (mFilterProperty != null && mFilterProperty.property != null) {
            mFilterProperty.property.add(0, mAllInfo);
            for (FilterPropertyInfo info : mFilterProperty.property) {
                this.addPropertyOneItemView(info);
            }

            // Whether the content exceeds two lines is known only after the flow layout has laid
            // out the new children, so the check is posted. The toggle button is made visible here
            // when more lines exist.
            mPropertContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mPropertContent.hasMoreLines()) {
                        mFilterPropertyOpenButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void addPropertyOneItemView(FilterPropertyInfo info) {
        TextView propertOneItemView = (TextView) View.inflate(getContext(), R.layout.filter_property_one_item_view, null);
        // The "all" option uses a fixed string resource; other options show p_name.
        String name = info.isAll ? ResourceStrings.getString(R.string.filter_property_all_text) : info.p_name;

        propertOneItemView.setText(name);
        propertOneItemView.setSelected(info.isSelected());
        // Only the "all" option becomes the current selection while building.
        if (info.isAll) {
            mFilterProperty.nowSelected = info;
        }
        propertOneItemView.setTag(info);
        propertOneItemView.setOnClickListener(this);

        mPropertContent.addView(propertOneItemView);
    }

	/**
	 * 恢复view的选中状态
	 */
	public void recoveryViewSelect() {
        // Clears every flag, then reselects the committed choice. When none was committed, the
        // "all" option is selected and also becomes the committed choice; the options are then
        // redrawn.
        if (mFilterProperty != null && mFilterProperty.property != null) {

            for (FilterPropertyInfo info : mFilterProperty.property) {
                info.selected = false;
            }

            if (mFilterProperty.lastTimeSelected != null) {
                mFilterProperty.lastTimeSelected.selected = true;
            } else {
                mAllInfo.selected = true;
                mFilterProperty.lastTimeSelected = mAllInfo;
            }

            mFilterProperty.nowSelected = mFilterProperty.lastTimeSelected;

            this.refreshItemView();
        }
	}

	public void refreshItemView() {
        // Relies on child i matching property.get(i); only text and selected state are updated, no
        // views are created.
        for (int i = 0; i < mPropertContent.getChildCount(); i++) {
            TextView view = (TextView) mPropertContent.getChildAt(i);
            String name = mFilterProperty.property.get(i).isAll ? ResourceStrings.getString(R.string.filter_property_all_text) : mFilterProperty.property.get(i).p_name;

            view.setText(name);
            view.setSelected(mFilterProperty.property.get(i).isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Single choice: the previous selection is cleared before the tapped option, read from the
        // view's tag, is marked.
        FilterPropertyInfo info = (FilterPropertyInfo) v.getTag();
        if (mFilterProperty.nowSelected != null) {
            mFilterProperty.nowSelected.selected = false;
        }
        mFilterProperty.nowSelected = info;
        info.selected = true;
        this.refreshItemView();
    }

	/**
	 * 存有上次手动操作记录的信息
	 */
	public void saveLastTimeInfo() {
        // Commits the current choice so a later recoveryViewSelect restores it.
        mFilterProperty.lastTimeSelected = mFilterProperty.nowSelected;
	}
}
