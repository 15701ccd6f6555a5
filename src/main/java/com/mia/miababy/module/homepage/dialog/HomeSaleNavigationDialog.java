/*
 * Shows a sale navigation panel docked to the left edge, full height and as wide as its content.
 * It is built from the content given to the constructor: a background colour, a header image and a
 * list of top and bottom entries supplied by NavigationAdapter. The dialog passes itself to the
 * adapter as the click listener, so tapping any entry closes it. Back and outside taps also close
 * it.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.HomeSaleNavigationDTO;
import com.mia.miababy.module.homepage.main.NavigationAdapter;
import com.mia.miababy.module.homepage.view.navigation.NavigationImageTextItemView;
import com.mia.miababy.utils.AppUtils;

public final class HomeSaleNavigationDialog extends Dialog implements NavigationImageTextItemView.OnNavigationItemClickListener{

	private SimpleDraweeView headerImage;
	private ListView listView;
	private View navigationBg;
	/**
	 * Must be non-null; onCreate reads its fields without a check.
	 */
	private HomeSaleNavigationDTO.HomeSaleNavigationContent content;

	public HomeSaleNavigationDialog(Context context, HomeSaleNavigationDTO.HomeSaleNavigationContent content) {
		super(context, R.style.homepage_sale_navigation_dialog);
		this.content = content;
	}

	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homepage_sale_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.LEFT);
        // Window sizes are set after setContentView so the panel takes only its content's width
        // but the full screen height.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationBg = findViewById(R.id.homepage_sale_navigation_bg);
        headerImage = (SimpleDraweeView) findViewById(R.id.navigationHeaderImage);
        listView = (ListView) findViewById(R.id.navigationListView);

        // 0x00000000 is a fully transparent ARGB colour, passed as the fallback for bake_color.
        navigationBg.setBackgroundColor(AppUtils.parseColor(content.bake_color, 0x00000000));
        ImageHelper.display(content.title_pic, headerImage);
        // Passing this dialog as the listener lets an item tap reach onItemClick and close the
        // panel.
        listView.setAdapter(new NavigationAdapter(getContext(), content.top_content, content.bottom_content, this));

    }

    @Override
    public final void onItemClick() {
        dismiss();
    }
}
