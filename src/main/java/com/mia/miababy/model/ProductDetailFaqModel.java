package com.mia.miababy.model;

/**
 * A question-and-answer row of the product FAQ list; a list of these (or of its picture rows)
 * skips RequestAdapter's footer measuring.
 */
public class ProductDetailFaqModel extends MYData {
    private static final long serialVersionUID = 1L;

    /**
     * A picture row of the same list.
     */
    public static class ProductDetailPicUrl extends MYData {
        private static final long serialVersionUID = 1L;
    }
}
