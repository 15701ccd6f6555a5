/*
 * Lists the two dedicated sale sections with their server ids and display names.
 */
package com.mia.miababy.model;

public enum  MYMonopoly {
    MILK_POWDER("10", "奶粉专场"),
    DIAPER("19", "纸尿裤专场");

    public String id;
    public String name;

    MYMonopoly(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Matches by id, so "19" gives DIAPER; an unknown or null id falls back to MILK_POWDER.
     */
    public static MYMonopoly from(String id){
        for(MYMonopoly value: values()){
            if(value.id.equals(id)){
                return value;
            }
        }
        return MILK_POWDER;
    }
}
