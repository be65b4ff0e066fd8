/*
 * Bottom dialog that shows a user's nickname and round avatar above a three-column grid of fixed
 * amounts, with a row for entering a custom amount. showHintDialog finds or creates the single
 * instance by its class-name tag, hands it the UserInfoBean and shows it; onActivityCreated then
 * fills the header and the grid. A tap on the custom-amount row opens ShangCustomDialogFragment
 * with this fragment as its callback. onCustomCallBack then writes the returned amount into that
 * row and passes -1 to the grid adapter's selection. Confirm only closes the dialog.
 */
package com.dalvadex.afterclass.dialog.shang;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.dialog.shang.adapter.ShangAdapter;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ShangDialogFragment extends ModuleDialogFragment implements View.OnClickListener, ShangCustomDialogFragment.OnCustomCallBack {


    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.txv_user_name)
    TextView txvUserName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txv_custom_money)
    TextView txvCustomMoney;
    @BindView(R.id.txv_pay_type)
    TextView txvPayType;
    Unbinder unbinder;

    private ShangAdapter adapter;
    /**
     * Held only in memory; showHintDialog sets it before show.
     */
    private UserInfoBean userInfoBean;
    /**
     * Cleared before each fill so the fixed amounts are not added twice.
     */
    private List<String> moneyList = new ArrayList<>();

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public static void showHintDialog(Context context, FragmentManager fragmentManager, boolean isResumed, UserInfoBean userInfoBean) {
        ShangDialogFragment dialogFragment = getInstance(context, fragmentManager);
        // Set on every call, so a reused instance shows the newest user.
        dialogFragment.setUserInfoBean(userInfoBean);
        dialogFragment.show(fragmentManager, ShangDialogFragment.class.getName(), isResumed);
    }

    /**
     * An existing fragment under the class-name tag is reused; style and tap-outside cancel are
     * set only when a new one is built.
     */
    public static ShangDialogFragment getInstance(Context context, FragmentManager fragmentManager) {

        String tag = ShangDialogFragment.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {

            fragment = Fragment.instantiate(context, tag);
            ((ShangDialogFragment) fragment).setStyle(STYLE_NO_TITLE, 0);
            ((ShangDialogFragment) fragment).setCanceledOnTouchOutside(true);
            return (ShangDialogFragment) fragment;
        } else {

            return (ShangDialogFragment) fragment;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();

        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width at the bottom with half dim, matching ShangCustomDialogFragment.
        params.gravity = Gravity.BOTTOM;//底部
        params.alpha = 1f;
        params.dimAmount = .5f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.dialog_order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shang_dialog, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs a non-null userInfoBean. A fragment recreated by the system without going through
        // showHintDialog has none, and closes.
        if (userInfoBean == null) {
            dismiss();
            return;
        }
        txvUserName.setText(userInfoBean.getNickname());
        String avatar = userInfoBean.getAvatar();

        GlideHelper.intoWithCircle(getContext(), avatar, imvHeadPicture);

        adapter = new ShangAdapter(getContext());
        // Three columns, so the six amounts fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        addMoneyData();
    }

    /**
     * Six fixed labels from ¥2 to ¥7 in grid order, passed as display strings with the currency
     * sign included.
     */
    private void addMoneyData() {
        moneyList.clear();
        moneyList.add("¥2");
        moneyList.add("¥3");
        moneyList.add("¥4");
        moneyList.add("¥5");
        moneyList.add("¥6");
        moneyList.add("¥7");

        adapter.addItems(moneyList);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so no view may be touched after this point.
        unbinder.unbind();
    }

    @OnClick({R.id.txv_custom_money, R.id.txv_confirm, R.id.txv_switch_pay_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm only closes the dialog; no amount is read here.
            case R.id.txv_confirm:

                dismiss();
                break;
            case R.id.txv_custom_money:
                // This fragment is passed as the callback, so the custom dialog reports back
                // through onCustomCallBack.
                ShangCustomDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(), this);
                break;
            // A tap on switch-pay-type is bound but lands here and does nothing.
            default:

        }
    }

    @Override
    public void onCustomCallBack(String money) {

        // Example: "12.5" is greater than 0, so the row reads "自定义金额：12.5"; "0" fails the test,
        // and the label is reset to plain "自定义金额".
        if (!TextUtils.isEmpty(money) && Double.valueOf(money) > 0) {

            txvCustomMoney.setText("自定义金额：" + money);
            adapter.setSelectPosition(-1);
        } else {

            txvCustomMoney.setText("自定义金额");
        }
    }
}
