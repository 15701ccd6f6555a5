/*
 * Upload payload of a header and a body; the constructor creates only the body and leaves header
 * null.
 */
package com.mia.analytics.model;

public class STUpload {

    public STUploadHeader header;
    public STUploadBody body;

    

    public STUpload() {
        body = new STUploadBody();
    }
}
