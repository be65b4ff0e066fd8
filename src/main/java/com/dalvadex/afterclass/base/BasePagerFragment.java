/*
 * Fragment base for pager pages: each setUserVisibleHint call is forwarded to a two-argument hook
 * together with isInit. isInit becomes true in onViewCreated and false again in onDestroyView.
 */
package com.dalvadex.afterclass.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.administrator.shawbevolley.listener.ResponseListener;

public class BasePagerFragment extends BaseFragment
        implements ResponseListener {

    private boolean     isInit = false; // 是否已经进行控件初始化

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists, so the hook receives false for
        // isInitialized then and can defer view work.
        setUserVisibleHint(isVisibleToUser,isInit); // 控制用户的可见性
    }

    /**
     * 通过改变用户的可见性
     * @param isVisibleToUser   是否对用户可见
     * @param isInitialized     是否初始化完毕
     */
    public void setUserVisibleHint(boolean isVisibleToUser,
                                   boolean isInitialized) {}

    public boolean isInit() {
        return isInit;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a later hint before the view is recreated reports not initialized.
        isInit = false;
    }
}
