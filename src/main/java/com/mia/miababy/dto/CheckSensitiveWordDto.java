/*
 * Response from a sensitive-word check: a flag and the list of matched words.
 */
package com.mia.miababy.dto;

import java.util.ArrayList;

public class CheckSensitiveWordDto extends BaseDTO {

    public CheckSensitiveWordInfo content;

    public class CheckSensitiveWordInfo {
        public int is_sensitive; //是否有敏感词 0没有 1有
        public ArrayList<String> sensitive_words; // 敏感词

        /**
         * True only when the flag value is 1.
         */
        public boolean isHaveSensitiveWord() {
            return is_sensitive == 1;
        }
    }
}
