/*
 * Supplies four pages for a ViewPager, each built from a class name stored in frgNames plus
 * position-specific arguments. Call addItems() first to fill the list; getCount() stays 0 until
 * then. getItem reuses a fragment already registered under this pager's tag for that position and
 * otherwise instantiates one. getFragment looks pages up by the same tag.
 */
package com.dalvadex.afterclass.act.index.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.faxian.frg.FaXianListFragment;
import com.dalvadex.afterclass.act.index.frg.IndexFaXianTabFragment;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;

import java.util.ArrayList;

public class IndexFaXianFrgAdapter extends FragmentPagerAdapter {

    /**
     * Fragment class names in page order; the position in this list must match the case numbers in
     * getItem's switch.
     */
    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;//ViewPager的ID
    private Context mContext;

    /**
     * Only this constructor sets the pager ID and context used for tags and instantiation.
     */
    public IndexFaXianFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
    }

    public IndexFaXianFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        // The tag comes from the pager ID and position, so a fragment kept by the FragmentManager
        // is returned instead of a duplicate.
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(i));
        if (fragment == null) {
            Bundle bundle = new Bundle();
            // Pages 0 and 3 are list pages given the channel id for "发现"; pages 1 and 2 are tab
            // pages given only a tab name.
            switch (i) {
                case 0:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext, "发现"));
                    bundle.putString("isTwo", "yes");
                    break;
                case 1:
                    //视界
                    bundle.putString("tabName", "视界");
                    break;
                case 2:
                    bundle.putString("tabName", "发现");
                    break;
                // Same arguments as page 0 plus where = "2", which is what tells the two list
                // pages apart.
                case 3:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext, "发现"));
                    bundle.putString("isTwo", "yes");
                    bundle.putString("where", "2");
                    break;
            }
            fragment = Fragment.instantiate(mContext, frgNames.get(i), bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }

    public void addItems() {
        // Clearing first means repeated calls still leave exactly four pages.
        frgNames.clear();

        // 往适配器里添加fragment
        frgNames.add(FaXianListFragment.class.getName());
        frgNames.add(IndexFaXianTabFragment.class.getName());
        frgNames.add(IndexFaXianTabFragment.class.getName());
        frgNames.add(FaXianListFragment.class.getName());
        notifyDataSetChanged();
    }

    /**
     * 根据ViewPager的ID和item的位置生成一个tag
     */
    private String makeFragmentName(long position) {
        // For example, pager ID 7 and position 2 give "android:switcher:7:2".
        return "android:switcher:" + viewGroupId + ":" + position;
    }


    /**
     * 返回指定位置的Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment(long position) {
        // Returns null if no fragment has been added under that position's tag yet.
        return fm.findFragmentByTag(makeFragmentName(position));
    }

}
