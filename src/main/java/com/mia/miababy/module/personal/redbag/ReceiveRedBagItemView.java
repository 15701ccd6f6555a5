/*
 * Builds and fills one row of the red-bag receiver list. The constructor inflates the layout and
 * looks up its views once. bind fills the views from an MYRedBagReceive and keeps that record,
 * which the avatar click listener and isAnonymousUser read later. Named users get a nickname span;
 * anonymous users get plain text in name_color.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;

public final class ReceiveRedBagItemView {
	/**
	 * The last bound record. The click listener reads it, so a row must be bound before it can be
	 * clicked.
	 */
	MYRedBagReceive redBagReceive;
	Context context;
	private View itemView;
	private RoundedImageView headImage;
	private SocialView nameView;
	
	private TextView timeView;
	private TextView numView;
	private View bottomLine1;
	private View bottomLine2;
	
	public final View getItemView() {
		return this.itemView;
	}
	
	public ReceiveRedBagItemView(Context context) {
		this.context = context;
		// Inflated without a parent, so the root's layout parameters from XML are not applied.
		this.itemView = LayoutInflater.from(context).inflate(R.layout.activity_redbag_info_listview_item, null);
		this.headImage = (RoundedImageView) itemView.findViewById(R.id.userHeadImage);
		this.nameView = (SocialView) itemView.findViewById(R.id.replayName);
		
		this.timeView = (TextView) itemView.findViewById(R.id.redbagTime);
		this.numView = (TextView) itemView.findViewById(R.id.redbagnum);
		
		this.bottomLine1 = itemView.findViewById(R.id.bottomline1);
		this.bottomLine2 = itemView.findViewById(R.id.bottomline2);
	}
	
	public final void bind(MYRedBagReceive redBagReceive, boolean first) {
		// A null record returns early, leaving the views as the previous bind set them.
		if (redBagReceive == null) return;
		this.redBagReceive = redBagReceive;
		if (this.redBagReceive != null) {
			this.headImage.setEnabled(true);
			ImageHelper.display(this.redBagReceive.user_img, this.headImage);
            // Without a receive_name the name view is cleared, so a reused row shows no old
            // name.
            if (this.redBagReceive.receive_name != null && this.redBagReceive != null)
            {
	            if (!this.isAnonymousUser())
	            {
	            	this.nameView.setClickText(this.redBagReceive.receive_name);
	            	MYUser user = new MYUser();
	            	user.id = this.redBagReceive.user_id;
	            	user.nickname = this.redBagReceive.receive_name;
        		    this.nameView.setNickNameSpan(0, this.redBagReceive.receive_name.length(), user);
	            } else
	            {
                    this.nameView.setText(this.redBagReceive.receive_name);
                    this.nameView.setTextColor(UiUtils.getColor(R.color.name_color));
                    this.nameView.setCompoundDrawables(null, null, null, null);
                }
            } else
            {
                this.nameView.setText("");
            }
		}
		
		// A fresh listener is attached on every bind; it reads the record through this holder.
		this.headImage.setOnClickListener(new ReceiveRedBagItemClickListener(this));
		
		// money is formatted with format3 and placed into the receive_redbagUser_monry string
		// through String.format.
		String formatedMoney = NumberFormatter.format3(this.redBagReceive.money);
		this.numView.setText(String.format(this.context.getResources().getString(R.string.receive_redbagUser_monry), formatedMoney));
		this.timeView.setText(TimeUtils.formatUnixTimestamp(this.redBagReceive.receive_time));
		
		// When first is true, bottomLine1 shows and bottomLine2 is gone; when false, the reverse.
		this.bottomLine1.setVisibility(first ? View.VISIBLE : View.GONE);
		this.bottomLine2.setVisibility(!first ? View.VISIBLE : View.GONE);
	}
	
	final boolean isAnonymousUser() {
		// Example: a user_id of null, "" or "0" counts as anonymous, while "123" does not. Calling
		// this before any bind throws NullPointerException.
		return TextUtils.isEmpty(this.redBagReceive.user_id) || "0".equals(this.redBagReceive.user_id);
	}
}
