/*
 * Builds a custom LinearLayout that inflates its own content, binds views with ButterKnife and
 * handles network replies as the page bases do. bind inflates a layout into this view and stores
 * the Unbinder that unbind later releases, so bind must come first. Replies are parsed into
 * BaseEntity and sent to responseSuccess or responseFail, or for code 401 to a forced-logout
 * prompt. That prompt appears only when the view's context is a ModuleActivity.
 */
package com.dalvadex.afterclass.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public class
BaseLinearLayout
        extends LinearLayout
        implements ResponseListener {

    // ButterKnife Unbinder
    protected   Unbinder       unbinder;

    public BaseLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * Called from every constructor, before any subclass field initializers have run, so subclass
     * fields are not yet set inside it.
     */
    public void init(Context context) {
        
    }
    
    protected void bind
            (int layoutId) {
        // Inflating with this as root attaches the layout to it and returns this view.
        View view = View.inflate(getContext(), layoutId, this);
        unbinder = ButterKnife.bind(this, view);
    }
    
    public void unbind() {
        // Throws a NullPointerException if bind was never called.
        unbinder.unbind();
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
            showNeedLoginDialog();
        } else {
            // Without a msg the text is the error-code label plus the number, e.g. 500 gives the
            // label followed by 500.
            String errorMsg = "错误编码: " + baseEntity.getCode();
            if (!BooleanUtil.isNull(baseEntity.getMsg())) {
                errorMsg = baseEntity.getMsg();
            }
            responseFail((Integer) tag, errorMsg);
        }
    }

    @Override
    public void responseSuccessJsonArray(Object tag, JSONArray jsonArray) {
    }

    @Override
    public void responseSuccessJson(Object tag, JSONObject jsonObject) {
        responseSuccessString(tag, jsonObject.toString());
    }

    @Override
    public void responseError(Object tag, VolleyError error) {
        // A View has no getString, so the text comes from its resources.
        String errorMsg = getResources().getString(VolleyErrorUtil.getErrorStringId(error));
        LogHelper.getLogHelper().Logdebug(getClass().getName(), errorMsg);
        responseFail((Integer) tag, errorMsg);
    }

    public void responseSuccess(int tag, String responseString) {}

    public void responseFail(int tag, String errorMsg) {
        // Default failure handling is a toast; overriding replaces it.
        ToastUtil.show(getContext(), errorMsg);
    }



    /**
     * 显示需要登陆dialog
     */
    private void showNeedLoginDialog() {
        // If the context is not a ModuleActivity, e.g. a ContextWrapper around one, nothing is
        // shown and the 401 is dropped.
        if (getContext() instanceof ModuleActivity) {
            final ModuleActivity activity = (ModuleActivity) getContext();
            Bundle args = new Bundle();
            args.putString("title", "提示");
            args.putString("msg", "您的账号已过期，请确认退出后重新登录");
            args.putString("confirm", "确定");
            args.putBoolean("hideCancel", true);

            // Passes true instead of a resume check, so the prompt is requested whatever state the
            // activity is in.
            TextPromptDialog.showTextPromptFragment(getContext(), activity.getSupportFragmentManager(), args,
                    new TextPromptDialog.TextPromptDialogListener() {
                        @Override
                        public void promptConfirm(Integer id) {
                            // Keeps only this activity, opens the index screen unless the view
                            // already lives in it, then logs out.
                            AppManager.getAppManager().retainCurrentActivity(activity);
                            if (!(BaseLinearLayout.this.getContext() instanceof IndexActivity)) {
                                activity.onSwitchActivity(IndexActivity.class, null, true);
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
