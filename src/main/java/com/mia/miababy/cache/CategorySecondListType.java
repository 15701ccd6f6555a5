/*
 * Captures ArrayList<CategoryContentInfo> as a full generic type for Gson deserialization.
 */
package com.mia.miababy.cache;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.CategoryContentInfo;

import java.util.ArrayList;

final class CategorySecondListType extends TypeToken<ArrayList<CategoryContentInfo>>{}
