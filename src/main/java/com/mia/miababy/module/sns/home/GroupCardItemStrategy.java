/*
 * Page factory for the slide image view in MYGroupCardItemView. Each object passed in is cast to
 * MYUserBoughtRecord and becomes a bound product view. That view opens the product's detail screen
 * when clicked.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.plus.material.PlusMaterialPublishProductView;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class GroupCardItemStrategy implements MYSlideImageView.Strategy {

    final MYGroupCardItemView view;

    GroupCardItemStrategy(MYGroupCardItemView view) {
        this.view = view;
    }

    @Override
    public final View instantiateItem(Context context, Object url, int position) {
        MYUserBoughtRecord item = (MYUserBoughtRecord)url;
        PlusMaterialPublishProductView view = new PlusMaterialPublishProductView(context);
        // The 24 dp bottom padding is added only when the subject holds more than one item; a
        // single-item card gets no extra space.
        if(this.view.subject.items.size() > 1) {
            view.setPadding(0, 0, 0, UiUtils.dpToPx(24f));
        }
        view.bind(item);
        view.setOnClickListener(new GroupCardItemClickListener(this, item));
        return view;
    }
}
