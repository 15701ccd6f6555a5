/*
 * Marker data item with no fields; only its type sets it apart from other MYData items.
 */
package com.mia.miababy.module.category.home.data;

import com.mia.miababy.model.MYData;

public final class CategoryEmpty extends MYData {
}
