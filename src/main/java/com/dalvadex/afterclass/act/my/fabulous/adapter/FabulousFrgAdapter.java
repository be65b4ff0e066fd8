/*
 * Serves the pages of a ViewPager, where every page is a FabulousListFragment created from its
 * class name with an "id" argument. addItems sets how many pages exist, so getCount is zero until
 * it is called. getItem first looks for a fragment already attached under the tag
 * FragmentPagerAdapter gives each page, and creates one only when none is found. Position 0 passes
 * id 0, and positions 1 to 3 look up an id from ChannelIndexHelper by a fixed label.
 */
package com.dalvadex.afterclass.act.my.fabulous.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.my.fabulous.frg.FabulousListFragment;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;

import java.util.ArrayList;

public class FabulousFrgAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private int viewGroupId;
    private ArrayList<String> frgNames = new ArrayList<>();
    private Context mContext;
    public FabulousFrgAdapter(Context context, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = context;
    }

    /**
     * Leaves mContext null and viewGroupId at 0, so tags are built with 0 in place of a pager id.
     */
    public FabulousFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {

        // After the host is recreated, the fragment manager already holds restored pages under
        // these tags, so reusing them keeps a second copy from being created.
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(position));
        if (fragment == null) {
            Bundle bundle = new Bundle();
            // Any position above 3 gets a bundle without "id".
            switch (position) {
                case 0:
                    bundle.putInt("id",0); break;
                case 1:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"课逅"));break;
                case 2:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"广场"));break;
                case 3:
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"发现"));break;
            }

            // frgNames holds class names, so position must be below getCount().
            fragment = Fragment.instantiate(mContext,frgNames.get(position),bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }


    /**
     * Replaces any earlier pages rather than appending: addItems(4) leaves exactly four entries,
     * so getCount returns 4.
     */
    public void addItems(int size)
    {
        frgNames.clear();
        for (int i = 0; i < size; i++)
        {
            frgNames.add(FabulousListFragment.class.getName());
        }
        notifyDataSetChanged();
    }

    // Same tag format FragmentPagerAdapter uses for the fragments it adds
    private String makeFragmentName(long position) {
        return "android:switcher:" + viewGroupId + ":" + position;
    }

    /**
     * Returns null for a page that has not been added yet.
     */
    public Fragment getFragment(long position) {
        return this.fm.findFragmentByTag(this.makeFragmentName(position));
    }


}
