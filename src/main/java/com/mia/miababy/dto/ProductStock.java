/*
 * Maps the JSON content array to MYProductStock entries; getTotalStock sums their stock values.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYProductStock;

import java.util.ArrayList;

public class ProductStock extends BaseDTO {
	private static final long serialVersionUID = 1420225755637472537L;

	@SerializedName("content")
	public ArrayList<MYProductStock> stocks;

    public int getTotalStock() {
        // A missing list counts as zero stock, and an empty list also yields 0.
        if (this.stocks == null) return 0;

        int result = 0;
        // Adds each entry's stock in turn, so entries of 3 and 5 give 8.
        for(MYProductStock stock : stocks) {
            result += stock.stock;
        }
        return result;
    }
}
