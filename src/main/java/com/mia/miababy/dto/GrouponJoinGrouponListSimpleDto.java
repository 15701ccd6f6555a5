/*
 * Response type built from two static nested classes: content holds an int total and a list of
 * GrouponSimple id and password pairs.
 */
package com.mia.miababy.dto;

import java.io.Serializable;
import java.util.ArrayList;

//用户加入拼团列表(只返回id与密码)
public class GrouponJoinGrouponListSimpleDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public GrouponJoinGrouponListSimple content;

    /**
     * Implements Serializable itself, whereas GrouponJoinGrouponListSimple implements nothing.
     */
    public static class GrouponSimple implements Serializable {
        private static final long serialVersionUID = 4432899342847521625L;
        //拼团id
        public String groupon_id;
        //拼团提取码
        public String groupon_password;
    }

    /**
     * Plain holder with no superclass, and its int total reads 0 when the key is absent.
     */
    public static class GrouponJoinGrouponListSimple {
        //总个数
        public int total;
        //拼团id列表
        public ArrayList<GrouponJoinGrouponListSimpleDto.GrouponSimple> groupon_lists;

    }
}
