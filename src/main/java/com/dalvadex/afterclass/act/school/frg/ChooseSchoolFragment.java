/*
 * Shows a searchable list of schools near the device location and lets the adapter return the
 * chosen one to the hosting activity. On first load, it shows a progress bar and requests the list
 * using the current longitude and latitude. The success callback parses the JSON, keeps the full
 * list and passes it to the adapter; both callbacks hide the progress bar. After that, each edit
 * to the search box filters the kept list by name and replaces the adapter's contents. Views are
 * bound in onCreateView and released in onDestroyView.
 */
package com.dalvadex.afterclass.act.school.frg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.ObsoleteReplaceUntil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.school.adapter.ChooseSchoolAdapter;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.controls.DividerLinearItemDecoration;
import com.dalvadex.afterclass.entity.RpSchoolEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校界面
 */
public class ChooseSchoolFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imv_inc_head_left)
    ImageView imvIncHeadLeft;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private ChooseSchoolAdapter listAdapter;
    /**
     * Holds the full, unfiltered result of the last successful request. It stays null until then,
     * and while it is null, searching does nothing.
     */
    private List<RpSchoolEntity.DataBean> dataBeans;

    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_choose, container, false);
        // Kept so that onDestroyView releases these same bindings; unbinding them twice throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // responseSuccess and searchSchool use listAdapter without a null check, so it must exist
        // before either of them runs.
        listAdapter = new ChooseSchoolAdapter(this);
        listAdapter.hintNoData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(2, ObsoleteReplaceUntil.getColor(getContext(), R.color.color_f8f8f8)));
        recyclerView.setAdapter(listAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s and trims the text, so every keystroke
                // re-filters the list. Text made only of spaces counts as empty and restores the
                // full list.
                searchSchool(edtSearch.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        showProgressBar();
        requestSchoolList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 点击事件
     * */
    @Override
    @OnClick({R.id.imv_inc_head_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left :
                hideKeyboardBack();
                break;
            default:
        }
    }

    // 搜索学校
    private void searchSchool(String keyword) {
        if (dataBeans == null) return;
        if (TextUtils.isEmpty(keyword)) {
            listAdapter.addItems(dataBeans);
        } else {
            // Matching is a case-sensitive substring test on the name and keeps the server's
            // order. For example, with names "East School" and "West College" and the keyword
            // "School", only "East School" remains.
            List<RpSchoolEntity.DataBean> list = new ArrayList<>();
            for (RpSchoolEntity.DataBean bean : dataBeans) {
                if (bean.getName().contains(keyword)) {
                    list.add(bean);
                }
            }


            // addItems clears before it appends, so each search replaces the previous result
            // instead of adding to it. No match leaves an empty list.
            listAdapter.addItems(list);
        }
    }


    /**
     *                  网络请求相关
     ************************************************************************************************/

    @Override
    public void responseFail(int messageWhat, String result) {
        super.responseFail(messageWhat, result);

        // The progress bar shown in onFirstLoad is hidden on failure as well, and the list keeps
        // whatever it showed before.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int messageWhat, String result) {
        super.responseSuccess(messageWhat, result);

        dismissProgressBar();

        switch (messageWhat) {
            case HttpUrlHelper.COMMON_SCHOOL:
                RpSchoolEntity schoolEntity = GsonHelper.getGsonHelper().fromJson(result, RpSchoolEntity.class);
                // A missing body or data array leaves dataBeans and the list unchanged. A new list
                // is shown in full even if the search box already holds text, until the next edit
                // filters it.
                if (schoolEntity != null && schoolEntity.getData() != null) {
                    dataBeans = schoolEntity.getData();
                    listAdapter.addItems(dataBeans);
                }
                break;
        }
    }

    // 请求学校列表
    private void requestSchoolList() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.COMMON_SCHOOL);
        // The coordinates form the query string.
        url += "?lng=" + ConfigManager.getConfigManager().getCurrentLng() +
                "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        // The request id COMMON_SCHOOL comes back as messageWhat, which is how responseSuccess
        // chooses its parsing branch.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, HttpUrlHelper.COMMON_SCHOOL, url, this);
    }

}
