/*
 * Supplies the five top-level pages of the index screen to a ViewPager. addItems() fixes their
 * order, and getCount() reports zero until it is called. getItem returns a fragment already
 * registered under this pager's tag for the position, or instantiates the listed class with no
 * arguments. getFragment lets callers reach a page that has already been created through the same
 * tag.
 */
package com.dalvadex.afterclass.act.index.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.index.frg.IndexConversationFragment;
import com.dalvadex.afterclass.act.index.frg.IndexFaXianFragment;
import com.dalvadex.afterclass.act.index.frg.IndexJiKeFragment;
import com.dalvadex.afterclass.act.index.frg.IndexMainFragment;
import com.dalvadex.afterclass.act.index.frg.IndexMyFragment;

import java.util.ArrayList;

public class IndexFrgAdapter extends FragmentPagerAdapter {

    /**
     * Page order: main, JiKe, FaXian, conversation, my; position i maps to entry i.
     */
    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;//ViewPager的ID
    private Context mContext;

    /**
     * Only this constructor sets the pager ID and context used for tags and instantiation.
     */
    public IndexFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
    }

    public IndexFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(i));
        if (fragment == null) {
            // No Bundle is passed, so these pages get no arguments.
            fragment = Fragment.instantiate(mContext, frgNames.get(i));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }

    public void addItems() {
        // Clearing first keeps repeated calls at exactly five pages.
        frgNames.clear();

        // 往适配器里添加fragment
        frgNames.add(IndexMainFragment.class.getName());
        frgNames.add(IndexJiKeFragment.class.getName());
        frgNames.add(IndexFaXianFragment.class.getName());
        frgNames.add(IndexConversationFragment.class.getName());
        frgNames.add(IndexMyFragment.class.getName());
        notifyDataSetChanged();
    }


    /**
     * 根据ViewPager的ID和item的位置生成一个tag
     */
    private String makeFragmentName(long position) {
        // For example, pager ID 3 and position 4 give "android:switcher:3:4".
        return "android:switcher:" + viewGroupId + ":" + position;
    }


    /**
     * 返回指定位置的Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment(long position) {
        // Returns null for a position whose fragment has not been added yet.
        return fm.findFragmentByTag(makeFragmentName(position));
    }

}
