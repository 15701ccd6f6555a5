/*
 * Groups one sex option with one age option.
 */
package com.mia.miababy.model;

public class KidClothesDefaultInfo extends MYData {

    public KidClothesSexInfo sex;
    public KidClothesAgeInfo age;
}
