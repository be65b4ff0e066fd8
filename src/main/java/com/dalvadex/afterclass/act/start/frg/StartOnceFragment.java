/*
 * Supplies the first guide page of StartActivity's pager by inflating fragment_start_once without
 * attaching it, leaving attachment to the fragment manager.
 */
package com.dalvadex.afterclass.act.start.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BasePagerFragment;

/**
 * start页
 * 第一页
 */
public class StartOnceFragment extends BasePagerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_start_once, container, false);
    }
}
