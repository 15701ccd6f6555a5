/*
 * Response type whose content field carries one BoutiqueContent object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BoutiqueContent;

public class Boutique extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public BoutiqueContent content;
}
