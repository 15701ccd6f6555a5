/*
 * Wraps a list of PlusOrderInfo orders under one field.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusOrderContentInfo extends MYData{
    public ArrayList<PlusOrderInfo> plusOrderList;
}
