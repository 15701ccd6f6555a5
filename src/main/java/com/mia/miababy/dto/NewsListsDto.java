/*
 * Response whose content is parsed directly into one MYNewsLists object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYNewsLists;

public class NewsListsDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public MYNewsLists content;

}
