package com.galdetec.welvitra.baseadapter;

/**
 * Maps a row to its item type, and an item type to its layout.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemType(int position, T t);
}
