/*
 * Lists editable order-note rows for the service checkout page. refreshView appends one
 * ServiceProductCheckOutEditText per note info, and getServiceOrderNote reads the values back from
 * those rows. Every child is cast to that row type, so no other view may be added.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.model.MYServiceOrderNote.MYServiceOrderNoteInfo;

import java.util.ArrayList;

/**
 * 服务订单确定页面备注控件
 *
 */
public class ServiceCheckOutNote extends LinearLayout {

	public ServiceCheckOutNote(Context context) {
		this(context, null);
	}

	public ServiceCheckOutNote(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ServiceCheckOutNote(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackgroundResource(R.drawable.ics_list_menu_item_bg);
		this.setOrientation(VERTICAL);
	}

    /**
     * Keeps only rows whose value is non-empty, and returns null instead of an empty note.
     * Example: three rows with one filled in give a note holding one info.
     */
    public MYServiceOrderNote getServiceOrderNote() {
        MYServiceOrderNote result = new MYServiceOrderNote();
        ArrayList<MYServiceOrderNoteInfo> infos = new ArrayList<MYServiceOrderNoteInfo>();
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            ServiceProductCheckOutEditText editText = (ServiceProductCheckOutEditText) this.getChildAt(i);
            MYServiceOrderNoteInfo info = editText.getNoteInfo();
            if (!TextUtils.isEmpty(info.value)) {
                infos.add(info);
            }
        }
        result.noteInfos = infos;

        return result.noteInfos.isEmpty() ? null : result;
    }

	public void refreshView(MYServiceOrderNote orderNote) {
		// Returns early on missing data without removing anything. Existing rows are never
		// cleared, so a second call appends another set.
		if (orderNote == null || orderNote.noteInfos == null || orderNote.noteInfos.isEmpty()) {
			return;
		}

		for (int i = 0; i < orderNote.noteInfos.size(); i++) {
			ServiceProductCheckOutEditText editText = new ServiceProductCheckOutEditText(this.getContext());
			editText.setNoteInfo(orderNote.noteInfos.get(i));
            editText.setInitNoteValue();
            // Only the first row hides its top line, so dividers appear between rows and not above
            // the list.
            editText.showTopLine(i == 0 ? View.GONE : View.VISIBLE);
			this.addView(editText);
		}
	}
}
