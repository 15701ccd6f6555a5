/*
 * Plain pair of a return type's enum code and its display name, both kept as strings.
 */
package com.mia.miababy.model;

/**
 * 退货类型的model
 */
public class ReturnTypeInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String return_type_enum; // 退货类型枚举
    public String return_type_name; // 退货类型名称
}
