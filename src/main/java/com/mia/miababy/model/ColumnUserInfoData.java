/*
 * An expert info row whose type, 0 or 1 by the constants, marks whether a subscribe-state update
 * is included.
 */
package com.mia.miababy.model;

public class ColumnUserInfoData extends MYData {

    public static final int EXPERTINFO_TYPE = 0; //专家信息
    public static final int EXPERTINFO_SUBSCRIBE_TYPE = 1;//专家信息+订阅状态更新

    public int type;
    public MYSubject subject;
}
