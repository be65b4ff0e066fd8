/*
 * Creates one KeHou list page per child entry for a ViewPager. addItems() stores the children and
 * adds one class name per entry, then notifies the pager. getItem reuses a fragment registered
 * under this pager's tag for the position, or instantiates the list class with the child's id as
 * its only argument. Call addItems before any page is requested.
 */
package com.dalvadex.afterclass.act.index.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.kehou.frg.KeHouListFragment;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexMainKeHouFrgAdapter extends FragmentPagerAdapter {

    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;//ViewPager的ID
    private Context mContext;
    /**
     * Kept as the given list; child i provides the id for page i.
     */
    private List<RpCmsInitEntity.DataBean.ChildrenBean> children;

    public IndexMainKeHouFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
    }

    public IndexMainKeHouFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(i));
        if (fragment == null) {
            Bundle bundle = new Bundle();
            // Only the id is passed; these pages get no orderby or where values.
            bundle.putInt("id", children.get(i).getId());
            fragment = Fragment.instantiate(mContext, frgNames.get(i), bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }

    /**
     * getCount becomes items.size(); an empty list leaves the pager empty.
     */
    public void addItems(List<RpCmsInitEntity.DataBean.ChildrenBean> items) {
        this.children = items;
        // Clearing first keeps page count equal to the new list size.
        frgNames.clear();
        // 往适配器里添加fragment
        for (int i = 0; i < items.size(); i++) {
            frgNames.add(KeHouListFragment.class.getName());
        }
        notifyDataSetChanged();
    }

    /**
     * 根据ViewPager的ID和item的位置生成一个tag
     */
    private String makeFragmentName(long position) {
        // For example, pager ID 6 and position 2 give "android:switcher:6:2".
        return "android:switcher:" + viewGroupId + ":" + position;
    }


    /**
     * 返回指定位置的Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment(long position) {
        // Null until a fragment for that position has been added.
        return fm.findFragmentByTag(makeFragmentName(position));
    }

}
