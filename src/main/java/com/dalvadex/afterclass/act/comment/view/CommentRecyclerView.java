/*
 * Shows a paged list of comments for one archive. updateView installs a fresh adapter, in reply
 * mode when pid > 0. refresh requests page 1 and replaces the items, while load-more requests the
 * page after the last one returned and appends it. Every response, success or failure, stops the
 * refresh layout's spinners. A successful list response records the server's current page and
 * keeps load-more on only while pages remain; on a refresh it also writes the total into the count
 * label. As the send bar's comment listener, it reloads page 1 after each post. updateView must
 * run before refresh, because requests use archivesId and pid and responses use the adapter.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.adapter.CommentListAdapter;
import com.dalvadex.afterclass.base.BaseRecyclerView;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.entity.RpCommentIndexEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class CommentRecyclerView extends BaseRecyclerView implements
        OnLoadMoreListener, CommentSendView.OnCommentListener {

    /**
     * These request codes are echoed back in the callbacks and decide between appending and
     * replacing the items.
     */
    private static final int LIST_REFRESH = 254;
    private static final int LIST_LOADING = 255;

    private ArchiveBean archiveBean;
    /**
     * Current page as last reported by the server, starting at 1; load-more asks for pageNo + 1.
     */
    private Integer pageNo = 1;
    private CommentListAdapter listAdapter;
    /**
     * Sort key sent as orderby on every request; call setOrderby before refresh for it to apply.
     */
    private String orderby = "id";

    private TextView txvCommentCount;
    private RefreshLayout refreshLayout;
    private int pid;
    private int archivesId;

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);


        // The spacing is dimen_20dp converted to whole pixels.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, padding, 0,
                padding, 0, padding);
        addItemDecoration(itemDecoration);
    }

    public void updateView(ArchiveBean archiveBean){
        updateView(archiveBean,-1);
    }

    public void updateView(ArchiveBean archiveBean, int pid) {
        this.archiveBean = archiveBean;
        this.archivesId = archiveBean.getId();
        this.pid = pid;

        // Mode 1 is for replies (pid > 0) and 0 otherwise. A new adapter on each call drops any
        // comments loaded before.
        listAdapter = new CommentListAdapter(pid > 0 ? 1 : 0, archiveBean);
        setAdapter(listAdapter);

    }


    public void refresh() {
        requestCmsCommentIndex(null, LIST_REFRESH);
    }

    /**
     * A null page means page 1. For archive 42, page 2 and pid -1, the query is
     * page=2&per_page=10&id=42&lng=…&lat=…&orderby=id. The pid parameter is added only when pid is
     * positive.
     */
    private void requestCmsCommentIndex(Integer nextPageNo, int requestCode) {
        if (nextPageNo == null) {
            nextPageNo = 1;
        }
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMENT_INDEX) + "?" +
                "page=" + nextPageNo + "&per_page=10";

        url += "&id=" + archivesId;

        if (pid > 0) {
            url += "&pid=" + pid;
        }

        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng() + "&lat=" +
                ConfigManager.getConfigManager().getCurrentLat();

        url += "&orderby=" + orderby;

        // This view is passed both as the request owner and as the callback, so results come back
        // to responseSuccess or responseFail with requestCode.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode,
                url, this);
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // refreshLayout is optional, hence the null check. Both spinners are stopped whatever
        // request failed, so neither stays running.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpCommentIndexEntity simpleEntity = GsonHelper.getGsonHelper().
                        fromJson(response, RpCommentIndexEntity.class);
                if (simpleEntity != null) {
                    RpCommentIndexEntity.DataBean dataBean = simpleEntity.getData();
                    // With currentPage 2 and lastPage 3, load-more stays on. After page 3 arrives,
                    // 3 < 3 is false and load-more turns off. The response's data must not be
                    // null.
                    pageNo = dataBean.getCurrentPage();
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(pageNo < dataBean.getLastPage());
                    }
                    // Load-more appends; refresh replaces the items and is the only path that
                    // updates the total text.
                    if (requestCode == LIST_LOADING) {
                        listAdapter.addItemMore(dataBean.getData());
                    } else {
                        listAdapter.addItems(dataBean.getData());
                        if (txvCommentCount != null) {
                            txvCommentCount.setText("全部" + dataBean.getTotal() + "条评论");
                        }
                    }
                }
                break;
        }

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo can be null only if the server sent a null current page; then the spinner is
        // closed without a request.
        if (pageNo != null) {
            requestCmsCommentIndex(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public void setTxvCommentCount(TextView txvCommentCount) {
        this.txvCommentCount = txvCommentCount;
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCommentSuccess() {
        refresh();
    }

    /**
     * Swaps the archive without reloading; listAdapter exists only after updateView has run.
     */
    public void updateArchiveBean(ArchiveBean archiveBean) {
        this.archiveBean = archiveBean;
        listAdapter.updateArchiveBean(archiveBean);
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }
}
