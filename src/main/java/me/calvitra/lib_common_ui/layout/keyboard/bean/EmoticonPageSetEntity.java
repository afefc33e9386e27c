/*
 * Cuts a flat list of emoticons into pages and keeps them as one set with an icon uri. Builder
 * collects the grid size, the list, the delete-button mode, the view listener and the icon. build
 * then slices the list into EmoticonPageEntity pages that all share those settings. The set
 * exposes only the pages, their count and the icon.
 */
package me.calvitra.lib_common_ui.layout.keyboard.bean;

import java.util.ArrayList;
import java.util.List;

import me.calvitra.lib_common_ui.layout.func.interfaces.PageViewInstantiateListener;

/**
 * 一组表情（工具栏上一个图标），按每页 line*row 格切成若干页，显示删除键时每页少放一个表情
 */
public class EmoticonPageSetEntity {
    private final List<EmoticonPageEntity> pageEntityList;
    private final String iconUri;

    private EmoticonPageSetEntity(List<EmoticonPageEntity> pageEntityList, String iconUri) {
        this.pageEntityList = pageEntityList;
        this.iconUri = iconUri;
    }

    public List<EmoticonPageEntity> getPageEntityList() { return pageEntityList; }

    public int getPageCount() { return pageEntityList.size(); }

    public String getIconUri() { return iconUri; }

    public static class Builder {
        private int line;
        private int row;
        /**
         * Starts empty, so build without setEmoticonList gives a set with zero pages.
         */
        private List emoticonList = new ArrayList();
        private PageViewInstantiateListener pageViewInstantiateListener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private String iconUri;

        public Builder setLine(int line) { this.line = line; return this; }

        public Builder setRow(int row) { this.row = row; return this; }

        public Builder setEmoticonList(List emoticonList) { this.emoticonList = emoticonList; return this; }

        public Builder setIPageViewInstantiateItem(PageViewInstantiateListener listener) {
            this.pageViewInstantiateListener = listener;
            return this;
        }

        public Builder setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) { this.delBtnStatus = delBtnStatus; return this; }

        public Builder setIconUri(String iconUri) { this.iconUri = iconUri; return this; }

        @SuppressWarnings("unchecked")
        public EmoticonPageSetEntity build() {
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0);
            List<EmoticonPageEntity> pages = new ArrayList<>();
            // With 45 emoticons and perPage 20, the pages cover [0,20), [20,40) and [40,45), so
            // only the last page can be partly filled.
            for (int start = 0; start < emoticonList.size(); start += perPage) {
                // subList returns a view into emoticonList, not a copy, so the pages depend on
                // that list staying unchanged after build.
                List page = emoticonList.subList(start, Math.min(start + perPage, emoticonList.size()));
                pages.add(new EmoticonPageEntity(page, line, row, delBtnStatus, pageViewInstantiateListener));
            }
            return new EmoticonPageSetEntity(pages, iconUri);
        }
    }
}
