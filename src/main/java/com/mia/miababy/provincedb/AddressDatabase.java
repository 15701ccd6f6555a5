/*
 * Owns the local address SQLite file address.db. Constructing the single instance refreshes that
 * file once, from a downloaded copy when one exists and otherwise from the bundled raw resource.
 * query then opens the file on each call, so the DAOs can close it after reading.
 */
package com.mia.miababy.provincedb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mia.commons.AppContext;
import com.mia.miababy.R;
import com.mia.miababy.cache.AddressPrefs;
import com.mia.miababy.filestore.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AddressDatabase {
	private static AddressDatabase instance;
	private final String dbName = "address.db";
	private Context context;
	private SQLiteDatabase database;
	
	private AddressDatabase(Context context){
		this.context = context;
		/** 更新最新的全国地址数据库 */
		AddressPrefs.getAddressInfo();
		File dbFile = AppContext.getContext().getFileStreamPath("download_address.db");
		// A downloaded database overwrites address.db. Without one, address.db is deleted and
		// recopied from the bundled resource, so each new process starts from one of these two
		// sources.
		if(dbFile != null && dbFile.exists()) {
			FileUtils.copyFile(dbFile, this.context.getFileStreamPath(dbName));
		} else {
			/** 从raw资源拷贝旧的地址数据库 */
			recopyDatabase();
		}
	}

	public static AddressDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new AddressDatabase(context);
		}
		return instance;
	}

	public final void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	/**
	 * Opens the file anew on each call, replacing the stored handle, and returns null when opening
	 * fails.
	 */
	public final Cursor query(String sql,String[] selectionArgs) {
		database = openDatabase();
		if (database != null) {
			return database.rawQuery(sql, selectionArgs);
		} else {
			return null;
		}
	}
	
	private SQLiteDatabase openDatabase() {
		try {
			File dbFile =context.getFileStreamPath(dbName);
			// Restores the bundled copy in 10 KB chunks if the file has gone missing since
			// construction.
			if (!dbFile.exists()) {
				InputStream is = context.getResources().openRawResource(R.raw.miy);
				FileOutputStream fos = new FileOutputStream(dbFile);
				byte[] buffer = new byte[1024 * 10];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			return SQLiteDatabase.openOrCreateDatabase(dbFile.getAbsolutePath(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 重新拷贝数据库到database所在目录
	 */
	private void recopyDatabase() {
		try {
			File dbFile = context.getFileStreamPath(dbName);
			if(null != dbFile && dbFile.exists()){//删除数据库目录下的旧的文件
				dbFile.delete();
			}

			if (!dbFile.exists()) {
				InputStream is = context.getResources().openRawResource(R.raw.miy);
				FileOutputStream fos = new FileOutputStream(dbFile);
				byte[] buffer = new byte[1024 * 10];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
