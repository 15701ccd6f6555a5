/*
 * Gives Gson the full generic type ArrayList<AdPagesModel>, so a JSON array deserializes into that
 * list.
 */
package com.mia.miababy.cache;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.AdPagesModel;

import java.util.ArrayList;

final class AdPagesModelListTypeToken extends TypeToken<ArrayList<AdPagesModel>> {
}
