/*
 * Captures ArrayList<String> as a full generic type for Gson deserialization.
 */
package com.mia.miababy.cache;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListType extends TypeToken<ArrayList<String>>{}
