/*
 * A return shipping address; toString joins the name, phone and address with labels for display.
 */
package com.mia.miababy.model;

public class ReturnAddress {

    public String name;//"收货人",
    public String tel; // "联系电话",
    public String addr;//"寄送地址"

    @Override
    public String toString() {
        return  "联系人：" + name + "\\n"+
                " 联系电话："+ tel + "\\n"+
                " 寄回地址：" + addr;
    }

}
