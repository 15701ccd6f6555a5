/*
 * Final step of a cute post. onCreate reads the picture path, sound path, tag points, sound
 * length, shout and price from the intent, starts uploading the sound and the picture at once, and
 * sets up a description field. startPublish shows a progress dialog and goes on to recordChannel
 * when imageUrl is already set; otherwise it uploads the picture again with its own callback.
 * recordChannel uploads the sound first when a sound path exists and soundUrl is still unset;
 * otherwise submitIssue posts the collected fields.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequester;
import com.mia.miababy.api.CuteIssueParams;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.dto.PostSubjectCute;
import com.mia.miababy.image.ImageLoadHelper;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.uiwidget.CommentEditText;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PublishMengActivity extends BaseActivity {

	private SquareImageView coverImage;
	/**
	 * Local picture file, also shown as the cover and attached to the share result.
	 */
	String picturePath;
	/**
	 * URLs of the uploaded picture and sound. While they are null, startPublish and recordChannel
	 * upload again instead of submitting.
	 */
	String imageUrl;

	public String soundUrl;
	LinearLayout publishButton;
	private CommentEditText descEdit;
	public String unitPrice;
	public String shout;
	public String soundLength;
	private ArrayList<MYPoint> points;
	private String mp3FilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_meng);

		this.picturePath = getIntent().getStringExtra("PicturePath");
		this.mp3FilePath = getIntent().getStringExtra("Mp3FilePath");
		this.points = (ArrayList<MYPoint>) getIntent().getSerializableExtra("points");
		this.soundLength = getIntent().getStringExtra("mp3Time");
		this.shout = getIntent().getStringExtra("shout");
		this.unitPrice = getIntent().getStringExtra("price");

		Arrays.toString(points.toArray());
		new StringBuilder().append(mp3FilePath).append("=").append(picturePath);

		// Both uploads start as soon as the screen opens, before any publish step.
		PicUploadApi.upload(mp3FilePath, new SoundUploadCallback(this), UploadPicType.app_media);
		PicUploadApi.upload(picturePath, new PictureUploadCallback(this), UploadPicType.app_actcute);

		this.coverImage = (SquareImageView) this.findViewById(R.id.cover);
		CommonHeader commonHeader = (CommonHeader) this.findViewById(R.id.common_header);
		TextView titleTextView = commonHeader.getTitleTextView();
		titleTextView.setText(R.string.publish_meng_act);
		commonHeader.getRightButton().setVisibility(View.GONE);
		// The local path becomes a file URI for the image loader.
		ImageLoadHelper.display("file://" + picturePath, coverImage);

		publishButton = (LinearLayout) findViewById(R.id.publish_button);
		publishButton.setOnClickListener(new PublishClickListener(this));

		descEdit = (CommentEditText)findViewById(R.id.desc_edit);
		// The description may wrap across any number of lines.
		descEdit.setMaxLines(Integer.MAX_VALUE);
		descEdit.setFontNum(100);
		descEdit.setEditBackListener(new DescEditBackListener(this));
	}

	static void startPublish(PublishMengActivity activity) {
		activity.showProgressLoading(activity.getString(2131100829), false);
		// A picture URL that is already present skips the second picture upload.
		if (activity.imageUrl != null) {
			activity.recordChannel();
		} else {
			PicUploadApi.upload(activity.picturePath, new PublishPictureUploadCallback(activity), UploadPicType.app_actcute);
		}
	}

	static void showPublishResult(PublishMengActivity activity, MYActCute cute) {
		// Attaches the local picture path to the result before opening the share screen with null
		// and 0.
		cute.setShareLocalPath(activity.picturePath);
		ActivityNavigator.startCuteShare(activity, cute, null, 0);
	}

	final void submitIssue() {
		CuteIssueParams params = new CuteIssueParams();
		params.image = this.imageUrl;
		params.sounds = this.soundUrl;
		params.points = this.points;
		params.shout = this.shout;
		params.soundsLength = this.soundLength;
		params.unitPrice = this.unitPrice;
		// The description is trimmed; every other value goes on as received.
		params.desc = descEdit.getText().toString().trim();
		IssueRequestCallback listener = new IssueRequestCallback(this);

		HashMap<String, Object> param = new HashMap<>();
		param.put("shout", params.shout);
		param.put("desc", params.desc);
		param.put("image", params.image);
		param.put("sounds", params.sounds);
		// A missing sound length or price is sent as the number 0 rather than null.
		param.put("sounds_length", params.soundsLength == null ? 0 : params.soundsLength);
		param.put("unit_price", params.unitPrice == null ? 0 : params.unitPrice);

		// The point key is left out when there are no tag points.
		if(null != params.points && params.points.size() > 0) {
			param.put("point", params.points);
		}

		ApiRequester.post("http://api.mall.example/actcute/issue/", PostSubjectCute.class, listener, param);
	}

	public final void recordChannel() {
		// Only a non-null sound path without a URL triggers an upload; with no sound path the
		// issue is submitted without sound.
		if (this.mp3FilePath != null && this.soundUrl == null) {
			PicUploadApi.upload(this.mp3FilePath, new PublishSoundUploadCallback(this), UploadPicType.app_media);
		}else {
			submitIssue();
		}
	}
}
