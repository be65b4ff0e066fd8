/*
 * Shows a centred dialog with four mutually exclusive cancellation reasons plus cancel and confirm
 * buttons. showCancelOrderFragment reuses the fragment held under the class-name tag or creates
 * one, attaches the listener and shows it. onViewCreated wires the clicks and collects the reason
 * views in viewlist. Reason clicks keep one selected through selectView, and both buttons report
 * its index through the listener before dismissing. The listener is dropped in onDetach, so each
 * show must set it again.
 */
package com.dalvadex.afterclass.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.example.administrator.shawbeframe.util.WindowManagerUtil;
import com.dalvadex.afterclass.R;

import java.util.ArrayList;

public class CancelOrderDialog extends ModuleDialogFragment implements View.OnClickListener {
    /**
     * Reason views in the order unpaid, consult, stock, other; a view's index here is the code
     * given to the listener, so 0 to 3.
     */
    private ArrayList<View> viewlist = new ArrayList<View>();
    TextView txvTitle;
    TextView txvCancel;
    TextView txvConfirm;
    TextView txvUnpaid;
    TextView txvConsult;
    TextView txvStock;
    TextView txvOther;
    private Integer curCode;
    private CancelOrderDialogListener listener;

    public void setCancelOrderDialogListener(CancelOrderDialogListener listener) {
        this.listener = listener;
    }
    public static void showCancelOrderFragment(Context context, FragmentManager fm, CancelOrderDialogListener listener, boolean isResumed){
        CancelOrderDialog dialog = getCancelOrderDialog(context,fm);
        dialog.setCancelOrderDialogListener(listener);
        dialog.show(fm, CancelOrderDialog.class.getName(), isResumed);
    }

    /**
     * Looks the dialog up by its class name as tag, so a call while it is attached returns that
     * instance instead of stacking a new one. The same string serves as the class name for
     * Fragment.instantiate.
     */
    public static CancelOrderDialog getCancelOrderDialog(Context context, FragmentManager fm) {
        String tag = CancelOrderDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            CancelOrderDialog cancelOrderDialog = (CancelOrderDialog) Fragment.instantiate(context, tag);
            // Style and cancelability are set only on a fresh instance; a reused one keeps what it
            // had.
            cancelOrderDialog.setStyle(STYLE_NO_TITLE, 0);
            cancelOrderDialog.setCancelable(true);
            fragment = cancelOrderDialog;
        }
        return (CancelOrderDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancel_order_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 添加监听事件
        txvTitle = view.findViewById(R.id.txv_title);
        txvCancel = view.findViewById(R.id.txv_cancel);
        txvConfirm = view.findViewById(R.id.txv_confirm);
        txvConfirm.setOnClickListener(this);
        txvCancel.setOnClickListener(this);
        txvUnpaid = view.findViewById(R.id.txv_unpaid);
        // Unpaid starts selected, so confirming without touching a reason reports index 0.
        txvUnpaid.setSelected(true);
        txvUnpaid.setOnClickListener(this);
        txvConsult = view.findViewById(R.id.txv_consult);
        txvConsult.setOnClickListener(this);
        txvStock = view.findViewById(R.id.txv_stock);
        txvStock.setOnClickListener(this);
        txvOther = view.findViewById(R.id.txv_other);
        txvOther.setOnClickListener(this);
        viewlist.add(txvUnpaid);
        viewlist.add(txvConsult);
        viewlist.add(txvStock);
        viewlist.add(txvOther);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer maths multiplies first: a 1080-pixel-wide screen gives 1080 * 5 / 6 = 900.
        params.width = WindowManagerUtil.getScreenResolutionWidth(getContext()) * 5 / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached the dialog holds no caller, and button clicks after that skip the
        // callback.
        listener=null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Marks the view whose id matches as selected and clears every other entry, so at most one
     * reason is selected.
     */
    private void selectView(int id){
        for (int i = 0; i < viewlist.size(); i++) {
            if (viewlist.get(i).getId()==id){
                viewlist.get(i).setSelected(true);
            }else {
                viewlist.get(i).setSelected(false);
            }
        }
    }
    /**
     * Returns the index of the first selected reason, or 0 when none is, which matches unpaid.
     */
    private int getSelectPosition(){
        for (int i = 0; i < viewlist.size(); i++) {
            if (viewlist.get(i).isSelected()){
              return   i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txv_cancel) {
            // Both buttons report the current index and dismiss; they differ only in which
            // callback runs.
            if (listener != null) {
                listener.promptCancel(getSelectPosition());
            }
            dismiss(isResumed());
        } else if (id == R.id.txv_confirm) {
            if (listener != null) {
                listener.promptConfirm(getSelectPosition());
            }
            dismiss(isResumed());
        }else if (id == R.id.txv_unpaid||id == R.id.txv_consult
            ||id == R.id.txv_stock||id == R.id.txv_other){
            selectView(id);
        }
    }

    /**
     * Both methods receive the viewlist index of the selected reason, 0 to 3.
     */
    public interface CancelOrderDialogListener {
        void promptConfirm(Integer code);

        void promptCancel(Integer code);
    }
}
