/*
 * Wrapper around one list of SelectOption entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class VipSelectOption extends MYData {
    public ArrayList<SelectOption> select_option;
}
