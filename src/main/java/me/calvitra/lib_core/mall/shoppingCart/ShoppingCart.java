/*
 * Holds a flat list of cart rows in which Goods rows follow their Shop row, and lets callers mark
 * rows as selected or deleted and then remove them. Marking a shop flags its Shop row and every
 * row with the same shopID. Both removals share one routine: it drops the marked Goods rows, then
 * drops Shop rows left without Goods, and returns the dropped Goods.
 */
package me.calvitra.lib_core.mall.shoppingCart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.calvitra.lib_core.mall.shoppingCart.bean.ShoppingCartData;

/**
 * 购物车
 */
public class ShoppingCart implements IShoppingCartSelected, IShoppingCartDeleted{
    /**
     * Display order matters: a shop counts as empty when no Goods row follows it in this list.
     */
    private List<ShoppingCartData> cartDatas = new ArrayList<>();

    /**
     * 获得存在的数据
     */
    public List<ShoppingCartData> getData() {
        // Returns the live list, not a copy, so edits made through it change the cart.
        return cartDatas;
    }

    /**
     * 添加数据
     */
    public void addData(ShoppingCartData data) {
        cartDatas.add(data);
    }

    /**
     * 清空所有的 Data
     */
    public void clear() {
        cartDatas.clear();
    }

    /**
     * 清除所有选中的 Data, 并返回 已经删除的数据 , 但不包括 类型为 Shop 的数据
     */
    public List<ShoppingCartData> clearAllSelected() {
        return clearAllSelectedOrDeleted(true);
    }

    public List<ShoppingCartData> clearAllDeleted() {
        return clearAllSelectedOrDeleted(false);
    }

    /**
     * Shared by both clears: true tests isSelected, false tests isDeleted. Shop rows are dropped
     * only once no Goods rows remain under them, and only Goods rows are returned.
     */
    private List<ShoppingCartData> clearAllSelectedOrDeleted(boolean isSelected) {
        List<ShoppingCartData> selectedList = new ArrayList<>();
        // Working on a copy lets the iterator remove rows; the result is copied back into
        // cartDatas at the end.
        List<ShoppingCartData> cartDatasTmp = new ArrayList<>(cartDatas);

        // 清除被选中的, 添加到 selectedList
        for (Iterator<ShoppingCartData> iterator = cartDatasTmp.iterator(); iterator.hasNext();) {
            ShoppingCartData shoppingCartData = iterator.next();
            if (isSelected) {
                if (!shoppingCartData.isSelected) continue;
            } else {
                if (!shoppingCartData.isDeleted) continue;
            }

            // Marked Shop rows stay here; they are removed only if no Goods row follows them.
            if (shoppingCartData.type == ShoppingCartData.DataType.Goods) {
                selectedList.add(shoppingCartData);
                iterator.remove();
            }
        }

        // 清除没有商品的商铺项
        List<ShoppingCartData> shopDel = new ArrayList<>();
        // A Shop row followed directly by another Shop row has no Goods left. Example: [Shop A, a1
        // selected, Shop B, b1] becomes [Shop A, Shop B, b1] after the loop above, so Shop A is
        // collected here, the cart ends as [Shop B, b1], and a1 is returned.
        for (int i = 0; i < cartDatasTmp.size() - 1; i++)
            for (int j = 0; j < cartDatasTmp.size() - 1 - i; j++)
                if (cartDatasTmp.get(j).type == cartDatasTmp.get(j + 1).type
                        && cartDatasTmp.get(j).type == ShoppingCartData.DataType.Shop)
                    shopDel.add(cartDatasTmp.get(j));
        // 最后一项是商铺时, 它也没有商品
        if (!cartDatasTmp.isEmpty() && cartDatasTmp.get(cartDatasTmp.size() - 1).type == ShoppingCartData.DataType.Shop)
            shopDel.add(cartDatasTmp.get(cartDatasTmp.size() - 1));
        // With no equals override, rows match by identity, and a row collected more than once is
        // still removed.
        cartDatasTmp.removeAll(shopDel);

        // Refills the same list object, so lists already obtained from getData stay current.
        cartDatas.clear();
        cartDatas.addAll(cartDatasTmp);
        return selectedList;
    }

    /**
     * 获得所有选中的商品
     */
    public List<ShoppingCartData> getAllSelected() {
        // Only Goods rows are returned, even when a Shop row is selected.
        List<ShoppingCartData> selectedList = new ArrayList<>();
        for (ShoppingCartData data : cartDatas) {
            if (data.type == ShoppingCartData.DataType.Goods && data.isSelected) {
                selectedList.add(data);
            }
        }
        return selectedList;
    }

    public List<ShoppingCartData> getAllDeleted() {
        List<ShoppingCartData> selectedList = new ArrayList<>();
        for (ShoppingCartData data : cartDatas) {
            if (data.type == ShoppingCartData.DataType.Goods && data.isDeleted) {
                selectedList.add(data);
            }
        }
        return selectedList;
    }

    /**
     * 设置全部选中
     */
    public void setAllSelected(boolean isSelected) {
        // Flags Shop rows too, and isAllSelected checks them.
        for (ShoppingCartData data : cartDatas) {
            data.isSelected = isSelected;
        }
    }

    public void setAllDeleted(boolean isDeleted) {
        for (ShoppingCartData data : cartDatas) {
            data.isDeleted = isDeleted;
        }
    }

    /**
     * 商铺点击勾勾, 设置这个商铺的所有项 全选或全不选
     */
    public void setAllSelectByShopID(boolean isSelected, long shopID) {
        // Matches on shopID alone, so the Shop row and its Goods rows change together.
        for (ShoppingCartData  datum : cartDatas) {
            if (datum.shopID == shopID) datum.isSelected = isSelected;
        }
    }

    public void setAllDeletedByShopID(boolean isDeleted, long shopID) {
        for (ShoppingCartData  datum : cartDatas) {
            if (datum.shopID == shopID) datum.isDeleted = isDeleted;
        }
    }

    /**
     * Shop rows count too, and an empty cart returns true.
     */
    public boolean isAllSelected(){
        for (ShoppingCartData data : cartDatas) {
            if (!data.isSelected) return false;
        }
        return true;
    }

    public boolean isAllDeleted(){
        for (ShoppingCartData data : cartDatas) {
            if (!data.isDeleted) return false;
        }
        return true;
    }

    @Override
    public void setSelectedByPosition(int position, boolean isSelected) {
        // A bad position throws IndexOutOfBoundsException. A Shop row spreads the flag to its
        // whole shop; a Goods row changes alone and leaves its Shop row's flag as it was.
        ShoppingCartData shoppingCartData = cartDatas.get(position);
        if (shoppingCartData.type == ShoppingCartData.DataType.Shop) {
            setAllSelectByShopID(isSelected, shoppingCartData.shopID);
        } else {
            shoppingCartData.isSelected = isSelected;
        }
    }

    @Override
    public void setDeletedByPosition(int position, boolean isDeleted) {
        ShoppingCartData shoppingCartData = cartDatas.get(position);
        if (shoppingCartData.type == ShoppingCartData.DataType.Shop) {
            setAllDeletedByShopID(isDeleted, shoppingCartData.shopID);
        } else {
            shoppingCartData.isDeleted = isDeleted;
        }
    }
}
