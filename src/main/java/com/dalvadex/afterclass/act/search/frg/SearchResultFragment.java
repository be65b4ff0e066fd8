/*
 * Hosts the search result screen: a search box on top and a ViewPager of five result pages (all,
 * user, kehou, guangchang, faxian) whose tabs are built by hand with custom views. The initial
 * keyword from the arguments fills the box and is passed to SearchResultFrgAdapter. Later
 * searches, from the keyboard search action or the search button, are posted as SearchEvent on
 * EventBus. A SwtichTabEvent from a child page moves the ViewPager. ViewPager and TabLayout
 * listeners keep each other in sync, and the selected tab's title grows from 14 to 18.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.controls.ClearAutoCompleteTextView;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.search.adapter.SearchResultFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.eventbus.SearchEvent;
import com.dalvadex.afterclass.entity.eventbus.SwtichTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BasePagerFragment implements View.OnClickListener,ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener {


    //全部    用户   课逅     广场   发现
    Unbinder unbinder;
    @BindView(R.id.view_pager_index_fabulous_tab)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.edt_auto_search)
    ClearAutoCompleteTextView edtAutoSearch;
    @BindView(R.id.lil_search)
    LinearLayout lilSearch;

    /**
     * Page adapter created in onViewCreated with the initial keyword; addItems(5) is called with
     * the tab count.
     */
    private SearchResultFrgAdapter indexFrgAdapter;

    /**
     * Initial keyword from the "keyword" argument; later searches read the text box and do not
     * update this field.
     */
    private String keyword;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_tab,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Registered in onViewCreated and unregistered in onDestroyView, so the subscription lasts
        // as long as the view.
        EventBus.getDefault().register(this);//eventbus 订阅
        StatusBarUtil.setPaddingSmart(getContext(),lilSearch);

        Bundle sendArguments = getArguments();
        if (sendArguments != null) {
            keyword = sendArguments.getString("keyword");
        }
        // There are five pages, so a limit of 5 keeps every page in memory and switching tabs does
        // not recreate or reload them.
        viewPager.setOffscreenPageLimit(5);//设置加载标签的个数，防止切换的时候重新加载界面
        indexFrgAdapter = new SearchResultFrgAdapter(getContext(),this.getChildFragmentManager(),viewPager.getId(),keyword);
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        // The page count and the five tabs below must keep the same number and order. Tab position
        // and page index are used interchangeably, and the SwtichTabEvent indices sent from the
        // all page depend on this order.
        indexFrgAdapter.addItems(5);
        addTabItem("全部");
        addTabItem("用户");
        addTabItem("课逅");
        addTabItem("广场");
        addTabItem("发现");
        edtAutoSearch.setText(keyword);

        // Only the keyboard's search action starts a search and returns true to consume it; any
        // other action returns false and keeps its default handling.
        edtAutoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v,int actionId,KeyEvent event) {
                boolean isGoSearch = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search(edtAutoSearch.getText().toString());
                        isGoSearch = true;
                        break;
                }
                return isGoSearch;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Receives tab indices posted on the main thread by the all-results page's "more" links;
     * moving the page fires onPageSelected, which then selects the matching tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(SwtichTabEvent event){
        viewPager.setCurrentItem(event.getIndex());
    }

    /**
     * Sends the text to every subscribed page; SearchResultAllListFragment ignores an empty
     * keyword.
     */
    private void search(String keyword){
        EventBus.getDefault().post(new SearchEvent(keyword));
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);//解绑订阅
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode,String responseBean) {
        super.responseFail(requestCode,responseBean);
    }

    @Override
    public void responseSuccess(int requestCode,String responseBean) {
        super.responseSuccess(requestCode,responseBean);
    }


    /**
     * 增加tab标签
     * @param titleTab
     */
    private void addTabItem(String titleTab){
        // Inflated without a parent because TabLayout attaches the custom view itself; the colour
        // state list lets the title colour follow the view's state.
        View tabViewNavi = getLayoutInflater().inflate(R.layout.item_index_navi_text,null);
        TextView txvNaviTitle = tabViewNavi.findViewById(R.id.txv_navi);
        txvNaviTitle.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        txvNaviTitle.setTextSize(14f);
        txvNaviTitle.setText(titleTab);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabViewNavi));
    }


    /**
     * Enlarges the title to 18 and moves the pager without animation; tabs without a custom view
     * are skipped. Reselecting keeps 18 and unselecting goes back to the 14 set in addTabItem.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvTitle = tab.getCustomView().findViewById(R.id.txv_navi);
        txvTitle.setTextSize(18f);
        viewPager.setCurrentItem(tab.getPosition(),false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvTitle = tab.getCustomView().findViewById(R.id.txv_navi);
        txvTitle.setTextSize(14f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvTitle = tab.getCustomView().findViewById(R.id.txv_navi);
        txvTitle.setTextSize(18f);
    }




    @Override
    public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {

    }

    /**
     * After a swipe this selects the matching tab, which fires onTabSelected; its setCurrentItem
     * then targets the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The back icon calls hideKeyboardBack; the search text button posts the box's current text,
     * the same as the keyboard search action.
     */
    @OnClick(value={R.id.imv_inc_head_left,R.id.txv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_inc_head_left:
                this.hideKeyboardBack();
                break;
            case R.id.txv_search:
                this.search(edtAutoSearch.getText().toString());
                break;
            default:
                break;
        }
    }


}
