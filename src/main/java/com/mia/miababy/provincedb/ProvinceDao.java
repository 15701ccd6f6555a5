/*
 * Runs read-only lookups on the province table through the shared AddressDatabase, closing the
 * cursor and then the database after each query. Errors are printed and give an empty list or "".
 */
package com.mia.miababy.provincedb;

import android.content.Context;
import android.database.Cursor;

import com.mia.miababy.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProvinceDao {
	
	private AddressDatabase database ;
	private String insertSql = "INSERT INTO province(id,name,status) values(?,?,?)";
	private String deleteSql = "DELETE FROM province where ty_id >?";
	/**
	 * Lists only rows with status 1 and ty_id above the bound parameter, in id order.
	 */
	private String selectAllSql = "SELECT * FROM province where ty_id >? and status=1 ORDER BY id ";
	private String selectByIdSql="SELECT * FROM province where id =?";

	public ProvinceDao(Context context) {
		database = AddressDatabase.getInstance(context);
	}
	
	public final List<ProvinceInfo> findAll(){
		List<ProvinceInfo> list = new ArrayList<ProvinceInfo>();
		Cursor cursor = null;
		try {
			// Binds "0" as the lower bound that ty_id is compared against.
			cursor = database.query(selectAllSql, new String[] {"0"});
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
				closeDatabase();
			}
		}
		return list;
	}
	
	public final String getNameById(String id){
		String name = "";
		Cursor cursor = null;
		try {
			cursor = database.query(selectByIdSql, new String[] {id});
			if(cursor != null){
				cursor.moveToFirst();
				int size = cursor.getCount();
				// Zero rows or several rows with this id both leave the name "".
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
	
	private void closeDatabase(){
		if(database != null){
			database.close();
		}
	}
}
