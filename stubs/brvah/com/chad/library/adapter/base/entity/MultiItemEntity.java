// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row that tells a multi-type adapter which of its layouts it uses. */
public interface MultiItemEntity {
    int getItemType();
}
