/*
 * Publishing screen for four kinds of post, chosen by the "type" argument, which sets the title,
 * the channel and which inputs are shown. Tapping the right header button checks the inputs for
 * that kind and then asks the server for an upload token. The token response starts parallel
 * uploads of each picked image, the recorded audio and the picked video. Only the last successful
 * upload callback sends the post request with the resulting URLs. Both server requests are
 * answered through responseSuccess and responseFail, which switch on the request code. A
 * successful post empties the picture selector's cache directory and finishes the activity with
 * RESULT_OK.
 */
package com.dalvadex.afterclass.act.fabu.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.audio.view.RecordAudioView;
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
import com.dalvadex.afterclass.act.map.SearchAddressFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.dialog.category.CategoryDialogFragment;
import com.dalvadex.afterclass.dialog.publics.PublicsDialogFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpQiNiuTokenEntity;
import com.dalvadex.afterclass.entity.common.QiNiuRpBean;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;
import com.dalvadex.afterclass.view.picker.image.ImagePickerRecyclerView;
import com.dalvadex.afterclass.view.picker.video.VideoPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaBuFragment extends BaseFragment implements View.OnClickListener, CategoryDialogFragment.OnCategorySelect, PublicsDialogFragment.OnPublicsSelect {

    /**
     * Values expected in the "type" argument; when the argument is missing, type stays 0, which is
     * TYPE_JIKE.
     */
    public static final int TYPE_JIKE = 0;// 即刻
    public static final int TYPE_KEHOU = 1;// 课后
    public static final int TYPE_GUANGCHANG_PIC = 2;// 广场 图文
    public static final int TYPE_GUANGCHANG_VIDEO = 3;// 广场 视频

    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_right)
    TextView txvRight;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    Unbinder unbinder;
    @BindView(R.id.img_rv)
    ImagePickerRecyclerView imgRv;
    @BindView(R.id.txv_audio_time)
    TextView txvAudioTime;
    @BindView(R.id.record_audio_view)
    RecordAudioView recordAudioView;
    @BindView(R.id.video_picker_view)
    VideoPickerView videoPickerView;
    @BindView(R.id.txv_category)
    TextView txvCategory;
    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R.id.txv_address)
    TextView txvAddress;
    @BindView(R.id.txv_audio_reset)
    TextView txvAudioReset;
    @BindView(R.id.rl_audio_record)
    RelativeLayout rlAudioRecord;
    @BindView(R.id.ll_public_type)
    LinearLayout llPublicType;
    @BindView(R.id.txv_public_type)
    TextView txvPublicType;

    /**
     * One entry per successful image upload, holding its URL and its original picker position;
     * audio and video URLs go into their own fields instead.
     */
    private List<QiNiuRpBean> qiNiuRpBeans = new ArrayList<>();
    private int type;
    /**
     * uploadTotalCount is the number of files started in one upload round, and uploadCurrentCount
     * counts the successes so far; the post is sent when the two become equal.
     */
    private int uploadTotalCount;
    private int uploadCurrentCount;
    private String qiniuToken;
    private String domain;
    /**
     * Channel of the post. It comes from ChannelIndexHelper for the instant and square kinds. For
     * the after-class kind it is -1 until the category dialog supplies an id, and the submit check
     * requires that id.
     */
    private int channelId;
    /**
     * These start from the last known position held by ConfigManager and are replaced by the
     * address picker's result.
     */
    private double latitude, longitude;
    private String address;
    private static final int REQUEST_CHOOSE_ADDRESS = 0x14f;
    private String videoUrl;
    private String audioUrl;
    private int voiceDuration;
    /**
     * Visibility choice sent with the post; it starts at 1 and changes only through
     * onPublicsSelect.
     */
    private int publicType = 1;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fa_bu, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.darkMode(getActivity(), true);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);

        txvRight.setText("发布");
        txvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Setup happens here because the pickers and the recorder are initialised with this fragment.
     * changeView must run after type is read, because every branch of it depends on type.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type stays 0 and the screen behaves as TYPE_JIKE.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        latitude = ConfigManager.getConfigManager().getCurrentLat();
        longitude = ConfigManager.getConfigManager().getCurrentLng();
        // 图片选择
        imgRv.init(this);
        // 视频选择
        videoPickerView.init(this);
        recordAudioView.init(getContext(), this);
        // Only a successful recording is handled: it switches the audio row to its playback state
        // and passes the returned duration.
        recordAudioView.setOnVoiceButtonCallBack(new RecordAudioView.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {

            }

            @Override
            public void onStopRecord() {

            }

            @Override
            public void onWillCancelRecord() {

            }

            @Override
            public void onContinueRecord() {

            }

            @Override
            public void onRecordSuccess(File audioFile, int duration) {
                changeRecordAudioView(false, duration);
            }
        });
        changeView();
    }

    /**
     * Adjusts the layout defaults for type; anything not touched here keeps the layout's own
     * visibility. For example, TYPE_GUANGCHANG_VIDEO gets the square title and channel, a cap of
     * six images, a hidden audio row and a shown public-type row. It then swaps the image grid for
     * the video picker.
     */
    private void changeView() {
        if (type == TYPE_JIKE) {// 即刻
            txvIncHeadCenterTitle.setText("即刻发布");
            channelId = ChannelIndexHelper.getChannelChildFirstId(getContext(), "即刻");
        } else if (type == TYPE_KEHOU) {// 课后
            txvIncHeadCenterTitle.setText("课逅发布");
            // -1 means no category has been chosen yet; the submit check for this kind refuses to
            // post until onCategorySelect replaces it.
            channelId = -1;
            llTitleContent.setVisibility(View.VISIBLE);
            txvCategory.setVisibility(View.VISIBLE);
            rlAudioRecord.setVisibility(View.GONE);
        } else if (type == TYPE_GUANGCHANG_PIC || type == TYPE_GUANGCHANG_VIDEO) {// 广场
            txvIncHeadCenterTitle.setText("广场发布");
            channelId = ChannelIndexHelper.getChannelChildFirstId(getContext(), "广场");
            imgRv.setMaxCount(6);
            edtRemark.setHint("提出你的问题，让更多人帮你解答吧");
            rlAudioRecord.setVisibility(View.GONE);
            llPublicType.setVisibility(View.VISIBLE);
            if (type == TYPE_GUANGCHANG_PIC) {// 图文
            } else if (type == TYPE_GUANGCHANG_VIDEO) {// 视频发布
                imgRv.setVisibility(View.GONE);
                videoPickerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.imv_inc_head_left, R.id.txv_right, R.id.txv_category, R.id.txv_audio_reset, R.id.txv_address,
            R.id. record_audio_view ,R.id. ll_public_type})
    @Override
    public void onClick(View v) {
        // One handler serves every clickable view listed above, dispatched by view id.
        switch (v.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_right:
                // Checks run in order, and the first failure shows its toast and stops. For the
                // after-class kind they are title, content, at least one image, then category; for
                // the instant kind only content and image apply. For the square kinds nothing is
                // required on its own, but if text, images and video are all empty the tap does
                // nothing.
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim()) && type == TYPE_KEHOU) {
                    ToastUtil.showShort(getContext(), "请输入标题");
                } else if ((TextUtils.isEmpty(edtRemark.getText().toString().trim()) && (type == TYPE_JIKE || type
                        == TYPE_KEHOU))) {
                    ToastUtil.showShort(getContext(), "请输入内容");
                } else if (imgRv.getData().size() == 0 && (type == TYPE_JIKE || type == TYPE_KEHOU)) {
                    ToastUtil.showShort(getContext(), "请选择图片");
                } else if (channelId == -1 && type == TYPE_KEHOU) {
                    ToastUtil.showShort(getContext(), "请选择分类");
                } else if (TextUtils.isEmpty(edtRemark.getText().toString().trim()) && imgRv.getData().size() == 0
                        && TextUtils.isEmpty(videoPickerView.getPath()) && (type == TYPE_GUANGCHANG_PIC || type ==
                        TYPE_GUANGCHANG_VIDEO)) {
                    // 广场没有任何内容时不发布
                } else {
                    // Posting starts with the token request; the upload and the post follow from
                    // responseSuccess.
                    requestQiNiuToken();
                }
                break;
            case R.id.txv_address:// 选择位置
                // The picked address comes back in onActivityResult under REQUEST_CHOOSE_ADDRESS.
                onSwitchActivityToOtherFragmentForResult(OtherActivity.class, REQUEST_CHOOSE_ADDRESS,
                        SearchAddressFragment.class.getName(), null);
                break;
            case R.id.record_audio_view:// 试听
                recordAudioView.startPlayRecord();
                break;
            case R.id.txv_audio_reset:// 重录
                changeRecordAudioView(true, 0);
                break;
            case R.id.txv_category:
                String itemGroupName = "";
                if (type == TYPE_KEHOU) {// 课后
                    itemGroupName = "课逅";
                }
                CategoryDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(),
                        this, ChannelIndexHelper.getChannelChild(getContext(), itemGroupName));
                break;
            case R.id.ll_public_type:
                PublicsDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(), publicType, this);
                break;
        }
    }

    /**
     * @param isSelect true 长按录音，false 重新录音
     */
    private void changeRecordAudioView(boolean isSelect, int duration) {
        // With isSelect false, after a recording, the duration is stored for the post and shown;
        // with true it is cleared to 0, the recorder resets its file and the time label is hidden.
        if (!isSelect) {
            voiceDuration = duration;
            txvAudioReset.setText("重新录音");
            recordAudioView.setImageResource(R.mipmap.icon_bofang);
            // The full-width space and the closing quote mark frame the number, so a duration of
            // 12 shows as the space, then 12, then ”.
            txvAudioTime.setText("　" + duration + "”");
            txvAudioTime.setVisibility(View.VISIBLE);
        } else {
            voiceDuration = 0;
            txvAudioReset.setText("长按录音");
            recordAudioView.setImageResource(R.mipmap.icon_vionk);
            recordAudioView.resetAudioFile();
            txvAudioTime.setVisibility(View.GONE);
        }
    }

    /**
     * Image uploads finish in any order, so the URLs are sorted by their original picker position
     * first. For example, callbacks for positions 2, 0 and 1 are sorted to 0, 1, 2 and joined as
     * "u0,u1,u2" with no trailing comma. With no images the string is empty. The audio URL, video
     * URL and voiceDuration are sent as the callbacks and the recorder left them.
     */
    private void requestFaBu() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_POST);
        StringBuilder stringBuilder = new StringBuilder();
        Collections.sort(qiNiuRpBeans, (o1, o2) -> o1.getIndex() - o2.getIndex());
        for (int i = 0; i < qiNiuRpBeans.size(); i++) {
            if (i == qiNiuRpBeans.size() - 1) {
                stringBuilder.append(qiNiuRpBeans.get(i).getUrl());
            } else {
                stringBuilder.append(qiNiuRpBeans.get(i).getUrl()).append(",");
            }
        }
        JSONObject jsonObject = HttpJSonHelper.getArchivesPostJson(edtTitle.getText().toString(),
                edtRemark.getText().toString(), channelId, longitude, latitude, address, 0, stringBuilder.toString(),
                audioUrl, voiceDuration, videoUrl,publicType);
        // The request code CMS_ARCHIVES_POST routes the answer to the matching case in
        // responseSuccess.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.CMS_ARCHIVES_POST, url, jsonObject, this);
    }

    private void requestQiNiuToken() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.QINIU_TOKEN);
        // Sent with no body; the token and the upload domain come back in responseSuccess under
        // QINIU_TOKEN.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.QINIU_TOKEN, url, null, this);
    }

    /**
     * Uploads every picked file with the token stored by responseSuccess. For example, three
     * images plus a recording and no video give a total of 4, and the fourth successful callback
     * calls requestFaBu. With nothing picked the total is 0 and the post is sent at once. A failed
     * upload only shows a toast and hides the progress bar, so the count does not reach the total
     * in that round and no post is sent.
     */
    private void uploadQiNiu() {
        showProgressBar(true);
        // The counters are reset each round, so a new tap after a failure starts again from zero.
        uploadCurrentCount = 0;
        uploadTotalCount = imgRv.getData().size() + (recordAudioView.getAudioFile() != null ? 1 : 0) + (
                !TextUtils.isEmpty(videoPickerView.getPath()) ? 1 : 0);
        if (uploadTotalCount > 0) {
            // Cleared so that image results from an earlier round are not posted a second time.
            qiNiuRpBeans.clear();
            // 初始化七牛
            Configuration config = new Configuration.Builder().build();
            UploadManager uploadManager = new UploadManager(config);
            for (int i = 0; i < imgRv.getData().size(); i++) {
                Map<String, String> map = new HashMap<>();
                // Each image carries its picker position as the custom variable x:index; the
                // callback reads it back from the response JSON to restore the order.
                map.put("x:index", i + "");
                UploadOptions uploadOptions = new UploadOptions(map, null, false, null, null);
                uploadManager.put(imgRv.getData().get(i), null, qiniuToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo response, JSONObject jsonObj) {
                                // The screen may have been left while the file uploaded.
                                if (getView() == null) return;
                                if (response.isOK()) {
                                    Log.i("qiniu", "Upload Success");
                                    try {
                                        // The public URL is the domain from the token response, a
                                        // slash, and the key returned for the upload.
                                        String url = domain + "/" + jsonObj.getString("key");
                                        Log.i("qiniu", "Upload Success: " + url);
                                        QiNiuRpBean qiNiuRpBean = new QiNiuRpBean();
                                        qiNiuRpBean.setIndex(Integer.valueOf(jsonObj.getString("x:index")));
                                        qiNiuRpBean.setUrl(url);
                                        qiNiuRpBeans.add(qiNiuRpBean);
                                        // Only successful callbacks are counted; when the count
                                        // equals the total, this callback is the last one and
                                        // sends the post.
                                        uploadCurrentCount += 1;
                                        if (uploadCurrentCount == uploadTotalCount) {
                                            requestFaBu();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                    ToastUtil.showShort(getContext(), "上传失败");
                                    dismissProgressBar();
                                }
                            }
                        }, uploadOptions);
            }
            if (recordAudioView.getAudioFile() != null) {// 语音文件
                uploadManager.put(recordAudioView.getAudioFile(), null, qiniuToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo response, JSONObject jsonObj) {
                                // The screen may have been left while the file uploaded.
                                if (getView() == null) return;
                                if (response.isOK()) {
                                    Log.i("qiniu", "Upload Success");
                                    try {
                                        String url = domain + "/" + jsonObj.getString("key");
                                        Log.i("qiniu", "Upload Success: " + url);
                                        // The audio has a single URL, so it is stored directly
                                        // instead of in the sorted image list.
                                        audioUrl = url;
                                        uploadCurrentCount += 1;
                                        if (uploadCurrentCount == uploadTotalCount) {
                                            requestFaBu();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                    ToastUtil.showShort(getContext(), "上传失败");
                                    dismissProgressBar();
                                }
                            }
                        }, null);
            }
            if (!TextUtils.isEmpty(videoPickerView.getPath())) {// 视频文件
                uploadManager.put(videoPickerView.getPath(), null, qiniuToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo response, JSONObject jsonObj) {
                                // The screen may have been left while the file uploaded.
                                if (getView() == null) return;
                                if (response.isOK()) {
                                    Log.i("qiniu", "Upload Success");
                                    try {
                                        String url = domain + "/" + jsonObj.getString("key");
                                        Log.i("qiniu", "Upload Success: " + url);
                                        // The single video URL is stored for requestFaBu in the
                                        // same way as the audio URL.
                                        videoUrl = url;
                                        uploadCurrentCount += 1;
                                        if (uploadCurrentCount == uploadTotalCount) {
                                            requestFaBu();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.i("qiniu", "Upload Fail");
                                    ToastUtil.showShort(getContext(), "上传失败");
                                    dismissProgressBar();
                                }
                            }
                        }, null);
            }
        } else {
            // There is nothing to upload, for example a square post with text only, so the post is
            // sent directly.
            requestFaBu();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_ADDRESS:
                // The address is taken only on RESULT_OK with data; a missing lat or lng extra
                // becomes 0.0.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    address = data.getStringExtra("address");
                    txvAddress.setText(address);
                    latitude = data.getDoubleExtra("lat", 0.0);
                    longitude = data.getDoubleExtra("lng", 0.0);
                }
                break;
        }
        // Every result is also passed to the image grid, whatever the request code, so it can
        // handle the picker results it started itself.
        imgRv.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the recorder can act on the permission requests it made.
        recordAudioView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Volley requests tagged with this fragment are cancelled and the recorder is destroyed
        // while the views still exist. Unbinding comes last, after super.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        recordAudioView.destroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String response) {
        super.responseFail(requestCode, response);
        // Any failed request hides the progress bar that was shown during the uploads.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        // The progress bar is hidden first; for the token case, uploadQiNiu shows it again
        // straight away.
        dismissProgressBar();
        switch (requestCode) {
            case HttpUrlHelper.QINIU_TOKEN:
                RpQiNiuTokenEntity responseEntity =
                        GsonHelper.getGsonHelper().fromJson(response, RpQiNiuTokenEntity.class);
                if (responseEntity != null) {
                    // The token and the domain must be stored before uploadQiNiu runs, because it
                    // and its callbacks read both.
                    qiniuToken = responseEntity.getData().getToken();
                    domain = responseEntity.getData().getDomain();
                    uploadQiNiu();
                }
                break;
            case HttpUrlHelper.CMS_ARCHIVES_POST:
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                ToastUtil.showShort(getContext(), baseEntity.getMsg());
                // After the server's message is shown, the picture selector's cache directory is
                // cleared, RESULT_OK is reported to the opener and the screen closes.
                PictureFileUtils.deleteAllCacheDirFile(getContext());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCategorySelect(int id, String name) {
        // The chosen category id becomes the post's channel, which replaces the -1 that blocks
        // after-class posting.
        channelId = id;
        txvCategory.setText(name);
    }

    @Override
    public void onPublicsSelect(int type, String name) {
        // Stored for requestFaBu, which sends it with the post.
        this.publicType = type;
        txvPublicType.setText(name);
    }
}
