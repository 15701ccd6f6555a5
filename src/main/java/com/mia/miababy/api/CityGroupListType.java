/*
 * Captures the generic List<MYCityGroup> type so CityApi can parse its JSON.
 */
package com.mia.miababy.api;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.MYCityGroup;

import java.util.List;

final class CityGroupListType extends TypeToken<List<MYCityGroup>> {
}
