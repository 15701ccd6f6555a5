/*
 * Extends BaseDTO with content listing OrderWithdrawContent records in orderWithdrawal.
 */
package com.mia.miababy.dto;

import java.util.ArrayList;

public class OrderWithdrawListDto extends BaseDTO {
 public Content content;

    public class Content{
        public ArrayList<OrderWithdrawContent> orderWithdrawal;
    }

}
