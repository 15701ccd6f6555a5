/*
 * Looks up cities in a grouped city list read from the bundled city.json asset. The list is parsed
 * with Gson on first use and kept in a static field. Both find methods call getCityGroups to fill
 * that field, then scan it directly.
 */
package com.mia.miababy.api;

import com.google.gson.Gson;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYCityGroup;

import java.util.List;

public final class CityApi extends BaseApi {

    private static List<MYCityGroup> cityGroups;

    public static List<MYCityGroup> getCityGroups() {
        //初始化所有的城市列表
        if (cityGroups == null) {
            String json = FileUtils.readAssetAsString("city.json");
            cityGroups = new Gson().fromJson(json, new CityGroupListType().getType());
        }
        return cityGroups;
    }

    public static MYCity findCityById(String cityId) {
        if (cityId == null) {
            return null;
        }
        // Called for its side effect: it makes sure cityGroups is filled before the loop reads the
        // field directly.
        getCityGroups();
        for (int i = 0; i < cityGroups.size(); i++) {
            MYCityGroup group = cityGroups.get(i);
            // Null or empty groups are skipped. The scan returns the first match in group order,
            // so if an id appears twice, the earlier group wins.
            if (group != null && group.city_list != null && !group.city_list.isEmpty()) {
                for (int ii = 0; ii < group.city_list.size(); ii++) {
                    MYCity city = group.city_list.get(ii);
                    // Calling equals on the argument means a city whose city_id is null just fails
                    // to match instead of throwing.
                    if (cityId.equals(city.city_id)) {
                        return city;
                    }
                }
            }
        }
        // Returns null when no city in any group matches.
        return null;
    }

    public static MYCity findCityByName(String cityName) {
        if (cityName == null) {
            return null;
        }
        getCityGroups();
        for (int i = 0; i < cityGroups.size(); i++) {
            MYCityGroup group = cityGroups.get(i);
            if (group != null && group.city_list != null && !group.city_list.isEmpty()) {
                for (int ii = 0; ii < group.city_list.size(); ii++) {
                    MYCity city = group.city_list.get(ii);
                    if (cityName.equals(city.name)) {
                        return city;
                    }
                }
            }
        }
        return null;
    }
}
