/*
 * Supplies the pages of a search-results pager. addItems sets how many pages exist: the first uses
 * SearchResultAllListFragment and the rest use SearchResultListFragment. getItem builds each page
 * on demand, with the keyword and a per-position type in its arguments. Before creating a page,
 * getItem looks for a fragment already registered under the pager's tag, so a fragment restored by
 * the FragmentManager is reused. addItems must run before getItem, because the list of class names
 * starts empty.
 */
package com.dalvadex.afterclass.act.search.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.search.frg.SearchResultAllListFragment;
import com.dalvadex.afterclass.act.search.frg.SearchResultListFragment;

import java.util.ArrayList;

public class SearchResultFrgAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private int viewGroupId;
    private ArrayList<String> frgNames;
    private Context mContext;
    private String keyword;

    public SearchResultFrgAdapter(Context context, FragmentManager fm, int viewGroupId, String keyword) {
        super(fm);
        frgNames = new ArrayList<String>();

        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = context;
        this.keyword = keyword;
    }

    public SearchResultFrgAdapter(FragmentManager fm) {
        super(fm);
        frgNames = new ArrayList<String>();
        this.fm = fm;
    }

    private String makeFragmentName(long itemId) {
        // Uses the same tag format FragmentPagerAdapter gives its fragments; for example, view id
        // 5 and item 2 give "android:switcher:5:2". With the one-argument constructor, viewGroupId
        // stays 0.
        return "android:switcher:" + viewGroupId + ":" + itemId;
    }

    @Override
    public Fragment getItem(int position) {
        // A reused fragment keeps its old arguments; the bundle below is built only for a newly
        // created fragment.
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(position));
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);

            // Position 0 gets an empty type, and positions 1 to 4 each get a fixed category
            // string; any higher position gets only the keyword.
            switch(position) {
                case 0:
                    bundle.putString("type","");
                    break;
                case 1:
                    bundle.putString("type","用户");
                    break;
                case 2:
                    bundle.putString("type","课逅");
                    break;
                case 3:
                    bundle.putString("type","广场");
                    break;
                case 4:
                    bundle.putString("type","发现");
                    break;
            }

            // 由FragmentManager的FragmentFactory重新创建Fragment
            fragment = fm.getFragmentFactory().instantiate(getClass().getClassLoader(), frgNames.get(position));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    // 获得Fragment数量
    @Override
    public int getCount() {
        return frgNames.size();
    }

    // 设定Fragment数量
    public void addItems(int count) {
        frgNames.clear();
        // 初始化需要生成实例的类名
        for(int i = 0 ; i < count ; ++i){
            if (i==0){
                frgNames.add(SearchResultAllListFragment.class.getName());
            }else {
                frgNames.add(SearchResultListFragment.class.getName());
            }
        }
        notifyDataSetChanged();
    }

    // 获取Fragment实例
    public Fragment getFragment(long itemId) {
        return fm.findFragmentByTag(makeFragmentName(itemId));
    }
}
