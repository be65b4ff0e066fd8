/*
 * Supplies the pages of a collection ViewPager, each page a CollectionListFragment given its index
 * as type and, for the first three, a channel id. addItems(count) sets how many pages exist.
 * getItem first looks for a fragment already held by the FragmentManager under a tag built from
 * the container id passed to the three-argument constructor. It instantiates a new page only when
 * no such fragment exists. getFragment uses the same tag to reach a live page.
 */
package com.dalvadex.afterclass.act.my.collection.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.my.collection.frg.CollectionListFragment;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;

import java.util.ArrayList;

/**
 * 收藏fragment的adapter
 */
public class CollectionFrgAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ArrayList<String> frgNames = new ArrayList<String>();
    private FragmentManager fm;
    private int viewGroupId;

    public CollectionFrgAdapter(Context context, FragmentManager fm, int resId) {
        super(fm);
        this.fm = fm;
        viewGroupId = resId;
        mContext=context;
    }

    /**
     * Leaves mContext null and viewGroupId 0, which getItem and makeFragmentName both use.
     */
    public CollectionFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public Fragment getItem(int position) {
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(position));
        if (null == fragment) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            // Positions 0, 1 and 2 look up their channel id by name. Any higher position gets only
            // the type entry.
            switch (position){
                case 0:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"课逅"));
                    break;
                case 1:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"广场"));
                    break;
                case 2:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"发现"));
                    break;
            }

            // The position must be below the count set by addItems, or frgNames.get throws.
            fragment = Fragment.instantiate(mContext, frgNames.get(position), bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }


    public void addItems(int count) {
        frgNames.clear();
        for (int i = 0; i < count; i++) {
            frgNames.add(CollectionListFragment.class.getName());
        }
        this.notifyDataSetChanged();
    }

    private String makeFragmentName(long id) {
        // Matches the tag FragmentPagerAdapter gives the fragments it adds, so lookups find pages
        // the manager already holds.
        return "android:switcher:" + viewGroupId + ":" + id;
    }

    public Fragment getFragment(long index) {
        return fm.findFragmentByTag(makeFragmentName(index));

    }


}
