/*
 * Vertical white container holding one ServiceProductCheckOutEditText per note entry. bindNotes
 * builds the rows from a MYServiceOrderNote, and getServiceOrderNote reads them back into a new
 * MYServiceOrderNote for the order request.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceOrderNote;

import java.util.ArrayList;
import java.util.List;

public class ServiceCheckOutNote extends LinearLayout {

    public ServiceCheckOutNote(Context context) {
        this(context, null);
    }

    public ServiceCheckOutNote(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCheckOutNote(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundResource(R.color.white);
        this.setOrientation(VERTICAL);
    }

    public final void bindNotes(MYServiceOrderNote orderNote){
        // A null note or an empty list adds nothing.
        if(null == orderNote) {
            return;
        }
        List<MYServiceOrderNote.MYServiceOrderNoteInfo> notes = orderNote.noteInfos;
        if(notes == null || notes.isEmpty()) {
            return;
        }
        // Rows are appended to any already present, so each call adds a full set, and the first
        // row of each call hides its top line.
        for (int i = 0; i < notes.size(); i++) {
            final ServiceProductCheckOutEditText checkOutEditText = new ServiceProductCheckOutEditText(getContext());
            checkOutEditText.setNoteInfo(notes.get(i));
            checkOutEditText.bindNoteInfo();
            checkOutEditText.setTopLineVisibility(i == 0 ? View.GONE : View.VISIBLE);
            this.addView(checkOutEditText);
        }
    }

    public MYServiceOrderNote getServiceOrderNote() {
        MYServiceOrderNote orderNote = new MYServiceOrderNote();
        ArrayList<MYServiceOrderNote.MYServiceOrderNoteInfo> tmp = new ArrayList<MYServiceOrderNote.MYServiceOrderNoteInfo>();
        // Every child is cast to ServiceProductCheckOutEditText, so only such rows may be added to
        // this view.
        for(int i = 0 ; i< this.getChildCount();i++) {
            ServiceProductCheckOutEditText  row = (ServiceProductCheckOutEditText) this.getChildAt(i);
            MYServiceOrderNote.MYServiceOrderNoteInfo tempNote = row.getNoteInfo();
            // Rows whose value is empty are left out.
            if(TextUtils.isEmpty(tempNote.value)) continue;
            tmp.add(tempNote);
        }
        orderNote.noteInfos = tmp;
        // Returns null rather than an empty note when every row is empty; for example, three rows
        // with no input give null.
        return orderNote.noteInfos.isEmpty() ? null : orderNote;
    }
}
