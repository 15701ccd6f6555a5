/*
 * Parses the bottom bar configuration: colors, a recommend switch, two special bar icons and the
 * icon list from "bottom_bar", with a getter that tolerates missing content.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYTabBarIcon;

import java.util.List;

public class TabBarIconDto extends BaseDTO {

   /**
    * Inner subclass of the shared icon model adding one extra URL field for its bar.
    */
   public class MYMiaFansTabBarIcon extends MYTabBarIcon{
       public String mifans_url;
   }

    public static class TabBarIconWrapper {
        public String bg_color;
        public int recommend_switch;
        public String unselect_word_color;
        public String select_word_color;

        public MYMiaFansTabBarIcon mifans_bar;

        public MYTabBarIcon plus_shop_bar;
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;
    }

	@SerializedName("content")
	public TabBarIconWrapper icons;

	/**
	 * Null when content is absent or it had no bottom_bar list.
	 */
	public List<MYTabBarIcon> getIcons() {
		return this.icons != null ? this.icons.icons : null;
	}
}
