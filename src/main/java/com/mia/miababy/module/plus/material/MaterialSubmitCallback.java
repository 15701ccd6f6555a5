package com.mia.miababy.module.plus.material;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;

final class MaterialSubmitCallback extends ApiCallbacks.ResponseCallback {
    final PlusMaterialPublishActivity activity;

    MaterialSubmitCallback(PlusMaterialPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        // The data is cast to PostSubject before the base handling runs.
        super.onData((PostSubject) data);

        // RESULT_OK is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onStart() {
        // The progress is dismissed as soon as the request starts, after the base start handling.
        super.onStart();
        activity.dismissProgressLoading();
    }
}
