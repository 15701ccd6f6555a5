/*
 * Supplies page views for a MYSlideImageView of expert users: each item is cast to MYUser and
 * shown in a new SNSHomeAgeExpertInnerItem.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class ExpertItemStrategy implements MYSlideImageView.Strategy {

    final SNSHomeAgeExpertItem owner;

    ExpertItemStrategy(SNSHomeAgeExpertItem owner) {
        this.owner = owner;
    }

    @Override
    public final View instantiateItem(Context context, Object item, int position) {
        // A fresh view is built on every call; an item that is not a MYUser fails the cast.
        SNSHomeAgeExpertInnerItem innerItem = new SNSHomeAgeExpertInnerItem(context);
        innerItem.bindUser((MYUser) item);
        return innerItem;
    }
}
