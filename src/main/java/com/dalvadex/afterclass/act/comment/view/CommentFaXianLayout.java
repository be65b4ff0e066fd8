/*
 * Builds the detail view for one archive. updateView fills in the title, up to three liker avatars
 * and the like count, using views handed in through setAllView. It then links the comment list,
 * the load-more layout and the send bar, so that a posted comment reloads the list and scrolling
 * to the end fetches the next page. setAllView must run before updateView, because those views are
 * not bound from this layout. updateView only prepares an empty list, so refresh() starts the
 * first load. updateCommentSendView syncs the send bar, the list adapter and the like text with a
 * changed archive.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/*
* 发现详情通用控件
* */
public class CommentFaXianLayout extends BaseLinearLayout implements View.OnClickListener {

    TextView txvTitle,txvZanCount;
    ImageView imvZan1, imvZan2, imvZan3;
    @BindView(R.id.txv_comment_count)
    TextView txvCommentCount;
    @BindView(R.id.comment_recycler_view)
    CommentRecyclerView commentRecyclerView;
    CommentSendView commentSendView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * State copied in by updateView; the one-argument overload stores pid as -1, which means no
     * parent comment.
     */
    private ArchiveBean archiveBean;
    private int pid;
    private int archivesId;

    public CommentFaXianLayout(Context context) {
        super(context);
    }

    public CommentFaXianLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentFaXianLayout(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the three avatar views and is cleared and refilled on each updateView, so repeated
     * calls do not make it grow.
     */
    private List<ImageView> imvZans = new ArrayList<>();

    public void setAllView(TextView txvTitle, ImageView imvZan1, ImageView imvZan2, ImageView imvZan3, TextView txvZanCount,
                           CommentSendView commentSendView) {
        this.txvTitle = txvTitle;
        this.imvZan1 = imvZan1;
        this.imvZan2 = imvZan2;
        this.imvZan3 = imvZan3;
        this.txvZanCount = txvZanCount;
        this.commentSendView = commentSendView;
    }
    @Override
    public void init(Context context) {
        // The matching binding class fills txvCommentCount, commentRecyclerView and refreshView
        // from this layout.
        bind(R.layout.view_comment_faxian_layout);

    }

    public void updateView(ArchiveBean archiveBean){
        // A pid of -1 keeps the list in top-level mode, because both the adapter choice and the
        // request check pid > 0.
        updateView(archiveBean,-1);
    }

    public void updateView(ArchiveBean archiveBean, int pid) {
        this.archiveBean = archiveBean;
        this.archivesId = archiveBean.getId();
        this.pid = pid;

        txvTitle.setText(archiveBean.getTitle());
        imvZans.clear();
        imvZans.add(imvZan1);
        imvZans.add(imvZan2);
        imvZans.add(imvZan3);

        // Shows one circular avatar per liker, up to three. With two likers, imvZan1 and imvZan2
        // load avatars and imvZan3 is hidden. With five, only the first three appear.
        // getFabulous() must not return null.
        for (int i=0;i<imvZans.size();i++) {
            ImageView imvZan = imvZans.get(i);
            if(archiveBean.getFabulous().size()>i){
                UserInfoBean fabuBean = archiveBean.getFabulous().get(i);
                imvZan.setVisibility(View.VISIBLE);
                GlideHelper.intoWithCircle(getContext(), fabuBean.getAvatar(), imvZan);
            }else{
                imvZan.setVisibility(View.GONE);
            }
        }
        // The text uses the server's like total, not the number of avatars shown, so it can read
        // 12 while only three avatars appear.
        txvZanCount.setText(archiveBean.getLikes() + "人点赞");

        // The list gets the refresh layout and the count label before any request can answer, so
        // its callbacks have targets. Pull-to-refresh is turned off and only load-more at the
        // bottom stays active, handled by the list.
        commentRecyclerView.setRefreshLayout(refreshView);
        commentRecyclerView.setTxvCommentCount(txvCommentCount);
        commentSendView.setOnCommentListener(commentRecyclerView);
        refreshView.setEnableRefresh(false);
        refreshView.setOnLoadMoreListener(commentRecyclerView);
        // This only builds a fresh adapter, in the reply mode when pid is positive, and sends no
        // request. Call refresh() to load the comments.
        commentRecyclerView.updateView(archiveBean, pid);

        // The send bar gets the one-argument overload, so its posts and like callbacks carry pid
        // -1 whatever pid this method received.
        commentSendView.updateView(archiveBean);
    }

    /**
     * Syncs the send bar's like and collect state, the adapter's archive and the like text with a
     * new archive. It does not redraw the avatars or reload the comments.
     */
    public void updateCommentSendView(ArchiveBean archiveBean){
        commentSendView.updateView(archiveBean);
        commentRecyclerView.updateArchiveBean(archiveBean);
        txvZanCount.setText(archiveBean.getLikes() + "人点赞");

    }

    /**
     * Requests page 1 and replaces the list; it is needed after updateView, which loads nothing.
     */
    public void refresh(){
        commentRecyclerView.refresh();
    }

    public ArchiveBean getArchiveBean() {
        return archiveBean;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid){

        }
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
    }

    /**
     * Delegates to the send bar, so it works only after setAllView has set commentSendView.
     */
    public void setOnLikesListener(CommentSendView.OnLikesListener onLikesListener) {
        commentSendView.setOnLikesListener(onLikesListener);
    }
}
