/*
 * Shows the empty-state icon and message for a material list, picking the collection or
 * own-material version in setType.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class PlusMaterialRepositoryEmptyView extends LinearLayout {

    private TextView emptyText;
    private ImageView bottomImage;
    private ImageView typeImage;

    public PlusMaterialRepositoryEmptyView(Context context) {
        this(context, null);
    }

    public PlusMaterialRepositoryEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialRepositoryEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(this.getContext(), R.layout.plus_material_repository_empty, this);
        // Vertical so the icon, text and bottom image stack in a column.
        this.setOrientation(VERTICAL);

        this.typeImage = (ImageView) this.findViewById(R.id.typeImage);
        this.emptyText = (TextView) this.findViewById(R.id.emptyText);
        this.bottomImage = (ImageView) this.findViewById(R.id.bottomImage);
    }

    /**
     * Only "collection" gets the collect icon, text and visible bottom image; any other value,
     * null included, gets the own-material version with the bottom image hidden.
     */
    public void setType(String type) {
        if ("collection".equals(type)) {
            this.typeImage.setImageResource(R.drawable.plus_material_repository_collect_icon);
            this.emptyText.setText(R.string.plus_material_collect_empty);
            this.bottomImage.setVisibility(VISIBLE);
        } else {
            this.typeImage.setImageResource(R.drawable.plus_material_repository_mine_icon);
            this.emptyText.setText(R.string.plus_material_mine_empty);
            this.bottomImage.setVisibility(GONE);
        }
    }
}
