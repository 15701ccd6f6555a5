/*
 * Caches region names by id for the four levels of the address hierarchy. Each getter checks its
 * own map and, on a miss, asks the matching DAO and stores the result, so repeat calls for an id
 * skip the database.
 */
package com.mia.miababy.provincedb;

import android.content.Context;

import java.util.HashMap;

public class AddressCache {
	private static AddressCache instance;
	public ProvinceDao provinceDao;
	public ProvinceCityDao cityDao;
	public CityAreaDao cityAreaDao;
	public TownDao townDao;

	private HashMap<Integer, String> provinceNames = new HashMap<Integer, String>();
	private HashMap<Integer, String> cityNames = new HashMap<Integer, String>();
	private HashMap<Integer, String> cityAreaNames = new HashMap<Integer, String>();
	private HashMap<Integer, String> townNames = new HashMap<Integer, String>();

	/**
	 * All four DAOs fetch the same AddressDatabase singleton.
	 */
	private AddressCache(Context context) {
		provinceDao = new ProvinceDao(context);
		cityDao = new ProvinceCityDao(context);
		cityAreaDao = new CityAreaDao(context);
		townDao = new TownDao(context);
	}

	/**
	 * Only the first call's context is used to build the instance.
	 */
	public static AddressCache getInstance(Context content){
		if (instance==null) {
			synchronized (AddressCache.class) {
				if (instance==null) {
					instance = new AddressCache(content);
				}
			}
		}
		return instance;
	}

	public final String getProvinceName(Integer addressId) {
		if (provinceNames.containsKey(addressId)) {
			return provinceNames.get(addressId);
		}
		String provinceName = provinceDao.getNameById(addressId.toString());
		provinceNames.put(addressId, provinceName);
		return provinceName;
	}

	public final String getCityName(Integer addressId) {
		if (cityNames.containsKey(addressId)) {
			return cityNames.get(addressId);
		}
		String cityName = cityDao.getNameById(addressId.toString());
		cityNames.put(addressId, cityName);
		return cityName;
	}

	public final String getCityAreaName(Integer addressId) {
		if (cityAreaNames.containsKey(addressId)) {
			return cityAreaNames.get(addressId);
		}
		// The id must be non-null, since it is turned into text for the query. An unknown id
		// yields "" from the DAO and that empty name is cached too, so a second call for it
		// returns "" without querying.
		String cityAreaName = cityAreaDao.getNameById(addressId.toString());
		cityAreaNames.put(addressId, cityAreaName);
		return cityAreaName;
	}

	public final String getTownName(Integer addressId) {
		if (townNames.containsKey(addressId)) {
			return townNames.get(addressId);
		}
		String townName = townDao.getNameById(addressId.toString());
		townNames.put(addressId, townName);
		return townName;
	}
}
