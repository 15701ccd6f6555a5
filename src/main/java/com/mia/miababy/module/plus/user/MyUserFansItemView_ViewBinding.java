/*
 * Binds every child view of the member row layout to MyUserFansItemView's fields and clears them
 * on unbind. The constructor resolves each id against the source view. It throws if one is missing
 * or of another type, so the row layout must contain all fourteen ids. unbind may be called once.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class MyUserFansItemView_ViewBinding implements Unbinder {
  private MyUserFansItemView target;

  public MyUserFansItemView_ViewBinding(MyUserFansItemView target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPlusTag = Utils.findRequiredViewAsType(source, R.id.plus_tag, "field 'mPlusTag'", TextView.class);
    target.mNameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'mNameContainer'", LinearLayout.class);
    target.mJoinTime = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'mJoinTime'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'mOrderAmount'", TextView.class);
    target.mRewardOrderAmount = Utils.findRequiredViewAsType(source, R.id.reward_order_amount, "field 'mRewardOrderAmount'", TextView.class);
    target.mOrderContainer = Utils.findRequiredViewAsType(source, R.id.order_container, "field 'mOrderContainer'", LinearLayout.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", TextView.class);
    target.mReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mReward'", TextView.class);
    target.mGoShare = Utils.findRequiredViewAsType(source, R.id.go_share, "field 'mGoShare'", TextView.class);
    // mContainer is a plain View, so no type check is done; setBottomView only needs it to set its
    // background.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTagTextView'", TextView.class);
    // The same id is matched in the row's onClick switch to open the recommender's page, so this
    // lookup and that case refer to one view.
    target.mRecommandTextView = Utils.findRequiredViewAsType(source, R.id.recommand, "field 'mRecommandTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    MyUserFansItemView target = this.target;
    // A second unbind finds target null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mName = null;
    target.mPlusTag = null;
    target.mNameContainer = null;
    target.mJoinTime = null;
    target.mOrderAmount = null;
    target.mRewardOrderAmount = null;
    target.mOrderContainer = null;
    target.mNote = null;
    target.mReward = null;
    target.mGoShare = null;
    target.mContainer = null;
    target.mTagTextView = null;
    target.mRecommandTextView = null;
  }
}
