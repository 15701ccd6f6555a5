/*
 * Binds the eight views of SkinDiaryNotesView by id: the my-note text, the title, image and row of
 * each of the two previews, and the add-note row. unbind nulls them again. Every lookup checks the
 * class, so a missing view or one of another type throws IllegalStateException naming the field.
 * The ids bound here are the same ones SkinDiaryNotesView.onClick switches on, so changing one in
 * the layout affects both.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class SkinDiaryNotesView_ViewBinding implements Unbinder {
  private SkinDiaryNotesView target;

  public SkinDiaryNotesView_ViewBinding(SkinDiaryNotesView target, View source) {
    this.target = target;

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
  public void unbind() {
    // Clearing the target first makes a second unbind throw rather than null the fields again.
    SkinDiaryNotesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
