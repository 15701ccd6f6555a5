/*
 * Lets the multi-type adapter pick a view type for each row: each entity is cast to MultipleItem,
 * and its data content goes to the diary adapter's getItemType, so the type rules stay in one
 * place.
 */
package com.mia.miababy.module.sns.skindiary;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MultipleItem;

final class SkinDiaryTypeDelegate extends MultiTypeDelegate {
    final SkinDiaryHomeActivity.SkinDiaryAdapter typeResolver;
    final SkinDiaryHomeActivity activity;

    SkinDiaryTypeDelegate(SkinDiaryHomeActivity.SkinDiaryAdapter adapter, SkinDiaryHomeActivity activity) {
        this.typeResolver = adapter;
        this.activity = activity;
    }

    @Override
    protected final int getItemType(Object entity) {
        // The cast throws ClassCastException if the list holds anything that is not a
        // MultipleItem.
        final MultipleItem item = (MultipleItem) entity;
        return this.typeResolver.getItemType(item.getDataContent());
    }
}
