/*
 * Builds one group-buy tile from a cell: a square image with a sold-out flag, a mode icon, a title
 * led by a minimum-people badge, and a price whose numbers are emphasised. setData reads cell.pic
 * without a check, so it needs a cell that has a picture.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.NumberFormatter;

public class HomeModuleGrouponGalleryItemView extends LinearLayout {
    private HomeModuleSoldOutFlagImage soldOutImage;
    private ImageView modeIcon;
    private TextView nameView;
    private TextView priceView;

    public HomeModuleGrouponGalleryItemView(Context context) {
        super(context);

        setOrientation(VERTICAL);

        inflate(context, R.layout.outlet_home_module_groupon_gallery_item, this);
        soldOutImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.home_module_groupon_gallery_item_groupon_image);
        modeIcon = (ImageView) findViewById(R.id.home_module_groupon_gallery_item_groupon_mode);
        nameView = (TextView) findViewById(R.id.home_module_groupon_gallery_item_groupon_name);
        priceView = (TextView) findViewById(R.id.home_module_groupon_gallery_item_groupon_price);
    }

    public void setData(MYHomeSubModuleCell cell) {
        soldOutImage.setFlagVisible(cell.showSoldOutFlag());
        soldOutImage.setData(cell);
        // Forces a 1:1 image whatever the picture's own proportions.
        soldOutImage.getImageView().setAspectRatio(1.0f);
        ImageHelper.display(cell.pic.getUrl(), soldOutImage.getImageView());

        modeIcon.setImageResource(cell.getGrouponModeIconResId());

        String minPerson = ResourceStrings.getString(R.string.homepage_module_groupon_gallery_groupon_min_person, cell.min_person);
        // The badge text and a space are put in front of the title, so the image span below covers
        // exactly the first minPerson.length() characters.
        String title = minPerson + " " + cell.title;
        // The badge drawable carries the min-person text in colour 0xffff4a4a, with text size,
        // spacing and height padding given to SpanUtils.
        ImageSpan minPersonSpan = new SpanUtils.ImageSpanBuilder(R.drawable.homepage_module_groupon_gallery_min_person, minPerson)
                .setTextColor(0xffff4a4a).setTextSize(10.0f).setSpacing(3.0f).setHeightPadding(1.5f).build();
        SpannableString titleSpannable = new SpanUtils.SpannableBuilder(title, 0, minPerson.length())
                .setCustomSpan(minPersonSpan).build();
        nameView.setText(titleSpannable);

        String price = ResourceStrings.getString(R.string.homepage_module_groupon_gallery_groupon_price, NumberFormatter.format2(cell.groupon_price));
        // The regex picks out the number in the formatted price, such as 39.9 or 40, and only
        // those digits become 12dp bold.
        SpannableString priceSpannable = new SpanUtils.SpannableBuilder(price, "\\d+\\.?\\d*").setSizeDp(12).setStyle(Typeface.BOLD).build();
        priceView.setText(priceSpannable);
    }
}
