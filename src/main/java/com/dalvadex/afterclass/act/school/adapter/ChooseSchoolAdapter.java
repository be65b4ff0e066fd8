/*
 * Fills a RecyclerView with school rows from an in-memory list and sends the tapped school back to
 * the hosting activity. The fragment supplies data through addItems or addItemsMore. The count and
 * view-type overrides then size the list, and binding writes each row's name and address. A row
 * tap reads the item at its position, puts its id and name into a result intent and finishes the
 * activity. When the list is empty, the adapter still reports one row.
 */
package com.dalvadex.afterclass.act.school.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.shawbeframe.frg.ModuleFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.entity.RpSchoolEntity;
import com.dalvadex.afterclass.holder.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校适配器
 */
public class ChooseSchoolAdapter extends RecyclerViewAdapter<ChooseSchoolAdapter.AddressAdapterViewHolder> {
    /**
     * The only data source for the rows. It starts empty and is cleared or extended in place,
     * never replaced by another list.
     */
    private ArrayList<RpSchoolEntity.DataBean> resultBeans = new ArrayList<>();

    private ModuleFragment fragment;

    public ChooseSchoolAdapter(ModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AddressAdapterViewHolder newCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressAdapterViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_school_list, parent, false));
    }


    @Override
    public void newBindViewHolder(AddressAdapterViewHolder holder, int position) {
        RpSchoolEntity.DataBean bean = this.getItem(position);
        // This is null for the single row reported while the list is empty, so nothing is written
        // into that row.
        if (bean != null) {
            holder.txvName1.setText(bean.getName());
            holder.txvName2.setText(bean.getAddress());
        }
    }

    /**
     *                  点击事件
     ************************************************************************************************/
    protected class AddressAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txv_name1)
        TextView txvName1;
        @BindView(R.id.txv_name2)
        TextView txvName2;

        public AddressAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 when the row has no bound position, and getItem turns
            // any out-of-range index into null, so such taps are ignored.
            RpSchoolEntity.DataBean bean = ChooseSchoolAdapter.this.getItem(this.getAdapterPosition());
            if (bean == null) return;
            //返回数据
            Intent intent = new Intent();
            intent.putExtra("id", bean.getId());
            intent.putExtra("name", bean.getName());
            // The result is set before finish, so the caller can read "id" and "name" from the
            // returned intent.
            ChooseSchoolAdapter.this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            ChooseSchoolAdapter.this.fragment.getActivity().finish();

        }
    }

    public int getRealItemCount() {
        return this.resultBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Empty data gives view type -1, which matches the single row getItemCount reports. For
        // example, zero schools gives a count of 1 and type -1 at position 0, so that row can use
        // its own layout type.
        if (this.getRealItemCount() <= 0) return -1;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (this.getRealItemCount() <= 0) return 1;
        return this.getRealItemCount();
    }

    public RpSchoolEntity.DataBean getItem(int position) {
        return position >= 0 && position < resultBeans.size() ? resultBeans.get(position) : null;
    }

    public void clear() {
        resultBeans.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the whole list: it clears first, then appends, so afterwards only schoolBeans
     * remain. A null list leaves it empty.
     */
    public void addItems(List<RpSchoolEntity.DataBean> schoolBeans) {
        resultBeans.clear();
        hintNoData();
        addItemsMore(schoolBeans);
        this.notifyDataSetChanged();
    }

    public void addItemsMore(List<RpSchoolEntity.DataBean> schoolBeans) {
        if (null != schoolBeans) {
            resultBeans.addAll(schoolBeans);
        }
        this.notifyDataSetChanged();
    }


}
