package me.calvitra.lib_core.math.calculation;

/**
 * 位移 算法
 */
public class BitFilter {
    /**
     * 检查位图是否是1
     * @param map 需要判断的位图
     * @param location 判断 map 的位的位置(从0开始)
     */
    public boolean check(int map, int location) {
        // Shift binds tighter than &, so this is map & (1 << location). Example: check(5, 2) gives
        // 5 & 4 == 4, true.
        return (map & 1 << location) == (1 << location);
    }

    /**
     * 检查重复位
     * 如: 判断这一位 99 是不是, 也要判断这一位 88 是不是, 这两个数可以写成 99^88, 才能判断
     */
    public boolean isAccord(int filterMap, int keyMap) {
        // True when every bit set in keyMap is also set in filterMap. Example: isAccord(0b1011,
        // 0b0011) is true; a keyMap of 0 is always true.
        return (filterMap & keyMap) == keyMap;
    }

    /**
     * 更新位图的位, 如果是1则更新成0, 如果是0则更新成1
     * 0得1^1, 1得1^0
     * @param map 需要更新的位图
     * @param location 需要更新的位的位置
     * @return 更新后是数
     */
    public int update(int map, int location) {
        // 1及 0^1, 0^0, 1^0, 1^1
        // 0及 0^1, 0^0, 1^0, 1^1
        return map ^ (1 << location);
    }

    /**
     * 设置位图的状态值
     * @param map 需要更新的位图
     * @param location 需要更新的位的位置
     * @param state 位图需要更新的状态
     * @return 更新后是数
     */
    public int update(int map, int location, boolean state) {
        // Example: update(5, 1, true) gives 7; update(5, 2, false) gives 1.
        if (state) {
            // 1| 0|1, 0|0,
            return map | (1 << location);
        } else {
            // 1 & ~0001=1110,
            return map & ~(1 << location);
        }
    }
}
