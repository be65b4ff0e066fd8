/*
 * Groups RecyclerView view holders in one class. NoDataViewHolder holds a loading indicator, a
 * no-data block and an error block, and the three constants name which of them to show.
 */
package com.dalvadex.afterclass.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.dalvadex.afterclass.R;

/**
 * <p>Description : 为了方便管理，将RecyclerView需要处理的ViewHolder控制在此类</p>
 */
public class RViewHolder {

    public static class NoDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imv_no_data)
        ImageView imvNoData;
        @BindView(R.id.txv_no_data)
        TextView txvNoData;
        @BindView(R.id.lil_no_data)
        LinearLayout lilNoData;
        @BindView(R.id.avi_view)
        AVLoadingIndicatorView aviView;
        @BindView(R.id.imv_error)
        ImageView imvError;
        @BindView(R.id.txv_error)
        TextView txvError;
        @BindView(R.id.lil_error)
        LinearLayout lilError;

        public NoDataViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from view through the generated
            // NoDataViewHolder binding.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * These have the same values as the state constants in RecyclerViewAdapter, so codes from
     * either class mean the same state.
     */
    public static final int VIEW_STATE_LOADING = 1;
    public static final int VIEW_STATE_NO_DATA = 2;
    public static final int VIEW_STATE_ERROR = 3;
}
