/*
 * Response holder whose content carries a list of MYSubject entries for a video channel.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class VideoChannelDTO extends BaseDTO {

    public VideoData content;

    public class VideoData {

        public ArrayList<MYSubject> subject_lists;

    }

}
