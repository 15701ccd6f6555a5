/*
 * Lets the user pick photos or a single video from the device albums, or take a new photo, and
 * hands the choice back to the caller as the activity result. onCreate reads the intent extras,
 * works out how many more items may be picked and sets up a MediaSelector, which calls back into
 * recordChannel, onMediaClick and onMediaSelectChanged. Picks made in the grid are kept in
 * selectedMedia and returned by finishWithSelection. Outside the MiYaGroup source type, a tap or
 * capture instead goes to a crop or camera screen, and onActivityResult relays their output to the
 * caller or on to CertificatePhotoActivity. imagePath is the only field kept in saved state, so a
 * system camera capture can still be found when its result arrives.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.util.AudioFilePaths;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.ImageConfig$CameraSourceType;
import com.mia.miababy.util.ImageFileUtil;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.viewholder.MediaSelectListener;
import com.mia.miababy.viewholder.MediaSelector;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity implements MediaSelectListener {

    /**
     * Photo cap for the whole pick, counting the selectedNum items the caller already holds;
     * onCreate subtracts selectedNum from it.
     */
    private final int maxPhotoCount = 9;
    private final int maxVideoCount = 1;
    /**
     * Free slots for this session, set once in onCreate and never below zero. Example: Photo with
     * selectedNum 3 gives 9 - 3 = 6; Video with selectedNum 2 gives 1 - 2 = -1, which is clamped
     * to 0.
     */
    private int maxSelectCount = 0;
    /**
     * A clip qualifies only when its duration is strictly below this value; canSelectVideo
     * compares LocalMediaFile.duration against it directly.
     */
    private final long maxVideoDuration = 301000L;
    private final long maxFileSize = 83886080L;

    private RelativeLayout bottomBar;
    private TextView selectCountText;
    private RecyclerView mediaGrid;
    private TextView albumButton;
    private ListView albumList;
    private TextView doneButton;
    /**
     * Holds the grid, the album list and the selection state, which is read back through
     * getSelectedMedia.
     */
    MediaSelector mediaSelector;
    private ImageConfig$CameraSourceType cameraSourceType;
    private MYActive attendActive;
    /**
     * Starts false, but onCreate always overwrites it from the intent with a default of true; it
     * is only forwarded to the camera and crop screens.
     */
    private boolean frontSide = false;
    /**
     * Target file for the crop screen; onActivityResult uses this field, not the returned data,
     * when request 130 comes back.
     */
    private String cropSavePath;
    /**
     * Output file of the system camera capture; saved in the instance state so that request 140
     * can still find it after the activity is recreated.
     */
    private String imagePath;

    /**
     * Copy of the current selection, refreshed from mediaSelector before each check; null until
     * the first selection attempt, video tap or capture.
     */
    private List<LocalMediaFile> selectedMedia;
    private CameraActivity$SelectMediaType mediaType;

    /**
     * Checks the free slots first, then the clip length, and shows a toast for whichever check
     * failed. With maxSelectCount 1 and an empty selection, a clip of duration 300000 passes and
     * one of 301000 is rejected. A null selectedMedia fails the slot check like a full one.
     */
    private boolean canSelectVideo(LocalMediaFile mediaInfo) {
        boolean result = false;
        if (this.selectedMedia != null && this.selectedMedia.size() < this.maxSelectCount) {
            if (mediaInfo.duration < maxVideoDuration) {
                result = true;
            } else {
                ToastUtil.show(R.string.select_media_video_max_duration);
            }
        } else {
            ToastUtil.show(String.format(this.getString(R.string.select_media_video_count_tips), this.maxSelectCount));
        }

        return result;
    }

    private void updateCountText() {
        // Shows, for example, "2/6" for two picks out of six slots; a null selection counts as 0.
        int selectCount = selectedMedia != null ? selectedMedia.size() : 0;
        this.selectCountText.setText(selectCount + "/" + this.maxSelectCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_select_photo);

        this.frontSide = this.getIntent().getBooleanExtra("frontSide", true);
        this.attendActive = (MYActive) this.getIntent().getSerializableExtra("attendActive");

        cameraSourceType = (ImageConfig$CameraSourceType) this.getIntent().getSerializableExtra("cameraType");
        // A missing cameraType means the MiYaGroup flow.
        if(cameraSourceType == null) {
            cameraSourceType = ImageConfig$CameraSourceType.MiYaGroup;
        }

        int selectedNum = getIntent().getIntExtra("selectedNum", 0);
        String mediaTypeStr = getIntent().getStringExtra("mediaType");

        // valueOf needs the exact constant name, "Photo" or "Video", and throws
        // IllegalArgumentException for any other non-empty text.
        if (!TextUtils.isEmpty(mediaTypeStr)) {
            this.mediaType = CameraActivity$SelectMediaType.valueOf(mediaTypeStr);
        }

        if (this.mediaType == null) {
            this.mediaType = CameraActivity$SelectMediaType.Photo;
        }

        // Both branches subtract the items the caller already holds, so the cap spans repeated
        // visits to this screen.
        if (CameraActivity$SelectMediaType.Photo == this.mediaType) {
            this.maxSelectCount = this.maxPhotoCount - selectedNum;
        }
        else if (CameraActivity$SelectMediaType.Video == this.mediaType) {
            this.maxSelectCount = this.maxVideoCount - selectedNum;
        }

        // If the caller already holds more than the cap, this gives zero slots instead of a
        // negative count, and every later selection check fails.
        if (this.maxSelectCount < 0) {
            this.maxSelectCount = 0;
        }

        this.doneButton = (TextView)findViewById(R.id.titlebar_right_button);
        this.doneButton.setSelected(false);
        this.albumList = (ListView)findViewById(R.id.photo_album_list);
        this.mediaGrid = (RecyclerView) findViewById(R.id.photo_grid);
        this.albumButton = (TextView)findViewById(R.id.photo_album_button);
        this.bottomBar = (RelativeLayout)findViewById(R.id.photo_album_layout);
        this.selectCountText = (TextView)findViewById(R.id.photo_select_count);

        this.albumButton.setOnClickListener(new CameraAlbumClickListener(this));
        findViewById(R.id.titlebar_left_button).setOnClickListener(new CameraBackClickListener(this));

        this.mediaSelector = new MediaSelector();
        this.mediaSelector.init(this, this.doneButton, this);

        // The capture entry in the grid is offered only when picking photos.
        boolean showTaken = CameraActivity$SelectMediaType.Video != this.mediaType;
        this.mediaSelector.setupViews(showTaken, this.albumList, this.mediaGrid);

        this.doneButton.setOnClickListener(new CameraDoneClickListener(this));

        // Only the MiYaGroup photo flow allows multi-select and shows the counter bar; every other
        // combination hides the bar and turns multi-select off.
        if(ImageConfig$CameraSourceType.MiYaGroup == cameraSourceType && CameraActivity$SelectMediaType.Photo == this.mediaType) {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.mediaSelector.setMultiSelect(true);
            this.updateCountText();
        }else {
            this.bottomBar.setVisibility(View.GONE);
            this.mediaSelector.setMultiSelect(false);
        }

    }

    /**
     * Returns the selection on the incoming intent as the "mediaPath" list and the "mediaType"
     * name. With nothing selected it shows a toast and the screen stays open.
     */
    final void finishWithSelection() {
        if (selectedMedia != null && selectedMedia.size() > 0) {
            Intent intent = this.getIntent();
            intent.putExtra("mediaPath", (Serializable)selectedMedia);
            intent.putExtra("mediaType", this.getMediaType().toString());
            setResult(RESULT_OK, intent);
            this.finish();
        }
        else {
            ToastUtil.show(R.string.photo_empty_tips);
        }
    }

    @Override
    public final void recordChannel() {
        // MiYaGroup hands photo capture to the system camera app, which writes to a file created
        // here. Other source types open CameraPictureActivity with request 120 instead.
        if(ImageConfig$CameraSourceType.MiYaGroup == cameraSourceType) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String status = Environment.getExternalStorageState();
            if(status.equals(Environment.MEDIA_MOUNTED)){
                File file = AudioFilePaths.createImageFile();
                // Without a target file no capture starts, and imagePath is cleared so that a
                // stray request 140 result is ignored.
                if(file == null) {
                    imagePath = null;
                    return;
                }

                imagePath = file.getAbsolutePath();
                Uri imageUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request 140 is handled in onActivityResult, which reads the file at imagePath.
                startActivityForResult(intent, 140);
            }else{
                ToastUtil.show(R.string.no_external_storage);
            }
        }else {
            Intent intent = new Intent(this, CameraPictureActivity.class);
            intent.putExtra("cameraType", cameraSourceType);
            intent.putExtra("attendActive", attendActive);
            intent.putExtra("frontSide", frontSide);
            startActivityForResult(intent, 120);
        }
    }

   @Override
    public final void onMediaClick(LocalMediaFile mediaInfo) {
       // In the MiYaGroup flow only a video tap acts here: it checks the clip, toggles it and
       // finishes at once, while photo taps do nothing. Other source types send the tapped image
       // to MYCropActivity with request 130.
       if(cameraSourceType == ImageConfig$CameraSourceType.MiYaGroup) {
           if(CameraActivity$SelectMediaType.Video == this.mediaType) {
               this.selectedMedia = this.mediaSelector.getSelectedMedia();
               if (this.canSelectVideo(mediaInfo)) {
                   this.mediaSelector.getAdapter().toggle(mediaInfo);
                   this.finishWithSelection();
               }
           }
       }else {
           final String oriPath = mediaInfo.path;
           // Images that ImageFileUtil.isValid rejects are refused with the too-big toast, before
           // any file is created.
           if(!ImageFileUtil.isValid(oriPath)) {
               ToastUtil.show(getString(R.string.photo_too_big));
               return;
           }

           File file = AudioFilePaths.createImageFile();
           if(file ==  null) {
               return;
           }

           cropSavePath = file.getAbsolutePath();
           Uri imageUri = Uri.fromFile(new File(oriPath));
           String saveFile = cropSavePath;
           Intent intent = new Intent(this, MYCropActivity.class);
           intent.putExtra("image_source", imageUri);
           intent.putExtra("save_path", saveFile);
           intent.putExtra("frontSide", frontSide);
           intent.putExtra("attendActive", attendActive);
           intent.putExtra("cameraType", cameraSourceType);
           startActivityForResult(intent, 130);
       }
    }

    @Override
    public final void onMediaSelectChanged(LocalMediaFile mediaInfo, boolean selected) {
        // Deselection always goes through; only a new selection is checked. A photo needs a free
        // slot and a size accepted by ImageFileUtil.isValid, and a video goes through
        // canSelectVideo. Example: with maxSelectCount 6 and six photos already picked, a seventh
        // is refused with the count toast.
        boolean isSuccess = true;
        if (selected) {
            this.selectedMedia = this.mediaSelector.getSelectedMedia();

            if (CameraActivity$SelectMediaType.Photo == this.mediaType) {
                if (this.selectedMedia == null || this.selectedMedia.size() >= this.maxSelectCount) {
                    ToastUtil.show(String.format(this.getString(R.string.select_media_photo_count_tips), this.maxSelectCount));
                    isSuccess = false;
                }
                else {

                    if (ImageFileUtil.isValid(mediaInfo.path)) {}
                    else {
                        isSuccess = false;
                        ToastUtil.show(R.string.photo_too_big);
                    }
                }
            }
            else if (CameraActivity$SelectMediaType.Video == this.mediaType) {
                isSuccess = this.canSelectVideo(mediaInfo);
            }
        }

        // The adapter's selection changes only after the checks pass, and the counter is updated
        // to match.
        if (isSuccess) {
            this.mediaSelector.getAdapter().toggle(mediaInfo);
            this.updateCountText();
        }
    }

    public final CameraActivity$SelectMediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Requests 120 and 130 end the same way. For headImage the picture goes back to the
            // caller; for certificate it goes on to CertificatePhotoActivity and this screen
            // closes. Request 120 takes the path from the returned data, while 130 uses
            // cropSavePath. Other source types get no action.
            if(requestCode == 120) {
                if (cameraSourceType == ImageConfig$CameraSourceType.headImage) {
                    String picturePath =  data.getStringExtra("PicturePath");
                    Intent intent = this.getIntent();
                    intent.putExtra("PicturePath", picturePath);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }else if (cameraSourceType == ImageConfig$CameraSourceType.certificate) {
                    String picturePath =  data.getStringExtra("PicturePath");
                    Intent intent = new Intent();
                    intent.setClass(this, CertificatePhotoActivity.class);
                    intent.putExtra("PicturePath", picturePath);
                    intent.putExtra("frontSide", frontSide);
                    intent.putExtra("isTakePicture", true);
                    this.startActivity(intent);
                    this.finish();
                }
            }else if(requestCode == 130) {
                if (cameraSourceType == ImageConfig$CameraSourceType.headImage) {
                    Intent intent = this.getIntent();
                    intent.putExtra("PicturePath", cropSavePath);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }else if(cameraSourceType == ImageConfig$CameraSourceType.certificate) {
                    Intent intent = new Intent();
                    intent.setClass(this, CertificatePhotoActivity.class);
                    intent.putExtra("PicturePath", cropSavePath);
                    intent.putExtra("frontSide", frontSide);
                    intent.putExtra("isTakePicture", true);
                    this.startActivity(intent);
                    this.finish();
                }
            }else if(requestCode == 140) {
                if(!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    if(file.exists()) {
                        if(this.selectedMedia == null) {
                            this.selectedMedia = new ArrayList<>();
                        }

                        this.selectedMedia.clear();
                        LocalMediaFile mediaInfo = new LocalMediaFile();
                        mediaInfo.path = imagePath;
                        this.selectedMedia.add(mediaInfo);
                        Intent intent = this.getIntent();
                        intent.putExtra("mediaPath", (Serializable) selectedMedia);
                        intent.putExtra("mediaType", this.getMediaType().toString());
                        setResult(RESULT_OK, intent);
                        this.finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imagePath is the only field written to the saved state.
        if (imagePath != null) {
            outState.putString("ImagePath", imagePath);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("ImagePath");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result paths in this class call finish directly, so they do not send this event.
        EventBus.onCameraClosed();
    }

}
