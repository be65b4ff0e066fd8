/*
 * Lets the user enter a phone number, either to verify the old one or to bind a new one, as chosen
 * by the "type" argument, and asks the server to send an SMS code for it. Setup runs in
 * onActivityCreated, which picks the input hint and the SMS type sent with the request. The
 * confirm button validates the number and posts the request. A successful reply opens SmsFragment
 * in a new LoginActivity for request code 1221, and an OK result from it finishes this screen with
 * OK as well.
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

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Read from the arguments. It stays 0, the old-phone check, when there are no arguments or the
   * key is absent.
   */
  private int type;
  private String smsType;
  /**
   * Set on each confirm press to the number being sent, or to an empty string if validation
   * failed.
   */
  private String phone;
  @BindView(R.id.txv_inc_head_center_title)
  TextView txvIncHeadCenterTitle;
  @BindView(R.id.rel_inc_head_content)
  RelativeLayout relIncHeadContent;
  @BindView(R.id.edt_login_account)
  ClearEditText edtLoginAccount;

  Unbinder unbinder;
  public static final int TYPE_CHECK_OLD_PHONE = 0;
  public static final int TYPE_BIND_NEW_PHONE = 1;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);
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
    txvIncHeadCenterTitle.setText("绑定手机");
    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getInt("type");
    }
    // Any type other than 0 takes the new-phone branch.
    if (type == TYPE_CHECK_OLD_PHONE) {
      edtLoginAccount.setHint("请输入原手机号");
      smsType = "changemobile";
    } else {
      edtLoginAccount.setHint("请输入新手机号");
      smsType = "changemobilenew";
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1221 is the request code used when SmsFragment is opened, so only its OK result closes this
    // screen. The OK is passed up so that this activity's own caller also sees success.
    if (requestCode == 1221 && resultCode == Activity.RESULT_OK) {
      getActivity().setResult(Activity.RESULT_OK);
      getActivity().finish();
    }
  }

  @Override
  @OnClick({R.id.imv_inc_head_left, R.id.btn_confirm})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_confirm:
        requestSms();
        break;
      case R.id.imv_inc_head_left:
        hideKeyboardBack();
        break;
    }
  }

  private String getCurPhone() {
    String phone = edtLoginAccount.getText().toString().trim();
    // An invalid number is reported by toast and replaced with an empty string.
    if (BooleanUtil.isNoMobile(phone)) {
      ToastUtil.showShort(getContext(), R.string.input_correct_phone_number_please);
      return "";
    }
    return phone;
  }

  private void requestSms() {
    phone = getCurPhone();
    if (BooleanUtil.isNoNull(phone)) {
      showProgressBar();
      String url = HttpUrlHelper.getUrl(HttpUrlHelper.SEND_SMS);
      JSONObject jsonObject = HttpJSonHelper.getSendSmsJson(phone, smsType);
      // The SEND_SMS code comes back in responseSuccess and responseFail, which switch on it.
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
    // Only the spinner is hidden; the user stays on this screen to retry.
    dismissProgressBar();
  }

  @Override
  public void responseSuccess(int requestCode, String response) {
    super.responseSuccess(requestCode, response);
    // The spinner is hidden before branching, so it goes away for every request code.
    dismissProgressBar();
    switch (requestCode) {
      case HttpUrlHelper.SEND_SMS:
        BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
        // Only a reply that Gson could parse moves on; its message is shown as a toast and the
        // flow continues to code entry.
        if (baseEntity != null) {
          ToastUtil.showShort(getContext(), baseEntity.getMsg());
          Bundle bundle = new Bundle();
          bundle.putString("smsType", smsType);
          // The phone the code was sent to, whatever the field holds now.
          bundle.putString("phone", phone);
          // SmsFragment receives the SMS type and the phone, and request code 1221 ties its result
          // back to onActivityResult.
          onSwitchActivityToOtherFragmentForResult(LoginActivity.class, 1221, SmsFragment.class.getName(),bundle);
        }
        break;
    }
  }

}
