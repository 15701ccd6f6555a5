/*
 * Decides whether a new address database must be fetched, and if so downloads it to a temporary
 * file and hands completion to AddressDownloadCallback.
 */
package com.mia.miababy.provincedb;

import com.mia.commons.AppContext;
import com.mia.miababy.cache.AddressPrefs;
import com.mia.miababy.model.DownloadAddressInfo;
import com.mia.miababy.utils.FileDownloader;

import java.io.File;

public final class AddressDownloader {
	public static void updateAddressIfNeeded(final DownloadAddressInfo addressInfo) {
		File tempFile = AppContext.getContext().getFileStreamPath("temp_address.db");
		File dbFile = AppContext.getContext().getFileStreamPath("download_address.db");
		DownloadAddressInfo localAddressInfo = AddressPrefs.getAddressInfo();
		boolean isNeedRedownload = false;
		if(localAddressInfo != null) {
			int localVersion = localAddressInfo.address_version;
			// A download is needed when there is no saved info, the saved version is older, or the
			// downloaded file is missing. For example, saved 3 against remote 5 downloads, while 5
			// against 5 with the file present does nothing.
			isNeedRedownload = localVersion < addressInfo.address_version || dbFile == null || !dbFile.exists();
		}
		if (localAddressInfo == null || isNeedRedownload) {
			FileDownloader.downloadFile(addressInfo.download_url, tempFile, new AddressDownloadCallback(tempFile, addressInfo, dbFile));
		}
	}
}
