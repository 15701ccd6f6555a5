/*
 * Shows either a swipeable pager of images or a single local video, chosen by the PreviewType
 * extra. onCreate reads the mode, the start index and the shared mediaPathList extra, then wires
 * either the video view or an ImagePreviewAdapter. onPageSelected keeps currentIndex on the shown
 * page, so deleteCurrentMedia and updateTitle act on that page. In the two local modes the
 * header's delete button edits mediaFiles in place, and finishWithResult hands the edited list
 * back to the caller with RESULT_OK. Back, the header's left button and deleting the last item all
 * leave through finishWithResult.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ImagePreviewAdapter;
import com.mia.miababy.adapter.ImagePreviewListener;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.video.MYVideoView;

import java.io.Serializable;
import java.util.ArrayList;

@ActivityMarker
public class ImagePreviewActivity extends BaseActivity implements ImagePreviewListener {

	private ViewPager viewPager;
	
	private ArrayList<MYImage> imageList;
    ImagePreviewAdapter adapter;
	
	ArrayList<LocalMediaFile> mediaFiles;
	int currentIndex;
	
	ImagePreviewActivity$PreviewType previewType;

    private MYVideoView videoView;
    private RelativeLayout videoContainer;

    /**
     * Only the ProductRateImage mode closes the screen here; the other modes ignore the call.
     */
    @Override
    public final void recordChannel() {
        if (previewType == ImagePreviewActivity$PreviewType.ProductRateImage) {
            this.finish();
        }
    }

    @Override
    protected final boolean shouldSkipTapGuard() {
        return true;
    }

    /**
     * Back goes through finishWithResult, so the local modes return their edited list and the
     * video mode first leaves full screen.
     */
    @Override
    public void onBackPressed() {
        this.finishWithResult();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		previewType = (ImagePreviewActivity$PreviewType) getIntent().getSerializableExtra("PreviewType");
		if(previewType == null) {
			finish();
		}

        // ProductRateImage and LocalPhotoSelect share the rate layout; the two local preview modes
        // get the preview layout.
        int layout_id = -1;
        if (previewType == ImagePreviewActivity$PreviewType.ProductRateImage || previewType == ImagePreviewActivity$PreviewType.LocalPhotoSelect) {
            layout_id = R.layout.activity_rate_image_preview;
        } else if (previewType == ImagePreviewActivity$PreviewType.LocalPhotoPreview || previewType == ImagePreviewActivity$PreviewType.LocalVideoPreview) {
            layout_id = R.layout.activity_image_preivew;
        }

        setContentView(layout_id);
		
		// Start page in the pager; it defaults to 0 when the caller sends none.
		currentIndex = getIntent().getIntExtra("current", 0);
		
		Serializable list = getIntent().getSerializableExtra("mediaPathList");
		if(list == null) {
			finish();
		}
		// The one mediaPathList extra carries LocalMediaFile items in the local preview modes and
		// MYImage items otherwise. The casts are unchecked, so the caller must send the type that
		// matches the mode.
		if (previewType == ImagePreviewActivity$PreviewType.LocalPhotoPreview || previewType == ImagePreviewActivity$PreviewType.LocalVideoPreview) {
			mediaFiles = (ArrayList<LocalMediaFile>)list;
		} else {
            imageList = (ArrayList<MYImage>)list;
		}
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);


        if (previewType == ImagePreviewActivity$PreviewType.LocalPhotoPreview) {
            initHeader2();
        } else if (previewType == ImagePreviewActivity$PreviewType.LocalVideoPreview) {
            initHeader2();
            // Video mode hides the pager and shows the video container instead, so no adapter is
            // built below.
            viewPager.setVisibility(View.GONE);
            videoContainer = (RelativeLayout) findViewById(R.id.video_content);
            videoContainer.setVisibility(View.VISIBLE);
            videoView = (MYVideoView)findViewById(R.id.video_view);
        }

        if (previewType == ImagePreviewActivity$PreviewType.LocalVideoPreview) {
            ViewGroup fullScreenContainer = (ViewGroup)findViewById(R.id.full_screen_container);
            videoView.setFullScreenContainer(fullScreenContainer);

            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            // Sizes the player to a 16:9 portrait frame from the screen width, e.g. 1080 px wide
            // gives 1080 * 1.77777778 = 1920 px tall.
            videoView.getLayoutParams().height = (int)(metrics.widthPixels*1.77777778f);

            // Only the first file is played, so the list must hold at least one entry in this
            // mode.
            LocalMediaFile mediaFile = mediaFiles.get(0);
            videoView.setVideoPath(mediaFile.path);
            videoView.start();
        } else {
            adapter = new ImagePreviewAdapter();
            adapter.setPreviewType(previewType);
            adapter.setListener(this);

            // LocalPhotoSelect shares the image list path with ProductRateImage.
            if (ImagePreviewActivity$PreviewType.ProductRateImage == previewType || ImagePreviewActivity$PreviewType.LocalPhotoSelect == previewType) {
                adapter.setImageList(imageList);
            } else if(ImagePreviewActivity$PreviewType.LocalPhotoPreview == previewType) {
                adapter.setMediaFiles(mediaFiles);
                updateTitle();
            }

            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // Tracks the shown page so that deletes and the title use the right index.
                    currentIndex = arg0;
                    updateTitle();
                }
            });
        }
	}

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is only assigned in the video mode, so the other modes skip playback control.
        if (videoView != null) {
            videoView.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resumePlayback();
        }
    }

    /**
     * Sets up the header used by both local modes. It is transparent with no bottom line, its left
     * button returns through finishWithResult, and the header_interested view acts as a delete
     * button for the shown item.
     */
    private void initHeader2() {
		header = (CommonHeader) findViewById(R.id.header);
		header.getLeftButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                ImagePreviewActivity.this.finishWithResult();
			}
		});

		header.getWholeView().setBackgroundResource(android.R.color.transparent);
		header.setBottomLineVisible(false);
		
		
		ImageView deleteButton = (ImageView) this.findViewById(R.id.header_interested);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrentMedia();
			}
		});
	}

    // Removes the shown local file; leaves the page once nothing is left.
    private void deleteCurrentMedia() {
        // The index check stops a remove when currentIndex is past the end. After a removal the
        // adapter redraws and the title shrinks, e.g. deleting page 2 of 3 leaves currentIndex at
        // 1 and the title goes from "2/3" to "2/2".
        if (previewType == ImagePreviewActivity$PreviewType.LocalPhotoPreview) {
            if (currentIndex < mediaFiles.size()) {
                mediaFiles.remove(currentIndex);
                adapter.notifyDataSetChanged();
                if (mediaFiles.size() <= 0) {
                    finishWithResult();
                } else {
                    updateTitle();
                }
            }
        } else if (previewType == ImagePreviewActivity$PreviewType.LocalVideoPreview && currentIndex < mediaFiles.size()) {
            mediaFiles.remove(currentIndex);
            if (mediaFiles.size() <= 0) {
                finishWithResult();
            }
        }
    }
    
    /**
     * Both local modes write the current, possibly shortened, list and the mode back into the
     * launching intent and set RESULT_OK; the other two modes finish without setting a result.
     */
    final void finishWithResult() {
        if (previewType == ImagePreviewActivity$PreviewType.LocalPhotoPreview) {
            Intent intent = getIntent();
            intent.putExtra("mediaPathList", this.mediaFiles);
            intent.putExtra("PreviewType", this.previewType);
            setResult(RESULT_OK, intent);
        } else if (previewType == ImagePreviewActivity$PreviewType.LocalVideoPreview) {
            // In full screen, a back press only leaves full screen and keeps this screen open.
            if (videoView.isFullScreen()) {
                videoView.exitFullScreen();
                return;
            }

            Intent intent = getIntent();
            intent.putExtra("mediaPathList", mediaFiles);
            intent.putExtra("PreviewType", previewType);
            setResult(RESULT_OK, intent);
        }

        this.finish();
    }
    
    final void updateTitle() {
        if (previewType == ImagePreviewActivity$PreviewType.LocalPhotoPreview && header != null) {
            // Shows a 1-based position over the list size, e.g. currentIndex 0 with three files
            // gives "1/3".
            header.getTitleTextView().setText(String.valueOf(this.currentIndex + 1).concat("/").concat(String.valueOf(mediaFiles.size())));
            header.getTitleTextView().setTextColor(this.getResources().getColor(R.color.black));
        }
    }
}
