/*
 * Creates one GuangChang list page per child entry for a ViewPager. addItems() stores the children
 * and adds one class name per entry before notifying the pager. getItem reuses a fragment
 * registered under the pager's tag for the position, or builds one whose arguments come from that
 * position's child: id, orderby and where. The children must be set through addItems before
 * getItem runs.
 */
package com.dalvadex.afterclass.act.index.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.guangchang.frg.GuangChangListFragment;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexMainGuangChangFrgAdapter extends FragmentPagerAdapter {

    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private int viewGroupId;//ViewPager的ID
    private Context mContext;
    /**
     * Kept as the given list; child i supplies the arguments for page i.
     */
    private List<RpCmsInitEntity.DataBean.ChildrenBean> children;

    public IndexMainGuangChangFrgAdapter(Context mContext, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = mContext;
    }

    public IndexMainGuangChangFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(i));
        // Only a newly created page reads the child's fields, so a reused fragment keeps its
        // earlier arguments.
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", children.get(i).getId());
            // Unlike the KeHou and FaXian tab adapters, ordering and filter values come from each
            // child, not from a shared value.
            bundle.putString("orderby", children.get(i).getOrderby());
            bundle.putString("where", children.get(i).getWhere());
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
            frgNames.add(GuangChangListFragment.class.getName());
        }
        notifyDataSetChanged();
    }

    /**
     * 根据ViewPager的ID和item的位置生成一个tag
     */
    private String makeFragmentName(long position) {
        // For example, pager ID 4 and position 3 give "android:switcher:4:3".
        return "android:switcher:" + viewGroupId + ":" + position;
    }


    /**
     * 返回指定位置的Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment(long position) {
        // Returns null until the page at that position has been added.
        return fm.findFragmentByTag(makeFragmentName(position));
    }

}
