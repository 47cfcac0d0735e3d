/*
 * Holds a category name with an ordered, growable list of items of any type; the list is created
 * with the object and never replaced, and getItems returns it live, so changes made through that
 * list change the group.
 */
package com.prisalin.yunshome.mine.custom;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroup<T> {

    private String categoryName;
    private List<T> items = new ArrayList<>();

    public CategoryGroup(String mCategroyName) {
        this.categoryName = mCategroyName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void addItem(T pItemName) {
        items.add(pItemName);
    }

    public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}
