/*
 * Runs the first login screen, which asks for an SMS code. Confirm checks the phone, shows
 * progress and posts a SEND_SMS request with the type "mobilelogin". When a reply parses, the
 * fragment toasts its message and starts LoginActivity for result with request code 1221, opening
 * SmsFragment with smsType and phone. When that activity returns RESULT_OK for 1221, this activity
 * finishes as well. txv_use_password switches to LoginByPwdFragment. Requests are cancelled and
 * bindings released in onDestroyView.
 */
package com.dalvadex.afterclass.act.login.frg;

import android.app.Activity;
import android.content.Intent;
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
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import org.json.JSONObject;

/**
 * @description 登录页
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.edt_login_account)
    ClearEditText edtLoginAccount;

    /**
     * Kept from onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 1221 here must match the request code used in responseSuccess. Any other outcome,
        // such as a cancel, leaves this screen open.
        if (requestCode == 1221 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.btn_confirm, R.id.txv_use_password, R.id.txv_xieyi, R.id.txv_yinsi, 2131296728})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.btn_confirm://获取验证码。登录
                requestSms();
                break;
            case R.id.txv_use_password:
                // Moves the host to the password login fragment.
                onSwitchFragment(LoginByPwdFragment.class.getName(), null, true);
                break;
            case R.id.txv_xieyi:
                break;
            case R.id.txv_yinsi:
                break;
        }
    }

    private String getCurPhone() {
        String phone = this.edtLoginAccount.getText().toString().trim();
        // Only the mobile check runs on the trimmed text; a failure shows a toast and returns "".
        if (BooleanUtil.isNoMobile(phone)) {
            ToastUtil.showShort(getContext(), R.string.input_correct_phone_number_please);
            return "";
        }
        return phone;
    }

    private void requestSms() {
        String phone = getCurPhone();
        // An empty return means validation already showed its toast, so nothing is sent.
        if (!BooleanUtil.isNoNull(phone)) {
            return;
        }
        showProgressBar();

        String url = HttpUrlHelper.getUrl(HttpUrlHelper.SEND_SMS);
        // The same "mobilelogin" string is put into the bundle as smsType in responseSuccess, so
        // the two must stay in step.
        JSONObject jsonObject = HttpJSonHelper.getSendSmsJson(phone, "mobilelogin");
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.SEND_SMS, url, jsonObject, this);
    }

    @Override
    public void onDestroyView() {
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String response) {
        super.responseFail(requestCode, response);
        // Dismissed for any failed request, because SEND_SMS is the only request sent here.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        dismissProgressBar();
        if (requestCode == HttpUrlHelper.SEND_SMS) {
            // Only the base fields are parsed. Any non-null result toasts its message and opens
            // the SMS screen.
            BaseEntity entity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
            if (entity != null) {
                ToastUtil.showShort(getContext(), entity.getMsg());
                Bundle bundle = new Bundle();
                bundle.putString("smsType", "mobilelogin");
                // The phone is read from the field again at response time, trimmed as getCurPhone
                // trims it for the send.
                bundle.putString("phone", edtLoginAccount.getText().toString().trim());
                // The request code 1221 links this launch to the check in onActivityResult.
                onSwitchActivityToOtherFragmentForResult(LoginActivity.class, 1221, SmsFragment.class.getName(), bundle);
            }
        }
    }

}
