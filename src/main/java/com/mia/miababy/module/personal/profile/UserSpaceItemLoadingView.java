/*
 * Shows a configurable empty state for a user-space list: the constructor inflates a layout with a
 * message, an action button and a link, and setUserSpaceEmpty fills it from a
 * MYUserSpaceItemLoading and shows it.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYUserSpaceItemLoading;
import com.mia.miababy.uiwidget.ItemLoadingView;

public class UserSpaceItemLoadingView extends ItemLoadingView {

	private View emptyLayout;
	private TextView emptyTextView;
	private Button actionButton;
	private TextView linkTextView;

	public UserSpaceItemLoadingView(Context context) {
		this(context, null);
	}

	public UserSpaceItemLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflated with no parent, so the layout stays detached until setUserSpaceEmpty passes it
		// to setEmptyView; the three child views are looked up once here and reused on every call.
		this.emptyLayout = View.inflate(getContext(), R.layout.user_space_empty_view, null);

		this.emptyTextView = (TextView) this.emptyLayout.findViewById(R.id.user_space_empty_textView);
		this.actionButton = (Button) this.emptyLayout.findViewById(R.id.action_button);
		this.linkTextView = (TextView) this.emptyLayout.findViewById(R.id.link_text_view);

	}

	public void setUserSpaceEmpty(MYUserSpaceItemLoading data) {
		this.actionButton.setOnClickListener(new ButtonClickListener(this, data));
		this.linkTextView.setOnClickListener(new LinkClickListener(this, data));

		this.setEmptyView(this.emptyLayout);
		// A non-zero resource id wins over emptyText; if the id is zero and the text is empty, the
		// message from an earlier call is kept.
		if(data.emptyResId != 0) {
			this.emptyTextView.setText(data.emptyResId);
		}else if(!TextUtils.isEmpty(data.emptyText)){
			this.emptyTextView.setText(data.emptyText);
		}

		if(data.btnTextId != 0) {
			this.actionButton.setText(data.btnTextId);
		}

		if(data.linkTextId != 0) {
			this.linkTextView.setText(data.linkTextId);
		}

		// A zero id hides the link or button, so a later call without them removes ones shown
		// before.
		this.linkTextView.setVisibility(data.linkTextId != 0 ? VISIBLE : GONE);
		this.actionButton.setVisibility(data.btnTextId != 0 ? VISIBLE : GONE);
		showEmpty();
	}
}
