/*
 * A header row holding a list of users.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ColumnAlbumHeader extends MYData {

    public ArrayList<MYUser> userList;

}
