/*
 * One option value of a spec dimension, with a selected flag (1 means selected) and a picture.
 * Equality uses only attribute_id and attribute_value_id on top of the superclass check, so
 * options that differ only in text, picture or selection compare equal.
 */
package com.mia.miababy.model;

public class ProductSaleSelectItemInfo extends MYData {
    public String attribute_id;
    public String attribute_value;
    public String attribute_value_id;
    public int selected;
    public MYImage attribute_pic;


    public boolean isSelected() {
        return this.selected == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ProductSaleSelectItemInfo that = (ProductSaleSelectItemInfo) o;

        if (attribute_value_id != null ? !attribute_value_id.equals(that.attribute_value_id) : that.attribute_value_id != null)
            return false;
        return attribute_id != null ? attribute_id.equals(that.attribute_id) : that.attribute_id == null;
    }

    @Override
    public int hashCode() {
        // Keep these fields in step with equals; a field added to one but not the other breaks
        // hash-based lookups.
        int result = super.hashCode();
        result = 31 * result + (attribute_value_id != null ? attribute_value_id.hashCode() : 0);
        result = 31 * result + (attribute_id != null ? attribute_id.hashCode() : 0);
        return result;
    }
}
