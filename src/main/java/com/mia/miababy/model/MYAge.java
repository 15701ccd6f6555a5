/*
 * Age or pregnancy stage as year, month, day and week counts, tagged by AgeType.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYAge extends MYData {

	private static final long serialVersionUID = 8788204948865904296L;
	public int year;
	public int month;
	public int day;
	public int week;
	public AgeType type;

	public enum AgeType {
		/**
		 * Gson reads "pregnant" and "age" into these constants, and toString returns the same
		 * text.
		 */
		@SerializedName("pregnant")
		PREGNANT("pregnant"),
		@SerializedName("age")
		AGE("age");

		private String mText;

		AgeType(String text) {
			this.mText = text;
		}

		@Override
		public final String toString() {
			return mText;
		}

		/**
		 * Case-insensitive match on that text, so "AGE" gives AGE; null or unknown text gives
		 * null.
		 */
		public static AgeType fromString(String text) {
			if (text != null) {
				for (AgeType b : AgeType.values()) {
					if (text.equalsIgnoreCase(b.mText)) {
						return b;
					}
				}
			}
			return null;
		}

	}
}
