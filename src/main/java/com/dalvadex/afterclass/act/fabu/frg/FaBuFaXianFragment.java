/*
 * Lets the user publish a post made of a title, one picked image, a video path passed in the
 * arguments, a category, an optional address and an optional goods item. The picker, address and
 * goods screens report back through onActivityResult, which fills the fields that are read at
 * publish time. Tapping the right header text checks the input and requests an upload token.
 * responseSuccess stores the token and domain and starts uploadQiNiu, which uploads each picked
 * image plus the video to Qiniu. When the count of finished uploads reaches the total, requestFaBu
 * posts the archive, and the response to that post finishes the activity with RESULT_OK.
 */
package com.dalvadex.afterclass.act.fabu.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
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
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbeframe.util.Utils;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.GoodsContentView;
import com.dalvadex.afterclass.act.goods.frg.GoodsListFragment;
import com.dalvadex.afterclass.act.map.SearchAddressFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.dialog.category.CategoryDialogFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;
import com.dalvadex.afterclass.entity.RpQiNiuTokenEntity;
import com.dalvadex.afterclass.entity.common.GoodsBean;
import com.dalvadex.afterclass.entity.common.QiNiuRpBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.view.picker.PicturePickerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaBuFaXianFragment extends BaseFragment implements View.OnClickListener, CategoryDialogFragment.OnCategorySelect {


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_right)
    TextView txvRight;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.imv_pic)
    ImageView imvPic;
    @BindView(R.id.goods_content_view)
    GoodsContentView goodsContentView;
    @BindView(R.id.imv_add_goods)
    TextView imvAddGoods;
    private final static int REQUEST_CHOOSE_ADDRESS = 335;
    /**
     * The goods list screen opened with this code returns a JSON "result" extra, which
     * onActivityResult parses into goodsBean.
     */
    public final static int REQUEST_CHOOSE_GOODS = 435;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fa_bu_fa_xian, container, false);
        // onDestroyView uses the stored unbinder to release these view bindings.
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
        txvIncHeadCenterTitle.setText("发现发布");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // videoPath is shown as the cover image below, and when it is non-empty it is also
            // uploaded alongside the images.
            videoPath = bundle.getString("video");
        }
        GlideHelper.intoWithCenterCrop(getContext(), videoPath, imvPic);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imvPic.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is a rectangle of the view's current size with 5 dp corners, and
                    // setClipToOutline makes the image follow it. Outline providers need API 21,
                    // hence the version check.
                    outline.setRoundRect(0, 0,
                            view.getWidth(), view.getHeight(), Utils.dp2px(getContext(), 5));
                }
            });
            imvPic.setClipToOutline(true);
        }
        goodsContentView.setChangeVisibility(View.VISIBLE);
    }

    Unbinder unbinder;


    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.txv_category)
    TextView txvCategory;
    @BindView(R.id.txv_address)
    TextView txvAddress;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_ADDRESS && data != null && resultCode == Activity.RESULT_OK) {
            address = data.getStringExtra("address");
            txvAddress.setText(address);
            // If the result lacks the "lat" or "lng" extras, the coordinate becomes 0.
            latitude = data.getDoubleExtra("lat", 0d);
            longitude = data.getDoubleExtra("lng", 0d);
        }
        if (requestCode == REQUEST_CHOOSE_PIC && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (BooleanUtil.isNoNull(selectList)) {
                // The first picked item becomes the preview. parsePicData stores the paths of all
                // picked items in selectPicList, which the publish check and the upload read.
                changePic(selectList.get(0));
                parsePicData(selectList);
            }
        }
        if (requestCode == REQUEST_CHOOSE_GOODS && data != null && resultCode == Activity.RESULT_OK) {
            // The add button is swapped for the goods view, which then shows the chosen item.
            imvAddGoods.setVisibility(View.GONE);
            goodsContentView.setVisibility(View.VISIBLE);
            String result = data.getStringExtra("result");
            goodsBean = GsonHelper.getGsonHelper().fromJson(result, GoodsBean.class);
            goodsContentView.updateView(goodsBean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Requests are issued with this fragment as their tag, so cancelling them here comes
        // before the views they would update are unbound.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.imv_inc_head_left, R.id.txv_category, R.id.txv_address
            , R.id.txv_right, R.id.imv_pic, R.id.imv_add_goods, R.id.txv_change})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_add_goods:
            case R.id.txv_change:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The add-goods button and the change text open the same list with type 1, and
                // both return under REQUEST_CHOOSE_GOODS.
                onSwitchActivityToOtherFragmentForResult(OtherActivity.class, REQUEST_CHOOSE_GOODS, GoodsListFragment.class.getName(), bundle);
                break;
            case R.id.imv_pic:
                PicturePickerHelper.pickPic(this, 1, REQUEST_CHOOSE_PIC, null);
                break;
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_right:
                // The checks run in this order: title, then image, then category. The first one
                // that fails shows a toast and leaves before any network request is made.
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.showShort(getContext(), "请输入标题");
                    break;
                }
                if (selectPicList.size() == 0) {
                    ToastUtil.showShort(getContext(), "请选择图片");
                    return;
                }
                // channelId stays -1 until onCategorySelect stores a chosen id.
                if (channelId == -1) {
                    ToastUtil.showShort(getContext(), "请选择分类");
                    return;
                }
                // Only the token request happens here; the uploads and the post continue in
                // responseSuccess.
                requestQiNiuToken();
                break;
            case R.id.txv_address:
                onSwitchActivityToOtherFragmentForResult(OtherActivity.class, REQUEST_CHOOSE_ADDRESS, SearchAddressFragment.class.getName(), null);
                break;
            case R.id.txv_category:
                List<RpCmsInitEntity.DataBean.ChildrenBean> show = new ArrayList<>();
                // The dialog lists the child channels of both parents, with the first parent's
                // children first.
                show.addAll(ChannelIndexHelper.getChannelChild(getContext(), "发现"));
                show.addAll(ChannelIndexHelper.getChannelChild(getContext(), "视界"));
                CategoryDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(), this, show);

        }

    }

    private void requestFaBu() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_POST);
        StringBuilder stringBuilder = new StringBuilder();
        // Uploads can finish in any order, so the beans are sorted by the index each image was
        // tagged with, which restores pick order. Example: beans arriving with indices 1 and 0 are
        // sorted to 0 and 1 and joined as "url0,url1", with no comma after the last URL.
        Collections.sort(qiNiuRpBeans, (o1, o2) -> o1.getIndex() - o2.getIndex());
        for (int i = 0; i < qiNiuRpBeans.size(); i++) {
            if (i == qiNiuRpBeans.size() - 1) {
                stringBuilder.append(qiNiuRpBeans.get(i).getUrl());
            } else {
                stringBuilder.append(qiNiuRpBeans.get(i).getUrl()).append(",");
            }
        }
        // With no goods chosen, -1 is sent as the goods id. videoUrl stays null when no video was
        // uploaded.
        JSONObject jsonObject = HttpJSonHelper.getArchivesPostJson(edtTitle.getText().toString(), ""
                , channelId, longitude, latitude, address, goodsBean == null ? -1 : goodsBean.getId(), stringBuilder.toString()
                , "", 0, videoUrl, publicType);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.CMS_ARCHIVES_POST, url, jsonObject, this);
    }

    private void requestQiNiuToken() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.QINIU_TOKEN);
        // The token request sends no body, and its response comes back to responseSuccess under
        // QINIU_TOKEN.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.QINIU_TOKEN, url, null, this);
    }

    private static final int REQUEST_CHOOSE_PIC = 336;
    /**
     * parsePicData replaces this list after each pick. An empty list blocks publishing.
     */
    private List<String> selectPicList = new ArrayList<>();//图片路径
    /**
     * The image upload callbacks fill this list, and uploadQiNiu clears it at the start of each
     * run.
     */
    private List<QiNiuRpBean> qiNiuRpBeans = new ArrayList<>();
    private GoodsBean goodsBean;
    private int publicType = 1;
    /**
     * -1 means no category has been chosen yet, and the publish check rejects it.
     */
    private int channelId = -1;//文章类型
    private String address;//地址
    private double longitude;//经度
    private double latitude;//纬度
    private String videoPath;//视频路径
    /**
     * Only the video upload callback sets this value.
     */
    private String videoUrl;//视频到七牛的外链地址

    private void changePic(LocalMedia media) {
        String path;
        if (media != null && !TextUtils.isEmpty(media.getPath())) {
            // A cut item that was not compressed uses its cut path. Any compressed item uses its
            // compress path. Otherwise the original path is used, or the Android Q copy path when
            // running on Q.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
            }
            // An unedited item whose path is a content URI is passed as a parsed Uri; every other
            // path is passed as a string.
            GlideHelper.intoWithCenterCrop(getContext(), PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path, imvPic);
        }
    }

    private List<String> parsePicData(List<LocalMedia> list) {
        List<String> data = new ArrayList<>();
        if (BooleanUtil.isNoNull(list)) {
            for (LocalMedia media : list) {
                String picPath;
                // Follows the same path choice as changePic, but without converting content URIs.
                picPath = media.isCut() && !media.isCompressed() ? media.getCutPath() : media.isCompressed() || media.isCut() && media.isCompressed() ? media.getCompressPath() : SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
                data.add(picPath);
            }
        }
        selectPicList = data;
        return data;
    }

    private String qiniuToken;
    private String domain;

    private void uploadQiNiu() {
        showProgressBar(true);
        uploadCurrentCount = 0;
        // Each picked image counts once, plus one for a non-empty video path. Example: one image
        // and a video give a total of 2, so the post is sent only after the second successful
        // callback.
        uploadTotalCount = (TextUtils.isEmpty(videoPath) ? 0 : 1) + selectPicList.size();
        qiNiuRpBeans.clear();
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config);
        for (int i = 0; i < selectPicList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            // The "x:index" parameter comes back in the response, which tells each callback which
            // picked image it belongs to.
            map.put("x:index", i + "");
            UploadOptions uploadOptions = new UploadOptions(map, null, false, null, null);
            uploadManager.put(selectPicList.get(i), null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The screen may have been left while the file uploaded.
                    if (getView() == null) return;
                    // A failed upload shows a toast and hides the progress bar without advancing
                    // the counter.
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        try {
                            // The public URL is the token response's domain, a slash, and the key
                            // returned for the upload.
                            String path = domain + "/" + res.getString("key");
                            Log.i("qiniu", "Upload Success: " + path);
                            QiNiuRpBean qiNiuRpBean = new QiNiuRpBean();
                            qiNiuRpBean.setIndex(Integer.valueOf(res.getString("x:index")));
                            qiNiuRpBean.setUrl(path);
                            qiNiuRpBeans.add(qiNiuRpBean);
                            uploadCurrentCount++;
                            // Only the callback whose increment makes the count equal the total
                            // sends the archive post.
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

        if (!TextUtils.isEmpty(videoPath)) {//传视频
            // The video is uploaded without options, so it carries no index. Its URL goes to
            // videoUrl instead of the bean list.
            uploadManager.put(videoPath, null, qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The screen may have been left while the file uploaded.
                    if (getView() == null) return;
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        try {
                            String path = domain + "/" + res.getString("key");
                            Log.i("qiniu", "Upload Success: " + path);
                            videoUrl = path;
                            uploadCurrentCount++;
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
    }

    private int uploadCurrentCount;
    private int uploadTotalCount;

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // Hides the progress bar whichever of the two requests failed.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        // After the token response, uploadQiNiu shows the progress bar again right away.
        dismissProgressBar();
        BaseEntity baseEntity;
        switch (requestCode) {
            case HttpUrlHelper.QINIU_TOKEN:
                RpQiNiuTokenEntity rpQiNiuTokenEntity = GsonHelper.getGsonHelper().fromJson(response, RpQiNiuTokenEntity.class);
                if (rpQiNiuTokenEntity != null) {
                    // Every upload callback in uploadQiNiu reads the token and the domain stored
                    // here.
                    qiniuToken = rpQiNiuTokenEntity.getData().getToken();
                    domain = rpQiNiuTokenEntity.getData().getDomain();
                    uploadQiNiu();
                }
                break;
            case HttpUrlHelper.CMS_ARCHIVES_POST:
                baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                ToastUtil.showShort(getContext(), baseEntity.getMsg());
                // After the archive response, the picker's cache files are deleted and the host
                // activity returns RESULT_OK.
                PictureFileUtils.deleteAllCacheDirFile(getContext());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCategorySelect(int channelId, String channelName) {
        // The stored id passes the publish check that rejects -1.
        this.channelId = channelId;
        txvCategory.setText(channelName);
    }
}
