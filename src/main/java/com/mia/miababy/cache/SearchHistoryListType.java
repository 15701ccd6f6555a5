package com.mia.miababy.cache;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class SearchHistoryListType extends TypeToken<ArrayList<String>> {
}
