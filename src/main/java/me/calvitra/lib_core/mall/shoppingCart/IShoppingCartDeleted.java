/*
 * Declares delete marks for cart rows: set them per shop, per position or on every row, then list
 * the marked rows, test them, or remove them.
 */
package me.calvitra.lib_core.mall.shoppingCart;

import java.util.List;

import me.calvitra.lib_core.mall.shoppingCart.bean.ShoppingCartData;

/**
 * 设置 是否删除
 */
public interface IShoppingCartDeleted {
    public void setAllDeletedByShopID(boolean isDeleted, long shopID);

    public void setDeletedByPosition(int position, boolean isDeleted);

    public void setAllDeleted(boolean isDeleted);

    public List<ShoppingCartData> getAllDeleted();

    public boolean isAllDeleted();

    public List<ShoppingCartData> clearAllDeleted();
}
