package com.quanonix.ticket.app.presenter.helper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The goods adapters bind a row only when getHolder gives null, then keep the binding as the
 * row's tag; the summary and option lists stay expanded.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshBindingRowHasNoHolderAndReusedRowKeepsItsHolder() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View row = ActivityHelper.obtainView(inflater, null, android.R.layout.simple_list_item_1);
        // A data binding layout root carries its layout tag until it is bound.
        row.setTag("layout/goods_item_0");
        assertNull(ActivityHelper.getHolder(row));

        Object binding = new Object();
        row.setTag(binding);
        View reused = ActivityHelper.obtainView(inflater, row, android.R.layout.simple_list_item_1);
        assertSame(row, reused);
        assertSame(binding, ActivityHelper.getHolder(reused));
    }

    @Test
    public void groupClickLeavesSetUpListExpanded() {
        ExpandableListView list = new ExpandableListView(context);
        List<Map<String, String>> groups = new ArrayList<>();
        groups.add(Collections.singletonMap("name", "饮品"));
        groups.add(Collections.singletonMap("name", "小食"));
        List<List<Map<String, String>>> children = new ArrayList<>();
        children.add(Collections.singletonList(Collections.singletonMap("name", "可乐")));
        children.add(Collections.singletonList(Collections.singletonMap("name", "爆米花")));
        list.setAdapter(new SimpleExpandableListAdapter(context,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1}));

        ActivityHelper.setupList(list);
        ActivityHelper.expandGroups(list, 2);
        // Flat position 0 is the first group's header.
        list.performItemClick(null, 0, 0);

        assertTrue(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }
}
