/*
 * Binder for PrivacyListActivity. The constructor looks up each of the twelve required views in
 * the given root and assigns it to the matching activity field, and unbind sets them all back to
 * null. If an id is missing or has the wrong view type, findRequiredViewAsType fails at bind time
 * and names the field in its message.
 */
package com.mia.miababy.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PrivacyListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the bindings as cleared.
   */
  private PrivacyListActivity target;

  public PrivacyListActivity_ViewBinding(PrivacyListActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the view is missing or
    // of another type.
    target.mMicrophoneDesc = Utils.findRequiredViewAsType(source, R.id.microphone_desc, "field 'mMicrophoneDesc'", TextView.class);
    target.mMicrophoneButton = Utils.findRequiredViewAsType(source, R.id.microphone_button, "field 'mMicrophoneButton'", TextView.class);
    target.mMicrophoneView = Utils.findRequiredViewAsType(source, R.id.microphone_view, "field 'mMicrophoneView'", RelativeLayout.class);
    target.mCameraDesc = Utils.findRequiredViewAsType(source, R.id.camera_desc, "field 'mCameraDesc'", TextView.class);
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'mCameraButton'", TextView.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", RelativeLayout.class);
    target.mPositionDesc = Utils.findRequiredViewAsType(source, R.id.position_desc, "field 'mPositionDesc'", TextView.class);
    target.mPositionButton = Utils.findRequiredViewAsType(source, R.id.position_button, "field 'mPositionButton'", TextView.class);
    target.mPositionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'mPositionView'", RelativeLayout.class);
    target.mPhoneBookDesc = Utils.findRequiredViewAsType(source, R.id.phone_book_desc, "field 'mPhoneBookDesc'", TextView.class);
    target.mPhoneBookButton = Utils.findRequiredViewAsType(source, R.id.phone_book_button, "field 'mPhoneBookButton'", TextView.class);
    target.mPhoneBookView = Utils.findRequiredViewAsType(source, R.id.phone_book_view, "field 'mPhoneBookView'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    PrivacyListActivity target = this.target;
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder drops its own reference to the activity as well.
    this.target = null;

    // Nulling the fields lets the views be collected with the activity, and any later use fails
    // with a null pointer instead of touching stale views.
    target.mMicrophoneDesc = null;
    target.mMicrophoneButton = null;
    target.mMicrophoneView = null;
    target.mCameraDesc = null;
    target.mCameraButton = null;
    target.mCameraView = null;
    target.mPositionDesc = null;
    target.mPositionButton = null;
    target.mPositionView = null;
    target.mPhoneBookDesc = null;
    target.mPhoneBookButton = null;
    target.mPhoneBookView = null;
  }
}
