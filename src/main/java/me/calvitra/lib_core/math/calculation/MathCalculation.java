/*
 * Finds the maximum of an int array, and builds Android spannable text that shrinks and raises
 * everything after a caret as an exponent.
 */
package me.calvitra.lib_core.math.calculation;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

/**
 * 数学计算
 */
public class MathCalculation implements IMathFormat {

    /**
     * 求数组中的最大值
     */
    public int max(int[] array){
        // Starts at the first element; an empty array returns 0.
        int max = array.length == 0 ? 0 : array[0];
        for (int i : array) {
            // On a tie an equal value replaces max, which leaves the result unchanged; {3, 7, 5}
            // gives 7.
            if(max <= i) max = i;
        }
        return max;
    }

    @Override
    public SpannableString getSuperCase(String mathStr) {
        SpannableString spannableString = new SpannableString(mathStr);
        if (mathStr.contains("^")){
            // Removing the carets does not shift the text before the first caret, so this index
            // marks where the exponent starts. Example: "2^10" becomes "210", and "10" is drawn at
            // 0.7 size and raised from that index to the end of the string.
            int index = mathStr.indexOf("^");
            mathStr = mathStr.replace("^", "");
            spannableString = new SpannableString(mathStr);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), index, mathStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new SuperscriptSpan(), index, mathStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
