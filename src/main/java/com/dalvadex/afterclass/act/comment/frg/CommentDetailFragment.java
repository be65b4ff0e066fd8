/*
 * Shows one comment at the top and its replies below, with a send box for replying. Arguments
 * carry the comment and archive as JSON; the comment's id becomes pid, handed to both the reply
 * list and the send box. The send box calls back into the list, a pull on the refresh layout
 * reaches the list's refresh through this fragment, and load-more goes straight to the list.
 * Network callbacks only close the refresh and load-more indicators, and leaving the view posts
 * the archive on EventBus.
 */
package com.dalvadex.afterclass.act.comment.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentRecyclerView;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.comment.view.CommentView;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.CommentBean;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;

    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    @BindView(R.id.recycler_view)
    CommentRecyclerView recyclerView;

    @BindView(R.id.comment_view)
    CommentView commentView;

    @BindView(R.id.comment_send_view)
    CommentSendView commentSendView;

    Unbinder unbinder;

    private CommentBean commentBean;
    private ArchiveBean archiveBean;
    private int archivesId;
    private int pid;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取附带的参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            String result = bundle.getString("result");
            // The comment arrives as JSON under "result" and the archive under "archives"; the
            // comment's id becomes pid below.
            commentBean = GsonHelper.getGsonHelper()
                    .fromJson(result, CommentBean.class);

            String archives = bundle.getString("archives");
            archiveBean = GsonHelper.getGsonHelper()
                    .fromJson(archives, ArchiveBean.class);

            archivesId = bundle.getInt("archivesId");
            pid = commentBean.getId();
        }
        commentView.updateView(this.archiveBean,this.commentBean);
        // Hides the header comment's all-comment, reply and divider parts; the replies are listed
        // below instead.
        commentView.setAllCommentVisibility(View.GONE);
        commentView.setReplyVisibility(View.GONE);
        commentView.setDividerVisibility(View.GONE);

        // The list itself receives the send box's callbacks, and both views get the same archive
        // and pid.
        commentSendView.setOnCommentListener(recyclerView);
        commentSendView.updateView(archiveBean, this.pid);

        recyclerView.updateView(archiveBean,this.pid);
        // The list is given the refresh layout, while pull-to-refresh goes through onRefresh here
        // and load-more goes straight to the list.
        recyclerView.setRefreshLayout(refreshView);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(recyclerView);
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
        // Fills the list the first time BaseFragment calls this hook.
        recyclerView.refresh();
    }

    @Override
    public void onDestroyView() {
        // Posts the send view's ArchiveBean on EventBus as the view goes away, so subscribers of
        // that type receive the send view's copy.
        EventBus.getDefault()
                .post(commentSendView.getArchiveBean());
        // Asks VolleyHelper to cancel this fragment's requests before unbind nulls refreshView,
        // which both response callbacks use.
        VolleyHelper.getVolleyHelper(getContext())
                .cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int action, String message) {
        super.responseFail(action, message);
        // 关闭加载
        refreshView.finishRefresh();
        // Both callbacks close refresh and load-more alike, whatever the action, since either kind
        // of load may have started the request.
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int action, String result) {
        super.responseSuccess(action, result);
        // 关闭加载
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        recyclerView.refresh();
    }

    @OnClick(R.id.imv_inc_head_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_inc_head_left:
                // The header's left button is handled by hideKeyboardBack from the base fragment.
                hideKeyboardBack();
                break;
        }
    }
}
