/*
 * Serves as a placeholder list row for the loading, empty or error state, built through the static
 * factories. Each constructor sets either an empty text or a resource id, and the other keeps its
 * default of null or 0.
 */
package com.mia.miababy.model;

public class MYItemLoading extends MYData {
    private static final long serialVersionUID = 1L;

    public enum Status {
        loading, empty, error
    }
    
    public Status status;
    public String emptyText; 


    public int emptyResId;
    
    /**
     * Leaves emptyText null and emptyResId 0; the error and loading factories use it.
     */
    public MYItemLoading(Status status){
    	this(status, null);
    }   

    public MYItemLoading(Status status, String emptyText) {
        this.status = status;
        this.emptyText = emptyText;
    }

    public MYItemLoading(Status status, int emptyResId) {
        this.status = status;
        this.emptyResId = emptyResId;
    }

    public static MYItemLoading getEmptyData(String emptyText) {
        return new MYItemLoading(Status.empty, emptyText);
    }

    public static MYItemLoading getEmptyData(int emptyResId) {
        return new MYItemLoading(Status.empty, emptyResId);
    }

    public static MYItemLoading getErrorData() {
        return new MYItemLoading(Status.error);
    }

    public static MYItemLoading getLoadingData(){
        return new MYItemLoading(Status.loading);
    }
}
