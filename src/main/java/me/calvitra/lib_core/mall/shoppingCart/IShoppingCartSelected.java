/*
 * Declares selection marks for cart rows: set them per shop, per position or on every row, then
 * list the selected rows, check whether every row is selected, or remove them.
 */
package me.calvitra.lib_core.mall.shoppingCart;

import java.util.List;

import me.calvitra.lib_core.mall.shoppingCart.bean.ShoppingCartData;

/**
 * 设置 是否选中
 */
public interface IShoppingCartSelected {
    public void setAllSelectByShopID(boolean isSelected, long shopID);

    public void setSelectedByPosition(int position, boolean isSelected);

    public void setAllSelected(boolean isSelected);

    public List<ShoppingCartData> getAllSelected();

    public boolean isAllSelected();

    /**
     * 清除所有选中的 Data, 并返回 已经删除的数据 , 但不包括 类型为 Shop 的数据
     */
    List<ShoppingCartData> clearAllSelected();
}
