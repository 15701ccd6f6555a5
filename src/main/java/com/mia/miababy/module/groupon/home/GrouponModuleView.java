/*
 * Builds a vertical stack of image modules from a list of groupon modules. Each cell picture links
 * to its jump URL through one shared click listener. Type 11 modules use a fixed three-image
 * layout; every other type becomes a row of equal-width images. setData rebuilds all child views,
 * but only when the new list is non-empty and its toString differs from the last one.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponModule;
import com.mia.miababy.model.GrouponModuleCell;

import java.util.ArrayList;

public class GrouponModuleView extends LinearLayout {
    /**
     * Gap between images in a row; half of it also pads the top of the whole view.
     */
    int spacing = UiUtils.dpToPx(10.0F);
    int horizontalPadding = UiUtils.dpToPx(15.0F);
    private ArrayList<GrouponModule> modules;

    public GrouponModuleView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setPadding(this.horizontalPadding, this.spacing / 2, this.horizontalPadding, 0);
    }

    /**
     * One listener serves every cell; each cell's tag carries its jump_url.
     */
    private final View.OnClickListener cellClickListener = new GrouponModuleClickListener(this);

    public void setData(ArrayList<GrouponModule> modules) {
        // A null or empty list keeps whatever was shown before.
        if (modules == null || modules.isEmpty()) {
            return;
        }

        if (this.modules != null && !this.modules.isEmpty()) {
            // When the new list prints the same as the current one, nothing is rebuilt and no
            // images are reloaded.
            if (modules.toString().equals(this.modules.toString())) {
                return;
            }
        }
        this.modules = modules;
        removeAllViews();

        SimpleDraweeView image;
        for (GrouponModule module : modules) {
            if (module.module_type == 11) {
                ArrayList<GrouponModuleCell> cells = module.module_cell_list;
                // This layout needs exactly three cells; a type 11 module with any other count is
                // left out.
                if (cells.size() != 3) {
                    continue;
                }
                View view = View.inflate(getContext(), R.layout.groupon_module_view_unit_11, null);
                SimpleDraweeView imageLeft = (SimpleDraweeView) view.findViewById(R.id.image_left);
                SimpleDraweeView imageRightTop = (SimpleDraweeView) view.findViewById(R.id.image_right_top);
                SimpleDraweeView imageRightBottom = (SimpleDraweeView) view.findViewById(R.id.image_right_bottom);
                ImageHelper.display(cells.get(0).pic.getUrl(), imageLeft);
                ImageHelper.display(cells.get(1).pic.getUrl(), imageRightTop);
                ImageHelper.display(cells.get(2).pic.getUrl(), imageRightBottom);

                imageLeft.setTag(cells.get(0).jump_url);
                imageRightTop.setTag(cells.get(1).jump_url);
                imageRightBottom.setTag(cells.get(2).jump_url);

                imageLeft.setOnClickListener(this.cellClickListener);
                imageRightTop.setOnClickListener(this.cellClickListener);
                imageRightBottom.setOnClickListener(this.cellClickListener);

                // The aspect ratios let each image take its height from the width the layout gives
                // it.
                imageLeft.setAspectRatio(cells.get(0).pic.getAspectRatio());
                imageRightTop.setAspectRatio(cells.get(1).pic.getAspectRatio());
                imageRightBottom.setAspectRatio(cells.get(2).pic.getAspectRatio());

                this.addView(view);
            } else {
                LinearLayout moduleView = new LinearLayout(getContext());
                moduleView.setPadding(0, 0, 0, 0);
                moduleView.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < module.module_cell_list.size(); i++) {
                    GrouponModuleCell cell = module.module_cell_list.get(i);
                    boolean first = i == 0;
                    image = new SimpleDraweeView(getContext());
                    // Zero width with weight 1 splits the row evenly, so three cells each get a
                    // third of the width left after margins.
                    LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    moduleView.addView(image);
                    // Only cells after the first get a left margin of half the spacing, so a row
                    // of three has margins of 0, 5 dp and 5 dp.
                    params.setMargins(first ? 0 : this.spacing / 2, 0, 0, 0);
                    image.setLayoutParams(params);
                    image.setAspectRatio(cell.pic.getAspectRatio());
                    image.setTag(cell.jump_url);
                    image.setOnClickListener(this.cellClickListener);
                    ImageHelper.display(cell.pic.getUrl(), image);
                }
                this.addView(moduleView);
            }
        }
        postInvalidate();
    }
}
