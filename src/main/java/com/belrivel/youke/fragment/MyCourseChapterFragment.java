/*
 * Shows one course's chapters as a paged list. BaseListFragment supplies the list, the adapter and
 * asyCallBack, and this class supplies the row adapter and the request for each page, keyed by the
 * "id" argument.
 */
package com.belrivel.youke.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.MyChapterListSimpleAdapter;
import com.belrivel.youke.conn.CourseMyDetailChapterJson;

public class MyCourseChapterFragment extends BaseListFragment<CourseMyDetailChapterJson.DataBean> {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(1);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyChapterListSimpleAdapter(R.layout.item_chapter, list);
    }

    @Override
    protected void initData(int page) {
        // The page number goes out as a string, and execute gets true only for page 1.
        new CourseMyDetailChapterJson(asyCallBack, getArguments().getString("id"),Integer.toString(page))
                .execute(page == 1);
    }
}
