/*
 * Handles the GO button of the parameter dialog in DeveloperActivityURLActivity. It reads each
 * parameter view in paramLayout, joins the pairs into a query string and opens the selected URL
 * with that string appended.
 */
package com.mia.miababy.module.developer;

import android.content.DialogInterface;
import android.util.Pair;

import com.mia.miababy.module.developer.view.DeveloperActivityUrlParameterView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class UrlGoClickListener implements DialogInterface.OnClickListener {

    final DeveloperActivityURLActivity activity;
    UrlGoClickListener(DeveloperActivityURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // onItemClick sets both fields before the dialog is shown; if either is missing, nothing
        // happens.
        if(activity.selectedUrl == null || activity.paramLayout == null) return;

        final StringBuilder params = new StringBuilder();
        for (int i = 0; i < activity.paramLayout.getChildCount(); i++) {
            final DeveloperActivityUrlParameterView view = (DeveloperActivityUrlParameterView)activity.paramLayout.getChildAt(i);
            final Pair<String, String> parameter = view.getParameter();
            // A view that yields no pair is left out of the query.
            if(parameter == null) continue;

            // format: key=value
            params.append(params.length() > 0 ? "&" : "");
            params.append(parameter.first);
            params.append("=");
            params.append(parameter.second);
        }

        if(params.length() == 0) {
            AppUtils.showToast("请填写参数");
            return;
        }

        // For example, pairs (id, 5) and (type, a) give the params id=5&type=a and the URL
        // value?id=5&type=a.
        final String url = activity.selectedUrl.value + "?" + params;
        ActivityLauncher.openUrl(activity, url);

    }
}
