/*
 * Stand-in for BRVAH 2.x's MultiItemEntity (no registry serves BRVAH 2.x): an item that names its
 * view type for BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
