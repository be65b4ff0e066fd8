/*
 * Lets the user report another user by picking one of four reasons. The user id comes from the
 * fragment arguments, and each reason view maps to a type from 0 to 3. A tap shows a progress bar
 * and posts the id and type to the report endpoint. A successful response shows a toast and closes
 * the host activity; a failed one only hides the progress bar. The back icon leaves through
 * hideKeyboardBack. When the view is destroyed, pending requests are cancelled before the bound
 * views are released.
 */
package com.dalvadex.afterclass.act.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import org.json.JSONObject;

public class ReportUserFragment extends IndexBasePagerFragment implements View.OnClickListener {


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_type_0)
    TextView txvType0;
    @BindView(R.id.txv_type_1)
    TextView txvType1;
    @BindView(R.id.txv_type_2)
    TextView txvType2;
    @BindView(R.id.txv_type_3)
    TextView txvType3;
    /**
     * User being reported, read from the arguments. It stays 0 when there are no arguments, and
     * Bundle.getInt also gives 0 when the userId key is missing.
     */
    private int userId;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_user, container, false);
        // Binding here, on the freshly inflated view, makes the fields usable from onViewCreated
        // onward.
        unbinder = ButterKnife.bind(this, view);//绑定黄油刀
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        txvIncHeadCenterTitle.setText("举报");


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Read once the host activity exists, so the id is set before any reason can be tapped.
        Bundle bundle = getArguments();
        if (bundle != null) {

            userId = bundle.getInt("userId");
        }


    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();


    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();

    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.txv_type_0, R.id.txv_type_1, R.id.txv_type_2, R.id.txv_type_3})
    public void onClick(View view) {
        // Each reason view sends its own type number; for example, txv_type_2 reports with type 2.
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_type_0:
                requestReportUser(0);
                break;
            case R.id.txv_type_1:
                requestReportUser(1);
                break;
            case R.id.txv_type_2:
                requestReportUser(2);
                break;
            case R.id.txv_type_3:
                requestReportUser(3);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling requests registered with this fragment before unbinding keeps a late response
        // from calling back once the views are cleared.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 举报用户
     */
    private void requestReportUser(int type) {
        // Shown here and hidden in both responseFail and responseSuccess.
        showProgressBar();
        int requestCode = HttpUrlHelper.USERINFO_SETSEPORTUSER;
        String url = HttpUrlHelper.getUrl(requestCode);
        // The body carries only the stored userId and the chosen type. Tapping twice sends two
        // reports.
        JSONObject jsonObject = HttpJSonHelper.getReportUser(userId, type);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, requestCode, url, jsonObject, this);
    }

    @Override
    public void responseFail(int requestCode, String response) {
        super.responseFail(requestCode, response);
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        dismissProgressBar();
        // The response body is not parsed: reaching this branch is treated as a successful report.
        switch (requestCode) {
            case HttpUrlHelper.USERINFO_SETSEPORTUSER:
                ToastUtil.showShort(getContext(), "举报成功");
                getActivity().finish();
                break;
        }
    }
}
