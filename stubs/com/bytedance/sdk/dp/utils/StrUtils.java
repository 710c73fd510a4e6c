// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.utils, not served): count and name texts.
package com.bytedance.sdk.dp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StrUtils {
    /** A count as shown under videos: from 10000 on in 万 with at most digits decimals ("1.25万"). */
    public static String formatCount(long count, int digits) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        return new BigDecimal(count).divide(new BigDecimal(10000), digits, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "万";
    }

    /** At most max characters, cut ones replaced by "…". */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "…";
    }
}
