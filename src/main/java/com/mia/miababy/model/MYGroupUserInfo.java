/*
 * Holds a user's group profile: level, experience, due date and status, child setting and baby
 * list. getGroupLevel maps the numeric level to crown icons, a text color and a white rounded
 * background stroked in that color. getRemainingDayFromDueDate counts whole days from today to the
 * due date.
 */
package com.mia.miababy.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MYGroupUserInfo extends MYData {
	/**
	 * user_type=1  代表普通用户 user_type=2 代表孕宝妈
	 * user_type=2  需要查看宝宝信息
	 */
	public String user_type;

	public int group_level; //圈子等级
	public String group_level_name;  //圈子等级名称
    public int exp_click_block;
	public int exp_value;
	public String due_date; //预产期

    /**
     * 0-没有预产期 1-预产期未过 2-preterm 3-孕期已过
     */
    public int user_status;

    /**
     * 0-大宝  1-二宝   2-超过了2个宝宝  3-还没有宝宝
     */
    public int current_age_set;
	/**
	 * 孕宝妈时的宝宝信息
	 */
	public ArrayList<BabyInfo> baby_list;

	/**
	 * True when the list is null or holds fewer than two babies; the empty check is already
	 * covered by the size test. With two or more babies it is false.
	 */
	public boolean isAddBaby() {
		return this.baby_list == null || this.baby_list.isEmpty() || this.baby_list.size() < 2;
	}

    public boolean isExpClickable() {
        return exp_click_block == 1;
    }

	/**
	 * Today is formatted and parsed again to drop the time of day, so both values are midnights
	 * and the division counts days. A due date ten days ahead gives 10, and one already past gives
	 * a negative number. A missing or malformed due_date lands in a catch block and yields 0.
	 */
	public int getRemainingDayFromDueDate(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = format.parse(due_date);
            String current_date = format.format(Calendar.getInstance().getTime());
            Date d2 = format.parse(current_date);
            long temp = (d1.getTime() -d2.getTime())/(24*60*60*1000);
            return (int) temp;

        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Uses the bordered background by default.
     */
    public GroupLevel getGroupLevel() {
        return getGroupLevel(true);
    }

	public GroupLevel getGroupLevel(boolean isBorder){
		GroupLevel level = new GroupLevel();
        // These assignments copy the instance level and name into the result.
        level.levelName = this.group_level_name;
        level.group_level = this.group_level;
		// Levels 1 to 6 fill in icons and color. Level 0 returns early with no drawable. Any other
		// value skips the switch, leaving icons and color at 0, and still gets a background.
		switch (level.group_level) {
            case 0:
                // 无等级时不生成背景
                return level;
            case 1:
                level.bigCrownIcon = R.drawable.personal_group_level_big_1;
                level.smallCrownIcon = R.drawable.personal_group_level_small_1;
                level.textColor = 0xffa6bc8f;
                break;
            case 2:
				level.bigCrownIcon = R.drawable.personal_group_level_big_2;
				level.smallCrownIcon = R.drawable.personal_group_level_small_2;
				level.textColor = 0xff839ad7;
				break;
			case 3:
				level.bigCrownIcon = R.drawable.personal_group_level_big_3;
				level.smallCrownIcon = R.drawable.personal_group_level_small_3;
				level.textColor = 0xffcf82d5;
				break;
			case 4:
				level.bigCrownIcon = R.drawable.personal_group_level_big_4;
				level.smallCrownIcon = R.drawable.personal_group_level_small_4;
				level.textColor = 0xfffb795c;
				break;
			case 5:
				level.bigCrownIcon = R.drawable.personal_group_level_big_5;
				level.smallCrownIcon = R.drawable.personal_group_level_small_5;
				level.textColor = 0xfffb6ba5;
				break;
			case 6:
				level.bigCrownIcon = R.drawable.personal_group_level_big_6;
				level.smallCrownIcon = R.drawable.personal_group_level_small_6;
				level.textColor = 0xfff2b90a;
				break;
		}

		level.textBgDrawable = this.getBgDrawable(level.textColor, isBorder);
		return level;
	}

    /**
     * The fill is always white. The level color shows only as a 0.5dp border, and only when
     * isBorder is true; the 15dp corner is converted to pixels.
     */
    private GradientDrawable getBgDrawable(int color, boolean isBorder) {
        int corner = UiUtils.dpToPx(15.0f);
        GradientDrawable drawble = new GradientDrawable();
        drawble.setCornerRadius(corner);
        if (isBorder) {
            drawble.setStroke(UiUtils.dpToPx(0.5f), color);
        }
        drawble.setColor(Color.WHITE);
        return drawble;
    }

	/**
	 * Non-static inner class, so each instance keeps a reference to the MYGroupUserInfo that built
	 * it.
	 */
	public class GroupLevel {
		public int group_level;
		public String levelName;
		public int bigCrownIcon;
		public int smallCrownIcon;
		public GradientDrawable textBgDrawable;
		public int textColor;
	}
}
