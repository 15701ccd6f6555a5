/*
 * Runs a one-at-a-time publishing queue over the drafts saved in PublishDraftStore. processQueue,
 * guarded by the static publishing flag, starts LoadPendingTask, which picks a draft and calls the
 * upload and publish steps here. The callback classes chain those steps. Each job ends either in a
 * success callback, which clears the state, deletes the draft and calls processQueue, or in
 * onPublishFailed. currentIssue ties the timer's progress to ItemObservers, and PublishListeners
 * get the final result.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.text.TextUtils;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.GroupApi.PublishDraft;
import com.mia.miababy.api.ImageUploadApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.dto.PublishTopicDTO;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.utils.DataCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PublishManager {

	public interface ItemObserver {

		void onItemChanged(PublishDraft draft);
	}

	/**
	 * Created lazily; a HashSet ignores duplicate observers and gives no notification order.
	 */
	private static Set<ItemObserver> itemObservers;

	public static void addItemObserver(ItemObserver observer) {
		if (itemObservers == null) itemObservers = new HashSet<ItemObserver>();
		itemObservers.add(observer);
	}

	public static void removeItemObserver(ItemObserver observer) {
		if (itemObservers != null) itemObservers.remove(observer);
	}

	static void notifyItemChanged(PublishDraft draft) {
		if (itemObservers != null) {
			for (ItemObserver o : itemObservers) {
				// An exception from one observer is printed, and the remaining observers are still
				// notified.
				try {
					o.onItemChanged(draft);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public interface PublishListener {

		void onPublishResult(boolean success, PublishDraft issue, MYSubject subject, PublishIssueInfo issueInfo);
	}

	private static Set<PublishListener> publishListeners;

	public static void addPublishListener(PublishListener listener) {
		if (publishListeners == null) publishListeners = new HashSet<PublishListener>();
		publishListeners.add(listener);
	}

	public static void removePublishListener(PublishListener listener) {
		if (publishListeners != null) publishListeners.remove(listener);
	}

	static void notifyPublishResult(boolean success, PublishDraft issue,
	                                MYSubject subject, PublishIssueInfo issueInfo) {
		if (publishListeners != null) {
			for (PublishListener o : publishListeners) {
				try {
					o.onPublishResult(success, issue, subject, issueInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The draft whose progress the timer reports; processQueue and every job ending reset it to
	 * null.
	 */
	static PublishDraft currentIssue;
	/**
	 * True from processQueue until a job ends or LoadPendingTask finds nothing; while it is set,
	 * processQueue does nothing.
	 */
	static boolean publishing;
	public static int maxRetries = 3;

	static void updateProgress(int progress) {
		PublishDraft draft = currentIssue;
		// Once no issue is current, ticks stop the timer rather than updating a stale draft.
		if (draft != null) {
			draft.step = progress;
			notifyItemChanged(draft);
		} else {
			ProgressHelper.cancel();
		}
	}

	public static void cancelIssue(PublishDraft issue) {
		// groupId is the key the store loads drafts by; drafts without one are never saved, as
		// enqueueIssue also requires.
		if (issue != null && !TextUtils.isEmpty(issue.groupId)) {
			PublishDraftStore.deleteDraft(issue);
		}
	}

	/**
	 * Returns drafts whose retryCount equals status and whose text is non-empty, newest first.
	 * Drafts with empty text are also deleted from the store.
	 */
	public static ArrayList<PublishDraft> getPendingIssues(int status) {

		ArrayList<PublishDraft> drafts = PublishDraftStore.loadAllDrafts();
		if (drafts == null || drafts.size() < 0) {
			return null;
		}

		// Walking backwards lets remove(i) run without shifting entries not yet visited.
		for (int i = drafts.size() - 1; i >= 0; i--) {
			PublishDraft draft = drafts.get(i);
			if (draft != null) {
				if (draft.retryCount != status
						|| TextUtils.isEmpty(draft.text)) {
					drafts.remove(i);
				}
				if (TextUtils.isEmpty(draft.text)) {
					cancelIssue(draft);
				}
			}
		}

		Collections.sort(drafts, new ByTimeComparator());
		return drafts;
	}

	public static void retryIssue(String groupId) {

		if (TextUtils.isEmpty(groupId)) {
			return;
		}

		PublishDraft draft = PublishDraftStore.loadDraft(groupId);
		if (draft != null) {

			// A score of 0 makes LoadPendingTask eligible to pick the draft again. The new
			// timestamp moves it to the top of getPendingIssues, and location, which holds the
			// last error, is cleared.
			draft.score = 0;
			draft.timestamp = System.currentTimeMillis();
			draft.location = null;
			PublishDraftStore.saveDraft(draft);

			MYSubject subject = DataCache.getSubject(groupId);
			if (subject != null) {
				subject.isOverRetryPublishNum = false;
				subject.errorMsg = null;
			}

			processQueue();
		}
	}

	public static void enqueueIssue(PublishDraft issue) {
		if (issue != null && !TextUtils.isEmpty(issue.groupId)) {
			PublishDraftStore.saveDraft(issue);
			processQueue();
		}
	}

	public static void processQueue() {

		// For a signed-out user the drafts stay stored until a later call.
		if (!UserSession.isLoggedIn()) {
			return;
		}

		if (publishing) {
			return;
		}
		// The flag is set before the async load starts, so a second call made while loading
		// returns early.
		publishing = true;
		currentIssue = null;
		LoadPendingTask task = new LoadPendingTask();
		task.execute();
	}

	static void publishTopic(PublishDraft draft) {

		if (draft == null || UserSession.getUserId() == null) {
			return;
		}

		// A draft whose topicName is not the signed-in user's id is left in the store unchanged.
		// Only the queue state is released, and the next draft waits for the next processQueue
		// call.
		if (TextUtils.isEmpty(draft.topicName)
				|| !draft.topicName.equals(UserSession.getUserId())) {
			currentIssue = null;
			publishing = false;
			return;
		}

		String id = draft.remark;
		ArrayList<MYGroupBlogMeta> list = draft.blogMetas;
		// is_anonymous is sent as 1 when the draft has a video, otherwise 0.
		int isAnonymous = draft.hasVideo ? 1 : 0;

		PublishTopicCallback listener = new PublishTopicCallback(draft);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("category_id", id);
		param.put("subject_info", list);
		param.put("is_anonymous", isAnonymous);
		GroupApi.getGroup("/topic/issue",
				PublishTopicDTO.class, listener, param);
	}

	static void uploadImages(PublishDraft draft) {
		// On success VideoUploadCallback swaps the local video path for the returned id and posts
		// the draft.
		ImageUploadApi.ImageUploadListener listener = new VideoUploadCallback(draft);
		ImageUploadApi.upload(draft, listener);
	}

	static void uploadVideo(PublishDraft draft) {

		// Without a compressed path there is no cover to upload, so the flow goes straight to
		// uploadImages.
		if (draft.videoFile == null || TextUtils.isEmpty(draft.videoFile.compressedPath)) {
			uploadImages(draft);
			return;
		}

		String videoPath = draft.videoFile.compressedPath;
		ImageUploader.ImageCallback imageCallback = new ImageUploadCallback(
				draft);

		File file = new File(videoPath);
		boolean exists = !TextUtils.isEmpty(videoPath) && file.exists();
		if (!exists) {
			// A missing file reports failure to the callback, which still goes on to uploadImages,
			// just without a cover.
			imageCallback
					.onImageResult(false, null);
			return;
		}

		ImageDecodeListener listener = new ImageDecodeListener(videoPath, imageCallback);
		PicUploadApi.uploadPic(videoPath, listener, UploadPicType.app_group);
	}

	static void uploadBlogImages(PublishDraft draft) {
		ImageUploader listener = new ImageUploader();
		// SubmitCallback decides between group post and topic by retryCount once the images are
		// done.
		listener.start(draft, new SubmitCallback(draft));
	}

	static void publishGroupPost(PublishDraft draft) {

		if (draft == null || UserSession.getUserId() == null) {
			return;
		}

		if (TextUtils.isEmpty(draft.topicName)
				|| !draft.topicName.equals(UserSession.getUserId())) {
			currentIssue = null;
			publishing = false;
			return;
		}

		PostCallback listener = new PostCallback(draft);
		HashMap<String, Object> param = new HashMap<String, Object>();
		// Each field is sent only when it is non-empty or positive.
		if (!TextUtils.isEmpty(draft.title)) {
			param.put("title", draft.title);
		}
		if (!TextUtils.isEmpty(draft.text)) {
			param.put("text", draft.text);
		}
		if (draft.images != null && draft.images.size() > 0) {
			param.put("image_infos", draft.images);
		}
		if (draft.image != null) {
			param.put("cover_image", draft.image);
		}
		if (draft.boughtRecords != null && draft.boughtRecords.size() > 0) {
			// Purchase records go out as copies that carry only item id, brand id and name.
			ArrayList<MYBoughtRecord> clones = new ArrayList<MYBoughtRecord>();
			for (int i = 0; i < draft.boughtRecords.size(); i++) {
				MYBoughtRecord bought = draft.boughtRecords.get(i);
				MYBoughtRecord clone = new MYBoughtRecord();
				clone.item_id = bought.item_id;
				clone.brand_id = bought.brand_id;
				clone.item_name = bought.item_name;
				clones.add(clone);
			}
			param.put("items", clones);
		}
		if (!TextUtils.isEmpty(draft.trialId)) {
			param.put("active_id", draft.trialId);
		}
		if (!TextUtils.isEmpty(draft.trialId)) {
			param.put("active_id", draft.trialId);
		}
		if (draft.count > 0) {
			// count is sent under the key "source".
			param.put("source", draft.count);
		}
		if (draft.labels != null && draft.labels.size() > 0) {
			param.put("labels", draft.labels);
		}

		// After VideoUploadCallback has run, path holds the uploaded id rather than a local file.
		if (draft.videoFile != null && !TextUtils.isEmpty(draft.videoFile.path)) {
			param.put("video_url", draft.videoFile.path);
		}

		GroupApi.getGroup("/group/issue/",
				PostSubject.class, listener, param);
	}

	static void onPublishFailed(PublishDraft draft, String error) {

		// Raising score keeps LoadPendingTask from picking the draft again until retryIssue resets
		// it. A first failure moves score from 0 to 1.
		draft.score++;
		draft.location = error;
		draft.status = 2;

		draft.step = 0;
		// Saved before the queue is released, so the next load sees the new score.
		PublishDraftStore.saveDraft(draft);

		MYSubject subject = DataCache.getSubject(draft.groupId);
		if (subject != null) {
			subject.errorMsg = error;
			// The draft's own isCountReached decides whether the subject shows the retry limit as
			// reached.
			subject.isOverRetryPublishNum = draft.isCountReached();
		}

		currentIssue = null;
		publishing = false;
		ProgressHelper.cancel();
		PublishManager.notifyPublishResult(false, draft, null, null);
		// Goes on to the next eligible draft, if there is one.
		PublishManager.processQueue();
	}
}
