/*
 * Displays one post with its comment list and comment box, chosen by the "id" argument. After the
 * views are bound, onActivityCreated reads the id, selects sort-by-hot and wires pull-to-refresh
 * to reload the post, while load-more goes to the comment list. The first load and each refresh
 * request the post; a successful reply fills the content view, comment box and comment list, then
 * reloads the comments. ArchiveBean events from EventBus update the comment box and list in
 * between, and follow changes become the hosting activity's result.
 */
package com.dalvadex.afterclass.act.guangchang.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BitmapUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentRecyclerView;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.common.GuangChangContentView;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.RpCmsArchivesIndexEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.wxapi.WxApiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuangChangDetailFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, UserContentView.OnFollowListener{

    private Integer pageNo = 1;
    /**
     * Tags the post request so responseSuccess can pick its handler; it is the only code that
     * switch handles.
     */
    private static final int LIST_REFRESH = 0xfe;
    private static final int LIST_LOADING = 0xff;

    Unbinder unbinder;
    @BindView(R.id.imv_inc_head_right)
    ImageView imvIncHeadRight;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.txv_by_hot)
    TextView txvByHot;
    @BindView(R.id.txv_by_time)
    TextView txvByTime;
    @BindView(R.id.guang_chang_content_view)
    GuangChangContentView guangChangContentView;
    @BindView(R.id.comment_recycler_view)
    CommentRecyclerView commentRecyclerView;
    @BindView(R.id.comment_send_view)
    CommentSendView commentSendView;
    private int id;
    /**
     * Stays -1 until onFollow records a follow change.
     */
    private int userId = -1;
    private int isFollow;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guang_chang_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);

        imvIncHeadRight.setImageResource(R.mipmap.icon_zhuanfa);
        imvIncHeadRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so updateArchiveBean only gets events
        // while the bound views exist.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments id keeps its default 0, and the post request then asks for id 0.
            id = bundle.getInt("id");
        }
        // Only the sort is set here, without a reload, because the comment list is reloaded once
        // the post arrives in responseSuccess.
        changePai(true);

        guangChangContentView.setBottomVisibility(View.GONE);

        commentRecyclerView.setRefreshLayout(refreshView);
        commentSendView.setOnCommentListener(commentRecyclerView);
        refreshView.setOnRefreshListener(this);
        // Pull-to-refresh reloads the post through onRefresh, while load-more goes straight to the
        // comment list, so this fragment's own onLoadMore is not used by this layout.
        refreshView.setOnLoadMoreListener(commentRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateArchiveBean(ArchiveBean archiveBean){
        commentSendView.updateView(archiveBean);
        commentRecyclerView.updateArchiveBean(archiveBean);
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
        requestCmsArchivesIndex(LIST_REFRESH);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Pending requests tagged with this fragment are cancelled so their callbacks do not reach
        // views that unbind is about to null.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        // Unbinding after super nulls every bound view field, so nothing may touch them after
        // this.
        unbinder.unbind();
    }
    @Override
    public void responseFail(int requestCode, String responseString) {
        super.responseFail(requestCode, responseString);
        // Both spinners are stopped on any failure, since the code does not track which one is
        // running.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, String responseString) {
        super.responseSuccess(requestCode, responseString);
        // Stopped the same way before the reply is parsed, whatever the request code.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        switch (requestCode){
            case LIST_REFRESH:
                RpCmsArchivesIndexEntity rpCmsArchivesIndexEntity = GsonHelper.getGsonHelper().fromJson(responseString, RpCmsArchivesIndexEntity.class);
                // A null parse leaves all three views with their previous content.
                if (rpCmsArchivesIndexEntity != null){
                    ArchiveBean archiveBean = rpCmsArchivesIndexEntity.getData();
                    guangChangContentView.updateView(this, archiveBean);
                    commentSendView.updateView(archiveBean);
                    commentRecyclerView.updateView(archiveBean);
                    // Comments are reloaded only after the list has been given the new post, so
                    // they load against it.
                    commentRecyclerView.refresh();
                }
                break;
        }
    }

    private void requestCmsArchivesIndex(int requestCode){
        // For id 42 the url is the CMS_ARCHIVES_INDEX address followed by "?id=42"; the fragment
        // is passed as request tag and listener, which the cancelAll in onDestroyView matches.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_INDEX) + "?id=" + id;
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCmsArchivesIndex(LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @OnClick({R.id.imv_inc_head_left, R.id.imv_inc_head_right, R.id.txv_by_hot, R.id.txv_by_time})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.imv_inc_head_right:
                // Shares a web page through WxApiUtil with the launcher icon converted to a bitmap
                // as its image.
                WxApiUtil.getWxApi(getContext()).wxApiShareWebpage("https://www.baidu.com", "课逅", "课逅----",
                        BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher_icon)), 0);
                break;
            case R.id.txv_by_hot:
                refreshPai(true);
                break;
            case R.id.txv_by_time:
                refreshPai(false);
                break;
        }
    }

    private void refreshPai(boolean isHot){
        // Unlike the initial setup, a tapped tab also reloads the comments in the new order.
        changePai(isHot);
        commentRecyclerView.refresh();
    }

    private void changePai(boolean isHot){

        // Hot orders comments by "likes", time by "id"; the chosen tab is selected, size 18 and
        // highlighted, the other size 14 and muted, so changePai(false) selects txvByTime and
        // orders by "id".
        commentRecyclerView.setOrderby(isHot ? "likes" : "id");

        txvByHot.setSelected(isHot);
        txvByHot.setTextSize(isHot ? 18 : 14);
        txvByHot.setTextColor(isHot ? getResources().getColor(R.color.color_DD6FA6) : getResources().getColor(R.color.color_808080));
        txvByTime.setSelected(!isHot);
        txvByTime.setTextSize(!isHot ? 18 : 14);
        txvByTime.setTextColor(!isHot ? getResources().getColor(R.color.color_DD6FA6) : getResources().getColor(R.color.color_808080));

    }

    @Override
    public void onFollow(int userId, int isFollow) {
        // Each change overwrites the stored values and the activity's RESULT_OK result, so the
        // result carries only the latest "userId" and "isFollow".
        this.userId = userId;
        this.isFollow = isFollow;
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.putExtra("isFollow", isFollow);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }
}
