/*
 * Display text of a post plus the url and rich-text marks found inside it.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYGroupBlogText extends MYData{

    public String text;//首页显示用的文案，经过处理，不包含富文本标记

    public ArrayList<MYGroupUrlMark> urls; //该圈子内容中包含的url和富文本标记

}
