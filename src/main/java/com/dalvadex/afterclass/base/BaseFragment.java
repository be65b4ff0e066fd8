/*
 * Fragment version of the base reply routing. responseSuccessString reads the BaseEntity code and
 * sends the reply to responseSuccess, a forced-logout prompt, or responseFail; JSON objects are
 * re-serialized into that path, and transport errors go to responseFail. Resumes are reported to
 * MobclickAgent and split into onFirstLoad and onNoFirstLoad by a flag that onDestroyView resets,
 * so each new view gets a first load. A login screen started with REQUEST_CODE_LOGIN that returns
 * OK sends the host back to the index screen.
 */
package com.dalvadex.afterclass.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.example.administrator.shawbeframe.dialog.NeedLoginDialog;
import com.example.administrator.shawbeframe.dialog.TextPromptDialog;
import com.example.administrator.shawbeframe.frg.ModuleFragment;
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

public class BaseFragment
        extends ModuleFragment
        implements NeedLoginDialog.LoginPromptListener, ResponseListener {

    /**
     * Same value as in the activity base; matched in onActivityResult below.
     */
    protected static final int REQUEST_CODE_LOGIN = 0x171;

    private boolean     isFirstLoad = true; // 标记当前Fragment是否是第一次加载

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // Stays true on every resume when a subclass's onFirstLoad skips super.
        if (isFirstLoad) { // 为true时是第一次加载Fragment
            onFirstLoad();
        } else {
            onNoFirstLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    // 当前Fragment第一次加载时的事件
    public void onFirstLoad() {
        isFirstLoad = false;
    }

    public void onNoFirstLoad() {}

    /**
     * True before the first onFirstLoad and again after each onDestroyView.
     */
    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment kept on the back stack loses its view but not its instance, so when it
        // returns it runs onFirstLoad again for the new view.
        isFirstLoad = true;
    }

    /**
     * The tag must be a non-null Integer because it is cast and unboxed.
     */
    @Override
    public void responseSuccessString(Object tag, String response) {
        LogHelper.getLogHelper().Logdebug(getClass().getName(), response);
        BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
        if (baseEntity.getCode() == 200) {
            responseSuccess((Integer) tag, response);
        } else if (baseEntity.getCode() == 401) {
            // Code 401 calls neither hook, so the caller's failure handling does not run.
            showNeedLoginDialog();
        } else {
            // Without a msg the text is the error-code label plus the code, e.g. 500 gives the
            // label followed by 500.
            String errorMsg = "错误编码: " + baseEntity.getCode();
            if (!BooleanUtil.isNull(baseEntity.getMsg())) {
                errorMsg = baseEntity.getMsg();
            }
            responseFail((Integer) tag, errorMsg);
        }
    }

    /**
     * Array replies are dropped.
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
        // Fragment.getString requires the fragment to be attached, so a late error after detach
        // throws.
        String errorMsg = getString(VolleyErrorUtil.getErrorStringId(error));
        LogHelper.getLogHelper().Logdebug(getClass().getName(), errorMsg);
        responseFail((Integer) tag, errorMsg);
    }

    public void responseSuccess(int tag, String responseString) {}

    public void responseFail(int tag, String errorMsg) {
        ToastUtil.show(getContext(), errorMsg);
    }

    @Override
    public void onClickLeftBtn() { // 退出程序
        AppManager.getAppManager().appExit();
    }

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
        // This prompt says the account has expired, unlike the activity and dialog-fragment
        // prompts, which say the account was signed in on another phone.
        args.putString("msg", "您的账号已过期，请确认退出后重新登录");
        args.putString("confirm", "确定");
        args.putBoolean("hideCancel", true);

        TextPromptDialog.showTextPromptFragment(getContext(), getFragmentManager(), args,
                new TextPromptDialog.TextPromptDialogListener() {
                    @Override
                    public void promptConfirm(Integer id) {
                        // Keeps only the host activity, opens the index screen unless the host is
                        // already it, then logs out; getActivity is null if the fragment was
                        // detached meanwhile.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragments have no RESULT_OK of their own, so the Activity constant is used; only results
        // for requests this fragment started arrive here.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // 登陆成功
            // 清空当前所有存活Activity
            AppManager.getAppManager().retainCurrentActivity(getActivity());
            if (!(getActivity() instanceof IndexActivity)) {
                onSwitchActivity(IndexActivity.class, null, true);
            }
        }
    }
}
