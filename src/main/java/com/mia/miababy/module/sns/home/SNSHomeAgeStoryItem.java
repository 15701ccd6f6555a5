/*
 * Shows a stories card: a count of babies listening, three story tiles with a cover and a title,
 * and a find-more link. bindStories fills the tiles from the first three entries and keeps the
 * list. onClick then uses that list to open the tapped story by its album_id and id. Find-more
 * opens the story home page without needing any data.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.StoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SNSHomeAgeStoryItem extends LinearLayout implements View.OnClickListener {

    private TextView listeningNumText;
    private TextView findMoreText;
    private TextView mineText;
    private SimpleDraweeView firstImage;
    private TextView firstTitle;
    private SimpleDraweeView secondImage;
    private TextView secondTitle;
    private SimpleDraweeView thirdImage;
    private TextView thirdTitle;

    /**
     * Set by bindStories; until then, taps on the three tiles do nothing.
     */
    private ArrayList<StoryInfo> stories;

    public SNSHomeAgeStoryItem(Context context) {
        super(context);

        this.setOrientation(VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.sns_home_age_story_item,this);
        this.setBackgroundColor(Color.WHITE);

        this.listeningNumText = (TextView) this.findViewById(R.id.story_listening_baby_number);
        this.findMoreText = (TextView) this.findViewById(R.id.story_find_more);
        this.mineText = (TextView) this.findViewById(R.id.story_mine);

        this.firstImage = (SimpleDraweeView) this.findViewById(R.id.story_img_first);
        this.secondImage = (SimpleDraweeView) this.findViewById(R.id.story_img_second);
        this.thirdImage = (SimpleDraweeView) this.findViewById(R.id.story_img_third);
        this.firstTitle = (TextView) this.findViewById(R.id.story_title_first);
        this.secondTitle = (TextView) this.findViewById(R.id.story_title_second);
        this.thirdTitle = (TextView) this.findViewById(R.id.story_title_third);

        this.findViewById(R.id.first_contenter).setOnClickListener(this);
        this.findViewById(R.id.second_contenter).setOnClickListener(this);
        this.findViewById(R.id.third_contenter).setOnClickListener(this);
        this.findMoreText.setOnClickListener(this);

    }

    /**
     * Needs at least three entries, each with pic_info, because items 0 to 2 are read without
     * checks.
     */
    public final void bindStories(int totalNum, ArrayList<StoryInfo> storyInfos) {
        this.stories = storyInfos;
        String title = (totalNum + "位宝宝听故事");
        // The fixed suffix 位宝宝听故事 is 6 characters long, so the span from 0 to length minus 6
        // covers just the number. Example: totalNum 1234 gives a title of length 10 and colours
        // characters 0 to 4, the text 1234.
        SpannableString spannableString = new SpannableBuilder(title, 0, title.length() - 6).setColor(0xFFFA4E9D).build();
        this.listeningNumText.setText(spannableString);


        // All three covers use the same width-to-height ratio, set again on every bind.
        this.firstImage.setAspectRatio(1.4864864F);
        this.secondImage.setAspectRatio(1.4864864F);
        this.thirdImage.setAspectRatio(1.4864864F);

        this.firstTitle.setText(storyInfos.get(0).title);
        ImageHelper.display(storyInfos.get(0).pic_info.getUrl(), this.firstImage);
        this.secondTitle.setText(storyInfos.get(1).title);
        ImageHelper.display(storyInfos.get(1).pic_info.getUrl(), this.secondImage);
        this.thirdTitle.setText(storyInfos.get(2).title);
        ImageHelper.display(storyInfos.get(2).pic_info.getUrl(), this.thirdImage);

    }

    @Override
    public void onClick(View v) {
        StoryInfo storyInfo;
        switch (v.getId()) {
            case R.id.story_find_more:
                ActivityLauncher.openStoryHomePage(this.getContext());
                break;
            case R.id.first_contenter:
                // A tap before bindStories has run is ignored rather than read from a null list.
                if(stories == null) break;
                storyInfo = stories.get(0);
                ActivityLauncher.openStoryPlayIndex(this.getContext(), storyInfo.album_id, storyInfo.id);
                break;
            case R.id.second_contenter:
                if(stories == null) break;
                storyInfo = stories.get(1);
                ActivityLauncher.openStoryPlayIndex(this.getContext(), storyInfo.album_id, storyInfo.id);
                break;
            case R.id.third_contenter:
                if(stories == null) break;
                storyInfo = stories.get(2);
                ActivityLauncher.openStoryPlayIndex(this.getContext(), storyInfo.album_id, storyInfo.id);
                break;
        }
    }

}
