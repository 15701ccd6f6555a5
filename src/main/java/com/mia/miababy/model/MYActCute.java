package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.DataCache;

/**
 * A cute-act post: a picture with an optional sound, a price per cheer and the income it made.
 */
public class MYActCute extends MYGroupData {
    private static final long serialVersionUID = 1L;

    public String shout;
    public String desc;
    public MYImage image;
    public String sounds;
    public int sounds_length;
    public float unit_price;
    public float income;

    private String shareLocalPath;

    public String getContentDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    @Override
    public String getImageUrl() {
        return image == null ? "" : image.large;
    }

    @Override
    public String getSmallImageUrl() {
        return image == null ? "" : image.small;
    }

    public String getSounds() {
        return sounds;
    }

    public int getSoundsLength() {
        return sounds_length;
    }

    public void setShareLocalPath(String shareLocalPath) {
        this.shareLocalPath = shareLocalPath;
    }

    @Override
    public void updatePoolData() {
        if (this.user_info != null) {
            this.user_info = DataCache.getOrCache(this.user_info);
        }
        if (this.comment_info != null) {
            for (MYComment each : this.comment_info) {
                each.updatePoolData();
            }
        }
    }
}
