/*
 * Serves ViewPager pages from a list of fragment class names, all of them MyCommentListFragment
 * once addItems runs. getItem first reuses a fragment already registered under the pager's tag for
 * that position, and otherwise instantiates the named class with a "type" argument picked by
 * position. getFragment uses the same tag lookup.
 */
package com.dalvadex.afterclass.act.my.comment.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvadex.afterclass.act.my.comment.frg.MyCommentListFragment;

import java.util.ArrayList;

public class MyCommentFrgAdapter extends FragmentPagerAdapter {

    /**
     * Class names, one per page; the list's size is the page count.
     */
    private ArrayList<String> frgNames = new ArrayList<>();
    private FragmentManager fm;
    private Context mContext;
    private int viewGroupId;

    public MyCommentFrgAdapter(Context context, FragmentManager fm, int viewGroupId) {
        super(fm);
        this.fm = fm;
        this.viewGroupId = viewGroupId;
        this.mContext = context;
    }

    public MyCommentFrgAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragmentByTag = fm.findFragmentByTag(makeFragmentName(position));
        Bundle bundle;
        if (fragmentByTag == null) {
            bundle = new Bundle();
            // Position 0 gets type 2, position 1 gets type 1, and later positions get a bundle
            // with no type.
            switch (position) {
                case 0:
                    bundle.putInt("type", 2);
                    break;
                case 1:
                    bundle.putInt("type", 1);
                    break;
                default:
                    break;
            }
            fragmentByTag = Fragment.instantiate(mContext, frgNames.get(position), bundle);
        }
        return fragmentByTag;
    }

    @Override
    public int getCount() {
        return frgNames.size();
    }

    public void addItems(int indexNavigationItem) {
        // Clearing first makes repeat calls replace the pages rather than add to them.
        frgNames.clear();
        for (int i = 0; i < indexNavigationItem; i++) {
            frgNames.add(MyCommentListFragment.class.getName());
        }
        notifyDataSetChanged();
    }

    private String makeFragmentName(long position) {
        // Mirrors the tag format FragmentPagerAdapter gives its fragments, so viewGroupId must be
        // the pager's id; e.g. id 7 and position 1 give "android:switcher:7:1".
        return "android:switcher:" + viewGroupId + ":" + position;
    }

    public Fragment getFragment(long position) {
        return fm.findFragmentByTag(makeFragmentName(position));
    }
}
