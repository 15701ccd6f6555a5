/*
 * Requests one page of subjects for a label, sending label_id as id together with use_type, page
 * and a fixed count of 10.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.SubjectListDTO;

public final class SubjectApi extends BaseApi {

    public static void getSubjectList(String label_id,String use_type,int page,ApiCallbacks.ResponseCallback<SubjectListDTO> callback) {
        getHostWithParams("/label/subjects/", SubjectListDTO.class, callback, new ApiParam("id",label_id),
                new ApiParam("use_type",use_type),new ApiParam("page",page),new ApiParam("count",10));
    }

}
