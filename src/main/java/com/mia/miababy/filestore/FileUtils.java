/*
 * Provides file helpers: directories under public Downloads and under the app's private files dir,
 * recursive delete, asset reading and copying. The download helpers return null or a bare name
 * when external storage is not mounted. The image and video helpers create their folder before
 * returning a path.
 */
package com.mia.miababy.filestore;

import android.os.Environment;

import com.mia.commons.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.UUID;

public final class FileUtils {

    public static File getExternalDownloadDir() {
        String state = Environment.getExternalStorageState();
        // Any state other than mounted, read-only included, gives null.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        // An empty child name makes this the Downloads directory itself.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDownloadSubDir(String name) {
        File dir = getExternalDownloadDir();
        File subDir = null;
        if (dir != null) {
            subDir = new File(dir, name);
        }
        if (subDir != null) {
            // With the name "" this is again the Downloads directory itself.
            subDir.mkdirs();
        }
        return subDir;
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; if listFiles
     * gives null, only the directory delete is attempted.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile() && file.exists()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
            } else {
                for (File f : files) {
                    deleteRecursively(f);
                }
                file.delete();
            }
        }
    }

    public static File newRandomDownloadFile(String extension) {
        File parent = getExternalDownloadDir();
        if (parent == null) {
            return null;
        }
        // The name is 32 hex characters from a random UUID followed by the extension exactly as
        // given, so the caller must include the dot, as in ".mp4".
        String id = UUID.randomUUID().toString().replace("-", "") + extension;
        return new File(parent, id);
    }

    public static File getDownloadFile(String fileName) {
        // If storage is not mounted, parent is null and the result is the bare relative name.
        File parent = getDownloadSubDir("");
        return new File(parent, fileName);
    }

    public static String readAssetAsString(String assetName) {
        try {
            InputStream inputStream = AppContext.getContext().getAssets().open(assetName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringWriter writer = new StringWriter();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line breaks, so "a\nb" comes back as "ab"; any error returns
                // null.
                writer.append(line);
            }
            bufferedReader.close();
            writer.close();
            return writer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static File getImageFile(String id) {
        File fileDir = AppContext.getContext().getFilesDir();
        if (fileDir == null) {
            return null;
        }
        File parent = new File(fileDir, "MiYaGroupImage");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // The path is MiYaGroupImage/<id>.jpg under the private files dir; the file itself is not
        // created.
        return new File(parent, id + ".jpg");
    }

    public static File getVideoFile(String id) {
        File fileDir = AppContext.getContext().getFilesDir();
        if (fileDir == null) {
            return null;
        }
        File parent = new File(fileDir, "MiYaGroupVideo");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // Video files are named with the bare id and no extension.
        return new File(parent, id + "");
    }

	public static void copyFile(File source,File dest){
        try{
            FileInputStream inputStream = new FileInputStream(source);
            FileOutputStream outputStream =new FileOutputStream(dest);
            // Copies in 1 KB chunks; a failure is only printed, so the caller cannot tell that a
            // copy is partial.
            byte[] buffer =new byte[1024];
            int length;
            while((length = inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,length);
            }
            inputStream.close();
            outputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
