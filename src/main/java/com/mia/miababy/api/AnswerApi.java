/*
 * Builds query maps for question-and-answer lists and passes each, with its path and DTO class, to
 * BaseApi.getGroup, which delivers the parsed result to the caller's ResponseCallback. Item Q&A
 * lists and answer lists page by offset, while a user's own answers and questions page by page
 * number.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.QuestionItemQAListDto;
import com.mia.miababy.dto.SnsAnswerListDTO;
import com.mia.miababy.dto.UserSpaceGroupAnswerDTO;
import com.mia.miababy.dto.UserSpaceGroupQuestionDTO;

import java.util.HashMap;

/**
 * 问吧相关接口
 */
public final class AnswerApi extends BaseApi{

    /**
     * Sends only item_id and offset; unlike the three calls below, no count entry is put in the
     * map.
     */
    public static void getItemQaList(String itemId, int offset, ResponseCallback<QuestionItemQAListDto> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("item_id", itemId);
        param.put("offset", offset);
        getGroup("/question/item_qa_list/", QuestionItemQAListDto.class, callback, param);
    }

    public static void getAnswerList(String questionId, int offset, ResponseCallback<SnsAnswerListDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("question_id", questionId);
        param.put("offset", offset);
        // The page size is fixed at 20 here and in both user-space calls below.
        param.put("count", 20);
        getGroup("/question/answer_list/", SnsAnswerListDTO.class, callback, param);
    }

    public static void getMyAnswers(String userId, int page, ResponseCallback<UserSpaceGroupAnswerDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", userId);
        // Here paging is by page number rather than by offset, with the same count of 20.
        param.put("page", page);
        param.put("count", 20);
        getGroup("/home/my_answers/", UserSpaceGroupAnswerDTO.class, callback, param);
    }

    public static void getMyQuestions(String userId, int page, ResponseCallback<UserSpaceGroupQuestionDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", userId);
        param.put("page", page);
        param.put("count", 20);
        getGroup("/home/my_questions/", UserSpaceGroupQuestionDTO.class, callback, param);
    }
}
