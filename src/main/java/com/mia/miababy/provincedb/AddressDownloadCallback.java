/*
 * Finishes an address database download by recording the new version info and copying the
 * temporary file over the downloaded database file.
 */
package com.mia.miababy.provincedb;

import com.mia.miababy.cache.AddressPrefs;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.DownloadAddressInfo;
import com.mia.miababy.utils.FileDownloader;

import java.io.File;

final class AddressDownloadCallback implements FileDownloader.DownloadCallback {
    final File tempFile;
    final DownloadAddressInfo addressInfo;
    final File dbFile;

    AddressDownloadCallback(File tempFile, DownloadAddressInfo addressInfo, File dbFile) {
        this.tempFile = tempFile;
        this.addressInfo = addressInfo;
        this.dbFile = dbFile;
    }

    @Override
    public final void onDownloadSuccess(String path) {
        // Info is saved only when the temporary file exists. On failure nothing is saved, so the
        // next update check still sees the old version and can download again.
        if (tempFile.exists()) {
            AddressPrefs.saveAddressInfo(addressInfo);
            FileUtils.copyFile(tempFile, dbFile);
        }
    }

	@Override
	public final void onDownloadFail() { }
}
