/*
 * Runs the forgot-password screen: it collects a phone number, an SMS code and a new password
 * typed twice. Tapping the verification text checks the phone and posts a send-SMS request tagged
 * SEND_SMS. It then disables the text and starts a 60-second countdown on it. The reply callbacks
 * either hand the result to LoginPresenter or reset the countdown on failure. The complete button
 * and the keyboard's next action on the repeat-password field both call requestResetPassword. That
 * method checks the code and then the password, and stops at the first check that fails. Pending
 * requests, the timer and the view bindings are all released in onDestroyView.
 */
package com.dalvadex.afterclass.act.login.frg;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbeframe.util.WindowManagerUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.login.LoginPresenter;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.util.SoftKeyboardUntil;

import org.json.JSONObject;

/**
 * @description 忘记密码
 */
public class ForgetPwFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.imv_inc_head_left)
    ImageView imvIncHeadLeft;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.imv_inc_head_right)
    ImageView imvIncHeadRight;
    @BindView(R.id.edt_register_phone)
    ClearEditText edtRegisterPhone;
    @BindView(R.id.txv_register_get_verification)
    TextView txvRegisterGetVerification;
    @BindView(R.id.edt_register_verification)
    ClearEditText edtRegisterVerification;
    @BindView(R.id.edt_enter_password)
    ClearEditText edtEnterPassword;
    @BindView(R.id.edt_enter_password_again)
    ClearEditText edtEnterPasswordAgain;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.scroll_view_forget)
    NestedScrollView scrollViewForget;

    /**
     * Trimmed phone last read by getSmsCode; it is stored before validation, so it holds the text
     * even when the check then fails.
     */
    private String curPhone;
    /**
     * Created in onActivityCreated, after the views are bound; onClick, both response callbacks
     * and onDestroyView all assume it exists.
     */
    private LoginPresenter.CountDownTimer countDownTimer;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pw, container, false);
        // Fills the @BindView fields and wires onClick; the Unbinder is kept so onDestroyView can
        // clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.darkMode(getActivity(), true);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        // The header's right icon is hidden on this screen.
        imvIncHeadRight.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        txvIncHeadCenterTitle.setText(R.string.find_password);

        SoftKeyboardUntil.resetSendMsgRl(getActivity(), scrollViewForget);

        // Only the second password field reports editor actions to this fragment, so the keyboard
        // action there submits the form.
        edtEnterPasswordAgain.setOnEditorActionListener(this);

        // 60 * 1000 ms in total with a 1000 ms step, which gives 60 one-second ticks shown on the
        // verification text.
        countDownTimer = new LoginPresenter.CountDownTimer(txvRegisterGetVerification, 60 * 1000L, 1000L);
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.txv_register_get_verification, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_register_get_verification:
                String phone = edtRegisterPhone.getText().toString();
                // The phone must be non-empty and pass the mobile check; here the raw field text
                // is tested, without the trim that getSmsCode applies.
                if (!BooleanUtil.isNull(phone) && !BooleanUtil.isNoMobile(phone)) {
                    String url = HttpUrlHelper.getUrl(HttpUrlHelper.SEND_SMS);
                    JSONObject jsonObject = HttpJSonHelper.getSendSmsJson(phone, "1002");
                    // The SEND_SMS request code lets responseSuccess and responseFail tell this
                    // reply apart. The fragment is also the reference that cancelAll(this) uses in
                    // onDestroyView.
                    VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.SEND_SMS, url, jsonObject, this);
                    // The text is disabled before the countdown starts, so a second tap cannot
                    // send another SMS while this one is pending.
                    view.setEnabled(false);
                    countDownTimer.start();
                } else {
                    ToastUtil.showShort(getContext(), R.string.input_correct_phone_number_please);
                }
                break;
            case R.id.btn_complete://完成
                requestResetPassword();
                break;
        }
    }

    /**
     * Checks the phone first, then the code. It returns the trimmed code, or "" after showing a
     * toast for the first field that fails.
     */
    private String getSmsCode() {
        curPhone = this.edtRegisterPhone.getText().toString().trim();
        if (BooleanUtil.isNull(curPhone) || BooleanUtil.isNoMobile(curPhone)) {
            ToastUtil.showShort(getContext(), R.string.input_correct_phone_number_please);
            return "";
        }
        String smsCode = this.edtRegisterVerification.getText().toString().trim();
        if (BooleanUtil.isNull(smsCode)) {
            ToastUtil.showShort(getContext(), R.string.the_verifying_code_cannot_be_empty);
            return "";
        }
        return smsCode;
    }

    /**
     * Accepts a trimmed password of 6 to 20 characters that equals the trimmed repeat. For
     * example, "abc12" (5 characters) fails the length test; "abc123" with the repeat "abc124"
     * fails the match. Either failure shows a toast and returns "".
     */
    private String getNewPwd() {
        String newPwd = this.edtEnterPassword.getText().toString().trim();
        if (BooleanUtil.isNull(newPwd) || newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtil.showShort(getContext(), R.string.enter_6_20_letters_or_numbers_please);
            return "";
        }
        String curPwd2 = edtEnterPasswordAgain.getText().toString().trim();
        if (!newPwd.equals(curPwd2)) {
            ToastUtil.showShort(getContext(), R.string.input_password_no_equals);
            return "";
        }
        return newPwd;
    }

    /**
     * Both getters signal failure with "". The password is only checked once the code has passed,
     * so each attempt shows at most one toast, and the progress bar appears only after every check
     * passes.
     */
    private void requestResetPassword() {
        String smsCode = getSmsCode();
        if (!BooleanUtil.isNoNull(smsCode)) {
            return;
        }
        String curPwd = getNewPwd();
        if (!BooleanUtil.isNoNull(curPwd)) {
            return;
        }
        showProgressBar();

    }


    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view is torn down, so no reply reaches fields
        // that unbind is about to null.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        countDownTimer.cancel();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String errorMsg) {
        super.responseFail(requestCode, errorMsg);
        // Only a failed SMS request resets the countdown, which lets the user ask for a code
        // again.
        if (requestCode == HttpUrlHelper.SEND_SMS) {
            countDownTimer.reset();
        }
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        if (requestCode == HttpUrlHelper.SEND_SMS) {
            // Parsing the send-SMS reply and handling the timer are left to LoginPresenter.
            LoginPresenter.sendSmsResponse(this, countDownTimer, response);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        // Only IME_ACTION_NEXT is consumed; any other action returns false, so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            handle = true;
            WindowManagerUtil.hideSoftKeyboard(getActivity());
            requestResetPassword();
        }
        return handle;
    }
}
