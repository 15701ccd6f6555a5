package com.mia.miababy.module.customerservice;

/**
 * Marks a customer-service trail point (cart, product, checkout, pay); self() hands the same
 * record back so the calls can be chained.
 */
public final class SelfReference {

    public final SelfReference self() {
        return this;
    }
}
