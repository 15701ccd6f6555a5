package com.mia.miababy.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity LocalNotification.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class LocalNotificationDao$Properties {

    /**
     * Ordinals must match the createTable column order and the readEntity offsets. The fourth
     * argument marks the primary key, and the last is the SQL column name.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Startdate = new Property(1, Date.class, "startdate", false, "STARTDATE");
    public final static Property EndDate = new Property(2, Date.class, "endDate", false, "END_DATE");
    public final static Property Interval = new Property(3, Long.class, "interval", false, "INTERVAL");
    public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
    public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    public final static Property DataID = new Property(6, String.class, "dataID", false, "DATA_ID");
}
