/*
 * Supplies the pages of a user's page, one UserPageListFragment per position. addItems sets how
 * many pages exist. getItem first looks for a live fragment under the same tag
 * FragmentPagerAdapter uses; if none is found, it creates one with the user id and, for positions
 * 0 to 2, a channel id looked up by channel name.
 */
package com.dalvadex.afterclass.act.my.userpage.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.my.userpage.frg.UserPageListFragment;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;

import java.util.ArrayList;

/*
*用户主页适配器
* */
public class UserPageFrgAdapter extends FragmentPagerAdapter {
    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;
    private Context mContext;
    private int userId;

    /**
     * Main constructor. The one-argument form below leaves mContext null and viewGroupId and
     * userId at 0.
     */
    public UserPageFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId,int userId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
        this.userId = userId;

    }

    public UserPageFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, viewGroupId 2131 and position 1 give the tag "android:switcher:2131:1".
        Fragment frg = fm.findFragmentByTag(makeFragmentName(position));
        if (frg == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            bundle.putInt("userId",userId);//用户id
            // Positions 0, 1 and 2 each map to a named channel through ChannelIndexHelper. Any
            // higher position gets only "type" and "userId".
            switch (position){
                case 0: //课逅
                    bundle.putInt("id", ChannelIndexHelper.getChannelId(mContext,"课逅"));
                    break;
                case 1: //广场
                    bundle.putInt("id",ChannelIndexHelper.getChannelId(mContext,"广场"));
                    break;
                case 2: //发现
                    bundle.putInt("id",ChannelIndexHelper.getChannelId(mContext,"发现"));
                    break;

                default:
                    break;
            }
            // The class name comes from frgNames, so position must be below getCount().
            frg = Fragment.instantiate(mContext, frgNames.get(position),bundle);
        }

        return frg;
    }


    @Override
    public int getCount() {
        return frgNames.size();
    }

    public void addItems(int count) {
        // Replaces the list instead of appending to it. A count of 0 leaves the pager empty.
        frgNames.clear();
        for (int i = 0; i < count; ++i) {
            frgNames.add(UserPageListFragment.class.getName());
        }
        notifyDataSetChanged();
    }


    private String makeFragmentName(long position) {
        // viewGroupId must be the pager's container id for this tag to match the one
        // FragmentPagerAdapter gives each page.
        return "android:switcher:" + viewGroupId + ":" + position;
    }

    /**
     * 获取某一个Fragment
     */
    public Fragment getFragment(long position) {
        // Returns null when the page at this position has not been added to the FragmentManager
        // yet.
        return fm.findFragmentByTag(makeFragmentName(position));
    }


}
