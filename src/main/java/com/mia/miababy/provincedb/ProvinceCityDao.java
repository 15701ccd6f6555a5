/*
 * Runs read-only lookups on the province_city table through the shared AddressDatabase. Each
 * method opens a cursor and maps the id and name columns into ProvinceInfo. In finally it closes
 * the cursor and then the database, so a failed query gives an empty or default result instead of
 * an exception.
 */
package com.mia.miababy.provincedb;

import android.content.Context;
import android.database.Cursor;

import com.mia.miababy.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProvinceCityDao {

	private AddressDatabase database;
	private String insertSql = "INSERT INTO province_city(id,name,status,prov_id) values(?,?,?,?)";
	private String deleteSql = "DELETE FROM province_city where ty_id >?";
	/**
	 * Cities of one province come back in id order.
	 */
	private String selectByProvinceIdSql = "SELECT * FROM province_city where prov_id =? ORDER BY id " ;
	private String selectByNameAndProvinceSql;
	private String selectByIdSql="SELECT * FROM province_city where id =?";
	public ProvinceCityDao(Context context) {
		database = AddressDatabase.getInstance(context);
		selectByNameAndProvinceSql = "SELECT * FROM province_city where name=? and prov_id=?;";
	}
	

	public final List<ProvinceInfo> findByProvinceId(String provinceId) {
		List<ProvinceInfo> list = new ArrayList<ProvinceInfo>();
		Cursor cursor = null;
		try {
			cursor = database.query(selectByProvinceIdSql, new String[] {provinceId});
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// does not run and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProvinceInfo info = new ProvinceInfo();
				info.id = cursor.getInt(cursor.getColumnIndex("id"));
				info.name = cursor.getString(cursor.getColumnIndex("name"));
				list.add(info);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
				// The database is closed only when a cursor was obtained.
				closeDatabase();
			}
		}
		return list;
	}
	
	private void closeDatabase(){
		if(database != null){
			database.close();
		}
	}
	
	public final String getNameById(String id){
		String name = "";
		Cursor cursor = null;
		try {
			cursor = database.query(selectByIdSql, new String[] {id});
			if(cursor != null){
				cursor.moveToFirst();
				int size = cursor.getCount();
				// Zero rows or several rows both leave the name "".
				if(size == 1){
					name  = cursor.getString(cursor.getColumnIndex("name"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
				closeDatabase();
			}
		}
		return name;
	}

	public final ProvinceInfo findByNameAndProvince(String cityName,
			String provinceId) {
		// Never returns null: with no match the returned ProvinceInfo keeps its default fields, so
		// callers cannot test for null.
		ProvinceInfo info = new ProvinceInfo();
		Cursor cursor = null;
		try {
			cursor = database.query(selectByNameAndProvinceSql, new String[] { cityName,provinceId });
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				info.id = cursor.getInt(cursor.getColumnIndex("id"));
				info.name = cursor.getString(cursor.getColumnIndex("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
				closeDatabase();
			}
		}
		return info;
	}
}
