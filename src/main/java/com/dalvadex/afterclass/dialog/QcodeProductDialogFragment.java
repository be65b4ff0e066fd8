/*
 * Shows a centred dialog with a product's banner, title and price beside a QR code built from the
 * code string, and lets the user close it, share it, or save the whole card as an image. Callers
 * go through showHintDialog, which gets or creates the single instance kept under the class-name
 * tag, copies the four values into fields and shows it. onActivityCreated then reads those fields
 * to fill the views that ButterKnife bound in onCreateView. The values live only in memory, so
 * they must be set before the view is built.
 */
package com.dalvadex.afterclass.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;
import com.example.administrator.shawbeframe.util.BitmapUtil;
import com.example.administrator.shawbeframe.util.CallPhoneUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbeframe.util.Utils;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.util.ViewUtils;
import com.dalvadex.afterclass.wxapi.WxApiUtil;

/**
 * <pre>
 *     @desc : 二维码商品对话框
 * </pre>
 */
public class QcodeProductDialogFragment extends ModuleDialogFragment implements View.OnClickListener {

    @BindView(R.id.imv_pic)
    ImageView imvPic;
    @BindView(R.id.imv_banner_pic)
    ImageView imvBannerPic;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.txv_price)
    TextView txvPrice;
    @BindView(R.id.txv_share)
    TextView txvShare;
    @BindView(R.id.txv_save)
    TextView txvSave;
    @BindView(R.id.rl_qcode_product)
    RelativeLayout rlQcodeProduct;
    Unbinder unbinder;
    /**
     * Encoded into the QR bitmap and also passed as the first argument of the share call; it is
     * set only through setCode.
     */
    private String code;
    private String banner;
    private String title;
    /**
     * Also serves as the marker that the setters ran before the view was built.
     */
    private String price;

    public void setCode(String code) {
        this.code = code;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public QcodeProductDialogFragment() {

    }

    public void setHintDialogListener() {

    }

    /**
     * The values are set on whatever instance getInstance returns, so an instance already
     * registered under the tag receives the new product before show. isResumed is passed unchanged
     * to ModuleDialogFragment's show overload.
     */
    public static void showHintDialog(Context context, FragmentManager fm, boolean isResumed, String banner, String title
            , String price, String code) {
        QcodeProductDialogFragment fragment = getInstance(context, fm);
        fragment.setBanner(banner);
        fragment.setTitle(title);
        fragment.setPrice(price);
        fragment.setCode(code);
        fragment.show(fm, QcodeProductDialogFragment.class.getName(), isResumed);
    }


    /**
     * Reuses the fragment found under the class-name tag. Otherwise it builds one by class name
     * through Fragment.instantiate, which needs the public no-argument constructor, so that
     * constructor must stay. New instances get STYLE_NO_TITLE and
     * setCanceledOnTouchOutside(false); a reused one keeps what it had.
     */
    public static QcodeProductDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = QcodeProductDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            @SuppressLint("RestrictedApi") QcodeProductDialogFragment dialogFragment = (QcodeProductDialogFragment) Fragment
                    .instantiate(context, tag);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialogFragment.setCanceledOnTouchOutside(false);
            return dialogFragment;
        } else {
            return (QcodeProductDialogFragment) fragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog's window exists only once the dialog
        // is created. The window wraps its content, is centred both ways and dims the screen
        // behind by half. Its background is made transparent so only the layout's own shapes show.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_qcode_product_dialog, container, false);
        // The Unbinder is kept so onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An instance the framework recreated has none of its values: it closes.
        if (price == null) {
            dismiss();
            return;
        }
        GlideHelper.into(getContext(), banner, imvBannerPic);
        txvTitle.setText(title);
        txvPrice.setText(price.replace("\uffe5", ""));
        // Builds a square QR bitmap synchronously on the calling thread, black on the default
        // background, with no logo. Its side is the 64dp dimension converted to pixels and
        // truncated by the cast; for example, a density of 2.75 gives 176 px.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(code, (int) getResources().getDimension(R.dimen.dimen_64dp), Color.BLACK, null);
        imvPic.setImageBitmap(bitmap);
        // Outline clipping needs Lollipop; on earlier versions the banner keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imvBannerPic.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is taken from the view's current size whenever it is requested,
                    // so the 10dp rounded corners fit whatever size the banner lays out to.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.dp2px(getContext(), 10));
                }
            });
            imvBannerPic.setClipToOutline(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind of the same binding throws.
        unbinder.unbind();
    }

    @OnClick({R.id.imv_close, R.id.txv_share, R.id.txv_save})
    @Override
    public void onClick(View v) {
        // ButterKnife routes clicks on the three ids here through the generated binding.
        switch (v.getId()) {
            case R.id.imv_close:
                dismiss();
                break;
            case R.id.txv_share:
                // Calls the share helper with code, title, an empty string, the launcher icon
                // converted to a bitmap, and 0.
                WxApiUtil.getWxApi(getContext()).wxApiShareWebpage(code, title, "", BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher_icon)), 0);
                break;
            case R.id.txv_save:
                saveImage(v.getContext());
                break;
        }
    }

    /**
     * Renders the whole card layout to a bitmap, passing 10dp converted to pixels, and hands the
     * result to CallPhoneUtil.saveImageToGallery. An exception while rendering is only printed.
     * The toast reports whatever the save call returns.
     */
    private void saveImage(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = ViewUtils.getViewPic(rlQcodeProduct, Utils.dp2px(getContext(), 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CallPhoneUtil.saveImageToGallery(context, bitmap)) {
            ToastUtil.showShort(context, "保存成功");
        } else {
            ToastUtil.showShort(context, "保存失败");
        }
    }
}
