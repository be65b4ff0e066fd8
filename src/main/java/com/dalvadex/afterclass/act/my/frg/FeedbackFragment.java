/*
 * Collects a feedback text and up to six picked images and submits them. Tapping the header submit
 * button checks the text, then either posts the feedback at once or first asks the server for a
 * Qiniu upload token. The token response starts one Qiniu upload per image, and the last
 * successful upload triggers the feedback post with the image URLs joined in picker order. The
 * upload callbacks read and update shared fields: the token, the domain, the result list and the
 * two counters. A successful feedback post clears the picture cache, sets RESULT_OK and finishes
 * the host activity.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpQiNiuTokenEntity;
import com.dalvadex.afterclass.entity.common.QiNiuRpBean;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.view.picker.image.ImagePickerRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;

    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.txv_right)
    TextView txvRight;
    @BindView(R.id.img_rv)
    ImagePickerRecyclerView imgRv;


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView after pending requests
     * are cancelled.
     */
    Unbinder unbinder;

    //=======================================七牛参数========================
    private String qiniuToken;
    private String domain;
    /**
     * Holds one entry per successful upload, in completion order; requestSetOpinion sorts it by
     * index before joining the URLs. It is cleared at the start of each upload batch.
     */
    private List<QiNiuRpBean> qiNiuRpBeans = new ArrayList<>();
    /**
     * uploadCurrentCount counts successful completions in the current batch; when it reaches
     * uploadTotalCount, the number of picked images when the batch started, the feedback is
     * posted.
     */
    private int uploadCurrentCount;
    private int uploadTotalCount;
    //=======================================七牛参数========================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**修改导航栏颜色和状态栏颜色*/
        StatusBarUtil.darkMode(getActivity(), true);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        txvRight.setText("提交");
        txvRight.setVisibility(View.VISIBLE);
        txvIncHeadCenterTitle.setText("意见反馈");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The picker gets this fragment as its host, and the results of the activities it starts
        // come back through onActivityResult below; at most six images can be picked.
        imgRv.init(this);
        imgRv.setMaxCount(6);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imgRv.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Cancels the Volley requests tagged with this fragment before the views are unbound, so a
        // late response does not reach cleared view fields.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.imv_inc_head_left, R.id.txv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_right:
                /**发布*/
                if (TextUtils.isEmpty(edtRemark.getText().toString().trim())) {
                    ToastUtil.showShort(getContext(), "请输入内容");
                } else {
                    // Without images no token or upload is needed, so the feedback is posted
                    // directly with an empty image list.
                    if (imgRv.getData().size() == 0) {
                        requestSetOpinion();
                    } else {
                        requestQiNiuToken();
                    }
                }
                break;
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
        }

    }


    /**
     * 请求 设置用户意见
     */
    private void requestSetOpinion() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.SET_OPINION);
        StringBuilder urls = new StringBuilder();
        // Uploads finish in any order, so entries are put back into picker order by the index each
        // upload carried. Example: completions for indexes 2, 0, 1 with URLs c, a, b give the
        // string "a,b,c" with no trailing comma; an empty list gives an empty string.
        Collections.sort(qiNiuRpBeans, (o1, o2) -> o1.getIndex() - o2.getIndex());
        for (int i = 0; i < qiNiuRpBeans.size(); i++) {
            if (i == qiNiuRpBeans.size() - 1) {
                urls.append(qiNiuRpBeans.get(i).getUrl());
            } else {
                urls.append(qiNiuRpBeans.get(i).getUrl());
                urls.append(",");
            }

        }
        JSONObject jsonObject = HttpJSonHelper.getOpinionPostJson(2, edtRemark.getText().toString(), urls.toString());
        // The response comes back through responseSuccess or responseFail with request code
        // SET_OPINION.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.SET_OPINION, url, jsonObject, this);
    }

    /**
     * 请求 获取七牛token
     */
    private void requestQiNiuToken() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.QINIU_TOKEN);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.QINIU_TOKEN, url, null, this);
    }

    /**
     * 上传七牛
     */
    private void uploadQiNiu() {
        // Stays visible until an upload failure, the feedback response or a request error
        // dismisses it.
        showProgressBar(true);
        uploadCurrentCount = 0;
        // The total is fixed from the picker data here, and the completion callbacks compare their
        // running count against it.
        uploadTotalCount = imgRv.getData().size();
        qiNiuRpBeans.clear();
        Configuration config = new Configuration.Builder().build();
        // One manager serves every image in this batch; each put runs asynchronously and reports
        // through its own handler.
        UploadManager uploadManager = new UploadManager(config);
        for (int i = 0; i < imgRv.getData().size(); i++) {
            // 设置上传的参数
            Map<String, String> params = new HashMap<String, String>();
            // Tags each upload with its position in the picker (0, 1, 2, ...); the handler reads
            // it back from the response under the same key so the order can be restored later.
            params.put("x:index", i + "");
            UploadOptions uploadOptions = new UploadOptions(params, null, false, null, null);
            // 其中uploadToken是通过自己搭建的服务器获取到的token
            uploadManager.put(imgRv.getData().get(i), null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The screen may have been left while the file uploaded.
                    if (getView() == null) return;
                    // res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        try {
                            // The public URL is the domain from the token response, a slash and
                            // the returned key.
                            String path = domain + "/" + res.getString("key");
                            Log.i("qiniu", "Upload Success: " + path);
                            QiNiuRpBean qiNiuRpBean = new QiNiuRpBean();
                            qiNiuRpBean.setIndex(Integer.valueOf(res.getString("x:index")));
                            qiNiuRpBean.setUrl(path);
                            qiNiuRpBeans.add(qiNiuRpBean);
                            uploadCurrentCount++;
                            // Only successful uploads raise the count, so the feedback is posted
                            // only after every image in the batch has succeeded; with three images
                            // the post fires on the third success.
                            if (uploadCurrentCount == uploadTotalCount) {
                                //全部上传完毕
                                requestSetOpinion();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        // A failure shows a toast and hides the progress bar; the count for this
                        // batch then cannot reach the total, so this batch posts no feedback.
                        ToastUtil.showShort(getContext(), "上传失败");
                        dismissProgressBar();
                    }
                }
            }, uploadOptions);
        }

    }


    @Override
    public void responseFail(int requestCode, @NonNull String errorMsg) {
        super.responseFail(requestCode, errorMsg);
        dismissProgressBar();
    }


    @Override
    public void responseSuccess(int requestCode, @NonNull String response) {
        super.responseSuccess(requestCode, response);
        // Dismissed for every response; for the token response, uploadQiNiu shows it again right
        // away.
        dismissProgressBar();
        switch (requestCode) {
            case HttpUrlHelper.SET_OPINION:
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                ToastUtil.showShort(getContext(), baseEntity.getMsg());
                // After a successful post the picker's cached files are deleted and the host
                // activity is closed with RESULT_OK.
                PictureFileUtils.deleteAllCacheDirFile(getContext());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case HttpUrlHelper.QINIU_TOKEN:
                RpQiNiuTokenEntity rpQiNiuTokenEntity = GsonHelper.getGsonHelper().fromJson(response, RpQiNiuTokenEntity.class);
                // A null parse result leaves the token unset and starts no upload.
                if (rpQiNiuTokenEntity != null) {
                    qiniuToken = rpQiNiuTokenEntity.getData().getToken();
                    domain = rpQiNiuTokenEntity.getData().getDomain();
                    uploadQiNiu();
                }
                break;
            default:
                break;

        }
    }
}
