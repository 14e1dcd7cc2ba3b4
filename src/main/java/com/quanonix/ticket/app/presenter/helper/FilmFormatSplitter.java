/*
 * Turns a film format text into a display array, either as one whole token or with its 2D, 3D or
 * 4D marker split to the front; blank input and plain 2D give null.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.common.util.StringUtil;

/**
 * 影片版本文本切分工具。
 */
public class FilmFormatSplitter {

    /**
     * 非空且不是 2D / 3D 时返回仅含原文本的数组，否则返回 null。
     */
    public static String[] toSingleFormatArray(String format) {
        if (!StringUtil.isBlank(format) && !"2D".equalsIgnoreCase(format.trim()) && !"3D".equalsIgnoreCase(format.trim())) {
            return new String[] { format };
        }
        return null;
    }

    /**
     * 去掉空格后将 2D / 3D / 4D 移到最前，并与其余部分拆开；为空或为 2D 时返回 null。
     */
    public static String[] splitFormatTokens(String format) {
        if (StringUtil.isBlank(format) || "2D".equalsIgnoreCase(format.trim())) {
            return null;
        }
        String text = format.replaceAll(" ", "");
        // Example: "IMAX3D" becomes "3D IMAX", which splits into ["3D", "IMAX"]. Text without a
        // marker is left whole.
        text = text.replaceAll("(.*)(2D|3D|4D)(.*)", "$2 $1$3");
        return text.split(" +");
    }
}
