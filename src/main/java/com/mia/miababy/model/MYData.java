/*
 * Holds the id and equality rules shared by the app's data models, and merges one model into
 * another by reflection. updateWith walks from the runtime class up to, but not including, Object.
 * At each level it copies every non-private, non-static, non-transient field whose value in the
 * source is non-null. equals and hashCode both rest on the class and the id field.
 */
package com.mia.miababy.model;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 模型基类
 *
 */
public class MYData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;

    public MYData() {
    }

    public String getId() {
        return id;
    }

    /**
     * 用另一个对象中非空的字段更新内容数据
     *
     * @param data
     */
    public void updateWith(MYData data) {
        updateByClass(this.getClass(), data);
    }

    /**
     * Any field that cannot be read from data throws and is skipped, for example when data is null
     * or of another class, so the merge carries on with the other fields.
     */
    private void updateByClass(Class cls, MYData data) {
        do {
            Field[] fields = cls.getDeclaredFields();
            if (fields == null) return;

            for (Field field : fields) {
                int modifier = field.getModifiers();
                if (Modifier.isPrivate(modifier))
                    continue;
                if (Modifier.isTransient(modifier))
                    continue;
                if (Modifier.isStatic(modifier))
                    continue;

                try {
                    field.setAccessible(true);
                    Object value = field.get(data);
                    // Null source values never overwrite, so a sparse object only fills in what it
                    // has. Primitive values box to non-null and are always copied, zeros included.
                    if (value != null)
                        field.set(this, value);
                } catch (Exception ignore) {
                }
            }
            cls = cls.getSuperclass();
        } while (cls != null && cls != Object.class);
    }

    public void updatePoolData() {

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass and its parent with the same id are
        // unequal. Two null ids compare equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        MYData mYData = (MYData) other;
        if (id != null) {
            return id.equals(mYData.id);
        }
        return mYData.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
