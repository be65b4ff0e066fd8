/*
 * Hosts the app's main pages in a pager driven by the bottom navigation, and keeps the
 * conversation tab's badge in step with the unread message count reported by IMHelper.
 */
package com.dalvadex.afterclass.act.index;

import android.os.Bundle;

import com.example.administrator.shawbeframe.noscroll.NoScrollViewPager;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.adapter.IndexFrgAdapter;
import com.dalvadex.afterclass.base.BaseActivity;
import com.dalvadex.afterclass.helper.IMHelper;

/**
 * 主页：五个页面(首页、即刻、发现、消息、我的)，由底部导航切换
 */
public class IndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
        final NoScrollViewPager viewPager = findViewById(R.id.view_pager_index);
        final BottomNavigationView navigationView = findViewById(R.id.bottom_navigation_view_index);
        IndexFrgAdapter adapter = new IndexFrgAdapter(this, getSupportFragmentManager(), R.id.view_pager_index);
        // Swiping is off, so pages change only through the navigation bar.
        viewPager.setNoScroll(true);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        adapter.addItems();
        navigationView.setOnNavigationItemSelectedListener(item -> {
            // The menu item's order is used as the page index, so the menu order must match the
            // adapter's page order. The switch also skips the scroll animation.
            viewPager.setCurrentItem(item.getOrder(), false);
            return true;
        });
        // 消息页的角标跟随未读消息数
        IMHelper.addUnReadMessageCountChangedObserver(count -> {
            BadgeDrawable badge = navigationView.getOrCreateBadge(R.id.menu_index_conversation);
            badge.setNumber(count);
            // The badge is hidden at zero instead of showing an empty badge.
            badge.setVisible(count > 0);
        });
    }
}
