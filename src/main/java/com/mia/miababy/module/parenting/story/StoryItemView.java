/*
 * Card for one story showing a picture at the story's aspect ratio, the title, the listen count
 * and the intro. When the intro would not fit in about two lines of the content width, it is
 * capped at two lines and a pull-down button is shown. Tapping that button expands the text;
 * tapping anywhere else on the card opens the story player for this story's album and id. setData
 * must have run before a card tap opens anything.
 */
package com.mia.miababy.module.parenting.story;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.StoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class StoryItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView image;
    private TextView title;
    private TextView listenedCount;
    private TextView description;
    private ImageView pullDownButton;

    private StoryInfo story;
    /**
     * Width in pixels available to the intro text, used to estimate its line fit.
     */
    private int contentWidth; //内容宽度
    public StoryItemView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.inflate(this.getContext(), R.layout.parenting_sotry_item, this);
        this.setBackgroundResource(R.drawable.parenting_story_rectangle_bg);

        this.image = (SimpleDraweeView) this.findViewById(R.id.image);
        this.title = (TextView) this.findViewById(R.id.title);
        this.listenedCount = (TextView) this.findViewById(R.id.listened_number);
        this.description = (TextView) this.findViewById(R.id.description);
        // Screen width minus a 35dp margin on each side; if dpToPx(35) gives 105px, a 1080px
        // screen yields 870px.
        contentWidth = UiUtils.getScreenWidth() - 2 * UiUtils.dpToPx(35.0F);
        this.pullDownButton = (ImageView) this.findViewById(R.id.pull_down);
        this.pullDownButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void setData(StoryInfo info) {
        if(info == null) return;
        this.story = info;
        // Assumes pic_info and intro are non-null once info itself is.
        this.image.setAspectRatio(this.story.pic_info.getAspectRatio());
        ImageHelper.display(this.story.pic_info.getUrl(), this.image);
        this.title.setText(this.story.title);
        this.listenedCount.setText(this.story.listen_count_desc);
        // Measures the intro as one line against two lines' worth of width, so the result
        // approximates a two-line fit rather than following real line breaks.
        CharSequence ellipsize = TextUtils.ellipsize(this.story.intro, this.description.getPaint(), contentWidth * 2, TextUtils.TruncateAt.END);
        if(ellipsize.length() < this.story.intro.length()) {
            this.pullDownButton.setVisibility(View.VISIBLE);
            this.description.setMaxLines(2);
        }else{
            this.pullDownButton.setVisibility(View.GONE);
            // The view is reused by a RecyclerView, so a card collapsed for an earlier story must
            // be reset to unlimited lines here.
            this.description.setMaxLines(Integer.MAX_VALUE);
        }

        this.description.setText(this.story.intro);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pull_down) {
            // The button stays hidden until the next setData decides again.
            v.setVisibility(View.GONE);
            this.description.setMaxLines(Integer.MAX_VALUE);
        }else{
            if(this.story == null) return;
            ActivityLauncher.openStoryPlayIndex(this.getContext(), this.story.album_id, this.story.id);
        }
    }
}
