/*
 * Declares one operation: finding the largest value in an int array.
 */
package me.calvitra.lib_core.math.calculation;

/**
 * 数学计算
 */
public interface IMathCalculation {

    public int max(int[] array);

}
