/*
 * Holds one group-buy joiner: icon, user id and prize details.
 */
package com.mia.miababy.model;

public class GrouponJoinerInfo extends MYData {

    public String icon;
    public int isWinningPrizes;
    public String userId;
	public String winningDesc;

    public boolean isWinning() {
        // Only the value 1 counts as a winner.
        return isWinningPrizes == 1;
    }
}
