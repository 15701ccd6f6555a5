/*
 * Wraps the headline channel list under content, with no helpers.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HeadLineChannel;

import java.util.ArrayList;

public class HeadLineChannelDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<HeadLineChannel> channel_list;
    }
}
