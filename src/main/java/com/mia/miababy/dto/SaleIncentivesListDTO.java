/*
 * Same shape as the sales incentive detail response, except that plus_sales_reward here is a list
 * of PlusSalesReward.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSalesReward;

import java.util.List;

public class SaleIncentivesListDTO extends BaseDTO {

    public Content content;

    public class Content {
        public List<PlusSalesReward> plus_sales_reward;
    }
}
