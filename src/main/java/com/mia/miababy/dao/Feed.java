/*
 * Holds one row of the FEED table: a Long id, a string feed id, string content and an integer
 * type. FeedDao reads the getters when binding insert values. It fills an instance through the
 * four-argument constructor or the setters when loading rows.
 */
package com.mia.miababy.dao;

/** 
 * Entity mapped to table FEED.
 */
public class Feed {

    /**
     * Stays null for a new entity until FeedDao writes the generated row id back after insert.
     */
    private Long id;
    /**
     * The FEED_ID column is NOT NULL and FeedDao binds this field without a null check, so it must
     * be set before the entity is stored.
     */
    private String feedId;
    private String feedContent;
    private Integer feedType;

    public Feed() {
    }

    public Feed(Long id) {
        this.id = id;
    }

    public Feed(Long id, String feedId, String feedContent, Integer feedType) {
        this.id = id;
        this.feedId = feedId;
        this.feedContent = feedContent;
        this.feedType = feedType;
    }

    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public Integer getFeedType() {
        return feedType;
    }

    public void setFeedType(Integer feedType) {
        this.feedType = feedType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
