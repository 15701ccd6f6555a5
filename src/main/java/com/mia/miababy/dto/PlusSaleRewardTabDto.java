/*
 * Content holds plus_sale_reward_tab, a list of tabs, each with a type, a reward count and a name.
 */
package com.mia.miababy.dto;

import java.util.List;

public class PlusSaleRewardTabDto extends BaseDTO {

    public Content content;

    public class PlusSaleRewardTab {
        public int tab_type;
        public int sale_reward_number;
        public String tab_name;
    }

    public class Content {
        public List<PlusSaleRewardTab> plus_sale_reward_tab;
    }
}
