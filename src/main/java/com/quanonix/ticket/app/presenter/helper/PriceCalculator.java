/*
 * Parses numeric strings and converts prices between cents and yuan. Every exception is swallowed,
 * so callers get -1, 0 or an empty string in place of an error. The formatters share the "0.##"
 * pattern, which drops trailing zeros: 2700 cents gives "27" and 2750 gives "27.5". The single
 * instance is created lazily by the holder class and has no fields.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.common.util.CollectionUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格解析与格式化工具（单例）。
 */
public class PriceCalculator {

    private PriceCalculator() { }

    /**
     * 内部静态类持有单例对象，由类加载器保证线程安全。
     */
    private static class PriceCalculatorHolder {
        private static PriceCalculator instance = new PriceCalculator();
    }

    public static PriceCalculator getInstance() {
        return PriceCalculatorHolder.instance;
    }

    /**
     * 安全转换为 int（转换失败返回 -1）。
     * @param value 原始值
     * @return int 值或 -1
     */
    public int parseIntOrDefault(String value) {
        // A real "-1" and a failed parse both return -1. Decimals fail too, so "12.5" gives -1.
        int prices = -1;
        try {
            prices = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return prices;
    }

    /**
     * 安全转换为 double；失败返回 -1。
     * @param value 原始值
     * @return double
     */
    public double parseDoubleOrDefault(String value) {
        double prices = -1;
        if (!CollectionUtils.getInstance().isEmpty(value)) {
            try {
                prices = Double.parseDouble(value);
            } catch (Exception e) {
            }
        }
        return prices;
    }

    /**
     * 安全转换为 long；失败返回 -1。
     * @param value 原始值
     * @return long
     */
    public long parseLongOrDefault(String value) {
        long prices = -1;
        if (!CollectionUtils.getInstance().isEmpty(value)) {
            try {
                // Parsing through double accepts decimals and truncates toward zero: "12.9" gives
                // 12 and "-3.7" gives -3.
                prices = (long) Double.parseDouble(value);
            } catch (Exception e) {
            }
        }
        return prices;
    }

    /**
     * 将“分”为单位的数值字符串转换为“元”字符串；为空时原样返回，解析失败返回空串。
     * @param value 分的字符串
     * @return 元的字符串
     */
    public String formatDoubleString(String value) {
        String temp = value;
        if (!CollectionUtils.getInstance().isEmpty(value)) {
            try {
                // Example: "1250" cents gives "12.5".
                temp = formatCentsToYuan(Double.parseDouble(value));
            } catch (Exception e) {
                temp = "";
            }
        }
        return temp;
    }

    /**
     * 计算 (前两项之和 - 第三项)（分）并格式化为元；第三项为空或前两项均为空时返回空串。
     */
    public String calculateNetPrice(String ticketShowPrice, String merchantAddition, String discountAmount) {
        String price = "";
        if (!CollectionUtils.getInstance().isEmpty(discountAmount)
                && (!CollectionUtils.getInstance().isEmpty(ticketShowPrice)
                        || !CollectionUtils.getInstance().isEmpty(merchantAddition))) {
            try {
                // Each part goes through parseIntOrDefault, an empty one of the first two counts
                // as 0. Example: 3000 + 500 - 800 cents gives "27".
                price = formatCentsToYuan((CollectionUtils.getInstance().isEmpty(ticketShowPrice) ? 0 : parseIntOrDefault(ticketShowPrice))
                        + (CollectionUtils.getInstance().isEmpty(merchantAddition) ? 0 : parseIntOrDefault(merchantAddition))
                        - parseIntOrDefault(discountAmount));
            } catch (Exception e) {
            }
        }
        return price;
    }

    /**
     * 将“分”格式化为两位小数的“元”字符串，使用 0.## 格式去掉多余0。
     * @param value 分
     * @return 元字符串
     */
    public String formatCentsToYuan(double value) {
        String result = "";
        try {
            // The division keeps 4 places, is rounded half up to 2 places and goes through double
            // before formatting. Example: 12345 gives "123.45" and 1 gives "0.01".
            result = new DecimalFormat("0.##").format(new BigDecimal(value).divide(new BigDecimal("100"), 4,
                    BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 普通小数精简（去掉多余0）。
     * @param value 原始字符串小数
     * @return 精简后的字符串
     */
    public String formatDecimal(String value) {
        String result = "";
        try {
            // A null or non-numeric text gives "". Otherwise at most two places are kept, so
            // "3.456" gives "3.46" and "3.50" gives "3.5".
            result = new DecimalFormat("0.##").format(new BigDecimal(value));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 除以 10 后保留两位小数并去掉多余0。
     * @param value 数值字符串
     * @return 结果字符串
     */
    public String formatTenthsToYuan(String value) {
        String yuan = "";
        try {
            // Example: "125" gives 12.5, shown as "12.5".
            yuan = new DecimalFormat("0.##").format(new BigDecimal(value).divide(new BigDecimal("10"), 4,
                    BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } catch (Exception e) {
        }
        return yuan;
    }

    /**
     * 比例计算并精简（保留2位小数）。
     * @param numerator 被除数
     * @param denominator 除数
     * @return 精简后比例字符串
     */
    public String formatRatio(String numerator, String denominator) {
        String ratio = "";
        try {
            // A zero or non-numeric denominator throws, which gives "". Example: "1" and "3" give
            // "0.33".
            ratio = new DecimalFormat("0.##").format(
                    new BigDecimal(numerator).divide(new BigDecimal(denominator), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } catch (Exception e) {
        }
        return ratio;
    }

    /**
     * 计算百分比优惠后金额。
     * 公式：原价 * (100 - 折扣%)/100
     * @param price 原价（分）
     * @param percent 折扣百分比（例如 20 代表 20% off）
     * @return 优惠后金额（分，long），失败返回 0
     */
    public Long calculateDiscountedAmount(String price, String percent) {
        Long result = 0L;
        try {
            // Example: "1000" at 20 gives 1000 * 80 / 100 = 800. longValue drops what the 2-place
            // rounding leaves, so "999" at 15 gives 849.15 and then 849. Failure gives 0, not -1.
            result = new BigDecimal(price).multiply(new BigDecimal(100).subtract(new BigDecimal(percent)))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 除以 10 并返回字符串（例如 80 -> "8"）。
     * @param discount 例如 80
     * @return 例如 "8"
     */
    public String divideByTen(String discount) {
        String result = "";
        try {
            // Dividing by 10 always has an exact result, so no scale is needed: "80" gives "8" and
            // "85" gives "8.5".
            result = new BigDecimal(discount).divide(new BigDecimal(10)).toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 安全转换字符串为 double（失败返回 -1）。
     * @param s 字符串
     * @return double
     */
    public double parseDoubleSafely(String s) {
        // Empty text and unparsable text both give -1, the same as parseDoubleOrDefault.
        double value = -1;
        if (!CollectionUtils.getInstance().isEmpty(s)) {
            try {
                value = Double.parseDouble(s);
            } catch (Exception e) {
            }
        }
        return value;
    }
}
