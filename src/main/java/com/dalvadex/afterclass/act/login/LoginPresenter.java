/*
 * Static helpers for the login flow. userLoginResponse stores the returned user's id and phone in
 * shared preferences, hands the token to the Volley helper, stores the IM token and connects IM,
 * in that order. Two nested CustomCountDownTimer subclasses rewrite a verification-code TextView
 * on each tick with the whole seconds left. They differ only in their wording and in whether the
 * view is re-enabled when the count ends.
 */
package com.dalvadex.afterclass.act.login;

import android.widget.TextView;

import com.example.administrator.shawbeframe.controls.CustomCountDownTimer;
import com.example.administrator.shawbeframe.frg.ModuleFragment;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.RpUserInfoEntity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.helper.IMHelper;
import com.dalvadex.afterclass.helper.UserHelper;

public class LoginPresenter {
  public static void sendSmsResponse(final ModuleFragment fragment, final CustomCountDownTimer timer, String response) {
  }

  public static void userLoginResponse(BaseFragment fragment, RpUserInfoEntity rpUserInfoEntity) {
    // Both the entity and its user info must be present; otherwise nothing is stored and a toast
    // reports empty user info and a login error.
    if (rpUserInfoEntity != null && rpUserInfoEntity.getData().getUserInfo() != null) {
      UserInfoBean userInfoBean = rpUserInfoEntity.getData().getUserInfo();
      SharePreferenceUtil.setPrefLong(fragment.getContext(), KeyHelper.getKey(KeyHelper.KEY_USER_ID), userInfoBean.getUserId());
      SharePreferenceUtil.setPrefString(fragment.getContext(), KeyHelper.getKey(KeyHelper.KEY_USER_PHONE), userInfoBean.getMobile());
      VolleyHelper.getVolleyHelper(fragment.getContext()).refreshToken(fragment.getContext(), userInfoBean.getToken());
      // The IM token is saved before IMHelper.connect is called, and connect takes only a context.
      UserHelper.setIMToken(fragment.getContext(), userInfoBean.getImToken());
      IMHelper.connect(fragment.getContext());
    } else ToastUtil.showShort(fragment.getContext(), "空用户信息,登录错误");
  }

  public static class CountDownTimer extends CustomCountDownTimer {
    private TextView txvCode;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    public CountDownTimer(TextView txvCode, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.txvCode = txvCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division floors the seconds: 59,500 ms left shows 59, and anything under 1,000 ms
      // shows 0.
      txvCode.setText((millisUntilFinished / 1000) + "秒后可再次获取");
    }

    @Override
    public void onFinish() {
      // Re-enables the view and restores the get-code label so the user can request a code again.
      txvCode.setEnabled(true);
      txvCode.setText(R.string.get_code);
    }
  }

  public static class CountDownTimer1 extends CustomCountDownTimer {
    private TextView txvCode;

    public CountDownTimer1(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    public CountDownTimer1(TextView txvCode, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.txvCode = txvCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      txvCode.setText("重新获取验证码  " + (millisUntilFinished / 1000) + "S");
    }

    @Override
    public void onFinish() {
      // Unlike CountDownTimer, this leaves the view's enabled state alone and only sets a
      // ready-to-request text.
      txvCode.setText("可再次获取验证码");
    }
  }

}
