package com.mia.miababy.module.personal.redbag;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.SpanUtils;

/**
 * Applies the send status from page 1 to the send layout, shadow and popup.
 */
final class SendRedBagListenerImpl
    implements MySendRedBagFragment.RedBagStatusCallback
{

    final MySendRedBagFragment fragment;

    SendRedBagListenerImpl(MySendRedBagFragment mysendredbagfragment)
    {
        fragment = mysendredbagfragment;
    }

    @Override
    public final void onStatusChanged(int i, String s, String s1)
    {
        // The same status value is ignored, so the views are updated only on a change.
        if (i == fragment.pageIndex)
        {
            return;
        }
        fragment.pageIndex = i;
        int j;
        // Status 1 shows the send views (VISIBLE is 0); any other value hides them (GONE is 8).
        if (i == 1)
        {
            j = 0;
        } else
        {
            j = 8;
        }
        fragment.wantToSendLayout.setVisibility(j);
        int k;
        if (i == 1)
        {
            k = 0;
        } else
        {
            k = 8;
        }
        fragment.wantToSendShadow.setVisibility(k);
        int l;
        if (i == 1)
        {
            l = 0;
        } else
        {
            l = 8;
        }
        fragment.wantToSendPopContent.setVisibility(l);
        if (!TextUtils.isEmpty(s))
        {
            // When s1 occurs in s, its first occurrence is highlighted in colour; otherwise s is
            // shown as plain text.
            if (s.contains(s1))
            {
                int i1 = s.indexOf(s1);
                fragment.wantToSendPop.setText((new SpanUtils.SpannableBuilder(s, i1, i1 + s1.length())).setColor(Color.parseColor("#FFF0AB32")).build());
            } else
            {
                fragment.wantToSendPop.setText(s);
            }
            // The popup is shown whenever there is text and hidden when it is empty, overriding
            // the status-based visibility above.
            fragment.wantToSendPopContent.setVisibility(View.VISIBLE);
        } else
        {
            fragment.wantToSendPopContent.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onText(String s)
    {
        if (fragment.listener != null)
            fragment.listener.onText(s);
    }
}
