/*
 * Receives the result of the sensitive-word check on the post text. On success it re-encodes the
 * image and starts the upload. On an error or a server alert it dismisses the progress dialog. An
 * alert with a body also shows its alert text in a dialog with a confirm button.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ActcutePublishSubmitCallback extends ApiCallbacks.ResponseCallback {
    final ActcutePublishActivity activity;

    ActcutePublishSubmitCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.progressDialog.dismiss();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.progressDialog.dismiss();
        if (baseDTO != null) {
            // The alert text from the response is shown to the user, who closes it with the
            // confirm button.
            MYAlertDialog dialog = new MYAlertDialog(this.activity, R.string.tips);
            dialog.setPositiveButton(R.string.confirm, new DialogDismissListener(this, dialog));
            dialog.setMessage(baseDTO.alert);
            dialog.show();
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ActcutePublishActivity.startUpload(this.activity, this.activity.prepareImage());
    }
}
