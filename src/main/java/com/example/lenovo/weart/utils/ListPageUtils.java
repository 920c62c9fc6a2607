package com.example.lenovo.weart.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Puts one page of a paged list into its load-more adapter: page 1 replaces the rows, later pages
 * append; the footer then waits for the next page or shows the end (hidden when all fit on page 1).
 */
public class ListPageUtils {
    public static <T> void show(BaseQuickAdapter<T, ?> adapter, int pageIndex, List<T> rows, boolean hasNextPage) {
        if (pageIndex == 1) {
            adapter.setList(rows);
        } else if (rows != null) {
            adapter.addData(rows);
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (hasNextPage) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd(pageIndex == 1);
        }
    }
}
