/*
 * Adapter base that can show a loading, no-data or error hint row alongside a subclass's own rows.
 * Subclasses create and bind their rows through newCreateViewHolder and newBindViewHolder. A view
 * type of INFO_HINT_VIEW instead inflates the shared hint layout into a HintViewHolder. Which
 * block that row shows comes from curViewState, read at bind time, so a state change takes effect
 * only when the hint row is bound again.
 */
package com.dalvadex.afterclass.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.dalvadex.afterclass.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>Description : 用以在没数据，错误，以及加载时显示不同的View</p>
 * 实现抽象方法{@link #newBindViewHolder}与{@link #newCreateViewHolder}
 * 在使用时，需要在外部调用{@link #setCurHintViewState}设置当前显示的状态，
 */
public abstract class RecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    public abstract void newBindViewHolder(VH holder, int position);

    public abstract VH newCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Nothing here returns INFO_HINT_VIEW from getItemViewType, so a subclass has to report -1
        // for the hint position, or every row goes to newCreateViewHolder.
        if (viewType == INFO_HINT_VIEW) {
            return new HintViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inc_recycler_view_hint, parent, false));
        }
        return newCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HintViewHolder) {
            HintViewHolder hintViewHolder = (HintViewHolder) holder;
            // Each case sets all three blocks, so a recycled hint row keeps nothing from an
            // earlier state visible. A state outside the three cases leaves visibility as it was.
            switch (curViewState) {
                case VIEW_STATE_LOADING:
                    hintViewHolder.lilError.setVisibility(View.GONE);
                    hintViewHolder.lilNoData.setVisibility(View.GONE);
                    hintViewHolder.aviView.setVisibility(View.VISIBLE);
                    hintViewHolder.aviView.show();
                    break;
                case VIEW_STATE_NO_DATA:
                    hintViewHolder.aviView.setVisibility(View.GONE);
                    hintViewHolder.lilNoData.setVisibility(View.VISIBLE);
                    hintViewHolder.lilError.setVisibility(View.GONE);
                    hintViewHolder.aviView.hide();
                    break;
                case VIEW_STATE_ERROR:
                    hintViewHolder.lilError.setVisibility(View.VISIBLE);
                    hintViewHolder.lilNoData.setVisibility(View.GONE);
                    hintViewHolder.aviView.setVisibility(View.GONE);
                    hintViewHolder.aviView.hide();
                    break;
            }
        } else {
            // Unchecked cast: every non-hint holder came from newCreateViewHolder, so it is of
            // type VH.
            newBindViewHolder((VH) holder, position);
        }
    }

    /**
     * Only stores the state; the caller still has to notify the adapter so the hint row rebinds.
     * ViewState has SOURCE retention, so it only guides lint and does not stop other ints at
     * runtime.
     */
    public void setCurHintViewState(@ViewState int state) {
        curViewState = state;
    }

    /**
     * Like the two methods below, this changes no view by itself.
     */
    public void hintLoading() {
        curViewState = VIEW_STATE_LOADING;
    }

    public void hintNoData() {
        curViewState = VIEW_STATE_NO_DATA;
    }

    public void hintError() {
        curViewState = VIEW_STATE_ERROR;
    }

    public static class HintViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public HintViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {

        }
    }


    @IntDef({VIEW_STATE_LOADING, VIEW_STATE_NO_DATA, VIEW_STATE_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {
    }

    /**
     * Starts as loading, so a hint row bound before any state call shows the spinner.
     */
    private int curViewState = VIEW_STATE_LOADING;
    public static final int VIEW_STATE_LOADING = 1;
    public static final int VIEW_STATE_NO_DATA = 2;
    public static final int VIEW_STATE_ERROR = 3;
    public static final int INFO_HINT_VIEW = -1;
}
