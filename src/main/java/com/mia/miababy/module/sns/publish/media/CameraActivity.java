/*
 * Lets the user pick photos or videos from local folders, or take a new photo, and returns the
 * choice to the caller as a list of LocalMediaFile under the "output" extra. onCreate reads limits
 * and modes from intent extras, then hands the title, folder list and grid to a MediaLoader, which
 * calls back into onCameraClick, onSelectionChanged and onMediaClick through MediaItemListener. A
 * single tap on an item returns that item at once. Checkbox changes are filtered by count, size
 * and duration rules and tallied in the done bar. A taken photo comes back through
 * onActivityResult, which screens it for QR codes before returning it.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.other.CameraPictureActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择相片、视频页面
 * */
public class CameraActivity extends BaseActivity implements MediaItemViewHolder.MediaItemListener{

    /**最大可选择的相片视频数量*/
    private int maxCount;

    /**是否多选*/
    private boolean multipleChoice;

    /**
     * 是否使用系统的照相机
     */
    private boolean useSystemCamera;
    private String takePhotoTip;
    private boolean allowQrCode;

    /**媒体的加载器*/
    MediaLoader mediaSelector;

    /**当前选中的本地多媒体文件*/
    List<LocalMediaFile> selectedMedia;

    private String imagePath;

    private TextView titleText;
    private ListView folderList;
    private RecyclerView gridView;

    private RelativeLayout doneLayout;
    private TextView selectedCountText;
    private TextView doneText;

    /**
     * 多媒体选择的类型
     * */
    public static enum SelectMediaType {
        Photo,
        Video,
    }
    private SelectMediaType mediaType;

    /**
     * Evaluates to 151000; onSelectionChanged refuses a video whose duration is equal to or above
     * this value.
     */
    private final long maxVideoDuration = 150 * 1000 + 1000;

    public static final class CameraOptions implements java.io.Serializable {
        public boolean enabled = true;
        public boolean disabled = false;
        public int count = 1;
        public boolean flagE = false;
        public boolean flagF = false;
        public String path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_activity);

        // The boolean extra chooses Video or Photo first; a non-empty "mediaType" string extra
        // below overrides it and must be an exact constant name, since Enum.valueOf throws for any
        // other text.
        this.mediaType = getIntent().getBooleanExtra("mia.pick.video.only", false) ? SelectMediaType.Video : SelectMediaType.Photo;
        this.maxCount  = getIntent().getIntExtra("mia.pick.max.count", 1);
        this.multipleChoice = getIntent().getBooleanExtra("mia.multiple.choice", false);
        this.useSystemCamera = getIntent().getBooleanExtra("mia.use.system.camera", true);
        this.takePhotoTip = getIntent().getStringExtra("mia.take.photo.tip");
        this.allowQrCode = getIntent().getBooleanExtra("mia.pick.allow.qr.code", false);

        String mediaType = this.getIntent().getStringExtra("mediaType");
        if (!TextUtils.isEmpty(mediaType))  {
            this.mediaType = SelectMediaType.valueOf(mediaType);
        }
        if (this.mediaType == null) {
            this.mediaType = SelectMediaType.Photo;
        }
        // A negative count is clamped to 0, which makes every checkbox selection fail the
        // below-maxCount test and show the limit toast.
        if (this.maxCount < 0) this.maxCount = 0;

        this.titleText = (TextView)   this.findViewById(R.id.header_title_text);
        this.titleText.setSelected(false);
        this.folderList = (ListView)  this.findViewById(R.id.folder);
        this.gridView   = (RecyclerView) this.findViewById(R.id.grid);
        this.doneText = (TextView) this.findViewById(R.id.select_done_textView);
        this.doneLayout = (RelativeLayout) this.findViewById(R.id.select_done_relativeLayout);
        this.selectedCountText =  (TextView) this.findViewById(R.id.selct_photo_num_textView);

        this.doneText.setOnClickListener(new CameraSendClickListener(this));
        this.findViewById(R.id.header_left).setOnClickListener(new CameraCloseClickListener(this));

        //初始化相册的选择器
        this.mediaSelector = new MediaLoader();
        this.mediaSelector.init(this, this.titleText, this);

        this.mediaSelector.setIgnoreQrCheck(this.allowQrCode);
        // Passes true in Photo mode and false in Video mode.
        this.mediaSelector.setup(SelectMediaType.Video != this.mediaType, this.folderList, this.gridView);

        this.titleText.setOnClickListener(new CameraShutterClickListener(this));

        // In multiple-choice mode the done bar and per-item checkboxes are shown, and the counter
        // starts at "0/maxCount" because selectedMedia is still null.
        if (this.multipleChoice) {
            this.doneLayout.setVisibility(View.VISIBLE);
            this.mediaSelector.setShowCheckBox(true);
            this.updateCountText();
        } else {
            this.doneLayout.setVisibility(View.GONE);
            this.mediaSelector.setShowCheckBox(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the system camera's target path across recreation, since the result for request
        // 1002 is read from imagePath and not from the returned intent.
        if (imagePath != null) {
            outState.putString("ImagePath", imagePath);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            imagePath = savedInstanceState.getString("ImagePath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored and the picker stays open.
        if (resultCode != RESULT_OK) {
            return;
        }

        String path = null;
        // 1001: 内置相机, 1002: 系统相机
        if (requestCode == 1001) {
            // The built-in camera reports its saved file path as a string extra keyed by
            // MediaStore.EXTRA_OUTPUT.
            path = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
        } else if (requestCode == 1002) {
            // The system camera was handed the file URI in onCameraClick, so its photo is at the
            // path remembered in imagePath.
            path = imagePath;
        }

        // A null path or a file that does not exist ends here without a result, leaving the picker
        // open.
        if (path != null && new File(path).exists()) {
            // Unless QR codes are allowed, a photo from which AppUtils can decode a QR code is
            // refused with a toast and not returned.
            if (!allowQrCode && AppUtils.canDecodeQrCode(path)) {
                AppUtils.showToast(R.string.sns_take_picture_contains_qr_code_tip);
                return ;
            }
            ArrayList<LocalMediaFile> result = new ArrayList<LocalMediaFile>(1);
            LocalMediaFile media = new LocalMediaFile();
            media.path = path;
            result.add(media);
            returnResult(result);
        }
    }

    /**
     * 更新选中图片数量的文案显示
     */
    private void updateCountText() {
        // Shows "selected/max", e.g. 2 picked with maxCount 9 gives "2/9"; a null list counts as
        // 0.
        int selectCount = this.selectedMedia != null ? this.selectedMedia.size() : 0;
        this.selectedCountText.setText(selectCount + "/" + this.maxCount);
    }

    /**
     * Puts the list under "output", sets RESULT_OK and closes; the camera result and the
     * single-tap path both return through here.
     */
    void returnResult(ArrayList<LocalMediaFile> result) {
        Intent intent = new Intent();
        intent.putExtra("output", result);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onCameraClick() {
        // Without camera permission it only asks for it and returns, so the user has to tap the
        // camera item again after granting.
        if (!PermissionUtils.hasCameraPermission()) {
            PermissionUtils.requestCameraPermission(this);
            return;
        }

        if (this.useSystemCamera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture needs mounted external storage; otherwise a toast is shown and no camera
            // starts.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                AppUtils.showToast(R.string.sd_card_unavailable);
                return;
            }

            File file = FileUtils.newRandomDownloadFile(".jpg");

            // If no file could be created, imagePath is cleared so an earlier path is not reused
            // for request 1002.
            if (file == null) {
                imagePath = null;
                return;
            }

            imagePath = file.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            startActivityForResult(intent, 1002);
        } else {
            // The built-in camera gets the optional tip text and reports its own output path in
            // the result.
            Intent intent = new Intent(this, CameraPictureActivity.class);
            intent.putExtra("mia.take.photo.tip", takePhotoTip);
            this.startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onSelectionChanged(LocalMediaFile item, boolean checked) {
        //选中的情况下
        if (checked) {
            // The list is read before the toggle, so its size does not yet include item; with
            // maxCount 3 and 2 already checked, 2 < 3 lets the third through, while a fourth sees
            // 3 and is refused.
            this.selectedMedia = this.mediaSelector.getSelectedFiles();
            //判断是否还可以选择
            boolean flag = true;
            // 照片
            if (SelectMediaType.Photo == this.mediaType) {
                // Photo checks run in order: first room left under maxCount, then at least 480 by
                // 480 pixels through ImageHelper.checkImageSize; either failure shows a toast and
                // leaves the item unchecked.
                if (this.selectedMedia != null && this.selectedMedia.size() < this.maxCount) {
                    //检查尺寸
                    if (!ImageHelper.checkImageSize(item.path, 480, 480)) {
                        AppUtils.showToast(R.string.photo_too_small_tip);
                        flag = false;
                    }
                } else {
                    AppUtils.showToast(String.format(this.getString(R.string.max_selcted_image_tips), this.maxCount));
                    flag = false;
                }
            }
            // 视屏
            else if (SelectMediaType.Video == this.mediaType) {
                // Videos likewise need room under maxCount, then a duration below
                // maxVideoDuration.
                if (this.selectedMedia != null && this.selectedMedia.size() < this.maxCount) {
                    //检查时长
                    if (item.duration >= this.maxVideoDuration) {
                        AppUtils.showToast(R.string.selected_video_too_large);
                        flag = false;
                    }
                } else {
                    AppUtils.showToast(String.format(this.getString(R.string.max_selcted_video_tips), this.maxCount));
                    flag = false;
                }
            }
            // Refused selections return before toggleSelection, so the adapter never marks them;
            // unchecking skips every check and always toggles.
            if (!flag) return ;
        }

        // The adapter holds the checked state; the counter is redrawn after each toggle.
        this.mediaSelector.getMediaAdapter().toggleSelection(item);
        this.updateCountText();
    }

    @Override
    public void onMediaClick(LocalMediaFile item) {
        // A tap returns the item at once; photos only need 200 by 200 here, a lower bar than the
        // 480 by 480 used for checkbox selection.
        if (SelectMediaType.Photo == this.mediaType) {
            boolean tooSmall = !ImageHelper.checkImageSize(item.path, 200, 200);
            if (tooSmall) {
                AppUtils.showToast(this.getString(R.string.photo_too_small_tip));
                return;
            }
        }

        ArrayList<LocalMediaFile> medias = new ArrayList<LocalMediaFile>(1);
        medias.add(item);
        this.returnResult(medias);
    }

    /**
     * 获取 媒体的选择类型
     * @return SelectMediaType
     *
     * */
    public final SelectMediaType getMediaType() {
        // Returns the mode resolved in onCreate, Photo unless the extras chose Video.
        return this.mediaType;
    }
}
