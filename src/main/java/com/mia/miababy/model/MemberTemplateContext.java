/*
 * Holds a template section's title, subtitle, link and its list of content blocks.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MemberTemplateContext extends MYData{
    public String title;
    public String sub_title;
    public String target_url;
    public ArrayList<MemberContextBlock> context_block;
}
