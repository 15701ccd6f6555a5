/*
 * Spaces the product cells of the owner-brand content list into three columns and gives every
 * other row type no offset.
 */
package com.mia.miababy.module.ownerbrand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.OwnerBrandProductInfo;

final class OwnerBrandItemDecoration extends RecyclerView.ItemDecoration {

	final OwnerBrandFragment fragment;

	OwnerBrandItemDecoration(final OwnerBrandFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		int position = parent.getChildLayoutPosition(view);
		// Only view type 8 rows are products; the item at that position must be an
		// OwnerBrandProductInfo or the cast below fails.
		if (fragment.adapter.getItemViewType(position) == 8) {
			int leftOffset = 0;
			int rightOffset = 0;
			// Every product cell gets a 7dp bottom gap, which separates one grid row from the
			// next.
			int bottomOffset = UiUtils.dpToPx(7);

			OwnerBrandProductInfo productInfo = (OwnerBrandProductInfo) fragment.items.get(position);
			// three-column grid: spacing depends on the column
			switch (productInfo.columnPosition % 3) {
				// Each column loses 15dp in total (15+0, 7.5+7.5, 0+15), which keeps the three
				// cells equal in width, with 15dp outer margins and 7.5dp gaps between cells.
				case 0:
					leftOffset = UiUtils.dpToPx(15);
					break;
				case 1:
					leftOffset = UiUtils.dpToPx(7.5F);
					rightOffset = UiUtils.dpToPx(7.5F);
					break;
				case 2:
					rightOffset = UiUtils.dpToPx(15);
					break;
			}

			outRect.set(leftOffset, 0, rightOffset, bottomOffset);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}
}
