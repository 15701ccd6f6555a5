package com.mia.miababy.model;

import java.util.ArrayList;

public class ReputationInfo extends MYData {

    private static final long serialVersionUID = 1L;

    /** score : 5 String
     item_size : brand_user
     item_info : {'item_id': '商品id', 'item_pic': '商品图片', 'item_name': '商品名'}
     content : good
     selection_label : ['商品好','性价比高','面料舒适','做工精细','颜值高','设计独特新颖']
     title : MIA一夜，你是否还有意外收获
     pic : []
     user_info : []
     rank : high_rank:精彩点评
     */

    public String score;

    public String item_size;

    public MYUserBoughtRecord item_info;

    public String content;

    public int closed_report;

    public ArrayList<String> selection_label;

    public String title;

    public ArrayList<MYImage> pic;

    public ArrayList<MYUser> user_info;

    public String rank;

    public int auto_evaluate;

    // 是否是公测期间的口碑
    public boolean isBetaReport() {
        return this.closed_report == 1;
    }

    /**
     * score is a string from the server; null or non-numeric gives 0 rather than an exception.
     */
    public int getScore() {
        int score = 0;
        try {
            score = Integer.valueOf(this.score);
        } catch (Exception e){
            // 非数字时按0分处理
        }
        return score;
    }

}
