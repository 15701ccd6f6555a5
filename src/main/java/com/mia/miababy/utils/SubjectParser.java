package com.mia.miababy.utils;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.GsonUtil;

/**
 * A subject handed on as JSON between screens, read back; null when the text is no subject.
 */
public final class SubjectParser {

    public static MYSubject parse(String json) {
        try {
            return GsonUtil.getGson().fromJson(json, MYSubject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
