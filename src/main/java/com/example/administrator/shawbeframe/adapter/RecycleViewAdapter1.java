/*
 * Wraps a subclass's list in an adapter that shows a single full-width state row whenever the
 * subclass reports no real items: loading, no data, load error or a no-hint layout. getItemCount
 * and getItemViewType check getRealItemCount first. With no data they expose one row whose view
 * type is the current infoHintView. onCreateViewHolder and onBindViewHolder map those negative
 * types to built-in holders and send every other type to the real* abstract methods. isLoading,
 * isLoadNoData and isLoadError switch the state and then run the matching subclass hook, while
 * setInfoHintView and isNoHint refresh the list themselves.
 */
package com.example.administrator.shawbeframe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.shawbeframe.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * @description描述: 基类RecyclerView
 **/
public abstract class RecycleViewAdapter1<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    /**
     * State view types are negative so they stay apart from subclass types; a subclass type
     * between -1 and -4 would be built as a state row instead.
     */
    private static final int VIEW_STATE_NO_HINT = -4;          //无提示布局
    private static final int VIEW_STATE_ERROR = -3;          //加载错误布局
    private static final int VIEW_STATE_NO_DATA = -2;          //数据为空布局
    private static final int VIEW_STATE_LOADING = -1;        //加载中布局

    /**
     * View type of the state row shown while there is no real data. It starts as loading, and 0
     * means no row, because getItemCount then falls through to the real count.
     */
    private int infoHintView = VIEW_STATE_LOADING;
    private String loadNoDataInfo;
    /**
     * Drawable id for the no-data image; the default 0 keeps the layout's own image, because
     * binding only applies ids above 0.
     */
    private int loadNoDataImv;
    private String loadErrorInfo;
    private int loadErrorImv;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case VIEW_STATE_LOADING:
                holder = new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_loading, parent, false));
                break;
            case VIEW_STATE_NO_DATA:
                holder = new LoadNoDataViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_no_data, parent, false));
                break;
            case VIEW_STATE_ERROR:
                holder = new LoadErrorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_load_error, parent, false));
                break;
            case VIEW_STATE_NO_HINT:
                holder = new NoHintViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_no_hint, parent, false));
                break;
            // Any type other than the four state constants is treated as a real item and built by
            // the subclass.
            default:holder = realCreateViewHolder(parent,viewType);
        }
        return holder;
    }

    public abstract int getRealItemViewType(int position);

    public abstract int getRealItemCount();

    public abstract void realBindViewHolder(VH holder, int position);

    public abstract VH realCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void realIsLoading();

    public abstract void realIsLoadNoData();

    public abstract void realIsLoadError();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class rather than by position; binding the loading row starts
        // its indicator each time.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder)holder).aviView.show();
        }else if(holder instanceof LoadNoDataViewHolder) {
            // Null or empty text keeps the layout's default message, and an image id of 0 keeps
            // the default image.
            if(loadNoDataInfo != null && !loadNoDataInfo.equals("")) {
                ((LoadNoDataViewHolder) holder).txvNoData.setText(loadNoDataInfo);
            }
            if(loadNoDataImv > 0) {
                ((LoadNoDataViewHolder) holder).imvNoData.setImageResource(loadNoDataImv);
            }
        }else if(holder instanceof LoadErrorViewHolder) {
            if(loadErrorInfo != null && !loadErrorInfo.equals("")) {
                ((LoadErrorViewHolder) holder).txvError.setText(loadErrorInfo);
            }
            if(loadErrorImv > 0) {
                ((LoadErrorViewHolder) holder).imvError.setImageResource(loadErrorImv);
            }
        }else if(holder instanceof NoHintViewHolder) {
            // The no-hint row binds the error text and image, so setLoadErrorInfo and
            // setLoadErrorImv customize it too.
            if(loadErrorInfo != null && !loadErrorInfo.equals("")) {
                ((NoHintViewHolder) holder).txvError.setText(loadErrorInfo);
            }
            if(loadErrorImv > 0) {
                ((NoHintViewHolder) holder).imvError.setImageResource(loadErrorImv);
            }
        }else {
            // The unchecked cast holds because every non-state type is created by
            // realCreateViewHolder.
            realBindViewHolder((VH) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // 0 表示不显示任何提示布局
        if(getRealItemCount() <= 0 && infoHintView != 0) {
            return 1;
        }else {
            return getRealItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty every position maps to the state type, matching the single row
        // getItemCount reports.
        if(getRealItemCount() <= 0) {
            return infoHintView;
        }else{
            return getRealItemViewType(position);
        }
    }

    /**
     * The setters only store values; they appear the next time a state row is bound.
     */
    public void setLoadNoDataInfo(String loadNoDataInfo) {
        this.loadNoDataInfo = loadNoDataInfo;
    }

    public void setLoadNoDataImv(int loadNoDataImv) {
        this.loadNoDataImv = loadNoDataImv;
    }

    public void setLoadErrorInfo(String loadErrorInfo) {
        this.loadErrorInfo = loadErrorInfo;
    }

    public void setLoadErrorImv(int loadErrorImv) {
        this.loadErrorImv = loadErrorImv;
    }

    /**
     * Unlike isLoading, isLoadNoData and isLoadError, this method and isNoHint call
     * notifyDataSetChanged directly.
     */
    public void setInfoHintView(int hintView) {
        infoHintView = hintView;
        notifyDataSetChanged();
    }

    /**
     * The state is set before the hook runs, so any refresh the hook triggers already sees the
     * loading type.
     */
    public void isLoading() {
        infoHintView = VIEW_STATE_LOADING;
        realIsLoading();
    }

    public void isLoadNoData() {
        infoHintView = VIEW_STATE_NO_DATA;
        realIsLoadNoData();
    }

    public void isLoadError() {
        infoHintView = VIEW_STATE_ERROR;
        realIsLoadError();
    }

    public void isNoHint() {
        infoHintView = VIEW_STATE_NO_HINT;
        notifyDataSetChanged();
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        AVLoadingIndicatorView aviView;

        private LoadingViewHolder(View view)
        {
            super(view);
            aviView = view.findViewById(R.id.avi_view);
        }
    }

    private static class LoadNoDataViewHolder extends RecyclerView.ViewHolder {

        ImageView imvNoData;
        TextView txvNoData;

        private LoadNoDataViewHolder(View view)
        {
            super(view);
            imvNoData = view.findViewById(R.id.imv_no_data);
            txvNoData = view.findViewById(R.id.txv_no_data);
        }
    }

    private static class LoadErrorViewHolder extends RecyclerView.ViewHolder {

        ImageView imvError;
        TextView txvError;

        private LoadErrorViewHolder(View view)
        {
            super(view);
            imvError = view.findViewById(R.id.imv_error);
            txvError = view.findViewById(R.id.txv_error);
        }
    }

    /**
     * This layout must use the same imv_error and txv_error ids as the error layout, because the
     * lookups below reuse them.
     */
    private static class NoHintViewHolder extends RecyclerView.ViewHolder {

        ImageView imvError;
        TextView txvError;

        private NoHintViewHolder(View view)
        {
            super(view);
            imvError = view.findViewById(R.id.imv_error);
            txvError = view.findViewById(R.id.txv_error);
        }
    }
}
