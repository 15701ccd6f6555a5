/*
 * Address with region names and ids, contacts and a default flag. getShowAddress joins the names;
 * getShowAddressFromDB resolves names through AddressCache; transferAddress fills the id fields by
 * matching names against the local database. AddressComparator puts default addresses first.
 */
package com.mia.miababy.model;

import android.text.TextUtils;
import android.util.Log;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.provincedb.AddressCache;
import com.mia.miababy.provincedb.ProvinceDao;

import java.util.Comparator;
import java.util.List;

public class MYAddress extends MYData {

	private static final long serialVersionUID = -4600683470930153061L;

	public String name;

	public String mobile;

	public String phone;

	/**
	 * 1，则删除按钮不能被点击（询价单添加地址）
	 */
	public int deposit_flag;

	/** 省份 */
	public String prov;
	/** 省份id */
	public Integer prov_id;
	/** 城市 */
	public String city;
	/** 城市id */
	public Integer city_id;
	/** 区 */
	public String area;
	/** 区id */
	public Integer area_id;
	/** 乡镇 */
	public String town;
	/** 乡镇id */
	public Integer town_id;
	/** 街道 */
	public String address;
	
	public boolean isEmpty;
	/**
	 * 1默认地址 0非默认地址
	 */
	public Integer is_default;
	/**
	 * Town id read only by the branch of getShowAddressFromDB taken when tel is non-null.
	 */
	public Integer street;
	//固定电话
	public String tel;

	public static class AddressComparator implements Comparator<MYAddress> {

		@Override
		public int compare(MYAddress lhs, MYAddress rhs) {
			// Descending on is_default: lhs 1, rhs 0 gives defa 1, returned as -1, so the default
			// comes first; equal flags tie. Both flags are unboxed, so each must be non-null.
			int defa = lhs.is_default - rhs.is_default;
			if (defa != 0) {
				return -defa;
			}
			return 0;
		}
	}
	public String getShowAddress() {
		// Skips null or empty parts and joins the rest with no separator: prov "P", city "C",
		// address "X" give "PCX".
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(prov)) {
			builder.append(prov);
		}
		if (!TextUtils.isEmpty(city)) {
			builder.append(city);
		}
		if (!TextUtils.isEmpty(area)) {
			builder.append(area);
		}
		if (!TextUtils.isEmpty(town)) {
			builder.append(town);
		}
		if(!TextUtils.isEmpty(address)){
			builder.append(address);
		}

		return builder.toString();
	}

	/**
	 * 新地址逻辑接口，地址从本地数据库取
	 */
	public String getShowAddressFromDB() {
		AddressCache addressCache = AddressCache.getInstance(AppInitializer.getApplication());
		String st = "";
		StringBuilder builder = new StringBuilder();
		// Non-null tel selects this branch, where prov, city and area hold numeric ids as text;
		// Integer.valueOf throws NumberFormatException on non-numeric text.
		if(tel!=null){// 老地址逻辑
			if(prov != null){
				st = addressCache.getProvinceName(Integer.valueOf(prov));
			}
			builder.append(st);

			st = "";
			if(city!=null){
				st = addressCache.getCityName(Integer.valueOf(city));
			}
			builder.append(st);

			st = "";
			if(area!=null){
				st = addressCache.getCityAreaName(Integer.valueOf(area));
			}
			builder.append(st);

			st = "";
			if (street != null) {
				st = addressCache.getTownName(street);
			}
			builder.append(st);
			builder.append(address);
		}else {// 新地址逻辑
			// A known id is resolved through the cache; otherwise the stored name is used, and
			// with neither the part is empty because st was reset.
			if(prov_id != null){
				st = addressCache.getProvinceName(prov_id);
			}else if(prov!=null){
				st = prov;
			}
			builder.append(st);

			st = "";
			if(city_id!=null){
				st = addressCache.getCityName(city_id);
			}else if(city!=null){
				st = city;
			}
			builder.append(st);

			st = "";
			if(area_id!=null){
				st = addressCache.getCityAreaName(area_id);
			}else if(area!=null){
				st = area;
			}
			builder.append(st);

			st = "";
			if (town_id != null) {
				st = addressCache.getTownName(town_id);
			}else if(town!=null){
				st = town;
			}
			builder.append(st);				
			builder.append(address);
		}
		return builder.toString();
	}

	/**
	 * Preference order is mobile, phone, tel; returns "" when all three are null or empty.
	 */
	public String getPhone() {
		if (!TextUtils.isEmpty(mobile)) {
			return mobile;
		} else if (!TextUtils.isEmpty(phone)) {
			return phone;
		} else if (!TextUtils.isEmpty(tel)) {
			return tel;
		} else {
			return "";
		}
	}

	public boolean isDefaultAddress() {
		// Checks null first, so a missing flag reads as not default instead of failing on
		// unboxing.
		return is_default != null && is_default == 1;
	}

	public void transferAddress(){
		AddressCache addressCache = AddressCache.getInstance(AppInitializer.getApplication());
		if(addressCache!=null ){
			List<ProvinceInfo> provinceList;
			ProvinceDao provinceDao = addressCache.provinceDao;;

			String longName = this.prov;
			ProvinceInfo provinceInfo = new ProvinceInfo();
			provinceList = provinceDao.findAll();
			// Takes the first province whose database name is contained in the stored name; with
			// no match, provinceInfo stays the blank instance created above.
			for(int i=0; i< provinceList.size(); i++){
				if(longName != null && longName.contains(provinceList.get(i).name)){
					Log.v("name","long address:"+longName+"===short address:"+provinceList.get(i).name);
					provinceInfo = provinceList.get(i);
					break;
				}
			}
			// City, district and town are found in turn, each narrowed by the ids found before it.
			ProvinceInfo cityInfo = addressCache.cityDao.findByNameAndProvince(city,""+provinceInfo.id);
			ProvinceInfo cityAreaInfo = addressCache.cityAreaDao.findCityArea(area, ""+provinceInfo.id, ""+cityInfo.id);
			ProvinceInfo townInfo = addressCache.townDao.findTown(town, ""+provinceInfo.id, ""+cityInfo.id, ""+cityAreaInfo.id);
			this.prov_id = provinceInfo.id;
			this.city_id = cityInfo.id;
			this.area_id = cityAreaInfo.id;
			this.town_id = townInfo.id;
		}
	}
}
