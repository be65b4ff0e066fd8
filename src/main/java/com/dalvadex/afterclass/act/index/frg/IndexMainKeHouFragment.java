/*
 * Shows the "课逅" home page as a tab strip above a ViewPager of child pages. The first load posts a
 * CMS init request. On success it saves the channel index, reads the "课逅" channel id and its child
 * list, and puts a "推荐" entry carrying the parent id at the front. It then rebuilds the tabs and
 * passes the same list to the pager adapter. The listener callbacks keep tab and page selection in
 * step, and pending requests are cancelled when the view is destroyed.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.os.Bundle;
import android.util.TypedValue;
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
import com.dalvadex.afterclass.act.index.adapter.IndexMainKeHouFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import java.util.List;

public class IndexMainKeHouFragment extends BasePagerFragment implements View.OnClickListener
        , ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Set in onCreateView and released in onDestroyView; viewPager and tabLayout are only valid
     * between those two calls.
     */
    Unbinder unbinder;

    private IndexMainKeHouFrgAdapter indexFrgAdapter;

    @BindView(R.id.view_pager_index_main_kehou)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_main_kehou, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps up to six pages on each side of the current page alive; the real page count
        // depends on how many children the "课逅" channel has.
        viewPager.setOffscreenPageLimit(6);
        // The adapter starts empty and gets its pages only from addItems in the init response.
        indexFrgAdapter = new IndexMainKeHouFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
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
        // Tabs and pages exist only after this request succeeds; until then the pager and tab
        // strip stay empty.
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
        // Cancels this fragment's pending requests before unbinding, because the init handler
        // writes to tabLayout and the adapter.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestId, String error) {
        super.responseFail(requestId, error);
    }

    @Override
    public void responseSuccess(int requestId, String response) {
        super.responseSuccess(requestId, response);

        switch (requestId) {
            case HttpUrlHelper.CMS_COMMON_INIT:
                RpCmsInitEntity rpCmsInitEntity = GsonHelper.getGsonHelper().fromJson(response, RpCmsInitEntity.class);
                // A response that parses to null is dropped, and no tabs are built.
                if (rpCmsInitEntity == null)
                    return;
                // Must come before the two lookups below, which read the channel index stored
                // here.
                ChannelIndexHelper.setChannelIndex(getContext(), response);
                int channelId = ChannelIndexHelper.getChannelId(getContext(), "课逅");
                List<RpCmsInitEntity.DataBean.ChildrenBean> childrenBeanList = ChannelIndexHelper.getChannelChild(getContext(), "课逅");
                // Only id and name are set on this entry, so it has no orderby or where.
                RpCmsInitEntity.DataBean.ChildrenBean childrenBean = new RpCmsInitEntity.DataBean.ChildrenBean();
                childrenBean.setId(channelId);
                childrenBean.setName("推荐");
                // Puts "推荐" at index 0 of the list returned by the helper. For example, if the
                // helper returns children A and B, the tabs read 推荐, A, B and the adapter gets
                // three items.
                childrenBeanList.add(0, childrenBean);
                // Clears earlier tabs so that a repeated init response does not append a duplicate
                // set.
                tabLayout.removeAllTabs();
                for (RpCmsInitEntity.DataBean.ChildrenBean child : childrenBeanList) {
                    addTabItem(child.getName());
                }
                // Built from the same list as the tabs, so tab index N always matches page N.
                indexFrgAdapter.addItems(childrenBeanList);
                break;
        }
    }

    /**
     * Each tab gets a custom view whose txv_navi text starts at 14sp; the selection callbacks
     * switch it between 14sp and 18sp.
     */
    private void addTabItem(String tabTxvName) {
        View customView = getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView txvNavi = customView.findViewById(R.id.txv_navi);
        txvNavi.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        txvNavi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txvNavi.setText(tabTxvName);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(customView);
        tabLayout.addTab(tab);
    }

    // HTTP方法

    private void requestCmsInit() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMON_INIT);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(
                HttpUrlHelper.CMS_COMMON_INIT, url, null, this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Skips tabs without a custom view; every tab added by addTabItem has one.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        txvNavi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Jumps without animation; onPageSelected then selects the tab that is already selected.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        txvNavi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        txvNavi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes between pages.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
