/*
 * Response type that wraps one ActiveMarkList as its content field.
 */
package com.mia.miababy.dto;

//用户关注的专题列表
public class ActiveMarkListDto extends BaseDTO {
    private static final long serialVersionUID = 158679722577356908L;

    public ActiveMarkList content;
}
