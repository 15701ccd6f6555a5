/*
 * Title-and-text pair in which content is a plain String, not a nested wrapper.
 */
package com.mia.miababy.dto;

public class ServiceNoticeInformation extends BaseDTO{

    private static final long serialVersionUID = -1820676681640541893L;
    public String tilte ; //文字说明标题
    public String content ; //内容

}
