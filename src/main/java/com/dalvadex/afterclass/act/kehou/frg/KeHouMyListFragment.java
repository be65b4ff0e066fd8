/*
 * Shows the current user's posts in a channel that is looked up by name, as a paged grid. The
 * screen also has a header title, a total-count label, pull-to-refresh, load-more and a button
 * that opens the publishing screen. The lifecycle matches the channel list: onActivityCreated
 * wires the adapter and listeners. The first visible load, a return with an empty adapter, or a
 * pull requests page 1, and load-more requests pageNo + 1. responseSuccess reads the archives page
 * from the user-info response, then updates pageNo, the load-more switch and the count. It passes
 * the items to addItems for a refresh or to addItemMore for load-more. onClick handles the header
 * back icon and the confirm button.
 */
package com.dalvadex.afterclass.act.kehou.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.fabu.frg.FaBuFragment;
import com.dalvadex.afterclass.act.kehou.adapter.KeHouListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.entity.RpUserMainPageEntity;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

/**
 * 课后 列表 我的投稿
 */
public class KeHouMyListFragment extends BasePagerFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Request codes handed back to responseSuccess and responseFail to tell a refresh from a
     * load-more.
     */
    private final static int LIST_REFRESH = 0xFE;
    private final static int LIST_LOADING = 0xFF;

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.txv_fabu_count)
    TextView txvFabuCount;
    Unbinder unbinder;

    private KeHouListAdapter listAdapter;
    private int id;
    /**
     * onLoadMore treats null as no known page and just ends the load-more animation.
     */
    private Integer pageNo = 1;//分页查询，当前页

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_kehou_my_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        // Title text for the shared header layout.
        txvIncHeadCenterTitle.setText("我要投稿");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            id = data.getInt("id");
        }
        id = 1;//我的投稿，id=1

        listAdapter = new KeHouListAdapter(this);
        // The list starts linear; a non-empty refresh switches it to a two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pixel offsets read from the 10dp and 20dp dimensions for CommonItemDecoration.
        int itemSpace30Px = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
        int itemSpace60Px = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, itemSpace60Px, 0, itemSpace30Px, 0, itemSpace30Px);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(listAdapter);

        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Only requests while visible; otherwise setUserVisibleHint makes the first request when
        // the page is shown.
        if (getUserVisibleHint()) {
            requestCmsChannelIndex(null, LIST_REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        if (isVisibleToUser && isInitialized) {
            // Refetches only if the adapter holds no real items.
            if (listAdapter.getRealItemCount() == 0) {
                requestCmsChannelIndex(null, LIST_REFRESH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before unbind nulls the views that the response callbacks
        // touch.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // Either animation may be running, so both are ended.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING://获取列表数据
                RpUserMainPageEntity result = GsonHelper.getGsonHelper().fromJson(response, RpUserMainPageEntity.class);
                if (result != null) {
                    // In this response the paging fields and items sit under data.archives.
                    RpUserMainPageEntity.DataBean.ArchivesBean archivesBean = result.getData().getArchives();
                    pageNo = archivesBean.getCurrentPage();
                    // Example: currentPage 1 with lastPage 1 disables load-more; lastPage 3 keeps
                    // it on.
                    boolean isCanLoadMore = pageNo < archivesBean.getLastPage();
                    refreshView.setEnableLoadMore(isCanLoadMore);
                    // Concatenating with "" makes a String, so TextView.setText does not treat the
                    // number as a resource id.
                    txvFabuCount.setText("" + archivesBean.getTotal());
                    if (requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(archivesBean.getData());
                    } else {
                        // A non-empty first page uses a two-column vertical grid; an empty one
                        // uses a linear list.
                        if (BooleanUtil.isNoNull(archivesBean.getData())) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                        refreshView.finishRefresh();
                        listAdapter.addItems(archivesBean.getData());
                    }
                }
                break;
        }
    }

    /**
     * 请求当前用户在课逅频道的投稿列表，page 为空时取第一页
     */
    private void requestCmsChannelIndex(Integer page, int requestCode) {
        if (page == null) page = 1;
        // Queries the user-info endpoint. The id parameter is the channel id that
        // ChannelIndexHelper resolves for the name "课逅", not the id field. user_id comes from
        // UserHelper, and the current coordinates come from ConfigManager.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_INFO);
        url += "?page=" + page + "&per_page=" + 10;
        url += "&id=" + ChannelIndexHelper.getChannelId(getContext(), "课逅");
        url += "&user_id=" + UserHelper.getUserId(getContext());
        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        url += "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        // The fragment is both the cancel tag and the callback that receives requestCode back.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCmsChannelIndex(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageNo != null) {
            // After a response with currentPage 2, this asks for page 3.
            requestCmsChannelIndex(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Bound through KeHouMyListFragment_ViewBinding, which forwards both views' clicks here.
     */
    @OnClick({R.id.imv_inc_head_left, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_inc_head_left://返回上一页
                hideKeyboardBack();
                break;
            case R.id.btn_confirm://发表课逅
                // Goes on only when isTokenNullToLogin returns false. It then opens FaBuFragment
                // inside OtherActivity, with TYPE_KEHOU under the "type" key.
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    Bundle data = new Bundle();
                    data.putInt("type", FaBuFragment.TYPE_KEHOU);
                    onSwitchActivityToOtherFragment(OtherActivity.class, FaBuFragment.class.getName(), data);
                }
                break;
        }
    }
}
