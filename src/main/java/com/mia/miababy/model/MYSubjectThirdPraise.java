/*
 * The praise count a subject received on one outside platform, named by a plain string.
 */
package com.mia.miababy.model;

public class MYSubjectThirdPraise extends MYData {
    private static final long serialVersionUID = -5435983603348867915L;
    public int praise_num;
    public String platform;
}
