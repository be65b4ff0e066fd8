/*
 * Collects a new password twice and, when it is valid and both entries match, asks the server to
 * send an SMS code of type changepwd to the phone number stored for the current user. The complete
 * button validates and posts the request. A successful reply opens SmsFragment in a new
 * LoginActivity for request code 1221, passing the SMS type, the phone and the validated password,
 * and an OK result from it closes this screen. The click handler and the response handler share
 * state through pwd.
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
import com.dalvadex.afterclass.helper.UserHelper;

import org.json.JSONObject;

public class ChangePwFragment extends BaseFragment implements View.OnClickListener {
  @BindView(R.id.txv_inc_head_center_title)
  TextView txvIncHeadCenterTitle;
  @BindView(R.id.rel_inc_head_content)
  RelativeLayout relIncHeadContent;
  @BindView(R.id.edt_enter_password)
  ClearEditText edtEnterPassword;
  @BindView(R.id.edt_enter_password_again)
  ClearEditText edtEnterPasswordAgain;

  Unbinder unbinder;
  /**
   * Holds the last password that passed getNewPwd, or an empty string after a failed check; it is
   * read when the SMS reply arrives.
   */
  private String pwd;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_change_pw, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    StatusBarUtil.darkMode(getActivity(), true);
    StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    txvIncHeadCenterTitle.setText("设置密码");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1221 && resultCode == Activity.RESULT_OK) {
      // No result is set here before finishing, unlike BindPhoneFragment.
      getActivity().finish();
    }
  }

  @Override
  @OnClick({R.id.imv_inc_head_left, R.id.btn_complete})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_complete:
        // The complete button only requests the code; the password is handed on to SmsFragment in
        // responseSuccess.
        requestSms();
        break;
      case R.id.imv_inc_head_left:
        hideKeyboardBack();
        break;
    }
  }

  private String getNewPwd() {
    String pwd = edtEnterPassword.getText().toString().trim();
    // Length is checked after trimming and is inclusive at both ends: 6 and 20 characters pass, 5
    // or 21 fail, and an empty field fails too.
    if (BooleanUtil.isNull(pwd) || pwd.length() < 6 || pwd.length()>20) {
      ToastUtil.showShort(getContext(), R.string.enter_6_20_letters_or_numbers_please);
      return "";
    }
    // The confirmation is trimmed the same way, so "abc123 " matches "abc123".
    if(!pwd.equals(edtEnterPasswordAgain.getText().toString().trim())){
      ToastUtil.showShort(getContext(), R.string.input_password_no_equals);
      return "";
    }
    return pwd;
  }

  private void requestSms() {
    // The phone is not typed on this screen; it comes from the stored user. getNewPwd still runs,
    // and may show a toast, even when the phone is empty.
    String phone= UserHelper.getUserPhone(getContext());
    pwd = getNewPwd();
    // Both checks must pass before the spinner shows and the request goes out; a failed password
    // leaves pwd empty.
    if (BooleanUtil.isNoNull(phone) && BooleanUtil.isNoNull(pwd)) {
      showProgressBar();
      String url = HttpUrlHelper.getUrl(HttpUrlHelper.SEND_SMS);
      JSONObject jsonObject = HttpJSonHelper.getSendSmsJson(phone, "changepwd");
      VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.SEND_SMS, url, jsonObject, this);
    }
  }

  @Override
  public void onDestroyView() {
    // Pending requests for this fragment are cancelled before unbind clears the view fields.
    VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void responseFail(int requestCode, String message) {
    super.responseFail(requestCode, message);
    // Only the spinner is hidden; the entered passwords stay in place for a retry.
    dismissProgressBar();
  }

  @Override
  public void responseSuccess(int requestCode, String response) {
    super.responseSuccess(requestCode, response);
    dismissProgressBar();
    switch (requestCode) {
      case HttpUrlHelper.SEND_SMS:
        BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
        if (baseEntity != null) {
          ToastUtil.showShort(getContext(), baseEntity.getMsg());
          Bundle bundle = new Bundle();
          bundle.putString("smsType", "changepwd");
          // The phone is read from storage again here rather than carried over from the request.
          bundle.putString("phone", UserHelper.getUserPhone(getContext()));
          // The password validated when the code was requested, whatever the fields hold now.
          bundle.putString("pwd", pwd);
          // Request code 1221 is the one onActivityResult waits for.
          onSwitchActivityToOtherFragmentForResult(LoginActivity.class, 1221, SmsFragment.class.getName(), bundle);
        }
        break;
    }
  }
}
