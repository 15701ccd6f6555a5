/*
 * Plain data holder for a group subject entry's user, link and text fields.
 */
package com.mia.miababy.model;

public class MYProductGroupSubjectInfo extends MYData {

    public boolean isFromList;
    public String user_icon;
    public String url;
    public String user_content;
    public String title;
    public String mark;
    public String comment_text;

}
