package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserScore;

/**
 * The user's score and member level, and the exchange of score for a coupon (the level page).
 */
public final class UserScoreApi extends BaseApi {

    public static void loadScoreInfo(ApiCallbacks.ResponseCallback<UserScore> callback) {
        getHostWithParams("/account/score/", UserScore.class, callback);
    }

    /** Exchanges the score for the coupon the level page offers (listed by /coupon/convertList/). */
    public static void convertScore(ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        getHostWithParams("/coupon/convert/", BaseDTO.class, callback);
    }
}
