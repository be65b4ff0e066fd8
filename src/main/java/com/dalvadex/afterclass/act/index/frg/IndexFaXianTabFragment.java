/*
 * Shows one parent channel as a row of tabs over a swipeable pager, both built from the channel
 * set the server returns. The arguments give the parent channel's name and a where value for the
 * adapter. onFirstLoad sends the request, and responseSuccess stores the reply, builds the tab
 * list with a leading entry for the parent itself, and gives the same list to the adapter so that
 * tab i and page i match. Tab and page listeners keep the two in step, and a tab's text grows from
 * 14 to 18 while it is selected.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.adapter.IndexFaXianTabFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import java.util.List;

public class IndexFaXianTabFragment extends BasePagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /** 传递数据 */
    private String tabName = "";

    /** 控件内容 */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_index_fa_xian_tab)
    ViewPager viewPager;
    Unbinder unbinder;

    private IndexFaXianTabFrgAdapter indexFrgAdapter;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_fa_xian_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化

        // 获取传值
        String where = "";
        // Without arguments, where stays empty and tabName keeps its initial empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            where = bundle.getString("where");
            tabName = bundle.getString("tabName");
        }

        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild nearby pages.
        viewPager.setOffscreenPageLimit(6);
        indexFrgAdapter = new IndexFaXianTabFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId(), where);
        viewPager.setAdapter(indexFrgAdapter);
        // Both directions are wired: a swipe selects the matching tab through onPageSelected, and
        // a tab tap moves the pager through onTabSelected.
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // 获取初始化
        requestCmsInit();
    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestFlag, String response) {
        super.responseFail(requestFlag, response);
    }

    @Override
    public void responseSuccess(int requestFlag, String response) {
        super.responseSuccess(requestFlag, response);
        switch (requestFlag) {
            case HttpUrlHelper.CMS_COMMON_INIT:
                RpCmsInitEntity entity = GsonHelper.getGsonHelper().fromJson(response, RpCmsInitEntity.class);
                // A reply that does not parse returns before anything is stored, leaving the tabs
                // and pages as they were.
                if (entity == null) {
                    return;
                }
                ChannelIndexHelper.setChannelIndex(getContext(), response);
                // Looks up both the parent's id and its child channels by tab name in the reply
                // just stored.
                int pid = ChannelIndexHelper.getChannelId(getContext(), tabName);
                List<RpCmsInitEntity.DataBean.ChildrenBean> data = ChannelIndexHelper.getChannelChild(getContext(), tabName);

                // leading "recommended" tab pointing at the parent channel
                RpCmsInitEntity.DataBean.ChildrenBean child = new RpCmsInitEntity.DataBean.ChildrenBean();

                // The synthetic entry carries the parent's id. For example, children [A, B] become
                // tabs [推荐, A, B], and page 0 shows the parent channel.
                child.setId(pid);
                child.setName("推荐");

                data.add(0, child);

                // Clearing first makes a repeated reply replace the tabs instead of appending a
                // second set. The first tab added to the empty layout becomes selected, which sets
                // its size to 18.
                tabLayout.removeAllTabs();
                for (RpCmsInitEntity.DataBean.ChildrenBean d : data) {
                    addTabItem(d.getName());
                }
                // The adapter gets the same list, including the leading entry, that the tabs were
                // built from, which keeps positions aligned.
                indexFrgAdapter.addItems(data);
                break;
        }
    }

    private void addTabItem(String title) {
        // Each tab uses a custom view. The selection callbacks find its text through txv_navi, and
        // size 14 matches the unselected size set in onTabUnselected.
        View view = getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView t = view.findViewById(R.id.txv_navi);
        // A color state list lets the text color follow the tab's selected state without code in
        // the callbacks.
        t.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        t.setTextSize(14);
        t.setText(title);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    private void requestCmsInit() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMON_INIT);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(HttpUrlHelper.CMS_COMMON_INIT, url, null, this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs created by addTabItem always have a custom view; the check skips any tab without
        // one.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView t = tab.getCustomView().findViewById(R.id.txv_navi);
        t.setTextSize(18);

        // Does not loop back: when the position changes, onPageSelected selects this tab again,
        // and selecting an already-selected tab reaches onTabReselected instead.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView t = tab.getCustomView().findViewById(R.id.txv_navi);
        t.setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView t = tab.getCustomView().findViewById(R.id.txv_navi);
        t.setTextSize(18);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab row in step when the page changes by swiping.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
