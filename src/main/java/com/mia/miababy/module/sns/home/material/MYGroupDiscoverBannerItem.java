/*
 * Banner block for a material list: an optional title header with an arrow link, above up to three
 * images that each open their own banner URL. bindData fills it from a text banner and a list of
 * picture banners. Each image gets its MYBannerInfo as its view tag, and the shared
 * BannerClickListener reads that tag on click. The arrow uses the URL of the stored text banner
 * instead.
 */
package com.mia.miababy.module.sns.home.material;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

public class MYGroupDiscoverBannerItem extends LinearLayout implements View.OnClickListener {

    private LinearLayout listContainer;
    private TextView title;
    private View arrow;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;
    private SimpleDraweeView thirdImage;
    private View header;
    private TextBannerInfo bannerInfo;

    /**
     * One stateless listener serves every image of every instance, because the target URL comes
     * from each view's own tag.
     */
    private static final View.OnClickListener imageClickListener = new BannerClickListener();

    public MYGroupDiscoverBannerItem(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);

        // Inflates the layout into this view itself, so the lookups below search its children.
        this.inflate(this.getContext(), R.layout.mygroup_discover_material_item, this);

        listContainer = (LinearLayout) this.findViewById(R.id.mygroup_discover_list);
        header = this.findViewById(R.id.header);

        arrow = this.findViewById(R.id.mygroup_discover_arrow);
        arrow.setOnClickListener(this);

        title = (TextView) this.findViewById(R.id.mygroup_discover_title);
        firstImage = (SimpleDraweeView) this.findViewById(R.id.firstImage);
        secondImage = (SimpleDraweeView) this.findViewById(R.id.secondImage);
        thirdImage = (SimpleDraweeView) this.findViewById(R.id.thirdImage);
        firstImage.setOnClickListener(imageClickListener);
        secondImage.setOnClickListener(imageClickListener);
        thirdImage.setOnClickListener(imageClickListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mygroup_discover_arrow) {
            // bindData stores the text banner here and shows the arrow only when that banner has a
            // non-empty URL.
            ActivityLauncher.openUrl(getContext(), this.bannerInfo.url);
        }
    }

    public final void bindData(TextBannerInfo title, List<MYBannerInfo> bannerInfos){
        // A null text banner hides the header, and bannerInfo keeps whatever value it had before.
        if(title == null){
            header.setVisibility(View.GONE);
        }else {
            bannerInfo = title;
            header.setVisibility(View.VISIBLE);
            this.title.setText(title.text);
            arrow.setVisibility(TextUtils.isEmpty(title.url) ? View.GONE : View.VISIBLE);
        }

        // With no picture banners, the whole block is hidden, whatever the header state.
        if(bannerInfos == null || bannerInfos.isEmpty()){
            this.setVisibility(View.GONE);

        }else{
            this.setVisibility(View.VISIBLE);

            // Only the first three entries are used. With fewer, the remaining images keep their
            // earlier state; for example, two entries bind firstImage and secondImage and leave
            // thirdImage untouched.
            if(bannerInfos.size() > 0){
                loadBannerImage(firstImage, bannerInfos.get(0));
            }
            if(bannerInfos.size() > 1){
                loadBannerImage(secondImage, bannerInfos.get(1));
            }
            if(bannerInfos.size() > 2){
                loadBannerImage(thirdImage, bannerInfos.get(2));
            }
        }
    }

    /**
     * Shows and tags the image only when the picture URL is non-empty. An empty URL leaves the
     * image's visibility and tag as they were, but makes the image unclickable.
     */
    private static void loadBannerImage(SimpleDraweeView imageView, MYBannerInfo info){
        if(!TextUtils.isEmpty(info.pic.getUrl())){
            ImageHelper.display(info.pic.getUrl(), imageView);
            imageView.setTag(info);
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setClickable(!TextUtils.isEmpty(info.pic.getUrl()));
    }
}
