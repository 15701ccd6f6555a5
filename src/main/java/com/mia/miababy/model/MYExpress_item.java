/*
 * One entry in an express change list: its source, a status code, and the change time as text and
 * as a timestamp.
 */
package com.mia.miababy.model;

public class MYExpress_item extends MYData {

    private static final long serialVersionUID = 2412405376528106367L;
    public int source_id;
    public String source;
    public int change_status;
    public String change_time;
    public String change_remark;
    public long change_timestamp;
}
