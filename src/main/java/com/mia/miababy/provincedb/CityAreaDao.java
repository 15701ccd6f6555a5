/*
 * Reads district records from the province_city_area table of the shared address database. It
 * lists a city's areas in id order, looks up one name by id, and finds an area by name within a
 * province and city. Each method closes its cursor and then the shared database handle, which the
 * next query reopens.
 */
package com.mia.miababy.provincedb;

import android.content.Context;
import android.database.Cursor;

import com.mia.miababy.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public final class CityAreaDao {
	private AddressDatabase addressDatabase;
	private String insertSql = "INSERT INTO province_city_area(id,name,status,prov_id,city_id) values(?,?,?,?,?)";
	private String deleteSql = "DELETE FROM province_city_area where ty_id >?";
	private String queryByCityIdSql = "SELECT * FROM province_city_area where city_id =? ORDER BY id ";
	private String queryByIdSql ="SELECT * FROM province_city_area where id =?";
	private String queryByNameSql = "SELECT * FROM province_city_area where name=? and prov_id=? and city_id=?";

	public CityAreaDao(Context context) {
		addressDatabase = AddressDatabase.getInstance(context);
	}

	public final List<ProvinceInfo> listCityAreas(String cityId) {
		List<ProvinceInfo> areas = new ArrayList<ProvinceInfo>();
		String[] selectionArgs = new String[] { cityId };
		Cursor cursor = null;
		try {
			cursor = addressDatabase.query(queryByCityIdSql, selectionArgs);
			// If the query returns null or a read fails, the exception is printed and the areas
			// read so far are returned, possibly none.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProvinceInfo area = new ProvinceInfo();
				area.id = cursor.getInt(cursor
						.getColumnIndex("id"));
				area.name = cursor.getString(cursor
						.getColumnIndex("name"));
				areas.add(area);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				// Closing here is why AddressDatabase reopens the file on every query.
				closeDatabase();
			}
		}
		return areas;
	}

	private void closeDatabase() {
		if (addressDatabase != null) {
			addressDatabase.close();
		}
	}

	public final String getNameById(String areaId) {
		Cursor cursor = null;
		String selectionArgs[] = new String[]{ areaId };
		// Stays "" unless exactly one row matches, so both a missing id and a duplicated id give
		// an empty name.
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
	 * Always returns a fresh ProvinceInfo. When nothing matches, its id and name are left unset;
	 * when several rows match, the first one is used.
	 */
	public final ProvinceInfo findCityArea(String name, String provinceId, String cityId) {
		ProvinceInfo provinceCityArea = new ProvinceInfo();
		String[] selectionArgs = new String[]{ name, provinceId, cityId  };
		Cursor cursor = null;
		try {
			cursor = addressDatabase.query(queryByNameSql, selectionArgs);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				provinceCityArea.id = cursor.getInt(cursor.getColumnIndex("id"));
				provinceCityArea.name = cursor.getString(cursor.getColumnIndex("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				closeDatabase();
			}
		}
		return provinceCityArea;
	}

}
