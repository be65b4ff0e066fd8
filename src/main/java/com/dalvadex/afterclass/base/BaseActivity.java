/*
 * Base activity that routes every network reply to one of two hooks and reacts to a few app-wide
 * events. JSON-object replies are turned back into text and handled by responseSuccessString. That
 * method parses the shared BaseEntity envelope and, by its code, calls responseSuccess, opens a
 * forced-logout prompt, or calls responseFail. Transport errors go straight to responseFail. A
 * first-load flag splits onResume into onFirstLoad and onNoFirstLoad, and a broadcast hook shows
 * the update-download dialogs. Subclasses override responseSuccess and responseFail, and must call
 * super.onFirstLoad to clear the flag.
 */
package com.dalvadex.afterclass.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.example.administrator.shawbeframe.act.ModuleActivity;
import com.example.administrator.shawbeframe.dialog.NeedLoginDialog;
import com.example.administrator.shawbeframe.dialog.TextPromptDialog;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.helper.LogHelper;
import com.example.administrator.shawbeframe.manager.AppManager;
import com.example.administrator.shawbeframe.update.dialog.ApkDdCompleteDialog;
import com.example.administrator.shawbeframe.update.dialog.ApkDdErrorDialog;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.listener.ResponseListener;
import com.example.administrator.shawbevolley.volley.VolleyErrorUtil;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.dialog.HintDialogFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.helper.UserHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseActivity
        extends ModuleActivity
        implements NeedLoginDialog.LoginPromptListener, ResponseListener {

    /**
     * Request code matched in onActivityResult: a screen started for result with it that returns
     * RESULT_OK sends the app back to the index screen.
     */
    protected static final int REQUEST_CODE_LOGIN = 0x171;

    /**
     * Only onFirstLoad clears this and only onDestroy sets it back.
     */
    private boolean     isFirstLoad = true; // 标记当前Activity是否是第一次加载

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only inside onFirstLoad, so an override that skips super keeps
        // landing here on every resume.
        if (isFirstLoad) { // 为true时是第一次加载Activity
            onFirstLoad();
        } else {
            onNoFirstLoad();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 当前Activity第一次创建时的加载事件
    public void onFirstLoad() {
        isFirstLoad = false;
    }

    /**
     * Hook for every resume after the first; empty by default.
     */
    public void onNoFirstLoad() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoad = true;
    }

    /**
     * The tag is cast to Integer and unboxed for the hooks, so a null or non-Integer tag throws;
     * the body must parse into BaseEntity.
     */
    @Override
    public void responseSuccessString(Object tag, String response) {
        LogHelper.getLogHelper().Logdebug(getClass().getName(), response);
        BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
        // Only the envelope code is checked here; subclasses get the raw string and parse their
        // own type from it.
        if (baseEntity.getCode() == 200) {
            responseSuccess((Integer) tag, response);
        } else if (baseEntity.getCode() == 401) {
            // Code 401 calls neither hook, so the request's own failure handling never runs.
            showNeedLoginDialog();
        } else {
            // Fallback text built from the code, e.g. code 500 with no msg gives the error-code
            // text followed by 500; a msg that BooleanUtil.isNull accepts as present replaces it.
            String errorMsg = "错误编码: " + baseEntity.getCode();
            if (!BooleanUtil.isNull(baseEntity.getMsg())) {
                errorMsg = baseEntity.getMsg();
            }
            responseFail((Integer) tag, errorMsg);
        }
    }

    /**
     * Array replies are dropped here: neither hook is called.
     */
    @Override
    public void responseSuccessJsonArray(Object tag, JSONArray jsonArray) {
    }

    /**
     * Objects are re-serialized so they share the envelope handling above.
     */
    @Override
    public void responseSuccessJson(Object tag, JSONObject jsonObject) {
        responseSuccessString(tag, jsonObject.toString());
    }

    @Override
    public void responseError(Object tag, VolleyError error) {
        // VolleyErrorUtil maps the error to a string resource, and that text goes to responseFail.
        String errorMsg = getString(VolleyErrorUtil.getErrorStringId(error));
        LogHelper.getLogHelper().Logdebug(getClass().getName(), errorMsg);
        responseFail((Integer) tag, errorMsg);
    }

    /**
     * Success hook receiving the request tag and raw body; empty here.
     */
    public void responseSuccess(int tag, String responseString) {
    }

    /**
     * Default failure handling is a short toast; overriding replaces it.
     */
    public void responseFail(int tag, String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
    }

    /**
     * 接收到广播事件时调用的方法
     *
     * @param context
     * @param intent
     */
    @Override
    protected void moduleBroadcastReceiver(Context context, Intent intent) {
        super.moduleBroadcastReceiver(context, intent);
        // A missing extra yields -1, which matches no case, so other broadcasts only reach the
        // super handler.
        switch (intent.getIntExtra("bd_apk_service_type", -1)) {
            case 6001: { // 下载完成
                ApkDdCompleteDialog.showApkDdCompleteDialog(context, getSupportFragmentManager(),
                        this.isResume());
            }
            break;
            case 6002: { // 下载失败
                String errorStr = intent.getStringExtra("errorInfo");
                ApkDdErrorDialog.showApkDdErrorDialog(context, getSupportFragmentManager(),
                        this.isResume(), errorStr);
            }
            break;
        }
    }

    private void hintDialogDismiss() {
        HintDialogFragment.getInstance(this, getSupportFragmentManager()).dismiss(isResume());
    }

    /**
     * Left button of the NeedLoginDialog prompt calls appExit on the shared AppManager.
     */
    @Override
    public void onClickLeftBtn() { // 退出程序
        AppManager.getAppManager().appExit();
    }

    /**
     * Right button makes the same AppManager call used before returning to the index screen.
     */
    @Override
    public void onClickRightBtn() {
        // 只保留当前Activity
        AppManager.getAppManager().retainCurrentActivity(this);
    }

    /**
     * 显示需要登陆dialog
     */
    private void showNeedLoginDialog() {
        // hideCancel asks TextPromptDialog for a confirm-only prompt, so promptCancel below does
        // nothing.
        Bundle args = new Bundle();
        args.putString("title", "提示");
        args.putString("msg", "您的账号已在其他手机登录，请确认退出后重新登录");
        args.putString("confirm", "确定");
        args.putBoolean("hideCancel", true);

        TextPromptDialog.showTextPromptFragment(this, getSupportFragmentManager(), args,
                new TextPromptDialog.TextPromptDialogListener() {
                    @Override
                    public void promptConfirm(Integer id) {
                        // Order on confirm: the activity stack is cut down to this one, the index
                        // screen is opened unless this already is it, then the user is logged out.
                        AppManager.getAppManager().retainCurrentActivity(BaseActivity.this);
                        if (!(BaseActivity.this instanceof IndexActivity)) {
                            onSwitchActivity(IndexActivity.class, null, true);
                        }
                        UserHelper.logout(BaseActivity.this);
                    }

                    @Override
                    public void promptCancel(Integer id) {

                    }
                }, isResume());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for REQUEST_CODE_LOGIN acts; any other code or a cancelled
        // result only reaches super.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            // 登陆成功
            // 清空当前所有存活Activity
            AppManager.getAppManager().retainCurrentActivity(this);
            if (!(this instanceof IndexActivity)) {
                onSwitchActivity(IndexActivity.class, null, true);
            }
        }
    }
}
