/*
 * Applies send-status updates to the send views of MySendRedBagFragment and relays help text to
 * the fragment's own listener. The status is stored in the fragment's pageIndex, so a repeat call
 * with the same status changes nothing. Status 1 shows the send layout, shadow and pop content.
 * After that, desc alone decides whether the pop content shows, which overrides the status choice.
 */
package com.mia.miababy.module.personal.redbag;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.SpanUtils;

final class SendRedBagListenerImpl
    implements MySendRedBagFragment.RedBagStatusCallback
{

    final MySendRedBagFragment fragment;

    SendRedBagListenerImpl(MySendRedBagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusChanged(int sendStatus, String desc, String highLight)
    {
        // Because this returns early, a new desc or highLight that arrives with an unchanged
        // status is never displayed.
        if (sendStatus == fragment.pageIndex)
        {
            return;
        }
        fragment.pageIndex = sendStatus;
        int layoutVisibility;
        // Status 1 shows the send views; any other value hides them.
        if (sendStatus == 1)
        {
            layoutVisibility = View.VISIBLE;
        } else
        {
            layoutVisibility = View.GONE;
        }
        fragment.wantToSendLayout.setVisibility(layoutVisibility);
        int shadowVisibility;
        if (sendStatus == 1)
        {
            shadowVisibility = View.VISIBLE;
        } else
        {
            shadowVisibility = View.GONE;
        }
        fragment.wantToSendShadow.setVisibility(shadowVisibility);
        int popVisibility;
        if (sendStatus == 1)
        {
            popVisibility = View.VISIBLE;
        } else
        {
            popVisibility = View.GONE;
        }
        fragment.wantToSendPopContent.setVisibility(popVisibility);
        // An empty or null desc hides the pop content even for status 1. A non-empty desc shows it
        // even when the layout is hidden.
        if (!TextUtils.isEmpty(desc))
        {
            // When highLight occurs in desc, its first occurrence is highlighted in colour;
            // otherwise desc is shown as plain text.
            if (desc.contains(highLight))
            {
                // Example: desc "send now" with highLight "now" gives start 5 and end 8, so "now"
                // is coloured.
                int start = desc.indexOf(highLight);
                fragment.wantToSendPop.setText((new SpanUtils.SpannableBuilder(desc, start, start + highLight.length())).setColor(Color.parseColor("#FFF0AB32")).build());
            } else
            {
                fragment.wantToSendPop.setText(desc);
            }
            fragment.wantToSendPopContent.setVisibility(View.VISIBLE);
        } else
        {
            fragment.wantToSendPopContent.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onText(String text)
    {
        // The text is dropped when the fragment has no listener.
        if (fragment.listener != null)
            fragment.listener.onText(text);
    }
}
