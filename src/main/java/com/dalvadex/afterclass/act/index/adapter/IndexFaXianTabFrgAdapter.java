/*
 * Creates one list page per child entry for a ViewPager. addItems() stores the children and adds
 * one class name per entry, then notifies the pager. getItem reuses a fragment registered under
 * the pager's tag, or instantiates one whose arguments are that child's id and the shared where
 * value. Call addItems before the pager asks for pages, since getItem reads children.
 */
package com.dalvadex.afterclass.act.index.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.faxian.frg.FaXianListFragment;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexFaXianTabFrgAdapter extends FragmentPagerAdapter {

    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;//ViewPager的ID
    private Context mContext;
    /**
     * Kept as the given list; index i here must match page i.
     */
    private List<RpCmsInitEntity.DataBean.ChildrenBean> children;
    /**
     * Passed unchanged to every page; only the four-argument constructor sets it.
     */
    private String where;

    public IndexFaXianTabFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId, String where) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
        this.where = where;
    }

    public IndexFaXianTabFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(i));
        if (fragment == null) {
            Bundle bundle = new Bundle();
            // Each page gets the id of the child at its own position.
            bundle.putInt("id", children.get(i).getId());
            bundle.putString("where", where);
            fragment = Fragment.instantiate(mContext, frgNames.get(i), bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }

    /**
     * getCount becomes items.size(); an empty list gives no pages.
     */
    public void addItems(List<RpCmsInitEntity.DataBean.ChildrenBean> items) {
        this.children = items;
        frgNames.clear();

        // 往适配器里添加fragment
        for (int i = 0; i < items.size(); i++) {
            frgNames.add(FaXianListFragment.class.getName());
        }
        notifyDataSetChanged();
    }

    /**
     * 根据ViewPager的ID和item的位置生成一个tag
     */
    private String makeFragmentName(long position) {
        // For example, pager ID 5 and position 0 give "android:switcher:5:0".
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
