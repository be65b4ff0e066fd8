/*
 * Hosts a header of four text tabs over a pager whose pages are added only after the channel set
 * has been fetched from the server. onViewCreated builds the pager and the ordered tab list,
 * onFirstLoad sends the channel request, and responseSuccess stores the reply before telling the
 * adapter to add its pages. Tab clicks go through changeSelect, which restyles every tab and moves
 * the pager. The publish button picks a video and opens a publishing screen with its path, and the
 * search text opens search. onDestroyView cancels this fragment's pending requests before the
 * views are unbound.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.noscroll.NoScrollViewPager;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.fabu.frg.FaBuFaXianFragment;
import com.dalvadex.afterclass.act.index.adapter.IndexFaXianFrgAdapter;
import com.dalvadex.afterclass.act.search.frg.SearchFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.view.picker.PicturePickerHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexFaXianFragment extends IndexBasePagerFragment implements View.OnClickListener {

    /** 控件内容 */
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.txv_faxian)
    TextView txvFaxian;
    @BindView(R.id.txv_guanzhu)
    TextView txvGuanzhu;
    @BindView(R.id.txv_shijie)
    TextView txvShijie;
    @BindView(R.id.txv_tuijian)
    TextView txvTuijian;
    @BindView(R.id.view_pager_index_fa_xian)
    NoScrollViewPager viewPager;
    Unbinder unbinder;

    private IndexFaXianFrgAdapter indexFrgAdapter;
    /**
     * Tabs in page order: an index into this list is the pager position that changeSelect
     * receives.
     */
    private List<TextView> textViews = new ArrayList<>();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_fa_xian, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化
        StatusBarUtil.setPaddingSmart(getContext(), llHead);

        // With the four tab positions used here, no page is more than three away from the current
        // one, so a limit of 4 keeps every created page alive across tab switches.
        viewPager.setOffscreenPageLimit(4);
        indexFrgAdapter = new IndexFaXianFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.setNoScroll(true);

        // tab order matches the pager's page order
        textViews.clear();
        textViews.add(txvTuijian);
        textViews.add(txvShijie);
        textViews.add(txvFaxian);
        textViews.add(txvGuanzhu);

        // Highlights the first entry of textViews before any pages exist, so the header has a
        // selected tab from the start.
        changeSelect(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // 推荐、关注两页要用频道集里“发现”的ID：取到频道集后再建页
        requestCmsInit();
    }

    @Override
    public void responseSuccess(int requestId, String response) {
        super.responseSuccess(requestId, response);
        // Only the channel-set reply is handled. It is stored before addItems runs so that the
        // pages created there can read it.
        if (requestId == HttpUrlHelper.CMS_COMMON_INIT) {
            ChannelIndexHelper.setChannelIndex(getContext(), response);
            indexFrgAdapter.addItems();
        }
    }

    private void requestCmsInit() {
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(HttpUrlHelper.CMS_COMMON_INIT, HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMON_INIT), null, this);
    }

    /**
     * Restyles every tab in one pass, for example changeSelect(2) makes txvFaxian 24 and selected
     * and the other three 18 and unselected. The pager then jumps to the same index without
     * animation; page changes in this class come only through here.
     */
    private void changeSelect(int select) {
        for (int i = 0; i < textViews.size(); i++) {
            if (i == select) {
                textViews.get(i).setTextSize(24);
                textViews.get(i).setSelected(true);
            } else {
                textViews.get(i).setTextSize(18);
                textViews.get(i).setSelected(false);
            }
        }
        viewPager.setCurrentItem(select, false);
    }

    @Override
    @OnClick({R.id.txv_faxian, R.id.txv_guanzhu, R.id.txv_tuijian, R.id.txv_shijie, R.id.txv_search, R.id.imv_fabu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_fabu:
                // Without a token this returns, leaving the login step to isTokenNullToLogin, and
                // no picker is opened.
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                PicturePickerHelper.pickVideo(this, 1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used; an empty or null result opens
                        // nothing.
                        if (BooleanUtil.isNoNull(result)) {
                            LocalMedia media = result.get(0);
                            // Prefers the Android Q path when it is non-empty, otherwise the plain
                            // path. For example, an empty getAndroidQToPath with getPath "/a.mp4"
                            // yields "/a.mp4".
                            String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                            Bundle b = new Bundle();

                            b.putString("video", path);
                            // The publishing fragment is hosted in OtherActivity and receives the
                            // chosen path under the key "video".
                            onSwitchActivityToOtherFragment(OtherActivity.class, FaBuFaXianFragment.class.getName(), b);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.txv_search:
                onSwitchActivityToOtherFragment(OtherActivity.class, SearchFragment.class.getName(), null);
                break;
            case R.id.txv_tuijian:
                changeSelect(0);
                break;
            case R.id.txv_shijie:
                changeSelect(1);
                break;
            case R.id.txv_faxian:
                changeSelect(2);
                break;
            case R.id.txv_guanzhu:
                changeSelect(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops a late reply from reaching responseSuccess and touching adapter
        // or views after unbind has cleared the bound fields.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
