/*
 * Ordered, mutable list of Items that the adapter keeps index-aligned with its original data
 * objects. The constructor copies the given list and turns null into an empty list. getAll returns
 * the live internal list, and the index methods throw for out-of-range indexes as ArrayList does.
 */
package com.bytedance.sdk.dp.proguard.item;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    @NonNull
    private final List<Item> items;

    public ItemList(List<? extends Item> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<Item>(items);
        }
    }

    public Item getAt(int index) {
        return this.items.get(index);
    }

    public void addAt(int index, Item item) {
        this.items.add(index, item);
    }

    public void addAll(List<? extends Item> src) {
        this.items.addAll(src);
    }

    public void addAllAt(int index, List<? extends Item> src) {
        this.items.addAll(index, src);
    }

    public List<? extends Item> getAll() {
        return this.items;
    }

    public int size() {
        return items.size();
    }

    public void removeAt(int index) {
        this.items.remove(index);
    }

    public void clear() {
        this.items.clear();
    }
}
