/*
 * Shows one promotion image in the shop list and opens the promotion's url when the image is
 * tapped. The view is inflated on the first getItemView call and reused after that. bindData must
 * come after it, because bindData writes into the image view found there and stores the promote
 * that the click handler reads.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.utils.ActivityLauncher;

public final class PromoteViewHolder implements View.OnClickListener, CShopAdapter.ViewHolder {

    protected Context context;

    private View itemView;

    private SimpleDraweeView image;

    private MYPromote promote;

    public PromoteViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView() {

        if (this.itemView == null) {
            this.itemView = LayoutInflater.from(this.context).inflate(R.layout.fragment_cshop_imageitem, null);
            this.image = (SimpleDraweeView) this.itemView.findViewById(R.id.imageView);
            this.image.setOnClickListener(this);
        }

        return this.itemView;
    }

    @Override
    public void bindData(MYData item) {

        // The item must be a MYPromote; any other MYData type fails this cast.
        this.promote = (MYPromote) item;
        ImageHelper.display(this.promote.pic, this.image);

    }

    @Override
    public void onClick(View v) {

        // Only the image registers this holder as its listener, so imageView is the one id
        // handled.
        switch (v.getId()) {

            case R.id.imageView: {
                ActivityLauncher.openUrl(this.context, this.promote.url);
                break;
            }

            default:
                break;
        }

    }

}
