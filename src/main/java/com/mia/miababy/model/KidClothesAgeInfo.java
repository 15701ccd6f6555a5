/*
 * Age option whose name is served through NamedOption and whose type code drives isNewBaby.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.channel.kidclothes.NamedOption;

public class KidClothesAgeInfo extends MYData implements NamedOption {

    public String name;
    /**
     * 1：新生儿，2：大宝宝，3：中宝宝，4：小宝宝
     */
    public int type;

    /**
     * True only for type 1.
     */
    public boolean isNewBaby() {
        return type == 1;
    }

    @Override
    public String getName() {
        return name;
    }
}
