/*
 * A product tile for a ranked list: the constructor reads sizes from XML attributes, inflates the
 * tile layout and applies them to the product image margins and the rank badge size, and
 * setRankData then loads the product image and picks how the rank is marked. Rank type 1 shows a
 * badge image for the top three and a number from fourth place on; any other type hides both.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;

/**
 * 商品排行项
 *
 */
public class TopListRankProductView extends RelativeLayout {

    private int marginTop;
    private int sideMargin;
    private int rankImgWidth;
    private int rankImgHeight;

    private ImageView rankImg;
    private View rankNumLayout;
    private TextView rankNum;
    private SimpleDraweeView productImg;

    public TopListRankProductView(Context context) {
        this(context, null);
    }

    public TopListRankProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListRankProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by raw position in R.styleable.toplist_rank_product, so 0 is the
        // badge height, 1 the side margin, 2 the top margin and 3 the badge width; reordering that
        // array changes which value lands where.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.toplist_rank_product);
        marginTop = a.getDimensionPixelOffset(2, 0);
        sideMargin = a.getDimensionPixelOffset(1, 0);
        // Missing size attributes default to WRAP_CONTENT, so the badge keeps its natural size;
        // missing margins default to 0.
        rankImgWidth = a.getDimensionPixelOffset(3, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rankImgHeight = a.getDimensionPixelOffset(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        a.recycle();

        View.inflate(getContext(), R.layout.toplist_rank_product_view, this);

        rankImg = (ImageView)findViewById(R.id.rankImg);
        rankNumLayout = findViewById(R.id.rankNumLinear);
        productImg = (SimpleDraweeView)findViewById(R.id.productImg);
        rankNum = (TextView)findViewById(R.id.rankNum);

        // Layout params of the freshly inflated children are edited in place, before this view is
        // first laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)productImg.getLayoutParams();
        layoutParams.topMargin = marginTop;
        layoutParams.leftMargin = layoutParams.rightMargin = sideMargin;

        RelativeLayout.LayoutParams rankImgLayoutParams = (RelativeLayout.LayoutParams)rankImg.getLayoutParams();
        rankImgLayoutParams.width = rankImgWidth;
        rankImgLayoutParams.height = rankImgHeight;
    }

    public final void setRankData(int rankType, String url, int index) {
        ImageHelper.displayResized(url, this.productImg, 150, 150);

        // index is zero-based; a negative index also takes the badge branch but matches no case,
        // leaving the badge with its previous background.
        if(rankType == 1) {
            if (index <= 2) {
                rankImg.setVisibility(View.VISIBLE);
                rankNumLayout.setVisibility(View.GONE);
                switch (index) {
                    case 0:
                        rankImg.setBackgroundResource(R.drawable.toplist_rank_first);
                        break;
                    case 1:
                        rankImg.setBackgroundResource(R.drawable.toplist_rank_second);
                        break;
                    case 2:
                        rankImg.setBackgroundResource(R.drawable.toplist_rank_third);
                        break;
                    default:
                        break;
                }
            } else {
                rankImg.setVisibility(View.GONE);
                rankNumLayout.setVisibility(View.VISIBLE);
                // Shown as a one-based number, so index 3 displays 4.
                this.rankNum.setText(String.valueOf(index + 1));
            }
        } else {
            rankImg.setVisibility(View.GONE);
            rankNumLayout.setVisibility(View.GONE);
        }
    }
}
