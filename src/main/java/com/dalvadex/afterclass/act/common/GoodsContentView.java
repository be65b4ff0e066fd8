/*
 * Shows a goods card: a picture with rounded corners, a title, the per-order pay, the deposit and
 * a supplier label, plus a change label whose visibility the caller sets. updateView fills it from
 * a GoodsBean. Views come from view_goods_content, bound in init, so init must run before either
 * public method.
 */
package com.dalvadex.afterclass.act.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.common.GoodsBean;
import com.dalvadex.afterclass.glide.GlideHelper;

public class GoodsContentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.imv_goods_picture)
    ImageView imvGoodsPicture;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.txv_profit)
    TextView txvProfit;
    @BindView(R.id.txv_deposit)
    TextView txvDeposit;
    @BindView(R.id.txv_shop_name)
    TextView txvShopName;
    @BindView(R.id.txv_change)
    TextView txvChange;

    public GoodsContentView(Context context) {
        super(context);
    }

    public GoodsContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        bind(R.layout.view_goods_content);
    }

    /**
     * A null bean returns at once and keeps what an earlier call showed. Each amount goes in
     * through %s in its string form with no number formatting, so a profit of "12.5" shows as
     * ¥12.5 in the pay line.
     */
    public void updateView(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        txvTitle.setText(goodsBean.getTitle());
        txvProfit.setText(String.format("报酬：¥%s/单", goodsBean.getProfit()));
        txvDeposit.setText(String.format("押金：¥%s", goodsBean.getDeposit()));
        txvShopName.setText("供应商：");
        // The radius 5 is passed as is; the helper decides its unit.
        GlideHelper.intoWithRadius(getContext(), goodsBean.getImage(), 5, imvGoodsPicture);


    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public void setChangeVisibility(int visibility) {
        txvChange.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
