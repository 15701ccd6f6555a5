/*
 * Pairs one income detail entry with its summary record.
 */
package com.mia.miababy.model;

public class PlusRewardItemInfo extends MYData{
    public PlusTotalIncomeItemInfo incomeDetail;
    public PlusTotalIncomeSumInfo sumInfo;
}
