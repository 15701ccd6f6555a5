/*
 * Welfare page payload bundling a title, template, sign-in info, banner, bean link and user.
 */
package com.mia.miababy.model;

public class TaskWelfareInfo extends MYData {
    public String title;
    public MemberTemplateInfo template_info;
    public TaskCenterSignInfo sign_info;
    public MYBannerInfo banner_info;
    public String get_mibean_url;
    public MYUser user_info;
}
