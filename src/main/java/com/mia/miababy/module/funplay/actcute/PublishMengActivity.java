/*
 * Final step of publishing an act-cute. It takes the picture path, recording path, tag points,
 * recording length, shout and price from the launching intent, shows the picture and a description
 * box, and posts everything to the /actcute/issue/ endpoint. Uploads of the sound and the picture
 * start as soon as the page opens, and imageUrl and soundUrl stay null until something outside
 * these methods fills them. publish either moves on to uploadAndPublish or hands a picture upload
 * to PictureUploadIssueCallback. uploadAndPublish likewise either uploads the sound through
 * SoundUploadIssueCallback or calls issue, whose response goes to IssueResponseListener.
 */
package com.mia.miababy.module.funplay.actcute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.IssueRequestParams;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.dto.PostSubjectCute;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.detail.CommentEditText;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PublishMengActivity extends BaseActivity {

    private CommentEditText descEditText;
    private SquareImageView picImageView;

    String picturePath;
    private String mp3FilePath;
    /**
     * Tag points from the tagging page; issue sends them under "point" only when the list is
     * non-empty.
     */
    private ArrayList<MYPoint> points;
    /**
     * issue sends soundLength and price as given, or the integer 0 when null; shout is sent as
     * given, null included.
     */
    public String soundLength;
    public String shout;
    public String price;
    String imageUrl;
    public String soundUrl;

    LinearLayout musicLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_meng);

        Intent intent = getIntent();
        picturePath = intent.getStringExtra("PicturePath");
        mp3FilePath = intent.getStringExtra("Mp3FilePath");
        points = (ArrayList<MYPoint>) intent.getSerializableExtra("points");
        soundLength = intent.getStringExtra("mp3Time");
        shout = intent.getStringExtra("shout");
        price = intent.getStringExtra("price");

        Arrays.toString(points.toArray());
        new StringBuilder().append(mp3FilePath).append("=").append(picturePath);

        // Both uploads start as the page opens, before any publish; the status callbacks used here
        // are different classes from the Issue callbacks that publish and uploadAndPublish pass.
        PicUploadApi.uploadPic(mp3FilePath, new SoundUploadStatusCallback(this), UploadPicType.app_media);


        PicUploadApi.uploadPic(picturePath,  new PictureUploadStatusCallback(this), UploadPicType.app_actcute);

        picImageView = (SquareImageView) findViewById(R.id.picture_image);

        CommonHeader header = (CommonHeader) findViewById(R.id.header_view);
        TextView textView = header.getTitleTextView();
        textView.setText(R.string.funplay_actcute_title);
        header.getRightButton().setVisibility(View.GONE);

        ImageLoader.display("file://" + picturePath, picImageView);

        musicLayout = (LinearLayout) findViewById(R.id.music_player_layout);
        musicLayout.setOnClickListener(new MusicLayoutClickListener(this));

        descEditText = (CommentEditText) findViewById(R.id.mond_desc_edit);
        descEditText.setMaxLines(Integer.MAX_VALUE);
        descEditText.setFontNum(100);
        descEditText.setEditBackListener(new DescEditBackListener(this));
    }

    // Shows the progress dialog and uploads the picture first if it has no url yet
    static void publish(PublishMengActivity activity) {
        activity.showProgressLoading(activity.getString(2131165620), false);
        // A null imageUrl means no picture url is known yet, so the picture is uploaded again here
        // rather than waiting on the upload started in onCreate.
        if (activity.imageUrl != null) {
            activity.uploadAndPublish();
        } else {
            PicUploadApi.uploadPic(activity.picturePath, new PictureUploadIssueCallback(activity), UploadPicType.app_actcute);
        }
    }

    static void onIssued(PublishMengActivity activity, MYActCute cute) {
        // The local picture is kept with the act-cute, so sharing it can show the image without
        // downloading the uploaded copy; the tree has no share page, so the new act-cute opens.
        cute.setShareLocalPath(activity.picturePath);
        ActivityLauncher.openActCuteDetail(activity, cute.getId());
    }

    /**
     * Builds IssueRequestParams from the fields and the trimmed description, then copies them into
     * the map; the map, not the params object, is what BaseApi.postHost sends.
     */
    final void issue() {
        IssueRequestParams issueRequestParams = new IssueRequestParams();
        issueRequestParams.image = imageUrl;
        issueRequestParams.sounds = soundUrl;
        issueRequestParams.points = points;
        issueRequestParams.shout = shout;
        issueRequestParams.soundsLength = soundLength;
        issueRequestParams.unitPrice = price;
        issueRequestParams.desc = descEditText.getText().toString().trim();

        IssueResponseListener listener = new IssueResponseListener(this);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("shout", issueRequestParams.shout);
        params.put("desc", issueRequestParams.desc);
        params.put("image", issueRequestParams.image);
        params.put("sounds", issueRequestParams.sounds);
        // A null length or price becomes the integer 0, so the map can mix String and Integer
        // values: price null gives unit_price 0, while price "9.9" is sent as the string "9.9".
        params.put("sounds_length", issueRequestParams.soundsLength == null ? 0 : issueRequestParams.soundsLength);
        params.put("unit_price", issueRequestParams.unitPrice == null ? 0 : issueRequestParams.unitPrice);
        // A null or empty tag list leaves the point key out entirely rather than sending an empty
        // list.
        if (issueRequestParams.points != null && issueRequestParams.points.size() > 0) {
            params.put("point", issueRequestParams.points);
        }

        BaseApi.postHost("/actcute/issue/", PostSubjectCute.class, listener, params);
    }

    public final void uploadAndPublish() {
        // Only a recording that has a path but no uploaded url needs the upload; with no mp3 path
        // the act-cute is issued with sounds left null.
        if (mp3FilePath != null && soundUrl == null) {
            PicUploadApi.uploadPic(mp3FilePath, new SoundUploadIssueCallback(this), UploadPicType.app_media);
        } else {
            issue();
        }
    }

}
