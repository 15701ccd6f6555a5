/*
 * Sex option whose name is served through NamedOption; type codes 1 to 3 drive isBoy and isUnisex.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.channel.kidclothes.NamedOption;

public class KidClothesSexInfo extends MYData implements NamedOption {

    public String name;
    /**
     * 1：女孩，2：男孩，3：混搭
     */
    public int type;

    /**
     * Type 1 and 3 both return false here.
     */
    public boolean isBoy() {
        return type == 2;
    }

    public boolean isUnisex() {
        return type == 3;
    }

    @Override
    public String getName() {
        return name;
    }
}
