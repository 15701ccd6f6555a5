/*
 * Page of MYPaste entries with a boxed total that stays null if absent.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPaste;

import java.util.ArrayList;

public class PasteList extends MYData {
    private static final long serialVersionUID = -1820676681640541893L;

    public ArrayList<MYPaste> paste_info;
    public Integer total;
}
