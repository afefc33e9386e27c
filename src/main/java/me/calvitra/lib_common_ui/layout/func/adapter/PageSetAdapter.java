/*
 * A PagerAdapter that lays out the pages of several emoticon sets one after another. Each global
 * position is converted to a set and a page index by subtracting the page counts of the earlier
 * sets. Each page's view is created by its page entity.
 */
package me.calvitra.lib_common_ui.layout.func.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.calvitra.lib_common_ui.layout.keyboard.bean.EmoticonPageEntity;
import me.calvitra.lib_common_ui.layout.keyboard.bean.EmoticonPageSetEntity;

/**
 * 表情面板的 ViewPager 适配器：各组表情的页依次排开
 */
public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<EmoticonPageSetEntity> pageSetEntityList = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSetEntity) {
        pageSetEntityList.add(pageSetEntity);
        // The pager is notified at once, so the new set's pages count immediately.
        notifyDataSetChanged();
    }

    public List<EmoticonPageSetEntity> getPageSetEntityList() { return pageSetEntityList; }

    /** 该组第一页的位置 */
    public int getPageSetStartPosition(EmoticonPageSetEntity pageSetEntity) {
        // With sets of 3, 2 and 4 pages, the third set starts at position 5. A set that is not in
        // the list gets the total page count.
        int position = 0;
        for (EmoticonPageSetEntity entity : pageSetEntityList) {
            // Sets are compared by identity, not by equals.
            if (entity == pageSetEntity) break;
            position += entity.getPageCount();
        }
        return position;
    }

    /** position 所在的组 */
    public EmoticonPageSetEntity getPageSetEntity(int position) {
        for (EmoticonPageSetEntity entity : pageSetEntityList) {
            // With sets of 3 and 2 pages, position 4 falls past the first set, leaving 1, which is
            // below 2, so the second set is returned. Positions at or beyond the total give null.
            if (position < entity.getPageCount()) return entity;
            position -= entity.getPageCount();
        }
        return null;
    }

    private EmoticonPageEntity getPageEntity(int position) {
        for (EmoticonPageSetEntity entity : pageSetEntityList) {
            // Uses the index remaining after the earlier sets are subtracted, which is the page's
            // index inside its own set.
            if (position < entity.getPageCount()) return entity.getPageEntityList().get(position);
            position -= entity.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        // The total is recomputed on every call from the current page counts.
        for (EmoticonPageSetEntity entity : pageSetEntityList) count += entity.getPageCount();
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getPageEntity(position).instantiateItem(container, position);
        // The view is added only if it has no parent, because adding a view that already has one
        // throws.
        if (view.getParent() == null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
