/*
 * Provides the last guide page, whose button stores the installed version code in shared
 * preferences and then switches to IndexActivity. The view binding is created in onCreateView and
 * released in onDestroyView, so the button field is valid only between those two calls.
 */
package com.dalvadex.afterclass.act.start.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.SharePreferenceUtil;
import com.example.administrator.shawbeframe.util.VersionUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.base.BasePagerFragment;

/**
 * start页
 * 第三页
 */
public class StartThirdFragment extends BasePagerFragment implements View.OnClickListener {
    /**
     * Set in onCreateView, and onDestroyView relies on it being non-null.
     */
    Unbinder unbinder;
    @BindView(R.id.imb_start_app)
    ImageButton imbStartApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_start_third, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.imb_start_app)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imb_start_app) {
            // The installed version code is written under KeyHelper.getKey(KeyHelper.KEY_IS_CUR_VERSION) before the switch,
            // so it is saved before this screen is left.
            SharePreferenceUtil.setPrefInt(getContext(), KeyHelper.getKey(KeyHelper.KEY_IS_CUR_VERSION), VersionUtil.getVersionCode(getContext()));
            onSwitchActivity(IndexActivity.class, null, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button field and its listener after the view is torn down; unbinding twice
        // throws.
        unbinder.unbind();
    }
}
