/*
 * Drives the SMS-code step of several phone flows. The caller passes smsType, phone and pwd as
 * arguments, and once the VerifyCodeView reports a complete code, requestNext posts a JSON request
 * whose URL and body depend on smsType. responseSuccess branches on the same smsType, and most
 * branches end by setting RESULT_OK and finishing the host activity. The old-phone branch instead
 * opens BindPhoneFragment for a result, and onActivityResult forwards that outcome. A countdown
 * bound to txvCountDown starts in onActivityCreated and is cancelled, together with pending
 * requests, in onDestroyView before the views are unbound.
 */
package com.dalvadex.afterclass.act.login.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.example.administrator.shawbeframe.controls.VerifyCodeView;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.act.login.LoginPresenter;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpUserInfoEntity;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;

import org.json.JSONObject;

/**
 * 短信验证码
 */

public class SmsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Compared with TextUtils.equals against the "smsType" argument in both requestNext and
     * responseSuccess, so one value picks both the request that is sent and how its response is
     * handled.
     */
    public static final String TYPE_MOBILE_LOGIN = "mobilelogin";//注册/登录
    public static final String TYPE_CHANGE_MOBILE = "changemobile";//旧手机号
    public static final String TYPE_CHANGE_MOBILE_NEW = "changemobilenew";//新手机号
    public static final String TYPE_CHANGE_PWD = "changepwd";//修改密码 forgetpwd
    public static final String TYPE_REGISTER = "register";//注册 忘记密码

    /**
     * Request code for the BindPhoneFragment screen opened in the old-phone branch;
     * onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_CODE = 1221;

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.txv_count_down)
    TextView txvCountDown;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    Unbinder unbinder;

    /**
     * Tag given to the POST this fragment sends; responseSuccess ignores callbacks carrying any
     * other tag.
     */
    private static final int HTTP_TAG = 123;
    //参数
    private String phone;//手机号
    private String pwd;//登录密码或重置密码
    /**
     * Read from the arguments in onActivityCreated; with no arguments all three stay null and none
     * of the TextUtils.equals branches match.
     */
    private String smsType;//登录或者重置

    /**
     * Created and started in onActivityCreated and cancelled in onDestroyView, which relies on it
     * being non-null by then.
     */
    private LoginPresenter.CountDownTimer1 countDownTimer1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms, container, false);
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
        // Arguments are read before the input listener is attached, so smsType, phone and pwd are
        // already set when a complete code triggers requestNext.
        Bundle bundle = getArguments();
        if (bundle != null) {
            smsType = bundle.getString("smsType");
            phone = bundle.getString("phone");
            pwd = bundle.getString("pwd");


        }


        // requestNext fires as soon as the code view reports full input, with no separate submit
        // step; invalidContent does nothing.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                requestNext();
            }

            @Override
            public void invalidContent() {


            }
        });


        //倒计时
        countDownTimer1 = new LoginPresenter.CountDownTimer1(txvCountDown, 60000, 1000);
        // The timer gets 60000 and 1000 as its arguments and writes into txvCountDown; it is
        // started again each time onActivityCreated runs.
        countDownTimer1.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the BindPhoneFragment result is handled. RESULT_OK there closes this activity with
        // RESULT_OK too, so the whole chain reports success to its own caller, while any other
        // result leaves the user on this screen.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

    }

    /**
     * SmsFragment_ViewBinding routes the back icon's clicks here; the id check stops any other
     * view from triggering the back action.
     */
    @OnClick(R.id.imv_inc_head_left)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_inc_head_left) {
            hideKeyboardBack();
        }
    }

    private void requestNext() {
        // The progress bar shown here is hidden again in both responseFail and responseSuccess.
        showProgressBar();

        // These defaults stay in place when smsType matches none of the four branches below.
        String url = "";
        JSONObject jsonObject = null;

        if (TextUtils.equals(smsType, TYPE_MOBILE_LOGIN)) {
            //短信登录/注册
            url = HttpUrlHelper.getUrl(HttpUrlHelper.MOBILE_LOGIN);
            jsonObject = HttpJSonHelper.getMobileLoginJson(phone, verifyCodeView.getEditContent());
        } else if (TextUtils.equals(smsType, TYPE_CHANGE_PWD)) {
            //修改密码
            url = HttpUrlHelper.getUrl(HttpUrlHelper.CHANGE_PASSWORD);
            jsonObject = HttpJSonHelper.getChangePasswordJson(phone, pwd, verifyCodeView.getEditContent());
        } else if (TextUtils.equals(smsType, TYPE_CHANGE_MOBILE)) {
            //修改手机号 旧
            url = HttpUrlHelper.getUrl(HttpUrlHelper.CHANGE_MOBILE);
            // Both phone-change steps post to the same CHANGE_MOBILE endpoint and differ only in
            // the third argument: "original" for the current number and "new" for the replacement.
            jsonObject = HttpJSonHelper.getMobileLoginJson(phone, verifyCodeView.getEditContent(), "original");
        } else if (TextUtils.equals(smsType, TYPE_CHANGE_MOBILE_NEW)) {
            //修改手机号 新
            url = HttpUrlHelper.getUrl(HttpUrlHelper.CHANGE_MOBILE);
            jsonObject = HttpJSonHelper.getMobileLoginJson(phone, verifyCodeView.getEditContent(), "new");
        }

        // The fragment is passed as both the tag owner and the listener, which is why
        // onDestroyView can cancel the request by passing this.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(
                this,
                HTTP_TAG,
                url
                , jsonObject
                , this
        );
    }


    @Override
    public void onDestroyView() {
        // Requests are cancelled and the timer stopped before unbind() nulls the views, so neither
        // a late response nor a timer tick reaches a released view.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        countDownTimer1.cancel();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int tag, String message) {
        super.responseFail(tag, message);
        // Apart from the base handling, only the progress bar is hidden; the entered code stays
        // and the activity remains open.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int tag, String jsonString) {
        super.responseSuccess(tag, jsonString);
        dismissProgressBar();

        // Example: smsType "changemobilenew" stores phone under KEY_USER_PHONE, shows the server
        // message, then falls through to setResult and finish.
        if (tag == HTTP_TAG) {
            if (TextUtils.equals(smsType, TYPE_MOBILE_LOGIN)) {
                //登录
                RpUserInfoEntity rpUserInfoEntity = GsonHelper.getGsonHelper().fromJson(jsonString, RpUserInfoEntity.class);
                if (rpUserInfoEntity != null) {
                    LoginPresenter.userLoginResponse(this, rpUserInfoEntity);
                }
            } else if (TextUtils.equals(smsType, TYPE_CHANGE_PWD)) {
                //修改密码
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(jsonString, BaseEntity.class);
                if (baseEntity != null) {
                    ToastUtil.showShort(getContext(), baseEntity.getMsg());
                }
            } else if (TextUtils.equals(smsType, TYPE_CHANGE_MOBILE_NEW)) {
                //修改手机号 新
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(jsonString, BaseEntity.class);
                if (baseEntity != null) {
                    // The number passed in the arguments becomes the stored user phone once the
                    // server accepts the new-phone code.
                    SharePreferenceUtil.setPrefString(getContext(), KeyHelper.getKey(KeyHelper.KEY_USER_PHONE), phone);
                    ToastUtil.showShort(getContext(), baseEntity.getMsg());
                }
            } else if (TextUtils.equals(smsType, TYPE_CHANGE_MOBILE)) {
                //修改手机号 旧
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(jsonString, BaseEntity.class);
                if (baseEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", BindPhoneFragment.TYPE_BIND_NEW_PHONE);
                    // Returns early so the activity stays open while BindPhoneFragment runs; its
                    // result comes back through onActivityResult.
                    onSwitchActivityToOtherFragmentForResult(LoginActivity.class, REQUEST_CODE, BindPhoneFragment.class.getName(), bundle);
                    return;
                }
            }


            // Reached for every smsType except an old-phone response that parsed, including login
            // and password responses whose parsing returned null.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        }
    }


}
