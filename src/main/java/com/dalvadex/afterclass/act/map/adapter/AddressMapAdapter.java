/*
 * Shows map points of interest in a RecyclerView and hands the tapped one back to the hosting
 * activity as its result. Rows are built and bound through newCreateViewHolder and
 * newBindViewHolder from the base RecyclerViewAdapter, reading the resultBeans list that addItems
 * replaces and addItemsMore extends. Optional address and adCode strings set from outside override
 * what every row shows and what a click returns. With an empty list the adapter still reports one
 * row of view type -1, and getItem gives null for it, so binding and clicking skip that row.
 */
package com.dalvadex.afterclass.act.map.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.example.administrator.shawbeframe.frg.ModuleFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.holder.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressMapAdapter extends RecyclerViewAdapter<AddressMapAdapter.AddressAdapterViewHolder> {


    /**
     * Backing list. getItem checks every index against it, so an out-of-range position yields null
     * instead of throwing.
     */
    private ArrayList<PoiItem> resultBeans = new ArrayList<>();
    private ModuleFragment fragment;
    private String address,adCode;

    public AddressMapAdapter(ModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AddressAdapterViewHolder newCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_address_map_list, parent,
                false);
        return new AddressAdapterViewHolder(view);
    }

    @Override
    public void newBindViewHolder(AddressAdapterViewHolder holder, int position) {
        PoiItem bean = getItem(position);
        if (bean != null) {
            holder.txvAddress1.setText(bean.getTitle());
            // A non-empty address set through setAddress replaces the second line on every row.
            // Otherwise the line joins province, city and district names with no separator.
            if (TextUtils.isEmpty(address))
                holder.txvAddress2.setText(bean.getProvinceName() + bean.getCityName() + bean.getAdName());
            else
                holder.txvAddress2.setText(address);

        }
    }



    public int getRealItemCount() {
        return resultBeans.size();
    }


    /**
     * An empty list gets the distinct type -1 for the single placeholder row that getItemCount
     * reports.
     */
    public int getItemViewType(int position) {
        if (getRealItemCount() <= 0)
            return -1;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (getRealItemCount() <= 0)
            return 1;
        return getRealItemCount();
    }


    public PoiItem getItem(int position) {
        return position >= 0 && position < resultBeans.size() ? resultBeans.get(position) : null;
    }


    public void clear() {
        resultBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends. It empties the list and calls hintNoData before addItemsMore
     * adds the new results.
     */
    public void addItems(List<PoiItem> result) {
        resultBeans.clear();
        hintNoData();
        addItemsMore(result);
        this.notifyDataSetChanged();
    }

    public void addItemsMore(List<PoiItem> result) {
        if (result != null)
            resultBeans.addAll(result);
        notifyDataSetChanged();
    }

    public void setAddress(String address){
        this.address=address;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    protected class AddressAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txv_address1)
        TextView txvAddress1;
        @BindView(R.id.txv_address2)
        TextView txvAddress2;

        public AddressAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }




        @Override
        public void onClick(View view) {
            // getAdapterPosition can be -1 while the layout changes. getItem maps that to null, so
            // the click is ignored.
            PoiItem bean = getItem(getAdapterPosition());
            if (null != bean) {
                Intent intent = new Intent();
                intent.putExtra("address", bean.getTitle());
                // An adCode set on the adapter overrides each item's own code in the returned
                // extras.
                if (TextUtils.isEmpty(adCode))
                    intent.putExtra("ad_code", bean.getAdCode());
                else
                    intent.putExtra("ad_code", adCode);
                intent.putExtra("lat", bean.getLatLonPoint().getLatitude());
                intent.putExtra("lng", bean.getLatLonPoint().getLongitude());
                // Ends the host activity with RESULT_OK, so its caller receives the address,
                // ad_code, lat and lng extras.
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        }
    }

}
