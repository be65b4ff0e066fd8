/*
 * Supplies two pages, KeHou then GuangChang, to a ViewPager. addItems() fills the class-name list
 * and notifies the pager. getItem reuses a fragment already registered under this pager's tag for
 * the position, or instantiates the class with no arguments. getFragment reads the same tags.
 */
package com.dalvadex.afterclass.act.index.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.index.frg.IndexMainGuangChangFragment;
import com.dalvadex.afterclass.act.index.frg.IndexMainKeHouFragment;

import java.util.ArrayList;

public class IndexMainFrgAdapter extends FragmentPagerAdapter {

    /**
     * Position 0 is the KeHou page and position 1 the GuangChang page.
     */
    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;//ViewPager的ID
    private Context mContext;

    /**
     * Only this constructor sets the pager ID and context used for tags and instantiation.
     */
    public IndexMainFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
    }

    public IndexMainFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(i));
        if (fragment == null) {
            // These pages receive no argument Bundle.
            fragment = Fragment.instantiate(mContext, frgNames.get(i));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }

    public void addItems() {
        // Clearing first keeps repeated calls at exactly two pages.
        frgNames.clear();
        frgNames.add(IndexMainKeHouFragment.class.getName());
        frgNames.add(IndexMainGuangChangFragment.class.getName());
        notifyDataSetChanged();
    }

    /**
     * 根据ViewPager的ID和item的位置生成一个tag
     */
    private String makeFragmentName(long position) {
        // For example, pager ID 9 and position 1 give "android:switcher:9:1".
        return "android:switcher:" + viewGroupId + ":" + position;
    }


    /**
     * 返回指定位置的Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment(long position) {
        // Null for a page that has not been added yet.
        return fm.findFragmentByTag(makeFragmentName(position));
    }

}
