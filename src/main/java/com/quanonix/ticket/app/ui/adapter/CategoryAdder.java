/*
 * An Rx action that wraps each emitted CategoryVO in a new OptionalGoodsAdapter.CategoryGroup and
 * appends it to the adapter's categories, so groups keep the order they were emitted in.
 */
package com.quanonix.ticket.app.ui.adapter;

import com.quanonix.ticket.app.presenter.vModel.CategoryVO;

import rx.functions.Action1;

class CategoryAdder implements Action1 {
    final OptionalGoodsAdapter adapter;

    CategoryAdder(OptionalGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void call(Object category) {
        addCategory((CategoryVO) category);
    }

    public void addCategory(CategoryVO vo) {
        adapter.categories.add(adapter.new CategoryGroup(vo));
    }
}
