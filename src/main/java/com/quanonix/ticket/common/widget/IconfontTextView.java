package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in the icon font, so that the iconf_* strings show as icons.
 */
public class IconfontTextView extends TextView {
    /**
     * The icon font under src/main/assets.
     */
    static final String ICONFONT_PATH = "iconfont.ttf";

    private static Typeface iconfont;

    public IconfontTextView(Context context) {
        super(context);
        setTypeface(getIconfont(context));
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getIconfont(context));
    }

    public IconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getIconfont(context));
    }

    /**
     * Loaded from the assets once and shared by every icon view.
     */
    static synchronized Typeface getIconfont(Context context) {
        if (iconfont == null) {
            iconfont = Typeface.createFromAsset(context.getAssets(), ICONFONT_PATH);
        }
        return iconfont;
    }
}
