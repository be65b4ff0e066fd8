/*
 * Collects written feedback with up to six picked images in a full-width bottom dialog and posts
 * it to the server. On confirm, empty text stops with a toast; with no images the opinion request
 * goes out at once, otherwise a storage token is requested first. Its reply, handled in
 * responseSuccess, stores the token and domain and starts one Qiniu upload per image. Each
 * successful completion records the file's URL with its pick index, and when the count reaches the
 * total the URLs are sorted, comma-joined and posted. The opinion reply shows the server message,
 * deletes the picker cache and closes the dialog.
 */
package com.dalvadex.afterclass.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseDialogFragment;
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

public class ServiceDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.img_rv)
    ImagePickerRecyclerView imgRv;
    Unbinder unbinder;
    private String qiniuToken;
    /**
     * Filled in the order uploads finish, which can differ from pick order; requestSetOpinion
     * sorts it by index before joining. It is cleared at the start of each upload round.
     */
    private List<QiNiuRpBean> qiNiuRpBeans = new ArrayList<>();
    /**
     * Fixed from the picker's size when a round starts.
     */
    private int uploadTotalCount;
    /**
     * Counts successful completions only. The opinion is posted when this equals uploadTotalCount,
     * so one failed file means that round never posts.
     */
    private int uploadCurrentCount;
    /**
     * Base address from the token reply; each file's URL is this domain, a slash, and the key the
     * upload returns.
     */
    private String domain;

    public ServiceDialogFragment() {

    }

    /**
     * There is no data to pass, so the instance under the tag is simply shown.
     */
    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed) {
        ServiceDialogFragment fragment = getInstance(context, fm);
        fragment.show(fm, ServiceDialogFragment.class.getName(), isResumed);
    }


    /**
     * Reuses the fragment under the tag, or builds one through Fragment.instantiate, which needs
     * the public no-argument constructor. New instances get STYLE_NO_TITLE and
     * setCanceledOnTouchOutside(true).
     */
    public static ServiceDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = ServiceDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            @SuppressLint("RestrictedApi") ServiceDialogFragment dialogFragment = (ServiceDialogFragment) Fragment
                    .instantiate(context, tag);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialogFragment.setCanceledOnTouchOutside(true);
            return dialogFragment;
        } else {
            return (ServiceDialogFragment) fragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up here because the dialog's window exists only once the dialog is
        // created. It fills the width with wrapped height at the bottom, dims the screen behind by
        // half, has no background of its own and uses the dialog_order animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_dialog, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The picker receives this fragment, and results reach it only through onActivityResult
        // below. 6 is passed as its maximum count.
        imgRv.init(this);
        imgRv.setMaxCount(6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker without filtering by requestCode.
        imgRv.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The text is checked after trimming, so whitespace alone counts as empty; the
                // text that is posted is the untrimmed original.
                if (TextUtils.isEmpty(edtRemark.getText().toString().trim())) {
                    ToastUtil.showShort(getContext(), "请输入内容");
                    return;
                }
                // Without images no token is needed. With any images, the opinion is sent only
                // after every upload has succeeded.
                if (imgRv.getData().size() == 0) {
                    requestSetOpinion();
                } else {
                    requestQiNiuToken();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 意见反馈
     */
    private void requestSetOpinion() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.SET_OPINION);
        StringBuilder stringBuilder = new StringBuilder();
        // Completions add results in the order uploads finish, so sorting by index restores pick
        // order. The subtraction cannot overflow for indices this small.
        Collections.sort(qiNiuRpBeans, (o1, o2) -> o1.getIndex() - o2.getIndex());
        // Joins the URLs with a comma between each pair and none after the last: a, b and c give
        // "a,b,c", and an empty list gives an empty string.
        for (int i = 0; i < qiNiuRpBeans.size(); i++) {
            if (i == qiNiuRpBeans.size() - 1) {
                stringBuilder.append(qiNiuRpBeans.get(i).getUrl());
            } else {
                stringBuilder.append(qiNiuRpBeans.get(i).getUrl());
                stringBuilder.append(",");
            }
        }
        JSONObject jsonObject = HttpJSonHelper.getOpinionPostJson(1, edtRemark.getText().toString(), stringBuilder.toString());
        // SET_OPINION serves both as the request code and, with this fragment as listener, as the
        // case in responseSuccess that handles the reply.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.SET_OPINION, url, jsonObject, this);
    }

    /**
     * 获取七牛Token
     */
    private void requestQiNiuToken() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.QINIU_TOKEN);
        // Posts no body. QINIU_TOKEN routes the token reply to responseSuccess, which starts the
        // uploads.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.QINIU_TOKEN, url, null, this);
    }


    /**
     * 上传至七牛
     */
    private void uploadQiNiu() {
        // The progress bar stays up until responseSuccess, responseFail or a failed upload hides
        // it.
        showProgressBar();
        uploadCurrentCount = 0;
        uploadTotalCount = imgRv.getData().size();
        qiNiuRpBeans.clear();
        // Each round builds a fresh UploadManager with the default configuration.
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config);
        for (int i = 0; i < imgRv.getData().size(); i++) {
            Map<String, String> params = new HashMap<>();
            // The picker position travels with the file as the x:index variable and is read back
            // from the response, so each completion knows which image it belongs to.
            params.put("x:index", i + "");
            UploadOptions options = new UploadOptions(params, null, false,null,null);
            // The key is passed as null; the stored name is read back from the response's key
            // field.
            uploadManager.put(imgRv.getData().get(i), null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // The screen may have been left while the file uploaded.
                    if (getView() == null) return;
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        try {
                            // For example, domain d and key k give d/k.
                            String paths = domain + "/" + response.getString("key");
                            Log.i("qiniu", "Upload Success: " + paths);
                            QiNiuRpBean qiNiuRpBean = new QiNiuRpBean();
                            qiNiuRpBean.setIndex(Integer.valueOf(response.getString("x:index")));
                            qiNiuRpBean.setUrl(paths);
                            qiNiuRpBeans.add(qiNiuRpBean);
                            uploadCurrentCount++;
                            // Only successful completions are counted, so this runs on the last
                            // success of a round in which every file succeeded.
                            if (uploadCurrentCount == uploadTotalCount) {
                                requestSetOpinion();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        // Each failing file shows its own toast and hides the progress bar;
                        // nothing here stops the round's other uploads.
                        ToastUtil.showShort(getContext(), "上传失败");
                        dismissProgressBar();
                    }
                }
            }, options);
        }
    }

    @Override
    public void responseFail(int requestCode, String response) {
        // A failure of either the token request or the opinion request hides the progress bar,
        // after the base class has handled it.
        super.responseFail(requestCode, response);
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        // The progress bar is hidden for both replies; for a token reply, uploadQiNiu shows it
        // again straight away.
        dismissProgressBar();
        switch (requestCode) {
            case HttpUrlHelper.SET_OPINION: {
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                ToastUtil.showShort(getContext(), baseEntity.getMsg());
                PictureFileUtils.deleteAllCacheDirFile(getContext());
                dismiss();
                break;
            }
            case HttpUrlHelper.QINIU_TOKEN: {
                RpQiNiuTokenEntity rpQiNiuTokenEntity = GsonHelper.getGsonHelper().fromJson(response, RpQiNiuTokenEntity.class);
                // Uploads start only after the token and domain are stored, because every
                // completion builds its URL from domain.
                if (rpQiNiuTokenEntity != null) {
                    qiniuToken = rpQiNiuTokenEntity.getData().getToken();
                    domain = rpQiNiuTokenEntity.getData().getDomain();
                    uploadQiNiu();
                }
                break;
            }
            default:
                break;
        }
    }


}
