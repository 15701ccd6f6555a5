/*
 * Maps home-page list items to one of 13 view types and creates or rebinds the matching view for a
 * RequestAdapter. getItemViewType reads the adapter's item at a position: outlet sections become
 * image-title rows, and sub-modules are sorted by their type and sub_type. getView takes that
 * type, builds a view through createView only when convertView is null, and binds the data in the
 * way each view class needs. setAdapter must be called before any type lookup, because
 * getItemViewType reads this.adapter.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeOutletSection;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleBaseView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleGrouponGalleryView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageGalleryView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageSlideView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleImageTitleView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleNetworkImageTitleView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBig2SmallView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBig3SmallView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleOneBig4SmallView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSingleRowImageView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSpecialSingleRowImageView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleTitleView;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleVerticalOneBig2SmallView;

public class HomeModuleViewProvider extends RequestAdapter.ItemViewFactory {
    private RequestAdapter adapter;
    /**
     * These type numbers, 0 to 12, match the literals used in getItemViewType, getView and
     * createView.
     */
    private final int gapType;
    private final int grouponGalleryType;
    private final int imageGalleryType;
    private final int imageSlideType;
    private final int imageTitleType;
    /**
     * The event id handed to image-gallery views and HomeModuleBaseView views through
     * setModuleClickEventId.
     */
    private int clickEventId;
    private final int networkImageTitleType;
    private final int oneBig2SmallType;
    private final int oneBig3SmallType;
    private final int oneBig4SmallType;
    private final int singleRowImageType;
    private final int specialSingleRowImageType;
    private final int titleType;
    private final int verticalOneBig2SmallType;

    public HomeModuleViewProvider() {
        this.titleType = 0;
        this.oneBig4SmallType = 1;
        this.imageSlideType = 2;
        this.singleRowImageType = 3;
        this.specialSingleRowImageType = 4;
        this.imageGalleryType = 5;
        this.imageTitleType = 6;
        this.networkImageTitleType = 7;
        this.oneBig3SmallType = 8;
        this.oneBig2SmallType = 9;
        this.grouponGalleryType = 10;
        this.gapType = 11;
        this.verticalOneBig2SmallType = 12;
        this.clickEventId = 2059;
    }

    @Override
    public final void setAdapter(RequestAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * List adapters require every item type to lie in 0 to count-1, so this must stay above the
     * largest value getItemViewType returns, which is 12.
     */
    @Override
    public int getViewTypeCount() {
        return 13;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an MYHomeOutletSection is cast to MYHomeSubModule, so any other
        // MYData subclass throws ClassCastException.
        MYData data = this.adapter.getItem(position);
        if (data instanceof MYHomeOutletSection) {
            if (((MYHomeOutletSection) data).isNetworkImage()) {
                return 7;
            }
            return 6;
        }
        MYHomeSubModule module = (MYHomeSubModule) data;
        switch (module.type) {
            case Gap:
                return 11;
            case Title:
                return 0;
            case SingleColumn:
            case TwoColumn:
            case ThreeColumn:
            case FourColumn:
                // Column layouts of every width share the same two types: sub_type 2 selects the
                // special single-row view (4), and any other value selects the plain one (3).
                if (module.sub_type != 2) {
                    return 3;
                }
                return 4;
            case OneBig4Small:
                return 1;
            case OneBig3Small:
                return 8;
            case OneBig2Small:
                return 9;
            case VerticalOneBig2Small:
                return 12;
            case ImageSlide:
                return 2;
            case ImageGallery:
            // FixedFirstGallery shares the gallery view type; getView tells the two apart through
            // setFirstFixed.
            case FixedFirstGallery:
                return 5;
            case GrouponGallery:
                return 10;
            // Module types not listed above fall back to type 0, so they are bound as title views.
            default:
                return 0;
        }
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        // The type is recomputed from position rather than from data, so data must be the
        // adapter's item at that same position.
        int itemViewType = getItemViewType(position);
        // A recycled convertView is reused as it is, which relies on the list only returning views
        // from the pool of the same type.
        View view = convertView == null ? createView(parent.getContext(), itemViewType) : convertView;
        // Title, image-title and gallery views use their own setters and return early. The gap
        // view (11) needs no data. Types 1 to 4, 8 to 10 and 12 break out to the shared binding
        // below.
        switch (itemViewType) {
            case 0:
                ((HomeModuleTitleView) view).setTitle((MYHomeSubModule) data);
                return view;
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 10:
                break;
            case 5:
                HomeModuleImageGalleryView homeModuleImageGalleryView = (HomeModuleImageGalleryView) view;
                homeModuleImageGalleryView.setModuleClickEventId(this.clickEventId);
                MYHomeSubModule module = (MYHomeSubModule) data;
                homeModuleImageGalleryView.setFirstFixed(module.type == MYHomeSubModule.SubModuleType.FixedFirstGallery);
                homeModuleImageGalleryView.setData(module);
                return view;
            case 6:
                ((HomeModuleImageTitleView) view).setTitle((MYHomeOutletSection) data);
                return view;
            case 7:
                ((HomeModuleNetworkImageTitleView) view).setTitle((MYHomeOutletSection) data);
                return view;
            case 11:
                return view;
            case 12:
                break;
            default:
                return view;
        }
        // Reached only for types 1, 2, 3, 4, 8, 9, 10 and 12, whose view classes are cast to
        // HomeModuleBaseView.
        HomeModuleBaseView homeModuleBaseView = (HomeModuleBaseView) view;
        homeModuleBaseView.setData((MYHomeSubModule) data);
        homeModuleBaseView.setModuleClickEventId(this.clickEventId);
        return view;
    }

    /**
     * Builds a fresh view for a type number; an unknown type yields null.
     */
    public View createView(Context context, int viewType) {
        switch (viewType) {
            case 0:
                return new HomeModuleTitleView(context);
            case 1:
                return new HomeModuleOneBig4SmallView(context);
            case 2:
                return new HomeModuleImageSlideView(context);
            case 3:
                return new HomeModuleSingleRowImageView(context);
            case 4:
                return new HomeModuleSpecialSingleRowImageView(context);
            case 5:
                return new HomeModuleImageGalleryView(context);
            case 6:
                return new HomeModuleImageTitleView(context);
            case 7:
                return new HomeModuleNetworkImageTitleView(context);
            case 8:
                return new HomeModuleOneBig3SmallView(context);
            case 9:
                return new HomeModuleOneBig2SmallView(context);
            case 10:
                return new HomeModuleGrouponGalleryView(context);
            case 11: {
                View gapView = new View(context);
                // The spacer uses AbsListView.LayoutParams because it is placed directly in the
                // list. It spans the full width, and its height is the outlet_home_module_spacing
                // dimension.
                gapView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_spacing)));
                return gapView;
            }
            case 12:
                return new HomeModuleVerticalOneBig2SmallView(context);
            default:
                return null;
        }
    }
}
