/*
 * Response with the top-level category list under content, plus a total count kept on the DTO
 * itself.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCategory;

import java.util.ArrayList;

public class CategoryTopDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public int total;

    public CategotyTopWarpper content;

    public static class CategotyTopWarpper{
        public ArrayList<MYCategory> categorys;
    }

}
