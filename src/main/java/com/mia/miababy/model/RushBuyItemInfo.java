package com.mia.miababy.model;

public class RushBuyItemInfo extends MYData {
    public String itemId, promotionId, pic, name, salePrice, marketPrice, description, startTime, startDesc, stockDesc;
    public int isFuture, soldOut;
    public SecondListItemInfo itemInfo;
    public long remindTime, endCountDownTime;

    /**
     * Must run before itemInfo is read; it reuses an existing itemInfo and overwrites its fields
     * on each call. isFuture 0 gives isSecondKilling 1, and soldOut 0 gives productStock 1; any
     * other value gives 0 in either case.
     */
    public void getItemInfo() {
        if (itemInfo == null) {
            itemInfo = new SecondListItemInfo();
        }
        itemInfo.itemId = itemId;
        itemInfo.promotion_id = promotionId;
        itemInfo.start_time = startTime;
        itemInfo.isSecondKilling = isFuture == 0 ? 1 : 0;
        itemInfo.productStock = soldOut == 0 ? 1 : 0;
    }
}
