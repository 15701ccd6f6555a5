/*
 * ButterKnife view binder for MYHealthNotesView. The constructor finds eight required child views
 * by id in the source view and stores them in the target's fields. These views include the two
 * diary slots, their images and titles, the add-note layout and the my-note link. unbind releases
 * those fields and refuses a second call.
 */
package com.mia.miababy.module.sns.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class MYHealthNotesView_ViewBinding implements Unbinder {
	private MYHealthNotesView target;

	public MYHealthNotesView_ViewBinding(MYHealthNotesView target, View source) {
		// The target is held so unbind clears the same object's fields.
		this.target = target;

		// Each lookup throws if the id is absent or the view is not of the requested type. The
		// quoted field name is used in that error message.
		target.mMyNoteTextView = Utils.findRequiredViewAsType(source, R.id.my_note, "field 'mMyNoteTextView'", TextView.class);
		target.mFirstNoteTextView = Utils.findRequiredViewAsType(source, R.id.first_note_test, "field 'mFirstNoteTextView'", TextView.class);
		target.mFisrstImage = Utils.findRequiredViewAsType(source, R.id.first_note_img, "field 'mFisrstImage'", SimpleDraweeView.class);
		target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'mFirstLayout'", LinearLayout.class);
		target.mSecondNoteTextView = Utils.findRequiredViewAsType(source, R.id.second_note_test, "field 'mSecondNoteTextView'", TextView.class);
		target.mSecondImage = Utils.findRequiredViewAsType(source, R.id.second_note_img, "field 'mSecondImage'", SimpleDraweeView.class);
		target.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'mSecondLayout'", LinearLayout.class);
		target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_note_layout, "field 'mAddLayout'", LinearLayout.class);
	}

	@Override
	public final void unbind() {
		MYHealthNotesView target = this.target;
		// A second unbind throws here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every bound field is cleared, including mFisrstImage under its name as declared.
		target.mMyNoteTextView = null;
		target.mFirstNoteTextView = null;
		target.mFisrstImage = null;
		target.mFirstLayout = null;
		target.mSecondNoteTextView = null;
		target.mSecondImage = null;
		target.mSecondLayout = null;
		target.mAddLayout = null;
	}
}
