/*
 * Response wrapper whose Content holds the editable MYHealthInfo record and a list of
 * MYHealthDirayInfo entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYHealthDirayInfo;
import com.mia.miababy.model.MYHealthInfo;

import java.util.ArrayList;

public class MYHealthRecordDto extends BaseDTO {
    public class Content {
        public MYHealthInfo health_record; //当前用户可编辑的健康数据信息
        public ArrayList<MYHealthDirayInfo> health_dairy;
    }

    public Content content;

}
