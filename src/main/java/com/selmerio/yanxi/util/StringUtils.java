package com.selmerio.yanxi.util;

import java.math.BigDecimal;

/**
 * Counts for display: below 10000 as is, above as "1.2w".
 */
public class StringUtils {

    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        BigDecimal w = new BigDecimal(num).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
        return w.stripTrailingZeros().toPlainString() + "w";
    }
}
