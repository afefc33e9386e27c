/*
 * Turns counts into whole-number percentages for display, treating null or negative inputs as zero
 * and truncating any fraction.
 */
package com.bribemex.pethome.util

/**
 * 百分比计算工具类
 */
object MathUtils {

    /**
     * 适用于两个数字的百分比
     * @param num 数字
     * @param sum 总和
     */
    fun getPercent(num : Int?, sum : Int?) : Int{
        var  num_ = num
        var  sum_ = sum
        if (num_ == null || num_ <= 0) {
            num_ = 0
        }
        if (sum_ == null || sum_ <= 0) {
            sum_ = 0
        }

        if (num_ == 0) {
            return 0
        }
        // Equal counts return 100 without dividing.
        if (num_ != 0 && num_ == sum_) {
            return 100
        }
        if(num_ > 0 && sum_ > 0) {
            // Truncates the result: 1 of 3 gives 33, and a num above sum gives more than 100, so 3
            // of 2 gives 150.
            val res = (100 * (num_.toFloat() / sum_.toFloat())).toInt()
            return res
        }
        // Reached when sum is zero but num is positive.
        return 0
    }


    /**
     * 适用于两个数字的百分比
     * @param left 正数
     * @param right 反数
     * 默认50%
     */
    fun getVsPercent(left : Int?, right : Int?) : Int{
        var  v = left
        var  s = right
        if (v == null || v <= 0) {
            v = 0
        }
        if (s == null || s <= 0) {
            s = 0
        }
        val sum = v + s
        //为0的情况
        if(v == 0 && s == 0) {
            return 50
        }
        if (v == 0 && s > 0) {
            return 0
        }

        if (v > 0 && s == 0) {
            return 100
        }

        if (v > 0 && s > 0) {
            // Left's share of the total, truncated; for example, left 1 and right 2 give 33.
            val res = (100 * (v.toFloat() / sum.toFloat())).toInt()
            return res
        }
        return 50
    }
}
