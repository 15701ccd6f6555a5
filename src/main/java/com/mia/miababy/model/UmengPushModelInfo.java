/*
 * Push message wrapper holding the body and its custom payload.
 */
package com.mia.miababy.model;

public class UmengPushModelInfo extends MYData {
    public UmengPushBodyModelInfo body;
}
