/*
 * Declares turning a math string into styled text with a superscript part.
 */
package me.calvitra.lib_core.math.calculation;

import android.text.SpannableString;

/**
 * 数学格式化
 */
public interface IMathFormat {
    public SpannableString getSuperCase(String mathStr);
}
