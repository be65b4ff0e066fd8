/*
 * Hosts the comment screen: a header title and back button over a TabLayout and a ViewPager of two
 * MyCommentListFragment pages. onViewCreated builds the adapter, registers this fragment as
 * listener on both widgets, creates the pages and then adds the matching tabs. The two listeners
 * keep each side in step: choosing a tab jumps the pager, swiping a page selects the tab, and the
 * tab text grows to 18sp while selected and returns to 14sp otherwise.
 */
package com.dalvadex.afterclass.act.my.comment.frg;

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
import com.dalvadex.afterclass.act.my.comment.adapter.MyCommentFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;

public class MyCommentFragment extends BasePagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.view_pager_index_my_comment_tab)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    Unbinder unbinder;
    /**
     * Created in onViewCreated with the pager's id, so its tag lookups match the pager's
     * fragments.
     */
    private MyCommentFrgAdapter indexFrgAdapter;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_comment_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        txvIncHeadCenterTitle.setText("我的评论");
        // With only two pages, a limit of 2 keeps both alive while switching.
        viewPager.setOffscreenPageLimit(2);
        indexFrgAdapter = new MyCommentFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        // Pages go in before the tabs: TabLayout selects the first tab added, and that
        // onTabSelected callback moves the pager to page 0, so the adapter and listeners must
        // already be in place.
        indexFrgAdapter.addItems(2);
        // Tab order must match page order; the first tab is page 0, which carries type 2.
        addTabItem("回复");
        addTabItem("评论");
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
        int id = v.getId();
        // Back button in the header, wired through the view binding.
        if (id == R.id.imv_inc_head_left) {
            hideKeyboardBack();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests keyed on this fragment are cancelled before the views are unbound.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestNum, String resultStr) {
        super.responseFail(requestNum, resultStr);
    }

    @Override
    public void responseSuccess(int requestNum, String resultStr) {
        super.responseSuccess(requestNum, resultStr);
    }

    private void addTabItem(String name) {
        // The custom tab view starts at 14sp, and its color comes from a color state list so it
        // can follow the tab's state.
        View tabView = getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView txvNavi = tabView.findViewById(R.id.txv_navi);
        txvNavi.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        txvNavi.setTextSize(14);
        txvNavi.setText(name);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab row in step when the user swipes between pages.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped, since the text view lives inside it.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        txvNavi.setTextSize(18);
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        txvNavi.setTextSize(14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        // Re-selecting keeps the enlarged size.
        txvNavi.setTextSize(18);
    }
}
