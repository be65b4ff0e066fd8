/*
 * A RecyclerView that is also a Volley response listener, so a list can send requests and handle
 * their outcome in one place. Every successful body is logged and parsed into BaseEntity, and its
 * code picks one of three paths: responseSuccess for 200, a forced re-login dialog for 401, and
 * responseFail for anything else. Transport errors also end in responseFail, which by default
 * shows a toast. Subclasses override responseSuccess, and responseFail if they need to, rather
 * than the listener callbacks.
 */
package com.dalvadex.afterclass.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.example.administrator.shawbeframe.act.ModuleActivity;
import com.example.administrator.shawbeframe.dialog.TextPromptDialog;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.helper.LogHelper;
import com.example.administrator.shawbeframe.manager.AppManager;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.listener.ResponseListener;
import com.example.administrator.shawbevolley.volley.VolleyErrorUtil;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.helper.UserHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 做一些网络请求统一处理
 */
public class BaseRecyclerView extends RecyclerView implements ResponseListener {

    public BaseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared setup hook that all three constructors call after super; it is empty here.
     */
    public void init(Context context) {


    }


    /**
     * @param responseTag 请求标识
     * @param jsonObject  {
     *                    代码  code  number
     *                    信息  msg   string
     *                    }
     */
    @Override
    public void responseSuccessJson(Object responseTag, JSONObject jsonObject) {
        // JSON object responses are turned back into text so that both success callbacks go
        // through the same code check.
        responseSuccessString(responseTag, jsonObject.toString());
    }

    @Override
    public void responseSuccessString(Object responseTag, String response) {
        LogHelper.getLogHelper().Logdebug(getClass().getName(), response);
        BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
        // Request tags must be Integers, because each one is cast and unboxed into the int
        // parameter of responseSuccess or responseFail.
        if (baseEntity.getCode() == 200) {
            responseSuccess((Integer)responseTag, response);
        } else if (baseEntity.getCode() == 401) {
            showNeedLoginDialog();
        } else {
            // When isNull reports msg as missing, a message is built from the code instead; for
            // example, code 500 with no msg gives the prefix followed by 500.
            responseFail((Integer) responseTag, BooleanUtil.isNull(baseEntity.getMsg()) ? "错误编码: " + baseEntity.getCode() : baseEntity.getMsg());
        }
    }

    @Override
    public void responseSuccessJsonArray(Object responseTag, JSONArray jsonArray) {

    }

    @Override
    public void responseError(Object responseTag, VolleyError volleyError) {
        // VolleyErrorUtil maps the error to a string resource id, and the id is resolved here so
        // the failure path gets display text rather than an exception.
        String errorMsg = getResources().getString(VolleyErrorUtil.getErrorStringId(volleyError));
        LogHelper.getLogHelper().Logdebug(getClass().getName(), errorMsg);
        responseFail((Integer) responseTag, errorMsg);
    }

    public void responseSuccess(int responseTag, String response) {

    }

    /**
     * The default failure handling is a toast. Overriding this replaces it for server-side error
     * codes and transport errors alike.
     */
    public void responseFail(int responseTag, String errorMsg) {
        ToastUtil.show(getContext(), errorMsg);
    }

    /**
     * 账号过期时弹出重新登录提示
     */
    private void showNeedLoginDialog() {
        // Only a ModuleActivity host is handled, because its fragment manager and onSwitchActivity
        // are needed; from any other context a 401 has no visible effect.
        if (getContext() instanceof ModuleActivity) {
            final ModuleActivity activity = (ModuleActivity) getContext();
            Bundle bundle = new Bundle();
            bundle.putString("title", "提示");
            bundle.putString("msg", "您的账号已过期，请确认退出后重新登录");
            bundle.putString("confirm", "确定");
            // hideCancel is set and promptCancel does nothing, so confirming is the only path that
            // acts.
            bundle.putBoolean("hideCancel", true);
            TextPromptDialog.showTextPromptFragment(getContext(), activity.getSupportFragmentManager(), bundle, new TextPromptDialog.TextPromptDialogListener() {
                @Override
                public void promptConfirm(Integer id) {
                    // On confirm, AppManager is first told to retain this activity. The switch to
                    // IndexActivity is skipped when the host already is one, and UserHelper.logout
                    // runs last.
                    AppManager.getAppManager().retainCurrentActivity(activity);
                    if (!(getContext() instanceof IndexActivity)) {
                        activity.onSwitchActivity(IndexActivity.class, null,true);
                    }
                    UserHelper.logout(activity);
                }

                @Override
                public void promptCancel(Integer id) {

                }
            }, true);
        }
    }
}
