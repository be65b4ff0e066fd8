/*
 * Lets the user choose between two fixed visibility rows in a bottom sheet. showHintDialog stores
 * the current type and the callback on a reused or new instance and shows it. onActivityCreated
 * builds the two rows and preselects the current one. The confirm button turns the selected row
 * back into a type and reports it. Type and row index differ by one in both directions.
 */
package com.dalvadex.afterclass.dialog.publics;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.dialog.publics.adapter.PublicsAdapter;
import com.dalvadex.afterclass.entity.PublicsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择可见范围的底部弹框：类型 1 公开、2 仅自己可见（第 type - 1 行），确定后回调
 */
public class PublicsDialogFragment extends ModuleDialogFragment implements View.OnClickListener {

    private OnPublicsSelect onPublicsSelect;
    /**
     * A 1-based type that stays 0 until showHintDialog sets it. Like the callback, it is not kept
     * in arguments, so a rebuilt fragment has 0 and no listener.
     */
    private int currentType;
    private PublicsAdapter adapter;

    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed, int currentType, OnPublicsSelect onPublicsSelect) {
        PublicsDialogFragment fragment = getInstance(context, fm);
        fragment.currentType = currentType;
        fragment.onPublicsSelect = onPublicsSelect;
        fragment.show(fm, PublicsDialogFragment.class.getName(), isResumed);
    }

    public static PublicsDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = PublicsDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            // Style and outside-touch cancel are set only when the fragment is first created.
            PublicsDialogFragment dialogFragment = (PublicsDialogFragment) Fragment.instantiate(context, tag);
            dialogFragment.setStyle(STYLE_NO_TITLE, 0);
            dialogFragment.setCanceledOnTouchOutside(true);
            fragment = dialogFragment;
        }
        return (PublicsDialogFragment) fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the category sheet: full width, content height, bottom gravity,
        // half dim, transparent background and the dialog_order animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publics_dialog, container, false);
        // The confirm text is the only view wired to onClick, and onClick still checks the id.
        view.findViewById(R.id.txv_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<PublicsEntity> list = new ArrayList<>();
        list.add(new PublicsEntity("公开", "所有人可见"));
        list.add(new PublicsEntity("私密", "仅自己可见"));

        adapter = new PublicsAdapter(getContext());
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addItems(list);
        // Type 1 selects row 0 and type 2 selects row 1; an unset type of 0 passes -1.
        adapter.setSelectPosition(currentType - 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txv_confirm) {
            PublicsEntity item = adapter.getSelectItem();
            // The sheet is dismissed on every confirm, even when nothing gets reported.
            dismiss();
            if (item != null && onPublicsSelect != null) {
                // Converts the row index back to a type: row 1 reports type 2 together with that
                // row's title.
                onPublicsSelect.onPublicsSelect(adapter.getSelectPosition() + 1, item.getTitle());
            }
        }
    }

    public interface OnPublicsSelect {
        void onPublicsSelect(int type, String name);
    }
}
