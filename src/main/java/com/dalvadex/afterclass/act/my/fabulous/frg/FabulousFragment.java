/*
 * Hosts the liked-items screen: a header with a title, a ViewPager of four list pages and a
 * TabLayout with one custom text tab per page. Tab selection and page changes drive each other
 * through the listeners registered in onViewCreated, and the selected tab's text is enlarged from
 * 14 to 18. The back icon calls hideKeyboardBack. Network callbacks only defer to the base class.
 * onDestroyView cancels this fragment's requests and then releases the bound views.
 */
package com.dalvadex.afterclass.act.my.fabulous.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.tabs.TabLayout;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.fabulous.adapter.FabulousFrgAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;

public class FabulousFragment extends BasePagerFragment implements View.OnClickListener , ViewPager.OnPageChangeListener , TabLayout.OnTabSelectedListener {

    Unbinder unbinder;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.view_pager_index_fabulous_tab)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private FabulousFrgAdapter indexFrgAdapter;

    public FabulousFragment() {
    }
    /**
     * The binding class wires only the back icon to this method. The header case does nothing.
     */
    @OnClick({R.id.imv_inc_head_left})
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
           case R.id.imv_inc_head_left :
               hideKeyboardBack();
               break;
           case R.id.rel_inc_head_content:
               break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fabulous_tab,container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        txvIncHeadCenterTitle.setText("获赞");

        // A limit of 4 keeps every one of the four pages alive, so moving between tabs does not
        // destroy and reload their lists.
        viewPager.setOffscreenPageLimit(4);
        // Passing the pager's id lets the adapter's tags match the ones FragmentPagerAdapter
        // assigns. The child fragment manager makes the pages belong to this fragment.
        indexFrgAdapter = new FabulousFrgAdapter(this.getContext(),this.getChildFragmentManager(), viewPager.getId());
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);

        // Pages are created before tabs, and the tab order must match the adapter's positions: 0
        // for all, then the three channel labels. The listener is already registered, so the first
        // tab added is auto-selected and onTabSelected moves the pager to page 0.
        indexFrgAdapter.addItems(4);
        addTabItem("全部");
        addTabItem("课逅");
        addTabItem("广场");
        addTabItem("发现");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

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
    public void onDestroyView() {
        // Requests are cancelled before the views go away, so no response arrives for a destroyed
        // view. Unbinding comes after super.
        VolleyHelper.getVolleyHelper(this.getContext()).cancelAll(this);
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String errorMsg) {
        super.responseFail(requestCode, errorMsg);


    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);

    }
    private void addTabItem(String title)
    {
        // With a null parent, the layout parameters of the tab layout's root are not applied.
        View tabItem = this.getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView textView = tabItem.findViewById(R.id.txv_navi);
        // A color state list lets the text color follow the tab's selected state.
        textView.setTextColor(this.getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        textView.setTextSize(14.0F);
        textView.setText(title);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabItem));
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if(tab.getCustomView() == null) {
            return;
        } else {
            TextView textView = (TextView)tab.getCustomView().findViewById(R.id.txv_navi);
            textView.setTextSize(18.0F);
            // Jumps without animation. The pager then calls onPageSelected, which selects this
            // same tab again, and that reaches onTabReselected rather than another selection.
            this.viewPager.setCurrentItem(tab.getPosition(), false);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        if(tab.getCustomView() == null) {
            return;
        } else {
            TextView textView = (TextView)tab.getCustomView().findViewById(R.id.txv_navi);
            textView.setTextSize(14);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if(tab.getCustomView() == null)
        {
            return;
        }
        else
        {
            TextView textView = tab.getCustomView().findViewById(R.id.txv_navi);
            textView.setTextSize(18.0F);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping selects the matching tab, and its onTabSelected asks for the page that is
        // already current. Tab and page counts are both 4, so getTabAt finds a tab here.
        tabLayout.getTabAt(position).select();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
