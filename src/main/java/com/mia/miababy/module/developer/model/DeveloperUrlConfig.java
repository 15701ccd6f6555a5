/*
 * Holds a named URL suffix and a map of query parameter names to values. The map is created
 * lazily. addKeys registers names with null values through put, and toString returns only the
 * name.
 */
package com.mia.miababy.module.developer.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 待测试URL配置信息
 */
public final class DeveloperUrlConfig {

    /**
     * URL配置标示名
     */
    public String name;
    /**
     * url后缀
     */
    public String value;
    /**
     * url中参数列表
     */
    public Map<String, String> params;

    public DeveloperUrlConfig(String name, String value) {
        super();
        this.name = name;
        this.value = value;
    }
    
    /**
     * A null set is ignored, and a key that is already present has its value reset to null, since
     * HashMap.put replaces it.
     */
    public final void addKeys(Set<String> keys) {
        if (keys == null) return;

        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            this.put(key, null);
        }
    }
    
    public final void put(String key, String value) {
        // The map is created on the first put, so params stays null until some key is added.
        if (this.params == null) this.params = new HashMap<String, String>();

        this.params.put(key, value);
    }

    @Override
    public final String toString() {
        return name;
    }

}
