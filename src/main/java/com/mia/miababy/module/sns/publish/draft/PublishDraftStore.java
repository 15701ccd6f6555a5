/*
 * Keeps publish drafts as JSON text files under the app's files directory, in mia_publish, then a
 * subdirectory, then a file named by groupId. saveDraft and deleteDraft take the subdirectory from
 * draft.topicName, while loadDraft and loadAllDrafts look in the one named by the current user id.
 * Reads go through readFileText and JsonUtils.fromJson, and writes go through JsonUtils.toJson.
 * Deleting a draft also deletes the local files listed in its tags.
 */
package com.mia.miababy.module.sns.publish.draft;

import android.content.Context;
import android.text.TextUtils;

import com.mia.commons.AppContext;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public final class PublishDraftStore {

    /**
     * 读取图文编辑内容
     * @param dirName 草稿文件名
     */
    public static GroupApi.PublishDraft loadDraft(String dirName) {
        // An empty name returns null without touching the disk.
        if (TextUtils.isEmpty(dirName)) {
            return null;
        }

        GroupApi.PublishDraft draft = null;
        // getDraftDir creates the directory when it is missing, so even a load can create it.
        File draftFile = new File(getDraftDir(UserSession.getUserId()), dirName);
        if (draftFile.exists()) {
            // Returns null when the file is absent; parsing failures are left to
            // JsonUtils.fromJson.
            draft = JsonUtils.fromJson(readFileText(draftFile), GroupApi.PublishDraft.class);
        }
        return draft;
    }
    public static ArrayList<GroupApi.PublishDraft> loadAllDrafts() {
        File folder = getDraftDir(UserSession.getUserId());
        File[] files = null;
        if (folder != null && folder.exists()) {
            files = folder.listFiles();
            // An empty folder is treated like a missing one, so callers get null rather than an
            // empty list.
            if (files != null && files.length <= 0) {
                files = null;
            }
        }

        if (files == null) {
            return null;
        }

        ArrayList<GroupApi.PublishDraft> result = new ArrayList<GroupApi.PublishDraft>();
        for (File file : files) {
            GroupApi.PublishDraft draft = null;
            if (file != null && file.isFile() && file.exists()) {
                draft = JsonUtils.fromJson(readFileText(file), GroupApi.PublishDraft.class);
            }
            // Files that don't parse or have no groupId are left out, so a folder holding only
            // such files gives an empty list, not null.
            if (draft != null && !TextUtils.isEmpty(draft.groupId)) {
                result.add(draft);
            }
        }
        return result;
    }

    public static void deleteDraft(GroupApi.PublishDraft draft) {
        if (draft == null) {
            return;
        }

        File file = new File(getDraftDir(draft.topicName), draft.groupId);
        if (file.exists()) {
            file.delete();
        }

        // Each non-empty path in tags is deleted as well; these are the same paths ImageUploader
        // uploads as local images.
        if (draft.tags == null || draft.tags.isEmpty()) {
            return;
        }

        for (String path : draft.tags) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 草稿箱目录
     * @param topicName 草稿存储的目录名
     */
    private static File getDraftDir(String topicName) {
        // Returns null when the name is null or no application context is available.
        if (topicName == null) {
            return null;
        }

        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }

        File file = context.getFilesDir();
        file = new File(file, "mia_publish");
        file = new File(file, topicName);

        // The result of mkdirs is not checked, and the File is returned either way.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private static String readFileText(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            // readLine strips line breaks and they are not added back, so a file of several lines
            // comes back as a single line.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If opening the file failed, reader is still null, and the exception from closing it
            // is swallowed here.
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }

        // After a read error, whatever text was read so far is returned, possibly an empty string.
        return result.toString();
    }

    public static void saveDraft(GroupApi.PublishDraft draft) {
        if (draft == null) {
            return;
        }

        BufferedWriter writer = null;
        File file = null;
        // Without a topicName, file stays null, the FileWriter constructor throws, and the
        // exception is only printed, so nothing is written.
        if (draft != null && draft.topicName != null) {
            file = new File(getDraftDir(draft.topicName), draft.groupId);
        }

        try {
            String text = JsonUtils.toJson(draft);
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(text);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
            } catch (Exception ignored) {
            }
        }
    }

}
