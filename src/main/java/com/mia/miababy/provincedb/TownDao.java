/*
 * Reads town records from province_city_area_town through the shared address database. It lists
 * one district's towns in id order, looks up a town name by id, and matches a town by name
 * together with its province, city and district ids. After reading, each method closes the cursor
 * and then the shared handle, and AddressDatabase reopens it on the next query.
 */
package com.mia.miababy.provincedb;

import android.content.Context;
import android.database.Cursor;

import com.mia.miababy.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public final class TownDao {
	private AddressDatabase addressDatabase;
	private String insertSql = "INSERT INTO province_city_area_town(id,name,status,prov_id,city_id,area_id) values(?,?,?,?,?,?)";
	private String deleteSql = "DELETE FROM province_city_area_town where ty_id >?";
	private String queryByAreaIdSql = "SELECT * FROM province_city_area_town where area_id =? ORDER BY id ";
	private String queryByIdSql ="SELECT * FROM province_city_area_town where id =?";
	private String queryByNameSql = "SELECT * FROM province_city_area_town where name=? and prov_id=? and city_id=? and area_id=? ;";

	public TownDao(Context context) {
		addressDatabase = AddressDatabase.getInstance(context);
	}

	public final List<ProvinceInfo> listTowns(String areaId) {
		List<ProvinceInfo> towns = new ArrayList<ProvinceInfo>();
		String[] selectionArgs = new String[] { areaId };
		Cursor cursor = null;
		try {
			cursor = addressDatabase.query(queryByAreaIdSql, selectionArgs);
			// A null cursor or a read error is printed, and the list keeps whatever rows were
			// added, possibly none.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProvinceInfo town = new ProvinceInfo();
				town.id = cursor.getInt(cursor
						.getColumnIndex("id"));
				town.name = cursor.getString(cursor
						.getColumnIndex("name"));
				towns.add(town);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				// The handle is closed only when a cursor was obtained, so a failed open leaves
				// nothing to close.
				cursor.close();
				closeDatabase();
			}
		}
		return towns;
	}

	private void closeDatabase() {
		if (addressDatabase != null) {
			addressDatabase.close();
		}
	}

	public final String getNameById(String townId) {
		Cursor cursor = null;
		String selectionArgs[] = new String[]{ townId };
		// An id with no row, or with more than one, leaves the name as "".
		String name = "";
		try {
			cursor = addressDatabase.query(queryByIdSql, selectionArgs);
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() == 1 ) {
					name = cursor.getString(cursor
							.getColumnIndex("name"));
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				closeDatabase();
			}
		}
		return name;
	}

	/**
	 * All four arguments must match. The first matching row fills the returned object; with no
	 * match it comes back with id and name unset.
	 */
	public final ProvinceInfo findTown(String name, String provinceId, String cityId, String areaId) {
		ProvinceInfo provinceCityAreaTown = new ProvinceInfo();
		String[] selectionArgs = new String[]{ name,  provinceId ,cityId, areaId  };
		Cursor cursor = null;
		try {
			cursor = addressDatabase.query(queryByNameSql, selectionArgs);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				provinceCityAreaTown.id = cursor.getInt(cursor.getColumnIndex("id"));
				provinceCityAreaTown.name = cursor.getString(cursor.getColumnIndex("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				closeDatabase();
			}
		}
		return provinceCityAreaTown;
	}

}
