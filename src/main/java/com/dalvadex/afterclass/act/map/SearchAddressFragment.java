/*
 * Lets the user pick an address from a list of AMap points of interest. With an empty search box
 * it reverse-geocodes the current position from ConfigManager, shows the province, city and
 * district as the adapter's address, and then searches for POIs named by that district within 1000
 * m of the position. With text in the box it searches for POIs matching that keyword with no
 * bound. Both searches run asynchronously and report back through the listener methods this
 * fragment implements, which feed the adapter.
 */
package com.dalvadex.afterclass.act.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.administrator.shawbeframe.util.ObsoleteReplaceUntil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.map.adapter.AddressMapAdapter;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.controls.DividerLinearItemDecoration;
import com.dalvadex.afterclass.manager.ConfigManager;

/**
 * 搜索地址
 */

public class SearchAddressFragment extends BaseFragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.imv_inc_head_left)
    ImageView imvIncHeadLeft;
    Unbinder unbinder;
    /**
     * Created in onActivityCreated and reused for every reverse-geocode lookup; its results arrive
     * in onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;
    private AddressMapAdapter addressMapAdapter;

    /**
     * Both are replaced on each searchLocationPoi call, so they only ever describe the latest
     * search.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_search_address, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.darkMode(getActivity(), true);//黑色
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addressMapAdapter = new AddressMapAdapter(this);
        addressMapAdapter.hintNoData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(2, ObsoleteReplaceUntil.getColor(getContext(), R.color.color_f8f8f8)));
        recyclerView.setAdapter(addressMapAdapter);

        // Each text change starts a new search straight away, with no delay or batching of
        // keystrokes.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: typing "a" runs a keyword search for "a". Deleting it back to empty, or
                // to spaces only since the text is trimmed, returns to the location-based results.
                if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    searchLocationByPoint();
                } else {
                    // Clears the location address so that only keyword results are shown.
                    addressMapAdapter.setAddress("");
                    searchLocationPoi(edtSearch.getText().toString().trim(), null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });


        // The listener is set before the first lookup so that its result reaches
        // onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Fills the list from the current position on first display, before anything is typed.
        searchLocationByPoint();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imv_inc_head_left)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_inc_head_left) {
            hideKeyboardBack();
        }
    }

    private void searchLocationPoi(String keyword, LatLonPoint start) {
        // An empty keyword searches nothing and leaves the list as it is; this also covers a
        // reverse-geocode result with an empty district.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        //构造 PoiSearch 对象，并设置监听
        query = new PoiSearch.Query(keyword, "", "");
        // keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //第三个参数表示城市区号或者城市名
        query.setPageSize(20);// 设置每页最多返回多少条poiitem

        // Page 0 with 20 per page means only the first 20 matches are requested; later pages are
        // never fetched.
        query.setPageNum(0);//设置查询页码
        poiSearch = new PoiSearch(getActivity(), query);

        // A null start gives a keyword-only search; otherwise results are limited to a 1000 m
        // circle around start.
        if (start != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(start.getLatitude(), start.getLongitude()), 1000));//设置周边搜索的中心点以及区域
        }

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    private void searchLocationByPoint() {
        // Both coordinates must be greater than zero; if either is zero or negative, the list is
        // cleared and no geocoding runs.
        if (ConfigManager.getConfigManager().getCurrentLat() > 0
                && ConfigManager.getConfigManager().getCurrentLng() > 0) {
            LatLonPoint latLonPoint = new LatLonPoint(ConfigManager.getConfigManager().getCurrentLat(), ConfigManager.getConfigManager().getCurrentLng());

            // Looks up the address within 200 m of the point, given in AMap coordinates.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200.0f, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        } else {
            addressMapAdapter.clear();
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        // Any rCode other than 1000 is ignored, so that search leaves the list unchanged.
        if (rCode == 1000) {
            addressMapAdapter.addItems(poiResult.getPois());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

        if (rCode == 1000) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            // Example: province "A", city "B" and district "C" give the address "ABC", and "C"
            // then becomes the keyword of a POI search around the same point.
            addressMapAdapter.setAddress(address.getProvince() + address.getCity() + address.getDistrict());
            // The centre comes from the query that produced this result, not from a fresh read of
            // ConfigManager.
            searchLocationPoi(address.getDistrict(), regeocodeResult.getRegeocodeQuery().getPoint());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
