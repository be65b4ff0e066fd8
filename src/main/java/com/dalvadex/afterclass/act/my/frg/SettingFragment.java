/*
 * Drives the settings screen. onCreateView inflates the layout and binds its views with
 * ButterKnife. onViewCreated sets the header title, and onActivityCreated shows the current
 * version name and hides the account rows when no login token is stored. Every click goes through
 * one onClick, which opens a link page in UrlActivity, opens LoginActivity on a named fragment, or
 * logs the user out locally. Network replies come back through responseSuccess and responseFail,
 * keyed by the request type. Before the views are unbound, onDestroyView cancels the Volley
 * requests tagged with this fragment.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.example.administrator.shawbeframe.util.VersionUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.login.LoginActivity;
import com.dalvadex.afterclass.act.login.frg.BindPhoneFragment;
import com.dalvadex.afterclass.act.login.frg.ChangePwFragment;
import com.dalvadex.afterclass.base.UrlActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UrlLinkHelper;
import com.dalvadex.afterclass.helper.UserHelper;

/*
* 设置
* */
public class SettingFragment  extends IndexBasePagerFragment implements View.OnClickListener{

    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.txv_logout)
    TextView txvLogout;
    @BindView(R.id.txv_current_version)
    TextView txvCurrentVersion;
    @BindView(R.id.txv_new_version)
    TextView txvNewVersion;
    Unbinder unbinder;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // bind() builds SettingFragment_ViewBinding, which fills the fields above and routes the
        // seven clickable ids to onClick; it throws if fragment_settings lacks any required id.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(),relIncHeadContent);
        txvIncHeadCenterTitle.setText("设置");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing token counts as logged out. GONE removes the top block and the logout button
        // from the layout instead of leaving blank space.
        if(UserHelper.isTokenNull(getContext())){//未登录，隐藏退出
            llTop.setVisibility(View.GONE);
            txvLogout.setVisibility(View.GONE);
        }
        // The version name goes inside full-width parentheses, e.g. version name 1.2.0 shows as
        // "（当前版本1.2.0）".
        txvCurrentVersion.setText("（当前版本" + VersionUtil.getVersionName(getContext()) + "）");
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
    @OnClick({R.id.imv_inc_head_left, R.id.txv_logout,R.id.txv_change_password,R.id.txv_bind_phone,R.id.ll_check_version,
    R.id.txv_registration_agreement,R.id.txv_yinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_registration_agreement://注册协议
                // The link is passed under the "url" key, with false as the last argument of
                // onSwitchActivity; the privacy case below builds the same kind of bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlLinkHelper.getAgreement(getContext()));
                onSwitchActivity(UrlActivity.class,bundle,false);
                break;
            case R.id.txv_yinsi://隐私
                // Reuses the bundle variable declared in the agreement case, since all cases of a
                // switch share one scope.
                bundle = new Bundle();
                bundle.putString("url", UrlLinkHelper.getPrivacy(getContext()));
                onSwitchActivity(UrlActivity.class,bundle,false);
                break;
            case R.id.txv_change_password://修改密码
                // Passes ChangePwFragment's class name and a null bundle, so the target fragment
                // gets no arguments.
                onSwitchActivityToOtherFragment(LoginActivity.class,ChangePwFragment.class.getName(),null);
                break;
            case R.id.txv_bind_phone://绑定手机
                bundle = new Bundle();
                // The bundle carries "type" set to TYPE_CHECK_OLD_PHONE next to
                // BindPhoneFragment's class name.
                bundle.putInt("type", BindPhoneFragment.TYPE_CHECK_OLD_PHONE);
                onSwitchActivityToOtherFragment(LoginActivity.class,BindPhoneFragment.class.getName(), bundle);
                break;
            case R.id.ll_check_version://版本更新
                break;
            case R.id.txv_logout://退出
                // Clears the login state through UserHelper, shows a short toast, then leaves the
                // screen via hideKeyboardBack.
                UserHelper.logout(getActivity());
                ToastUtil.showShort(getContext(),"已退出登录");
                hideKeyboardBack();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Cancels pending requests tagged with this fragment before the views are unbound, so a
        // late response cannot call dismissProgressBar or touch views after unbind.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the progress bar, then posts to the LOGOUT url with this fragment as both tag and
     * listener; one of the response callbacks below hides the bar again.
     */
    private void requestLogout() {
        showProgressBar();
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.LOGOUT);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.LOGOUT, url, null, this);
    }

    @Override
    public void responseFail(int type, String msg) {
        super.responseFail(type, msg);
        // Hides the progress bar on failure as well, so it does not stay on screen after an error.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int type, String response) {
        super.responseSuccess(type, response);
        dismissProgressBar();
        // type is the request code given when posting. For LOGOUT the local login state is cleared
        // and the hosting activity is finished.
        switch (type) {
            case HttpUrlHelper.LOGOUT:
                UserHelper.logout(getActivity());
                getActivity().finish();
                break;
        }
    }
}
