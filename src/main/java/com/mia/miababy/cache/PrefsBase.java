/*
 * Base for the static preference helpers. Static methods have no instance, so getPrefsName walks
 * the call stack to the first class past PrefsBase and reads that class's @CacheName to pick the
 * private preference file. getEditor and clearPrefs both go through getPrefs and so through the
 * same lookup.
 */
package com.mia.miababy.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mia.commons.AppContext;

public abstract class PrefsBase {

    protected static SharedPreferences getPrefs() {
        String prefsName = getPrefsName();
        // A blank name from the annotation fails here.
        if (TextUtils.isEmpty(prefsName)) {
            throw new NullPointerException("Shared preferences name is null or empty");
        }
        return AppContext.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    protected static void clearPrefs() {
        // Removes every key in the calling class's file.
        getEditor().clear().commit();
    }

    private static String getPrefsName() {
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        String className = PrefsBase.class.getName();

        String callerClassName;
        int offset = 0;
        // 定位调用方：跳过 PrefsBase 自身的栈帧，取其后的第一个类
        for (int i = 0; i < traceElements.length; i++) {
            // The first PrefsBase frame is getPrefsName itself; the frames before it belong to
            // getStackTrace.
            if (className.equals(traceElements[i].getClassName())) {
                offset = i;
                break;
            }
        }
        // Skips any further PrefsBase frames. When AdPagesPrefs calls getEditor, the loop passes
        // getPrefsName, getPrefs and getEditor and lands on AdPagesPrefs, so the annotated class
        // must call these methods directly.
        for (int i = offset + 1;; i++) {
            if (i < traceElements.length) {
                callerClassName = traceElements[i].getClassName();
                if (className.equals(callerClassName)) continue;
            } else {
                callerClassName = null;
            }
            break;
        }

        if (callerClassName == null) {
            throw new NullPointerException("caller class name is null");
        }
        try {
            Class<?> callerClass = Class.forName(callerClassName);
            CacheName annotation = callerClass.getAnnotation(CacheName.class);
            if (annotation == null) {
                throw new RuntimeException("Not found annotation @PrefName on class:" + callerClassName);
            }
            return annotation.cacheName();
        } catch (Exception e) {
            // The missing-annotation error thrown above is also caught here and wrapped a second
            // time.
            throw new RuntimeException(e);
        }
    }
}
