/*
 * BaseDTO subclass exposing a MYProductDetailAddressList as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductDetailAddressList;

public class ProductDetailAddressListDTO extends BaseDTO {

    public MYProductDetailAddressList content;

}
