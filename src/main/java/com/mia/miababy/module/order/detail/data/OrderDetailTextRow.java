/*
 * Label and value row for the order detail price lines, with flags for highlight, notice and a
 * bottom divider.
 */
package com.mia.miababy.module.order.detail.data;

import com.mia.miababy.model.MYData;

public final class OrderDetailTextRow extends MYData {
     /**
      * 标题
      */
     public String title;

     /**
      * 内容
      */
     public String value;

     /**
      * 是否高亮显示内容
      */
     public boolean highlighted;

     /**
      * 是否显示提示
      */
     public boolean showNotice;

     /**
      * 是否在底部添加分割线
      */
     public boolean showLine;

}
