/*
 * Response whose content holds one PlusSalesReward under plus_sales_reward.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSalesReward;

public class SaleIncentivesDetailDTO extends BaseDTO {

    public Content content;

    public class Content {
        public PlusSalesReward plus_sales_reward;
    }
}
