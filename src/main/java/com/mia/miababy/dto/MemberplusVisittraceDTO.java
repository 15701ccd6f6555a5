/*
 * Response wrapper whose Content carries a list of visit traces plus int uv and pv counts.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.VisitTrace;

import java.util.ArrayList;

public class MemberplusVisittraceDTO extends BaseDTO {

    public Content content;

    public static class Content {
        public ArrayList<VisitTrace> visit_list;
        public int uv;
        public int pv;
    }
}
