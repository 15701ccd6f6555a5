/*
 * A plus account type code paired with a message string.
 */
package com.mia.miababy.model;

public class PlusSproUpgradeInfo extends MYData {
    //user_plus_type	int	plus类型，1旧plus,2新plus
    public int user_plus_type;
    public String message;
}
