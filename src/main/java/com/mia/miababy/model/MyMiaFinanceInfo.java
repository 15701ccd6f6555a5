package com.mia.miababy.model;

/**
 * Pairs a FinanceInfo with a MyMiaExpensesInfo entry in one payload.
 */
public class MyMiaFinanceInfo extends MYData {
    public FinanceInfo finance_info;
    public MyMiaExpensesInfo mia_expenses;
}
