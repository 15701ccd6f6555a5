/*
 * Holds a download address and its version number. The only constructor requires both values.
 */
package com.mia.miababy.model;

public class DownloadAddressInfo extends MYData {
    public int address_version;
    public String download_url;

    /**
     * Because no no-argument constructor is declared, any code creating this object must supply
     * the version and the address.
     */
    public DownloadAddressInfo(int address_version, String download_url) {
        this.address_version = address_version;
        this.download_url = download_url;
    }
}
