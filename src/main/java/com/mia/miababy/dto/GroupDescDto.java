/*
 * Response carrying one description string, which is read through getDesc.
 */
package com.mia.miababy.dto;

public class GroupDescDto extends BaseDTO {
    public GroupDescDto.Wrapper content;

    public String getDesc() {
        // Returns an empty string only when content is absent; if content is present but has no
        // desc, the result is null.
        return this.content != null ? this.content.desc : "";
    }

    private static class Wrapper {
        public String desc;
    }
}
