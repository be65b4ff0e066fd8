/*
 * Runs the bottom bar for one archive. It has a text field that posts a comment when the
 * keyboard's send action fires with non-blank text, plus a like toggle and a collect toggle.
 * updateView copies the archive's flags and like count into the views and installs the send
 * handler; it must run before any click or send, because the requests read archiveBean and
 * archivesId. Each action posts JSON with its own request code. responseSuccess uses that code to
 * either clear the field and notify the comment listener, or flip the local like or collect flag,
 * adjust the count and notify the like listener. The archive object is changed in place, so anyone
 * holding the same instance sees the new state.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import org.json.JSONObject;

public class CommentSendView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.edt_content)
    ClearEditText edtContent;
    @BindView(R.id.txv_collect)
    TextView txvCollect;
    @BindView(R.id.txv_zan)
    TextView txvZan;

    /**
     * With the one-argument overload pid is -1; it is sent as the parent of a posted comment and
     * passed to the like listener.
     */
    private ArchiveBean archiveBean;
    private int pid;
    private int archivesId;

    private OnCommentListener onCommentListener;
    private OnLikesListener onLikesListener;

    public CommentSendView(Context context) {
        super(context);
    }

    public CommentSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentSendView(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init(Context context) {
        bind(R.layout.view_comment_send);
    }


    public void updateView(ArchiveBean archiveBean){
        updateView(archiveBean,-1);
    }

    public void updateView(ArchiveBean archiveBean, int pid) {
        this.archiveBean = archiveBean;
        this.archivesId = archiveBean.getId();
        this.pid = pid;

        // A flag of 0 means off and any other value means on.
        txvZan.setSelected(archiveBean.getIslikes() != 0);
        txvZan.setText(archiveBean.getLikes() + "");
        txvCollect.setSelected(archiveBean.getIscollection() != 0);

        // The handler is replaced on each updateView, so only one is active. Blank or spaces-only
        // text sends nothing. Returning false leaves the editor's default handling of the action
        // in place.
        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                        requestCmsCommentPost();
                    }
                }
                return false;
            }
        });
    }

    public ArchiveBean getArchiveBean() {
        return archiveBean;
    }

    @Override
    @OnClick({R.id.txv_collect, R.id.txv_zan})
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.txv_collect:
                //收藏
                requestCmsArchivesCollection();
                break;
            case R.id.txv_zan:
                //点赞
                requestCmsCommentVote();
                break;
        }
    }

    private void requestCmsCommentVote(){
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_VOTE);

        // The action follows the current local flag: 0 sends "likes", any other value sends the
        // second string. Collect uses the same JSON builder with archivesId.
        String action = archiveBean.getIslikes()==0 ? "likes" : "dislikse";

        JSONObject param = HttpJSonHelper.getCmsVote(archivesId,action);

        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.CMS_ARCHIVES_VOTE, url, param, this);

    }

    private void requestCmsArchivesCollection(){
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_COLLECTION);

        String action = archiveBean.getIscollection()==0 ? "likes" : "dislikse";

        JSONObject param = HttpJSonHelper.getCmsVote(archivesId,action);

        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.CMS_ARCHIVES_COLLECTION, url, param, this);
    }


    /**
     * The text is sent untrimmed, although only its trimmed emptiness decides whether the request
     * is made.
     */
    private void requestCmsCommentPost() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMENT_POST);

        JSONObject param = HttpJSonHelper.getCommentPost(archivesId, pid, edtContent.getText().toString());

        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.CMS_COMMENT_POST, url, param, this);
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        BaseEntity entity;
        switch (requestCode) {
            case HttpUrlHelper.CMS_COMMENT_POST:
                // The field is cleared only after the server accepts the post, so a failed send
                // keeps the typed text.
                edtContent.setText("");
                if (onCommentListener != null) {
                    onCommentListener.onCommentSuccess();
                }
                break;
            case HttpUrlHelper.CMS_ARCHIVES_VOTE:
                // Any response that parses to a non-null entity counts as success and flips the
                // local state.
                entity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                if (entity != null) {
                    // The flag flips first and the count then follows the new flag. Liking turns
                    // flag 0 with 7 likes into 1 with 8; unliking turns 1 with 8 back into 0 with
                    // 7.
                    archiveBean.setIslikes(archiveBean.getIslikes()==0 ? 1 : 0);
                    archiveBean.setLikes(archiveBean.getIslikes() == 0 ? archiveBean.getLikes() - 1 : archiveBean.getLikes() + 1);

                    txvZan.setSelected(archiveBean.getIslikes() != 0);
                    txvZan.setText(archiveBean.getLikes() + "");

                    // The listener gets this bar's pid, the new flag and the new count, so the
                    // host can update other views.
                    if (onLikesListener != null) {
                        onLikesListener.onLikes(pid, archiveBean.getIslikes(),
                                archiveBean.getLikes());
                    }

                }
                break;
            case HttpUrlHelper.CMS_ARCHIVES_COLLECTION:
                entity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                if (entity != null) {
                    // Collect only flips the local flag and the toggle's selected state; no count
                    // is kept.
                    archiveBean.setIscollection(archiveBean.getIscollection()==0 ? 1 : 0);

                    txvCollect.setSelected(archiveBean.getIscollection() != 0);
                }
                break;
        }
    }

    public void setOnLikesListener(OnLikesListener onLikesListener) {
        this.onLikesListener = onLikesListener;
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * Called after a successful like toggle.
     */
    public interface OnLikesListener {
        void onLikes(int pid, int islikes, int likes);
    }

    /**
     * Called after a successful post; CommentRecyclerView implements it to reload page 1.
     */
    public interface OnCommentListener {
        void onCommentSuccess();
    }
}
