/*
 * Response whose content extends MYData and lists BabyRecord entries under baby_record_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class BabyRecordListDTO extends BaseDTO {
    public Content content;

    public class Content extends MYData {
        public ArrayList<BabyRecord> baby_record_list;
    }

}
