/*
 * Caches two category lists as JSON strings. Each save serializes only the list inside the DTO's
 * content, and each read parses it back into a typed ArrayList using the TypeToken subclasses in
 * this package. A read returns null when nothing has been saved or the stored string is empty.
 */
package com.mia.miababy.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mia.miababy.dto.CategorySecondDto;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;

import java.util.ArrayList;

@CacheName(cacheName = "categoryCache")
public final class CategoryCache extends PrefsBase {

    private static final String CATEGORYTOP_DATE = "categoty_top_date";
    private static final String CATEGORYSECOND_DATE = "category_second_date";

    /**
     * Requires categoryTop and its content to be non-null; the whole stored list is replaced on
     * each save.
     */
    public static void saveCategoryTop(CategoryTopDto categoryTop){
        String categoryTopJson = new Gson().toJson(categoryTop.content.categorys);
        getEditor().putString(CATEGORYTOP_DATE,categoryTopJson).commit();
    }

    public static ArrayList<MYCategory> getCategoryTop(){
        String categoryTopJson = getPrefs().getString(CATEGORYTOP_DATE, null);
        if (TextUtils.isEmpty(categoryTopJson)){
            return null;
        }
        return new Gson().fromJson(categoryTopJson, new CategoryTopListType().getType());
    }

    /**
     * Follows the same rules as saveCategoryTop, applied to the content's son_category list.
     */
    public static void saveCategorySecond(CategorySecondDto categorySecond){
        String categoryJson = new Gson().toJson(categorySecond.content.son_category);
        getEditor().putString(CATEGORYSECOND_DATE,categoryJson).commit();
    }

    public static ArrayList<CategoryContentInfo> getCategorySecond(){
        String categoryJson = getPrefs().getString(CATEGORYSECOND_DATE, null);
        if (TextUtils.isEmpty(categoryJson)){
            return null;
        }
        return new Gson().fromJson(categoryJson, new CategorySecondListType().getType());
    }

}
