/*
 * Converts objects to and from JSON with Gson, skipping static, transient and private fields, so
 * only non-private fields are written or read.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public final class JsonUtils {

	private static Gson createGson() {
		return new GsonBuilder()
				.excludeFieldsWithModifiers(
						Modifier.STATIC,
						Modifier.TRANSIENT,
						Modifier.PRIVATE
				).create();
	}

	public static String toJson(Object obj) {
		return createGson().toJson(obj);
	}

	/**
	 * Empty input or a parse error yields null.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		try {
			return createGson().fromJson(json, cls);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
