/*
 * Response wrapper whose Serializable Content carries a first title, a first note and a list of
 * string ids.
 */
package com.mia.miababy.dto;

import java.io.Serializable;
import java.util.List;

public class KoubeiOrderIssueInitDto extends BaseDTO {
    public Content content;

    public class Content implements Serializable {
        public String first_title;
        public String first_note;
        public List<String> first_ids;
    }
}
