/*
 * Hosts a three-page ViewPager under a TabLayout with a centred header title, and keeps tab strip
 * and pager in step in both directions. onViewCreated builds the pager adapter and registers this
 * fragment as both page and tab listener. Only after that does it add the pages and their custom
 * tab views. Selecting a tab enlarges its label to 18 and moves the pager, while a swipe selects
 * the matching tab. On teardown, requests tied to this fragment are cancelled before the bound
 * views are released.
 */
package com.dalvadex.afterclass.act.my.collection.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.collection.adapter.CollectionFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;

public class CollectionFragment extends BasePagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView; after unbind the
     * view fields are null, so they must not be touched past that point.
     */
    Unbinder unbinder;

    @BindView(R.id.view_pager_index_collection_tab)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    private CollectionFrgAdapter indexFrgAdapter;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_collection_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        txvIncHeadCenterTitle.setText("收藏");

        // With three pages, a limit of 3 keeps every other page retained, so page fragments are
        // not torn down while swiping across tabs.
        viewPager.setOffscreenPageLimit(3);//滑动显示三个界面
        indexFrgAdapter = new CollectionFrgAdapter(getContext(), this.getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.addOnPageChangeListener(this);
        // The listener must be registered before any tab exists. TabLayout selects the first tab
        // added, so onTabSelected runs for it, enlarging its label from 14 to 18 and showing page
        // 0.
        tabLayout.addOnTabSelectedListener(this);
        indexFrgAdapter.addItems(3);
        // Tab order must match the adapter's page order, because onTabSelected and onPageSelected
        // map positions one to one.
        addTabItem("课逅");
        addTabItem("广场");
        addTabItem("发现");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();

    }


    @OnClick({R.id.imv_inc_head_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        //取消请求
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        // Requests were cancelled first so no response reaches this fragment after the view fields
        // are cleared here; calling unbind a second time throws.
        unbinder.unbind();
    }


    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);

    }

    @Override
    public void responseSuccess(int requestCode, String result) {
        super.responseSuccess(requestCode, result);

    }

    private void addTabItem(String navName) {
        // Every label starts at 14, the unselected size, and only changes through the tab listener
        // callbacks.
        View navView = getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView txvNavi = (TextView) navView.findViewById(R.id.txv_navi);

        txvNavi.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        txvNavi.setTextSize(14);
        txvNavi.setText(navName);
        tabLayout.addTab(tabLayout.newTab().setCustomView(navView));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null)
            return;
        TextView view = (TextView) tab.getCustomView().findViewById(R.id.txv_navi);
        view.setTextSize(18);

        // If the page changes, onPageSelected selects this already-selected tab, which only fires
        // onTabReselected, so the two listeners do not loop.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null)
            return;
        TextView view = (TextView) tab.getCustomView().findViewById(R.id.txv_navi);
        view.setTextSize(14);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null)
            return;
        TextView view = (TextView) tab.getCustomView().findViewById(R.id.txv_navi);
        view.setTextSize(18);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe to page 2 selects tab 2. onTabSelected then calls setCurrentItem(2), which finds
        // page 2 already current, so no further page event fires.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
