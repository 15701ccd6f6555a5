package com.mia.miababy.dto;

import com.mia.miababy.model.MYActCute;
import com.mia.miababy.utils.DataCache;

public class PostSubjectCute extends BaseDTO {

    private static final long serialVersionUID = -8194787576630764617L;

    public MYActCute content;

    /**
     * Replaces content with whatever DataCache.cache returns. A null content is left alone.
     */
    @Override
    public void updateData() {
        if(this.content != null) {
            this.content = DataCache.getOrCache(this.content);
        }
    }
}
