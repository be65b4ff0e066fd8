/*
 * Shows the "广场" home page as a tab strip above a ViewPager of child pages, with an image banner.
 * The first load posts a CMS init request. Its success handler saves the channel index, looks up
 * the first child id of "广场" and builds five tab entries that share that id but differ in sort
 * field or filter. It then rebuilds the tabs, passes the same list to the pager adapter and only
 * then posts the banner request for that id. The listener callbacks keep tab and page selection in
 * step, and the banner's loop follows this page's visibility.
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
import com.example.administrator.shawbeframe.util.Utils;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.adapter.IndexMainGuangChangFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpBannerListEntity;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexMainGuangChangFragment extends BasePagerFragment implements View.OnClickListener
        , ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Set in onCreateView and released in onDestroyView; the three bound view fields below are
     * only valid between those two calls.
     */
    Unbinder unbinder;

    private IndexMainGuangChangFrgAdapter indexFrgAdapter;

    @BindView(R.id.view_pager_index_main_guang_chang)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.index_main_banner)
    Banner indexMainBanner;

    /**
     * Written only by the init response handler and read when the banner URL is built, so it stays
     * 0 until the first init response succeeds.
     */
    private int channelId;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_main_guang_chang, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Five tabs are built later, and the farthest page is four positions away, so a limit of 5
        // keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(5);
        // The adapter starts empty; its pages appear only when responseSuccess calls addItems.
        indexFrgAdapter = new IndexMainGuangChangFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.addOnPageChangeListener(this);

        tabLayout.addOnTabSelectedListener(this);

        initBanner();
    }

    /**
     * The banner adapter is created with no data, and setDatas in the banner response fills it
     * later. Each item loads its image URL into the holder's ImageView through GlideHelper.
     */
    private void initBanner() {
        indexMainBanner
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()))
                .setAdapter(new BannerImageAdapter<RpBannerListEntity.DataBean>(null) {
                    @Override
                    public void onBindView(BannerImageHolder holder, RpBannerListEntity.DataBean dataBean, int position, int size) {
                        GlideHelper.into(holder.itemView.getContext(), dataBean.getImage(), holder.imageView);
                    }
                });
        // Rounds the banner corners by 8dp, converted to pixels for the device's density.
        indexMainBanner.setBannerRound(Utils.dp2px(getContext(), 8));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Starts the request chain: init first, then the banner request from inside the init
        // success handler.
        requestCmsInit();
    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Acts only once isInitialized is true. The banner runs while this page is visible and
        // stops when it is hidden.
        if (isInitialized) {
            if (isVisibleToUser) {
                indexMainBanner.start();
            } else {
                indexMainBanner.stop();
            }
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's pending requests before the views are unbound, because
        // responseSuccess touches tabLayout, the adapter and the banner.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        // Runs after super, and it nulls the bound view fields, so no code may use them past this
        // point.
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestId, String error) {
        super.responseFail(requestId, error);
    }

    @Override
    public void responseSuccess(int requestId, String response) {
        super.responseSuccess(requestId, response);

        // Both requests report back through this one method, and each is told apart by the request
        // id it was posted with.
        switch (requestId) {
            case HttpUrlHelper.CMS_COMMON_INIT:
                RpCmsInitEntity rpCmsInitEntity = GsonHelper.getGsonHelper().fromJson(response, RpCmsInitEntity.class);
                // A response that parses to null is dropped. No tabs are built and the banner
                // request is never sent.
                if (rpCmsInitEntity == null)
                    return;
                // Stores the whole raw response so that the ChannelIndexHelper lookups below, and
                // lookups elsewhere, can read from it.
                ChannelIndexHelper.setChannelIndex(getContext(), response);
                channelId = ChannelIndexHelper.getChannelChildFirstId(getContext(), "广场");
                // All five entries use the same channel id and differ only in orderby and where.
                // For example, "热度" sorts by "views", "最新" sorts by "id", and "关注" and "同城" carry
                // filters "2" and "1".
                List<RpCmsInitEntity.DataBean.ChildrenBean> childrenBeanList = new ArrayList<>();
                childrenBeanList.add(createChildrenBean(channelId, "推荐", "", ""));
                childrenBeanList.add(createChildrenBean(channelId, "热度", "views", ""));
                childrenBeanList.add(createChildrenBean(channelId, "最新", "id", ""));
                childrenBeanList.add(createChildrenBean(channelId, "关注", "", "2"));
                childrenBeanList.add(createChildrenBean(channelId, "同城", "", "1"));
                // Clears any earlier tabs so that a repeated init response does not add a second
                // set.
                tabLayout.removeAllTabs();
                for (RpCmsInitEntity.DataBean.ChildrenBean child : childrenBeanList) {
                    addTabItem(child.getName());
                }
                // Tabs and pages come from the same list in the same order, so tab index N always
                // matches page N, which the selection callbacks rely on.
                indexFrgAdapter.addItems(childrenBeanList);

                // Sent only here, after channelId has been set, so the banner URL carries the real
                // id and not 0.
                requestCmsCommonBannerList();
                break;

            case HttpUrlHelper.CMS_COMMON_BANNERLIST:
                RpBannerListEntity rpBannerListEntity = GsonHelper.getGsonHelper().fromJson(response, RpBannerListEntity.class);
                if (rpBannerListEntity != null) {
                    // True only when the adapter held no items before this call, that is, on the
                    // first fill. The adapter is never null here because initBanner set it.
                    boolean initBanner = indexMainBanner.getAdapter().getRealCount() == 0;
                    indexMainBanner.setDatas(rpBannerListEntity.getData());
                    if (initBanner) {
                        // Stops the loop after the first data set, leaving it to
                        // setUserVisibleHint to start the loop when the page is visible.
                        indexMainBanner.stop();
                    }
                }
                break;
        }
    }

    /**
     * Sets only id, name, orderby and where; every other field of the bean stays at its default.
     */
    private RpCmsInitEntity.DataBean.ChildrenBean createChildrenBean(int id, String name, String orderby, String where) {
        RpCmsInitEntity.DataBean.ChildrenBean bean = new RpCmsInitEntity.DataBean.ChildrenBean();
        bean.setId(id);
        bean.setName(name);
        bean.setOrderby(orderby);
        bean.setWhere(where);
        return bean;
    }

    private void addTabItem(String tabTxvName) {
        // Inflated with no parent. TabLayout attaches it as the tab's custom view, and the
        // selection callbacks later find txv_navi inside it.
        View customView = getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView txvNavi = customView.findViewById(R.id.txv_navi);
        txvNavi.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        // 14sp is the unselected size. onTabSelected and onTabReselected raise it to 18sp, and
        // onTabUnselected drops it back.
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

    private void requestCmsCommonBannerList() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMON_BANNERLIST);
        // For channelId 12, the request goes to the banner-list URL with "?channel_id=12"
        // appended, posted with a null body.
        url += "?channel_id=" + channelId;
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(
                HttpUrlHelper.CMS_COMMON_BANNERLIST, url, null, this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are ignored. Every tab that addTabItem adds has one.
        if (tab.getCustomView() == null) {
            return;
        }
        TextView txvNavi = tab.getCustomView().findViewById(R.id.txv_navi);
        txvNavi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Jumps with no scroll animation. It fires onPageSelected, which selects the tab that is
        // already selected.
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
        // Selecting the tab runs onTabSelected, which calls setCurrentItem with the position the
        // pager is already on.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
