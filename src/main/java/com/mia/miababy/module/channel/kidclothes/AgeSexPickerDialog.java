package com.mia.miababy.module.channel.kidclothes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;

/**
 * 童装频道宝宝年龄和性别编辑框
 */
public final class AgeSexPickerDialog extends Dialog implements View.OnClickListener {

	/**
	 * Enabled only once both an age and a sex are chosen.
	 */
	View     confirmButton;
	View     ageContainer;
	/**
	 * A private copy, so later changes to the caller's list do not change the picker.
	 */
	ArrayList<KidClothesAgeInfo>  ageList = new ArrayList<>();
	KidClothesAgeInfo selectedAge;
	TextView ageText;
	View     sexContainer;
	private ArrayList<KidClothesSexInfo> sexList = new ArrayList<>();
	KidClothesSexInfo selectedSex;
	TextView          sexText;
	private TextView   contentText;
	private ConfirmListener confirmListener;

	public AgeSexPickerDialog(Context context, KidClothesDefaultInfo defaultInfo, ArrayList<KidClothesAgeInfo> ageList, ArrayList<KidClothesSexInfo> sexList) {
		super(context, R.style.ShareDialog);
		super.setContentView(R.layout.kid_clothes_info_edit_dialog);
		setCanceledOnTouchOutside(true);

		// Copied into the dialog's own lists, so later changes by the caller do not reach the
		// picker.
		this.ageList.addAll(ageList);
		this.sexList.addAll(sexList);

		// The window attributes get a fixed 312 by 259 dp size.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = UiUtils.dpToPx(312.0F);
		params.height = UiUtils.dpToPx(259.0F);

		contentText    = (TextView) findViewById(R.id.content);
		ageContainer   = findViewById(R.id.age_container);
		ageContainer.setOnClickListener(this);
		sexContainer   = findViewById(R.id.sex_container);
		sexContainer.setOnClickListener(this);
		ageText        = (TextView) findViewById(R.id.age);
		sexText        = (TextView) findViewById(R.id.sex);
		confirmButton  = findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);

		// With no default, the placeholders are shown and confirm stays off until both choices are
		// made.
		if (defaultInfo == null) {
			contentText.setText(R.string.kid_clothes_info_edit_dialog_content_unselected);
			ageText.setText(R.string.kid_clothes_info_edit_dialog_age_default);
			sexText.setText(R.string.kid_clothes_info_edit_dialog_sex_default);
			confirmButton.setEnabled(false);
		} else {
			contentText.setText(R.string.kid_clothes_info_edit_dialog_content_selected);
			// A non-null default is taken to have both an age and a sex set.
			ageText.setText(defaultInfo.age.getName());
			sexText.setText(defaultInfo.sex.getName());
			selectedAge = defaultInfo.age;
			selectedSex = defaultInfo.sex;
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				dismiss();
				break;
			case R.id.age_container:
				// The container stays highlighted while the picker is open; the dismiss listener
				// resets it.
				ageContainer.setSelected(true);
				showPickerDialog(ageList, R.string.kid_clothes_info_edit_dialog_age_title, new AgeItemClickListener(this));
				break;
			case R.id.sex_container:
				sexContainer.setSelected(true);
				ArrayList<KidClothesSexInfo> newSexList = new ArrayList<>();
				// The unisex option is offered only when the chosen age is the newborn range.
				if (selectedAge != null && selectedAge.isNewBaby()) {
					newSexList.addAll(this.sexList);
				} else {
					for (KidClothesSexInfo sexInfo : this.sexList) {
						if (!sexInfo.isUnisex()) {
							newSexList.add(sexInfo);
						}
					}
				}
				// The filtered list is passed to the listener, so a picked index maps into that
				// list, not the full one.
				showPickerDialog(newSexList, R.string.kid_clothes_info_edit_dialog_sex_title, new SexItemClickListener(this, newSexList));
				break;
			case R.id.confirm:
				if (confirmListener != null) {
					// Built from the current picks; if no default was given, confirm is only
					// clickable once both are set.
					KidClothesDefaultInfo defaultInfo = new KidClothesDefaultInfo();
					defaultInfo.sex = this.selectedSex;
					defaultInfo.age = this.selectedAge;
					confirmListener.onConfirm(defaultInfo);
				}
				// The dialog closes whether or not a listener is set.
				dismiss();
				break;
		}
	}

	final boolean isSelectionComplete() {
		return selectedAge != null && selectedSex != null;
	}

	/**
	 * Shows a list picker of named options with no positive button; the item click listener
	 * handles the choice.
	 */
	private <T extends NamedOption> void showPickerDialog(ArrayList<T> optionList, int titleResId, DialogInterface.OnClickListener onClickListener) {
		MYAlertDialog dialog = new MYAlertDialog(getContext(), titleResId);
		dialog.setHidePositiveButton().setItemAdapter(new OptionListAdapter(this, optionList), onClickListener);
		dialog.show().setOnDismissListener(new DismissResetListener(this));
	}

	public final void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	final void onAgeSelected(KidClothesAgeInfo ageInfo) {
		selectedAge = ageInfo;
		ageText.setText(ageInfo.getName());
		// 非新生儿年龄段不能选中性，已选的中性需要清除
		if (!ageInfo.isNewBaby()) {
			KidClothesSexInfo sexInfo = selectedSex;
			if (sexInfo != null && sexInfo.isUnisex()) {
				selectedSex = null;
				sexText.setText(R.string.kid_clothes_info_edit_dialog_sex_default);
			}
		}
		// Re-checked after each pick, because clearing the sex can disable confirm again.
		confirmButton.setEnabled(isSelectionComplete());
	}

	final void onSexSelected(KidClothesSexInfo sexInfo) {
		selectedSex = sexInfo;
		sexText.setText(sexInfo.getName());
		confirmButton.setEnabled(isSelectionComplete());
	}

	public interface ConfirmListener {
		void onConfirm(KidClothesDefaultInfo defaultInfo);
	}
}
