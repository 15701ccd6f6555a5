package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * The check-in rules: a title and one paragraph per rule.
 */
public class MYSignRules extends MYData {
    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<String> rules;
}
