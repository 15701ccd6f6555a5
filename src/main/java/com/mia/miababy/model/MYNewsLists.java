package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * One page of message-center news items.
 */
public class MYNewsLists extends MYData {
    private static final long serialVersionUID = 1L;

    public ArrayList<MYNewsItemInfo> lists;
}
