package com.quanonix.ticket.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * The nickname rule of ModifyUserNameActivity, the empty checks the presenters branch on, the
 * notice lines of the confirm screens and the full-height cinema list.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionUtilsTest {

    private final CollectionUtils utils = CollectionUtils.getInstance();

    @Test
    public void legalNameTakesChineseLettersDigitsAndUnderscore() {
        assertTrue(utils.isLegalName("张三"));
        assertTrue(utils.isLegalName("Tom_2024"));
        assertTrue(utils.isLegalName("影迷a1"));
    }

    @Test
    public void legalNameRefusesSpacesSymbolsAndEmpty() {
        assertFalse(utils.isLegalName("张 三"));
        assertFalse(utils.isLegalName("tom!"));
        assertFalse(utils.isLegalName("a@b"));
        assertFalse(utils.isLegalName("\uD83D\uDE00"));
        assertFalse(utils.isLegalName(""));
    }

    @Test
    public void emptyCoversNullTextCollectionsMapsAndArrays() {
        assertTrue(utils.isEmpty((Object) null));
        assertTrue(utils.isEmpty((Object) ""));
        assertTrue(utils.isEmpty((Object) new ArrayList<String>()));
        assertTrue(utils.isEmpty(new HashMap<String, String>()));
        assertTrue(utils.isEmpty((Object) new String[0]));
        assertTrue(utils.isEmptyValue(null));
        assertTrue(utils.isEmptyList(Collections.emptyList()));

        assertFalse(utils.isEmpty((Object) " "));
        assertFalse(utils.isEmpty((Object) Arrays.asList("a")));
        assertFalse(utils.isEmpty((Object) new String[]{"a"}));
        assertFalse(utils.isEmpty(new Object()));
        assertFalse(utils.isEmpty("0"));
    }

    @Test
    public void noticeTextIsSplitIntoTrimmedLines() {
        assertEquals(Arrays.asList("退票请联系影院", "卖品当日有效"), utils.splitLines(" 退票请联系影院\r\n\n卖品当日有效 "));
        assertEquals("退票请联系影院\n卖品当日有效", utils.formatText("退票请联系影院\n \n卖品当日有效"));
        assertTrue(utils.splitLines(null).isEmpty());
        assertEquals("", utils.formatText(null));
    }

    @Test
    public void listHeightIsRowsPlusDividers() {
        Context context = RuntimeEnvironment.getApplication();
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDividerHeight(2);
        listView.setAdapter(new FixedRowsAdapter(context, 3, 40));

        utils.adjustListViewHeight(listView);

        assertEquals(3 * 40 + 2 * 2, listView.getLayoutParams().height);
    }

    /** count rows, each a plain view of the given height. */
    static class FixedRowsAdapter extends BaseAdapter {
        private final Context context;
        private final int count;
        private final int rowHeight;

        FixedRowsAdapter(Context context, int count, int rowHeight) {
            this.context = context;
            this.count = count;
            this.rowHeight = rowHeight;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = new View(context);
            row.setMinimumHeight(rowHeight);
            return row;
        }
    }
}
