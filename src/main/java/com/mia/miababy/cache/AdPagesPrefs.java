/*
 * Caches ad page data in the "ad_pages_sp" preference file and chooses the one to show.
 * saveTransitionInfo stores the server's list as JSON together with a save time. getCurrentAdPage
 * parses that list and keeps entries inside their time window. It prefers a downloaded video whose
 * model saveAdPage stored, and otherwise takes the first image already in Fresco's cache.
 */
package com.mia.miababy.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.filestore.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@CacheName(cacheName = "ad_pages_sp")
public final class AdPagesPrefs extends PrefsBase {

    /**
     * 保存接口返回数据
     */
    public static void saveTransitionInfo(AdPagesDto result) {
        // A missing level anywhere in the response clears the whole file, including models stored
        // by saveAdPage and the video URL set.
        if (result != null && result.content != null && result.content.transition_info != null) {
            long saveTimestamp = System.currentTimeMillis();
            String jsonString = new Gson().toJson(result.content.transition_info);
            // The save time lets getCurrentAdPage judge whether the server clock carried in this
            // data is still fresh.
            getEditor().putString("ad_pages_data", jsonString).putLong("ad_pages_runtime", saveTimestamp).commit();
        } else {
            clearPrefs();
        }
    }

    public static void markUserStateGuideShown() {
        getEditor().putInt("user_state_guide_show_count", 1).commit();
    }


    public static AdPagesModel getCurrentAdPage() {
        String json = getPrefs().getString("ad_pages_data", null);

        ArrayList<AdPagesModel> adPageList = json == null ? null : new Gson().fromJson(json,(new AdPagesModelListTypeToken()).getType());

        if (adPageList == null) {
            return null;
        } else {
            AdPagesModel resultAdPage = null;
            for (int i = 0; i < adPageList.size(); i++) {
                AdPagesModel current = adPageList.get(i);

                // 转化时间戳
                long start_timestamp = current.start_timestamp * 1000L;
                long end_timestamp = current.end_timestamp * 1000L;
                long current_timestamp = System.currentTimeMillis();
                // 本地更新时间与当前时间相差不超过10秒 ? 取服务器返回时间 ： 取本地当前时间
                long local_runtime = getPrefs().getLong("ad_pages_runtime", 0);
                // Example: data saved at 1,000,000 ms and read at 1,008,000 ms differ by 8,000,
                // which is within 10,000, so the entry's system_timestamp times 1000 becomes the
                // reference time; read a minute later, the device clock is kept.
                if (Math.abs(local_runtime - current_timestamp) <= 10000) {
                    current_timestamp = current.system_timestamp * 1000L;
                }

                // 开始时间如果大于当前时间
                if (start_timestamp >= current_timestamp) {
                    // The bounds are exclusive: an ad starting exactly at the reference time is
                    // skipped.
                    continue;
                }

                // 结束时间如果小于当前时间
                if (end_timestamp <= current_timestamp) {
                    // An ad ending exactly at that time is skipped as well, so only start < now <
                    // end passes.
                    continue;
                }

                // 如果是视频
                if (current.isVideo()) {
                    // The returned object is the one saved under the show_video key, not this list
                    // entry; it returns at once, so such a video wins even over an image ad
                    // matched earlier.
                    AdPagesModel adPage = AdPagesPrefs.getAdPage(current.show_video);
                    File file = FileUtils.getDownloadFile(current.getVideoName());
                    if (adPage != null && file.exists() && file.isFile()) {
                        return adPage;
                    } else {
                        continue;
                    }
                }

                if (current.show_img == null || current.show_img.adPic == null) continue;

                String url = current.show_img.adPic;
                boolean isInMemory = false;
                boolean isInDisk = false;
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    isInMemory = Fresco.getImagePipeline().isInBitmapMemoryCache(uri);
                }
                // The disk cache is queried only on a memory miss; an empty URL leaves both flags
                // false.
                if (!isInMemory) {
                    isInDisk = false;
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);

                        isInDisk = Fresco.getImagePipeline().isInDiskCacheSync(uri);
                    }
                }
                // Only the first cached image is kept, but the loop goes on because a later video
                // can still be returned.
                if ((isInMemory || isInDisk) && resultAdPage == null) {
                    resultAdPage = current;
                }
            }

            return resultAdPage;
        }
    }

    public static void saveAdPage(String key, AdPagesModel pagesModel) {
        getEditor().putString(key, new Gson().toJson(pagesModel)).commit();
    }

    public static AdPagesModel getAdPage(String key) {
        // An absent key yields null, since Gson returns null for null input.
        return new Gson().fromJson(getPrefs().getString(key, null), AdPagesModel.class);
    }

    public static void removeAdPage(String key) {
        getEditor().remove(key).commit();
    }

    public static void addVideoUrl(String url){
        // 复制一份，SharedPreferences 返回的集合不能直接修改
        Set<String> urls = new HashSet<String>(getVideoUrls());
        // Because this is a set, adding a URL that is already present changes nothing.
        urls.add(url);
        saveVideoUrls(urls);
    }

    public static void saveVideoUrls(Set<String> urlList) {
        getEditor().putStringSet("video_url", urlList).commit();
    }

    public static Set<String> getVideoUrls(){
        return getPrefs().getStringSet("video_url", new HashSet<String>());
    }
}
