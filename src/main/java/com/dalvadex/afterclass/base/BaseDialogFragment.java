/*
 * Dialog-fragment version of the base reply routing. responseSuccessString reads the BaseEntity
 * code and sends the reply to responseSuccess, a forced-logout prompt, or responseFail; JSON
 * objects are re-serialized into that path, and transport errors go straight to responseFail.
 * onResume and onPause report page start and end to Umeng's MobclickAgent and split resumes into
 * onFirstLoad and onNoFirstLoad. Nothing resets the first-load flag, so onFirstLoad runs once per
 * instance, and no login result is handled here.
 */
package com.dalvadex.afterclass.base;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.example.administrator.shawbeframe.dialog.NeedLoginDialog;
import com.example.administrator.shawbeframe.dialog.TextPromptDialog;
import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.helper.LogHelper;
import com.example.administrator.shawbeframe.manager.AppManager;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.listener.ResponseListener;
import com.example.administrator.shawbevolley.volley.VolleyErrorUtil;
import com.umeng.analytics.MobclickAgent;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.helper.UserHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseDialogFragment
        extends ModuleDialogFragment
        implements NeedLoginDialog.LoginPromptListener, ResponseListener {

    /**
     * Set false only by onFirstLoad and never reset, so a reused dialog instance never sees a
     * first load again.
     */
    private boolean     isFirstLoad = true; // 标记当前Fragment是否是第一次加载

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, so each subclass is tracked separately;
        // onPause ends the same name.
        MobclickAgent.onPageStart(getClass().getName());
        if (isFirstLoad) { // 为true时是第一次加载Fragment
            onFirstLoad();
        } else {
            onNoFirstLoad();
        }
    }

    // 当前Fragment第一次加载时的事件
    public void onFirstLoad() {
        isFirstLoad = false;
    }

    public void onNoFirstLoad() {}

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * The tag is cast and unboxed to int, so it must be a non-null Integer.
     */
    @Override
    public void responseSuccessString(Object tag, String response) {
        LogHelper.getLogHelper().Logdebug(getClass().getName(), response);
        BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
        // Code 200 goes to responseSuccess with the raw string, code 401 opens the logout prompt
        // with no hook call, and any other code goes to responseFail.
        if (baseEntity.getCode() == 200) {
            responseSuccess((Integer) tag, response);
        } else if (baseEntity.getCode() == 401) {
            showNeedLoginDialog();
        } else {
            // With no msg the text is the error-code label plus the number, e.g. code 403 gives
            // the label followed by 403.
            String errorMsg = "错误编码: " + baseEntity.getCode();
            if (!BooleanUtil.isNull(baseEntity.getMsg())) {
                errorMsg = baseEntity.getMsg();
            }
            responseFail((Integer) tag, errorMsg);
        }
    }

    /**
     * Array replies are ignored.
     */
    @Override
    public void responseSuccessJsonArray(Object tag, JSONArray jsonArray) {
    }

    @Override
    public void responseSuccessJson(Object tag, JSONObject jsonObject) {
        responseSuccessString(tag, jsonObject.toString());
    }

    @Override
    public void responseError(Object tag, VolleyError error) {
        // Fragment.getString needs an attached context, so an error arriving after detach throws.
        String errorMsg = getString(VolleyErrorUtil.getErrorStringId(error));
        LogHelper.getLogHelper().Logdebug(getClass().getName(), errorMsg);
        responseFail((Integer) tag, errorMsg);
    }

    public void responseSuccess(int tag, String responseString) {
    }

    public void responseFail(int tag, String errorMsg) {
        // Uses ToastUtil.show rather than the showShort used by the activity base.
        ToastUtil.show(getContext(), errorMsg);
    }

    @Override
    public void onClickLeftBtn() {// 退出程序
        AppManager.getAppManager().appExit();
    }

    /**
     * Passes the host activity, which is null once the fragment is detached.
     */
    @Override
    public void onClickRightBtn() {
        // 只保留当前Activity
        AppManager.getAppManager().retainCurrentActivity(this.getActivity());
    }

    /**
     * 显示需要登陆dialog
     */
    private void showNeedLoginDialog() {
        Bundle args = new Bundle();
        args.putString("title", "提示");
        args.putString("msg", "您的账号已在其他手机登录，请确认退出后重新登录");
        args.putString("confirm", "确定");
        args.putBoolean("hideCancel", true);

        // Uses the manager holding this fragment and its isResumed() state.
        TextPromptDialog.showTextPromptFragment(getContext(), getFragmentManager(), args,
                new TextPromptDialog.TextPromptDialogListener() {
                    @Override
                    public void promptConfirm(Integer id) {
                        // Keeps only the host activity, opens the index screen unless the host
                        // already is it, then logs the user out through the host.
                        AppManager.getAppManager().retainCurrentActivity(getActivity());
                        if (!(getActivity() instanceof IndexActivity)) {
                            onSwitchActivity(IndexActivity.class, null, true);
                        }
                        UserHelper.logout(getActivity());
                    }

                    @Override
                    public void promptCancel(Integer id) {

                    }
                }, isResumed());
    }
}
