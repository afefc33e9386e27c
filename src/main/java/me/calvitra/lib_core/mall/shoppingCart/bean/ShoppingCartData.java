/*
 * One cart row, either a shop header or a goods item depending on which constructor runs. It
 * carries the selection and delete flags that the cart toggles, plus an untyped payload.
 */
package me.calvitra.lib_core.mall.shoppingCart.bean;

/**
 * 用于购物车存在的存在Shop和Goods的数据类型
 */
public class ShoppingCartData {
    public boolean isSelected = false;
    public boolean isDeleted = false;
    public long goodsID = 0;
    public long shopID = 0;
    public DataType type;
    /**
     * The class never interprets this payload; only toString reads it.
     */
    public Object data;

    public enum DataType{
        Shop,
        Goods
    }

    /**
     *
     * @param shopID 商铺ID
     * @param goodsID 商品ID
     */
    public ShoppingCartData(long shopID, long goodsID, Object data){
        type = DataType.Goods;
        this.shopID = shopID;
        this.goodsID = goodsID;
        this.data = data;
    }
    /**
     * Shop rows keep goodsID at 0, so only shopID identifies them.
     */
    public ShoppingCartData(long shopID, Object data){
        type = DataType.Shop;
        this.shopID = shopID;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShoppingCartData{" +
                "type=" + type +
                ", isSelected=" + isSelected +
                ", isDeleted=" + isDeleted +
                ", shopID=" + shopID +
                ", goodsID=" + goodsID +
                ", data=" + data +
                '}';
    }
}
