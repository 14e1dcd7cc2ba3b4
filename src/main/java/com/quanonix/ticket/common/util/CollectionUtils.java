package com.quanonix.ticket.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Empty checks, toasts and small view helpers shared by the screens; one instance, getInstance().
 * Null, "" and an empty collection, map or array count as empty.
 */
public class CollectionUtils {

    private static final CollectionUtils INSTANCE = new CollectionUtils();

    /** A nickname is legal when it holds only Chinese characters, letters, digits and underscores. */
    private static final Pattern LEGAL_NAME = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9_]+");

    private CollectionUtils() {
    }

    public static CollectionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True for null, an empty text, collection, map or array; any other object is not empty.
     */
    public boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public boolean isEmptyValue(Object value) {
        return isEmpty(value);
    }

    public boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public boolean isNull(Object value) {
        return value == null;
    }

    public boolean isLegalName(String name) {
        return name != null && LEGAL_NAME.matcher(name).matches();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The lines of a notice text, each trimmed, blank lines left out; none for null.
     */
    public List<String> splitLines(String text) {
        List<String> lines = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\r?\n")) {
                if (line.trim().length() > 0) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    /**
     * The notice text with its lines trimmed and blank lines left out ("" for null).
     */
    public String formatText(String text) {
        return TextUtils.join("\n", splitLines(text));
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that it shows every row
     * inside a scrolling parent.
     */
    public void adjustListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = listView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        if (adapter.getCount() > 1) {
            height += listView.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }
}
