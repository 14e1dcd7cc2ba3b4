/*
 * Static helpers for screens and list rows. They size a status bar spacer to the system bar, reuse
 * or inflate row views and read their holder from the view tag, and keep an ExpandableListView's
 * groups open once expanded.
 */
package com.quanonix.ticket.app.presenter.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;

/**
 * 界面与列表的小工具：状态栏占位、列表行的复用与持有者、常展开的 ExpandableListView。
 */
public class ActivityHelper {

    /**
     * 让界面画到状态栏下面，并把顶部的占位视图设为状态栏的高度。Android 4.4 之前状态栏不透明，
     * 占位视图隐藏。
     */
    public static void initStatusBar(View statusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.GONE);
            return;
        }
        ((Activity) statusBar.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Resources res = statusBar.getResources();
        // The system dimension is looked up by name; when it is absent the id is 0 and the spacer
        // gets height 0.
        int heightId = res.getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = heightId > 0 ? res.getDimensionPixelSize(heightId) : 0;
        statusBar.setLayoutParams(params);
    }

    /**
     * 列表行视图：有可复用的 convertView 就用它，否则由 layoutRes 新建（保留布局根上的绑定标记，
     * 之后可用对应绑定类的 bind 绑定）。
     */
    public static View obtainView(LayoutInflater inflater, View convertView, int layoutRes) {
        if (convertView != null) {
            return convertView;
        }
        // The row is inflated with no parent and is not attached; the list adds the row itself.
        return inflater.inflate(layoutRes, null, false);
    }

    /**
     * 行视图上由 setTag 存的持有者（绑定对象）；新建的行还没有，返回 null。新建的数据绑定布局根上
     * 带的是字符串标记 "layout/名称_0"，它不是持有者。
     */
    public static Object getHolder(View view) {
        Object tag = view.getTag();
        // Any String tag counts as no holder, so the caller creates and sets one; a null tag also
        // returns null.
        return tag instanceof String ? null : tag;
    }

    /**
     * 常展开的列表：不显示组指示箭头，点击组标题不收起。
     */
    public static void setupList(ExpandableListView listView) {
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new GroupClickConsumer());
    }

    /**
     * 展开前 groupCount 个组。
     */
    public static void expandGroups(ExpandableListView listView, int groupCount) {
        // Expands groups 0 to groupCount - 1; a count of zero or less expands nothing.
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * 消费组标题的点击，组保持展开。
     */
    static class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes the click, so the default collapse never runs.
            return true;
        }
    }
}
