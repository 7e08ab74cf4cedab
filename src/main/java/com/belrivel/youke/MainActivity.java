/*
 * Hosts three tab screens in one container, fl_content, and switches between them by showing and
 * hiding fragments rather than replacing them, so each tab keeps its state. onCreate builds the
 * tab array and opens tab 0. Each tab click maps its view id to an index and calls select, which
 * handles every tab in one transaction.
 */
package com.belrivel.youke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.fragment.HomeFragment;
import com.belrivel.youke.fragment.MineFragment;
import com.belrivel.youke.fragment.MyCourseFragment;

/**
 * 主页：首页、我的课程、我的 三个标签，切换时显示/隐藏同一容器里的 fragment
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_course)
    TextView tabCourse;
    @BindView(R.id.tab_mine)
    TextView tabMine;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order is the index used by select and by the click handler: 0 is home, 1 is my
        // courses and 2 is mine.
        tabs = new TextView[]{tabHome, tabCourse, tabMine};
        select(0);
    }

    @OnClick({R.id.tab_home, R.id.tab_course, R.id.tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                select(0);
                break;
            case R.id.tab_course:
                select(1);
                break;
            case R.id.tab_mine:
                select(2);
                break;
        }
    }

    private void select(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Fragments are found by the tag "tab" plus the index, so a fragment the fragment
            // manager restored after recreation is reused instead of being added again.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                // A tab's fragment is created the first time that tab is picked; for example,
                // select(2) on first launch adds MineFragment tagged "tab2" and hides "tab0".
                if (fragment == null)
                    ft.add(R.id.fl_content, i == 0 ? new HomeFragment() : i == 1 ? new MyCourseFragment() : new MineFragment(), "tab" + i);
                else
                    ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorBlue : R.color.colorDarkGray));
        }
        ft.commit();
    }
}
