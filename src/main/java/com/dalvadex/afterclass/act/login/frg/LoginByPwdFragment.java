/*
 * Runs the password login screen. The confirm button reads the phone and password. If both pass
 * their checks, it shows a progress bar and posts a login request tagged LOGIN. Either reply
 * dismisses the progress bar. A LOGIN reply that parses has its message toasted and is passed to
 * LoginPresenter.userLoginResponse, and then the host activity finishes. Clicks on txv_xieyi and
 * txv_yinsi are matched but do nothing. Pending requests are cancelled and bindings released in
 * onDestroyView.
 */
package com.dalvadex.afterclass.act.login.frg;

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

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.login.LoginPresenter;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.RpUserInfoEntity;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import org.json.JSONObject;

/**
 * @description 登陆
 */
public class LoginByPwdFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;
    @BindView(R.id.edt_login_pwd)
    ClearEditText edtLoginPwd;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pwd, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.btn_confirm, R.id.txv_xieyi, R.id.txv_yinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.btn_confirm://登录
                requestLogin();
                break;
            case R.id.txv_xieyi:
                break;
            case R.id.txv_yinsi:
                break;
        }
    }

    /**
     * Runs only the mobile check on the trimmed text. On failure it shows a toast and returns ""
     * as the failure signal.
     */
    private String getCurPhone() {
        String phone = this.edtLoginAccount.getText().toString().trim();
        if (BooleanUtil.isNoMobile(phone)) {
            ToastUtil.showShort(getContext(), R.string.input_correct_phone_number_please);
            return "";
        }
        return phone;
    }

    /**
     * An empty trimmed password shows a toast and returns "".
     */
    private String getCurPwd() {
        String pwd = this.edtLoginPwd.getText().toString().trim();
        if (BooleanUtil.isNull(pwd)) {
            ToastUtil.showShort(getContext(), R.string.input_password_please);
            return "";
        }
        return pwd;
    }

    /**
     * Both getters run before the check. With a bad phone and an empty password, two toasts are
     * queued one after the other.
     */
    private void requestLogin() {
        String phone = getCurPhone();
        String pwd = getCurPwd();
        if (!BooleanUtil.isNoNull(phone) || !BooleanUtil.isNoNull(pwd)) {
            return;
        }

        // The progress bar is shown only after validation succeeds, so a failed check never leaves
        // it on screen; both reply callbacks dismiss it.
        showProgressBar();

        String url = HttpUrlHelper.getUrl(HttpUrlHelper.LOGIN);
        JSONObject jsonObject = HttpJSonHelper.getLoginJson(phone, pwd);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.LOGIN, url, jsonObject, this);
    }


    @Override
    public void onDestroyView() {
        // Cancelled before the view is released, so a late reply cannot dismiss a progress bar or
        // read views after unbind.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String response) {
        super.responseFail(requestCode, response);
        // Dismissed whatever the request code is, because LOGIN is the only request this fragment
        // sends.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        dismissProgressBar();
        if (requestCode == HttpUrlHelper.LOGIN) {
            // If the helper yields null, nothing more happens and the screen stays open for
            // another try.
            RpUserInfoEntity entity = GsonHelper.getGsonHelper().fromJson(response, RpUserInfoEntity.class);
            if (entity != null) {
                ToastUtil.showShort(getContext(), entity.getMsg());
                LoginPresenter.userLoginResponse(this, entity);
                // This closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        }
    }


}
