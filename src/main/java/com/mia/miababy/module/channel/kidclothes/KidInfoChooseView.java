/*
 * Shows the kid's current age and sex as a tappable summary and lets the user change them. setData
 * supplies the saved choice and the age and sex options. A click builds an AgeSexPickerDialog from
 * those fields. The dialog then calls onConfirm, which stores the new choice, writes it to
 * KidClothesCache, refreshes the display and notifies the registered listener. Until setData runs,
 * the fields passed to the dialog are null.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.cache.KidClothesCache;
import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;

import java.util.ArrayList;

// 择童年 首页的选择童龄/性别的view
public class KidInfoChooseView extends FrameLayout implements View.OnClickListener, AgeSexPickerDialog.ConfirmListener {

    // 选好后的回调
    public interface OnKidInfoChangeListener {
        void onKidInfoChanged(KidClothesDefaultInfo kidInfo);
    }

    private ImageView sexIcon;
    private TextView ageText;

    private OnKidInfoChangeListener listener; // 选好后的回调

    /**
     * Replaced on each confirm, so the next dialog opens with the last confirmed choice.
     */
    private KidClothesDefaultInfo defaultInfo; // 本地保存的那个默认信息
    private ArrayList<KidClothesAgeInfo> ages; // 年龄选项
    private ArrayList<KidClothesSexInfo> sexes; // 性别选项

    public KidInfoChooseView(Context context) {
        super(context);
        this.initView();
    }

    public KidInfoChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public KidInfoChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * All three constructors call this. It inflates the layout into this view and makes the whole
     * view clickable, and a click opens the picker.
     */
    private void initView() {
        inflate(this.getContext(), R.layout.kid_clothes_info_choose_view, this);
        this.sexIcon = (ImageView) this.findViewById(R.id.sex_icon);
        this.ageText = (TextView) this.findViewById(R.id.age_info);
        this.setOnClickListener(this);
    }

    // 更新数据
    public final void setData(KidClothesDefaultInfo info, ArrayList<KidClothesAgeInfo> ages, ArrayList<KidClothesSexInfo> sexes) {
        this.defaultInfo = info;
        this.ages = ages;
        this.sexes = sexes;
        // The age and sex lists are only kept by reference for the next click; only the info
        // decides what is shown now.
        this.updateDisplay(info);
    }

    // 根据最新信息更新显示
    private void updateDisplay(KidClothesDefaultInfo info) {
        // When there is no info or no age, the placeholder string is shown instead of an age name.
        if (info == null || info.age == null) {
            this.ageText.setText(R.string.kid_clothes_info_edit_default);
        } else {
            this.ageText.setText(info.age.name);
        }

        // Example: a boy gets the boy drawable and a 4dp gap before the age text; a unisex or
        // missing sex hides the icon and uses a 9dp gap instead.
        if (info == null || info.sex == null || info.sex.isUnisex()) {
            // 不显示性别图标, 年龄前留出更大的间隔
            this.sexIcon.setVisibility(GONE);
            ((LinearLayout.LayoutParams) this.ageText.getLayoutParams()).leftMargin = UiUtils.dpToPx(9f);
        } else {
            // 显示
            this.sexIcon.setImageResource(info.sex.isBoy() ? R.drawable.kid_clothes_boy : R.drawable.kid_clothes_girl);
            this.sexIcon.setVisibility(VISIBLE);
            ((LinearLayout.LayoutParams) this.ageText.getLayoutParams()).leftMargin = UiUtils.dpToPx(4f);
        }
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click from the current fields, so it reflects the latest
        // confirmed info.
        AgeSexPickerDialog dialog = new AgeSexPickerDialog(this.getContext(), this.defaultInfo, this.ages, this.sexes);
        dialog.setConfirmListener(this);
        dialog.show();
    }

    @Override
    public final void onConfirm(KidClothesDefaultInfo kidInfo) {
        // The field, the cache and the display are all updated before the listener is called, so
        // the listener runs after the new choice is already saved.
        this.defaultInfo = kidInfo;
        KidClothesCache.saveKidClothesDefault(kidInfo);
        this.updateDisplay(kidInfo);
        if (this.listener != null) {
            this.listener.onKidInfoChanged(kidInfo);
        }
    }

    public void setOnKidInfoChangeListener(OnKidInfoChangeListener listener) {
        this.listener = listener;
    }
}
