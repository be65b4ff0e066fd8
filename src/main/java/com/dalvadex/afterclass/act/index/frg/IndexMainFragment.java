/*
 * Shows the home screen: two pages in a pager that cannot be swiped, chosen by two title text
 * views in the header. onViewCreated builds the adapter, adds its pages and selects page 0. After
 * that, taps on the titles switch pages through changeSelect. The selected state of the first
 * title is also what tells the publish button which page is active. On first load it only requests
 * the location.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.noscroll.NoScrollViewPager;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.adapter.IndexMainFrgAdapter;
import com.dalvadex.afterclass.act.kehou.frg.KeHouMyListFragment;
import com.dalvadex.afterclass.act.search.frg.SearchFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.dialog.GuangChangFaBuDialogFragment;
import com.dalvadex.afterclass.helper.UserHelper;

/**
 * 功能概述：首页
 */

public class IndexMainFragment extends IndexBasePagerFragment implements View.OnClickListener {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.txv_kehou)
    TextView txvKehou;
    @BindView(R.id.txv_guangchang)
    TextView txvGuangchang;
    @BindView(R.id.view_pager_index_main)
    NoScrollViewPager viewPager;
    /**
     * Set by ButterKnife.bind and released in onDestroyView after super.
     */
    Unbinder unbinder;

    private IndexMainFrgAdapter indexFrgAdapter;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), llHead);
        // Keeps up to two pages on each side of the current one alive when they are off screen.
        viewPager.setOffscreenPageLimit(2);

        // The pages are child fragments, so the adapter gets the child fragment manager and the
        // pager's id.
        indexFrgAdapter = new IndexMainFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
        // Swiping is turned off, so only taps on the titles change the page.
        viewPager.setNoScroll(true);

        // The pages must be added before changeSelect(0), because it moves the pager to item 0.
        indexFrgAdapter.addItems();
        changeSelect(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestLocation();
    }

    /**
     * Position 0 makes the first title 24sp and selected and the second 18sp; any other value does
     * the opposite. The pager jumps without animation.
     */
    private void changeSelect(int position) {
        if (position == 0) {
            txvKehou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txvKehou.setSelected(true);
            txvGuangchang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txvGuangchang.setSelected(false);
        } else {
            txvGuangchang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txvGuangchang.setSelected(true);
            txvKehou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txvKehou.setSelected(false);
        }
        viewPager.setCurrentItem(position, false);
    }

    @OnClick({R.id.txv_search, R.id.imv_fabu, R.id.txv_kehou, R.id.txv_guangchang})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txv_kehou://课后
                changeSelect(0);
                break;

            case R.id.txv_guangchang://广场
                changeSelect(1);
                break;

            case R.id.txv_search:
                onSwitchActivityToOtherFragment(OtherActivity.class, SearchFragment.class.getName(), null);
                break;

            case R.id.imv_fabu:
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    // The first title's selected state stands for the active page. When it is
                    // selected, the user's list screen opens; otherwise the publish dialog is
                    // shown, given whether this fragment is resumed.
                    if (txvKehou.isSelected()) {
                        onSwitchActivityToOtherFragment(OtherActivity.class,
                                KeHouMyListFragment.class.getName(), null);
                    } else {
                        GuangChangFaBuDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed());
                    }

                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled, and the views are unbound
        // after super.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
