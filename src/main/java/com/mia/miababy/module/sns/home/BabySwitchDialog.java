/*
 * Shows a top-anchored dialog listing the user's babies, plus a pregnancy entry when user_status
 * is 2, and sends the chosen baby to the server. updateBabyList must run after onCreate, because
 * it fills the two row containers that onCreate looks up. Tapping an entry reads the baby id
 * stored as the view's tag and posts it to /home/switch_status with a SwitchStatusCallback. The
 * switching flag blocks further requests until that callback's onStart clears it. A successful
 * switch is reported through the OnSwitchListener, and the dialog dismisses itself after every
 * click.
 */
package com.mia.miababy.module.sns.home;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝切换弹出层
 */
public final class BabySwitchDialog extends Dialog implements View.OnClickListener {

    private LinearLayout line1Container;
    private LinearLayout line2Container;
    private TextView addBabyView;
    /**
     * user_status of the last list shown; sent as current_age_set when the tapped entry has no
     * baby id.
     */
    private int userStatus;
    /**
     * True from the moment a switch request is sent until SwitchStatusCallback.onStart resets it;
     * package-private so that callback can write it.
     */
    boolean switching;

    /**
     * Notified by SwitchStatusCallback after a successful switch; may be null.
     */
    OnSwitchListener listener;

    public interface OnSwitchListener{
        void onSwitchSuccess();
    }

    public BabySwitchDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sns_home_age_baby_dialog);
        // Anchors the dialog to the top centre of the screen.
        this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Dialog width is the screen width less 30dp.
        params.width = UiUtils.getScreenWidth() - UiUtils.dpToPx(30);

        line1Container = (LinearLayout) findViewById(R.id.babyContainerLine1);
        line2Container = (LinearLayout) findViewById(R.id.babyContainerLine2);

        addBabyView = (TextView) this.findViewById(R.id.addBaby);
        addBabyView.setOnClickListener(this);
    }

    public void setOnSwitchListener(OnSwitchListener listener){
        this.listener = listener;
    }

    public void updateBabyList(ParentingIndexDto.ParentingIndexInfo info) {
        line1Container.removeAllViews();
        line2Container.removeAllViews();

        userStatus = info.user_status;

        // size counts every entry to show: each baby, plus one pregnancy entry when user_status is
        // 2. It decides whether a second row is needed.
        int size = info.user_status == 2 ? 1 : 0;
        if (info.baby_list != null && !info.baby_list.isEmpty()) {
            size += info.baby_list.size();

            for (int i = 0, len = info.baby_list.size(); i < len; i++) {
                // An entry is highlighted when it equals current_baby_info.
                LinearLayout view = this.createBabyItem(info.baby_list.get(i).baby_avatar,
                        info.baby_list.get(i).baby_nickname,
                        info.baby_list.get(i).baby_sex,
                        info.baby_list.get(i).id,
                        null != info.current_baby_info && info.current_baby_info.equals(info.baby_list.get(i))
                );

                // 总数超过3个时，从第3个起放到第二行
                if (i >= 2 && size > 3) {
                    // Example: three babies and a pregnancy entry give size 4, so baby index 2
                    // goes here while indexes 0 and 1 stay on the first row; three babies alone
                    // give size 3 and all stay on the first row.
                    line2Container.addView(view);
                } else {
                    line1Container.addView(view);
                }
            }
        }

        if (info.user_status == 2) {
            // The pregnancy entry uses the logged-in user's icon, sex 0 and a null baby id, and is
            // highlighted when no current baby is set.
            LinearLayout view = this.createBabyItem(UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().icon : null,
                    "怀孕中",
                    0,
                    null,
                    info.current_baby_info == null
            );
            // With more than three entries, the pregnancy entry follows the babies on the second
            // row.
            if(size > 3){
                line2Container.addView(view);
            }else{
                line1Container.addView(view);
            }
        }

        // The second row is hidden when nothing was placed on it.
        line2Container.setVisibility(line2Container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one entry; the baby id is stored as the tag on both the avatar and the name, so
     * onClick can read it back from either.
     */
    private LinearLayout createBabyItem(String avatar, String name, int sex, String baby_id, boolean isCurrent) {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.sns_home_age_baby_item, null);
        // Width 0 with weight 1 makes the entries share their row's width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        view.setLayoutParams(params);

        SimpleDraweeView avatarView = (SimpleDraweeView) view.findViewById(R.id.userHeadImage);
        avatarView.setTag(baby_id);
        avatarView.setOnClickListener(this);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setTextColor(isCurrent ? 0xffffa44c : 0xff333333);
        nameView.setOnClickListener(this);

        // A real baby without an avatar URL gets a bundled default picture chosen by sex; the
        // pregnancy entry, which has no id, always goes through ImageHelper.
        if (TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(baby_id)) {
            avatarView.setImageURI(getAvatarUri(2 == sex));
        } else {
            ImageHelper.display(avatar, avatarView);
        }

        nameView.setText(name);
        nameView.setTag(baby_id);

        return view;
    }

    private static Uri getAvatarUri(boolean isBoy) {
        return Uri.parse("res://com.mia.miababy/" + (isBoy ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar));
    }

    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.addBaby) {
            // Adding a baby needs a session, so logged-out users are sent to login instead.
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(getContext());
            } else {
                ActivityLauncher.openAddBabyInfo(this.getContext(), (BabyInfo) null);
            }
        } else {
            String status = String.valueOf(userStatus);
            // The tag is null for the pregnancy entry, so baby_id is sent as null and status keeps
            // userStatus.
            String baby_id = null != v.getTag() ? String.valueOf(v.getTag()) : null;

            // A second tap while a request is in flight only shows a toast.
            if(switching){
                Toast.makeText(getContext(), "正在切换宝宝信息~", Toast.LENGTH_SHORT).show();
            }else{
                switching = true;
                // 选中了具体宝宝时，年龄状态固定为1
                if (!TextUtils.isEmpty(baby_id)){
                    status = "1";
                }

                SwitchStatusCallback callback = new SwitchStatusCallback(this);
                String userId = UserSession.getUserId();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("userId", userId);
                map.put("current_age_set", status);
                map.put("baby_id", baby_id);
                // Response handling, including resetting switching, happens in
                // SwitchStatusCallback.
                BabyFoodApi.getGroup("/home/switch_status", BaseDTO.class, callback, map);
            }
        }

        // Runs for every click, including the add-baby link and the in-flight toast case.
        this.dismiss();
    }
}
