/*
 * Shows a draft publication in the user space list with its thumbnail and either an upload
 * progress bar or a failure message with retry and delete buttons. bindTask picks the thumbnail
 * and the state. While attached to a window the view is registered with PublishManager as an item
 * observer, and onItemChanged updates the progress only for its own draft. Delete is handed to an
 * OnDeleteListener set by the owner; retry switches to the uploading look and asks PublishManager
 * to retry by group id.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.module.sns.publish.draft.PublishManager;

public class UserSpacePublishFailedItem extends FrameLayout implements View.OnClickListener, PublishManager.ItemObserver {

    public interface OnDeleteListener {
        /**
         * Receives the currently bound draft, which is null if bindTask was last given null.
         */
        void onDelete(GroupApi.PublishDraft task);
    }

    private SimpleDraweeView subjectImage;
    private TextView description;
    private ProgressBar progressBar;
    private TextView progressNum;
    private ImageView rePublishButton;
    private ImageView deleteButton;
    private TextView errorMessage;

    private OnDeleteListener deleteListener;
    /**
     * Null until bindTask; the failed branch of updateState and the retry click dereference it.
     */
    private PublishDraft publishTask;

    public UserSpacePublishFailedItem(Context context) {
        this(context, null);
    }

    public UserSpacePublishFailedItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSpacePublishFailedItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(this.getContext(), R.layout.personal_profile_user_space_publish_failed_item, this);

        this.setBackgroundResource(R.color.white);

        this.subjectImage = (SimpleDraweeView) this.findViewById(R.id.subject_image);
        this.description = (TextView) this.findViewById(R.id.description);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress);
        this.progressNum = (TextView) this.findViewById(R.id.progressNum);

        this.rePublishButton = (ImageView) this.findViewById(R.id.rePublish);
        this.rePublishButton.setOnClickListener(this);
        this.deleteButton = (ImageView) this.findViewById(R.id.delete);
        this.deleteButton.setOnClickListener(this);
        this.errorMessage = (TextView) this.findViewById(R.id.error_message);
    }

    public final void bindTask(PublishDraft task) {
        this.publishTask = task;
        // A null draft is stored, but the views keep whatever they showed before.
        if (this.publishTask == null) {
            return;
        }
        if (this.publishTask.retryCount == 1) {
            String imagePath = null;
            if (this.publishTask.blogMetas != null && !this.publishTask.blogMetas.isEmpty()) {
                for (MYGroupBlogMeta blogMeta : this.publishTask.blogMetas) {
                    if (blogMeta.blog_image != null) {
                        imagePath = blogMeta.blog_image.local_url;
                        break;
                    }
                }
            }
            ImageHelper.display("file://" + imagePath, this.subjectImage);
        } else {
            String filePath = null;
            if (task.tags != null && !task.tags.isEmpty()) {
                filePath = task.tags.get(0);
            }
            ImageHelper.display("file://" + filePath, this.subjectImage);
        }


        // A done status shows the failed look with retry and delete, plus the progress at step;
        // otherwise the uploading look.
        if (task.isStatusDone()) {
            this.updateState(false);
            this.progressBar.setProgress(this.publishTask.step);
            // "%%" is a literal percent sign, so step 40 prints "40%".
            this.progressNum.setText(String.format("%d%%", this.publishTask.step));
        }else{
            this.updateState(true);
        }

    }

    /**
     * Only one listener is kept; onClick checks it for null.
     */
    public void setDeleteFailedPublish(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The two branches swap the same views: uploading shows description and progress, the failed
     * look shows the error message and both buttons.
     */
    private void updateState(boolean isPublishing) {
        if (isPublishing) {
            this.description.setText(R.string.personal_profile_user_space_uploading);
            this.progressBar.setVisibility(VISIBLE);
            this.progressNum.setVisibility(VISIBLE);
            this.rePublishButton.setVisibility(GONE);
            this.deleteButton.setVisibility(GONE);
            this.errorMessage.setVisibility(GONE);
            this.description.setVisibility(VISIBLE);
        } else {
            // A non-empty location string is shown as the error text; otherwise the generic
            // failure string.
            if (!TextUtils.isEmpty(this.publishTask.location)) {
                this.errorMessage.setText(this.publishTask.location);
            } else {
                this.errorMessage.setText(R.string.personal_profile_user_space_publish_failed);
            }
            this.errorMessage.setVisibility(VISIBLE);
            this.description.setVisibility(GONE);
            this.progressBar.setVisibility(GONE);
            this.progressNum.setVisibility(GONE);
            this.rePublishButton.setVisibility(VISIBLE);
            this.deleteButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the retry and delete buttons have this listener, so no other id reaches here.
        switch (view.getId()) {
            case R.id.delete:
                if (this.deleteListener != null) {
                    this.deleteListener.onDelete(this.publishTask);
                }
                break;
            case R.id.rePublish:
                // Switches to the uploading look at once, hiding both buttons before any progress
                // event arrives.
                updateState(true);
                PublishManager.retryIssue(this.publishTask.groupId);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes while attached; the detach below unsubscribes it again.
        PublishManager.addItemObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so PublishManager stops sending updates to a view that is off screen.
        PublishManager.removeItemObserver(this);
    }

    @Override
    public final void onItemChanged(PublishDraft task) {
        if (task != null ) {
            // Ignores other drafts, matched by equals, and done drafts, so the failed look's
            // progress is left alone.
            if (!task.isStatusDone() && task.equals(this.publishTask)) {
                this.progressBar.setProgress(task.step);
                this.progressNum.setText(String.format("%d%%", task.step));
            }
        }
    }

}
