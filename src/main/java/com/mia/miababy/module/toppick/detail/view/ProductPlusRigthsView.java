/*
 * Shows a plus member rights row. The subtitle text has its numbers tinted in the theme title
 * color, next to either a go arrow or the current user's plus type icon. Data arrives either
 * through setRightsData with a caller-supplied style, as ProductNamePriceItemView uses it, or
 * through onDataBound with itemData and the view's own config. Both paths end in refreshView.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.module.toppick.detail.data.TitleSubtitleData;

public class ProductPlusRigthsView extends NewProductItemBaseView {

    private TextView activityTextView;
    private View goView;
    private View arrowView;
    private SimpleDraweeView plusTypeNameView;

    /**
     * data and style are set together by either entry point; refreshView reads style.titleColor,
     * so style must be non-null whenever data is.
     */
    TitleSubtitleData data;
    protected ThemeStyle style;

    public ProductPlusRigthsView(Context context) {
        this(context, null);
    }

    public ProductPlusRigthsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPlusRigthsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Child views are looked up after super returns, so they must already be in this view's
        // hierarchy by then.
        activityTextView = (TextView) findViewById(R.id.activity_text);
        goView = findViewById(R.id.go);
        arrowView = findViewById(R.id.arrow);
        plusTypeNameView = (SimpleDraweeView) findViewById(R.id.plus_type_name_view);

        // The whole row is clickable, and the listener is handed this view.
        this.setOnClickListener(new PlusRightsClickListener(this));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_plus_rigths_view;
    }

    public final void setRightsData(TitleSubtitleData data, ThemeStyle style){
        // A null argument leaves the previous data and style in place.
        if(data == null){
            return;
        }

        this.data = data;
        this.style = style;
        this.refreshView();
    }

    @Override
    protected final void onDataBound() {
        this.data = (TitleSubtitleData) this.itemData;
        this.style = this.config;
        this.refreshView();
    }

    private void refreshView(){
        if(data == null){
            return;
        }

        String text = data.subtitle;
        // Every number in the subtitle, such as "20" or "3.5", is tinted with the style's title
        // color.
        SpannableString textSS = new SpanUtils.SpannableBuilder(text, "\\d+\\.?\\d*").setColor(style.titleColor).build();
        activityTextView.setText(textSS);

        // with a link the arrow is shown, otherwise the current user's plus type icon
        if(!TextUtils.isEmpty(data.title)){
            // Showing the arrow and go label hides the user's plus icon.
            this.plusTypeNameView.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.VISIBLE);
            this.goView.setVisibility(View.VISIBLE);
        }else {
            this.arrowView.setVisibility(View.GONE);
            this.goView.setVisibility(View.GONE);
            // With no signed-in user, the icon's visibility is left as it was.
            if (UserSession.getCurrentUser() != null) {
                // The icon is hidden when the user's plus type icon string is empty.
                this.plusTypeNameView.setVisibility(TextUtils.isEmpty(UserSession.getCurrentUser().getPlusTypeIcon()) ? View.GONE : View.VISIBLE);
                ImageHelper.display(UserSession.getCurrentUser().getPlusTypeIcon(), plusTypeNameView);
            }
        }
    }
}
