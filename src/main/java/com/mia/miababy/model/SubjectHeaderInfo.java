/*
 * Header item that carries only a type code, given at construction.
 */
package com.mia.miababy.model;

public class SubjectHeaderInfo extends MYData {
    public int type;

    public SubjectHeaderInfo(int type) {
        this.type = type;
    }
}
