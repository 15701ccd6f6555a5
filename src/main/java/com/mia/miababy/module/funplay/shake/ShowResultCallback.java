/*
 * Shows a shake's result once the shake sound has finished: it plays the win or lose sound and
 * then builds and shows a ShakeResultDialog for the result.
 */
package com.mia.miababy.module.funplay.shake;

import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.utils.ShakeSoundPlayer;

final class ShowResultCallback implements ShakeSoundPlayer.OnSoundCompleteListener {
    final ShakeActivity activity;
    final ShakeResult result;

    ShowResultCallback(ShakeActivity activity, ShakeResult result) {
        this.activity = activity;
        this.result = result;
     }

    @Override
    public final void onComplete() {
        // Status 1, a win, gets the success sound; statuses 0 and 2 get the other one.
        ShakeSoundPlayer.playResult(this.result.result.status == 1);
        ShakeResultDialog dialog = new ShakeResultDialog(this.activity);
        dialog.showResult(this.result.result);
        dialog.setShareListener(this.activity);
        // Dismissing the dialog re-enables the detector that onShake disabled, so the next shake
        // is accepted.
        dialog.setOnDismissListener(new ResumeSensorOnDismiss(this.activity));
        dialog.show();
    }
}
