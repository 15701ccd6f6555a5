package com.mia.miababy.model;

/**
 * Member, fans and sale counts of a plus member, in the order the detail page shows them.
 */
public class PlusMemberDetailInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public PlusMemberCountInfo member_info;
    public PlusFansCountInfo fans_info;
    public PlusSaleCountInfo sale_info;

    public MYData getInfo(int index) {
        switch (index) {
            case 0:
                return member_info;
            case 1:
                return fans_info;
            default:
                return sale_info;
        }
    }
}
