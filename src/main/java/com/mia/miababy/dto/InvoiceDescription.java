/*
 * Response whose content is the invoice description model; a fixed serialVersionUID pins its
 * serial form.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.InvoiceDescriptionContent;

public class InvoiceDescription extends BaseDTO {
    private static final long serialVersionUID = 4239154383067441383L;
    public InvoiceDescriptionContent content;
}
