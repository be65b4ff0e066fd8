/*
 * Shows a bottom sheet that lists subcategories and reports the one tapped. showHintDialog reuses
 * the instance registered under the class-name tag or builds a new one, stores the callback and
 * the list on it, then shows it. onStart restyles the window, onActivityCreated fills the ListView
 * from the stored list, and onItemClick maps the tapped row back to its entry. The list therefore
 * has to be passed in before the view is created.
 */
package com.dalvadex.afterclass.dialog.category;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类（子频道）的底部弹框，点选一项即回调并关闭
 */
public class CategoryDialogFragment extends ModuleDialogFragment implements AdapterView.OnItemClickListener {

    private OnCategorySelect onCategorySelect;
    /**
     * Held only on the instance, not in arguments. A fragment rebuilt from saved state starts with
     * this empty list and a null callback, so it shows no rows and reports nothing.
     */
    private List<RpCmsInitEntity.DataBean.ChildrenBean> categories = new ArrayList<>();

    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed, OnCategorySelect onCategorySelect,
                                      List<RpCmsInitEntity.DataBean.ChildrenBean> categories) {
        CategoryDialogFragment fragment = getInstance(context, fm);
        fragment.onCategorySelect = onCategorySelect;
        fragment.categories = categories;
        fragment.show(fm, CategoryDialogFragment.class.getName(), isResumed);
    }

    public static CategoryDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = CategoryDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            // Style and outside-touch cancel are set only on a new instance; a reused one keeps
            // the settings it already has.
            CategoryDialogFragment dialogFragment = (CategoryDialogFragment) Fragment.instantiate(context, tag);
            dialogFragment.setStyle(STYLE_NO_TITLE, 0);
            dialogFragment.setCanceledOnTouchOutside(true);
            fragment = dialogFragment;
        }
        return (CategoryDialogFragment) fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so its attributes are applied here: full width, content
        // height, pinned to the bottom, with the screen behind dimmed by half.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // A transparent window background means only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_dialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Names are added in list order, so a ListView position is also the index into categories.
        List<String> names = new ArrayList<>();
        for (RpCmsInitEntity.DataBean.ChildrenBean category : categories) {
            names.add(category.getName());
        }
        ListView listView = getView().findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read before dismiss, and the callback runs after the dialog has started
        // closing.
        RpCmsInitEntity.DataBean.ChildrenBean category = categories.get(position);
        dismiss();
        if (onCategorySelect != null) {
            onCategorySelect.onCategorySelect(category.getId(), category.getName());
        }
    }

    public interface OnCategorySelect {
        void onCategorySelect(int id, String name);
    }
}
