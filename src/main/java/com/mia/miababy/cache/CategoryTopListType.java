/*
 * Captures ArrayList<MYCategory> as a full generic type for Gson deserialization.
 */
package com.mia.miababy.cache;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.MYCategory;

import java.util.ArrayList;

final class CategoryTopListType extends TypeToken<ArrayList<MYCategory>>{}
