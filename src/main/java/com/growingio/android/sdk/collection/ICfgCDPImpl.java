/*
 * Holds the data source id for the CDP configuration section; its setter returns the shared
 * configuration so calls chain.
 */
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.interfaces.ICfgCDP;
import com.growingio.android.sdk.interfaces.IConfiguration;

public class ICfgCDPImpl implements ICfgCDP{
    private final IConfiguration configuration;
    /**
     * Null until setDataSourceId is called; package-private for same-package readers.
     */
    String dataSourceId = null;
    public ICfgCDPImpl(Configuration baseConfiguration) {
        this.configuration=baseConfiguration;
    }

    @Override
    public IConfiguration setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return configuration;
    }
}
