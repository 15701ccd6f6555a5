/*
 * A single or multi-unit package option with its name, item id, amount, stock, purchase limit and
 * image. A selected value of 1 marks the default choice. A status of 1 means in stock and 0 sold
 * out; other values satisfy neither check.
 */
package com.mia.miababy.model;

public class ProductSaleSingleSuit extends MYData {
    public String name;
    public String item_id;
    public String item_amount;
    public MYProductTypeUrlInfo item_type;
    public int status;
    public int stock;
    public String image_url;
    public int selected; // 1:是默认选中  0:不是默认选中
    public int limit_stock; // 限制购买数量
    public String size_url;

    public boolean isSelected() {
        return selected == 1;
    }
    public boolean isStockValid() {
        return this.status == 1;
    }
    public boolean isSaleOut() {
        return this.status == 0;
    }
}
