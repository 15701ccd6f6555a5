/*
 * Response wrapper telling whether a health record exists, with the editable AddHealthParams
 * record beside it.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.AddHealthParams;

public class MYHealthIsAddedDto extends BaseDTO {
    public class Content {
        public AddHealthParams health_record; //当前用户可编辑的健康数据信息
        public int is_added;   //是否添加健康档案: 0 没有添加   1 已经添加  2 首次录入经期之后
    }

    public Content content;

}
