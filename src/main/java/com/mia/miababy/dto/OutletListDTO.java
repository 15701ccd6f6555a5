package com.mia.miababy.dto;

public class OutletListDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Outlet page payload taken from content. It is null if the response omits it.
     */
    public OutletListDTO$OutletList content;
}
