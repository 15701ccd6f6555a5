package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class SignInCallback extends ApiCallbacks.ResponseCallback {
	final MYProgressDialog progressDialog;
	final WelfareHeaderView header;
	final boolean silent;
	final int signType;

	SignInCallback(WelfareHeaderView header, boolean silent, int signType, MYProgressDialog progressDialog) {
		this.header = header;
		this.silent = silent;
		this.signType = signType;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The progress dialog is closed as soon as the request starts.
		this.progressDialog.dismiss();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		TaskCenterSignResultDTO dto = (TaskCenterSignResultDTO) baseDTO;
		header.refreshUser();
		header.listener.onWelfareChanged();
		TaskCenterSignResult signResult = dto.content;

		// A result that is not silent and has a sign_total other than 7 gets the plain success
		// dialog and the event. A silent result, a missing result or a total of exactly 7 gets
		// the continuity dialog.
		if (!silent && signResult != null && signResult.sign_total != 7) {
			SignSuccessDialog d = new SignSuccessDialog(header.getContext());
			// The flag is true only for signType 2.
			d.showSignResult(signResult, this.signType == 2);
			d.show();
			EventBus.getDefault().post(new TypeHolders.SignSuccessEvent());
		} else {
			WelfareContinuitySignSuccessDialog dialog = new WelfareContinuitySignSuccessDialog(header.getContext());
			if (signResult != null) {
				if (signResult.sign_total >= 7) {
					dialog.mShareBtn.setVisibility(View.VISIBLE);
					dialog.mLine.setVisibility(View.VISIBLE);
				} else {
					dialog.mShareBtn.setVisibility(View.GONE);
					dialog.mLine.setVisibility(View.GONE);
					dialog.mSureCloseBtn.setText(R.string.i_know);
				}

				dialog.mMiBeanView.setText("+" + signResult.mibean_num);
				dialog.mContentView.setText(signResult.word);
			}
			dialog.show();
		}
	}
}
