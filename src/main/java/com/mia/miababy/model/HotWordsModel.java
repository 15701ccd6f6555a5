/*
 * Holds one hot search word with its display text, source code, ad flag and red-dot flag.
 */
package com.mia.miababy.model;

public class HotWordsModel extends MYData {
    private static final long serialVersionUID = 1L;
    public String key_word;
    /**
     * 0手输入，1瀑布流列表搜索，2商品列表搜索
     */
    public int recommend;
    public String show_doc;
    public String is_ad;
    /** 是否展示小红点 **/
    public int show_red;
}
