/*
 * One block of member template content: a titled item or link with its picture, product marks, and
 * a mibean amount with its text. market_price is a string, while the sale and exchange prices are
 * floats.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MemberContextBlock extends MYData {
    public String title;
    public String sub_title;
    public MYImage pic;
    public String item_id;
    public float exchange_price;
    public String market_price;
    public float sale_price;
    public String target_type;
    public String target_url;
    public String extend_f;
    public ArrayList<MYProductMark> item_sign;
    public ArrayList<MYProductMark> item_activity_sign;
    public int mibean;
    public String mibean_txt; //奶滴文案（如：1张>只需2000奶滴<立即兑换）
}
