package com.mia.miababy.dto;

import com.mia.miababy.model.MYActCute;
import com.mia.miababy.utils.ContentCache;

public class PostSubjectCute extends BaseDTO {

    private static final long serialVersionUID = -8194787576630764617L;

    public MYActCute content;

    /**
     * Replaces content with whatever ContentCache.cache returns. A null content is left alone.
     */
    @Override
    public void updateData() {
        if(this.content != null) {
            this.content = ContentCache.cache(this.content);
        }
    }
}
