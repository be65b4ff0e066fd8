/*
 * Runs the search screen. Keywords from the IME search action, the search button, a tapped hot
 * keyword or a tapped history entry go through search. search stores the keyword in the local
 * search-record table for the current record type, then passes it with SearchResultFragment's name
 * to onSwitchActivityToOtherFragment. A SearchEvent from EventBus only stores the keyword and puts
 * it in the input box. The first load fetches the hot list and the guess-like list over Volley and
 * reads saved history in an AsyncTask; later loads only re-read history.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.controls.ClearAutoCompleteTextView;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.archives.adapter.ArchivesListAdapter;
import com.dalvadex.afterclass.act.search.adapter.HotSearchAdapter;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.dialog.HintBottomDialogFragment;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.entity.RpSearchIndexEntity;
import com.dalvadex.afterclass.entity.eventbus.SearchEvent;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;
import com.dalvadex.afterclass.sql.SearchRecordTable;
import com.dalvadex.afterclass.view.WordWrapView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, HotSearchAdapter.OnHotItemClickListener {
    @BindView(R.id.edt_auto_search)
    ClearAutoCompleteTextView edtAutoSearch;
    @BindView(R.id.lil_search)
    LinearLayout lilSearch;
    @BindView(R.id.wwv_history)
    WordWrapView wwvHistory;
    @BindView(R.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    @BindView(R.id.recycler_view_likes)
    RecyclerView recyclerViewLikes;
    /**
     * Set by ButterKnife.bind in onCreateView and released last in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Kept so onDestroyView can cancel the most recently started history load or delete; each run
     * replaces the field with a new task.
     */
    private HisTroyRecordAsy histroyRecordAsy;
    private DeleteHisRecordAsy deleteHisRecordAsy;
    /**
     * Record type used for every history read, insert and delete; read from the curRecordType
     * argument in onViewCreated, 0 when absent.
     */
    private int curRecordType=0;
    private HotSearchAdapter hotSearchAdapter;
    private ArchivesListAdapter archivesListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), lilSearch);
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views, such as edtAutoSearch, exist.
        EventBus.getDefault().register(this);
        edtAutoSearch.setOnEditorActionListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            curRecordType = bundle.getInt("curRecordType", 0);
        }
        wwvHistory.setMaxCount(6);

        hotSearchAdapter = new HotSearchAdapter(this);
        hotSearchAdapter.setOnHotItemClickListener(this);
        recyclerViewHot.setAdapter(hotSearchAdapter);

        // Two columns filled row by row, so ranks 1 and 2 share the first row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerViewHot.setLayoutManager(manager);

        archivesListAdapter = new ArchivesListAdapter(this, 1);
        recyclerViewLikes.setAdapter(archivesListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewLikes.setLayoutManager(linearLayoutManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateArchiveBean(SearchEvent event) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither is stored.
        if (TextUtils.isEmpty(event.getSearchKeyword())) {
            return;
        }

        // Unlike search, this stores the keyword and fills the input box without handing off to
        // the result screen.
        new InsertHisRecordAsy().execute(event.getSearchKeyword());
        edtAutoSearch.setText(event.getSearchKeyword());
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestSearchIndex();
        requestGuessLike();
        histroyRecordAsy = new HisTroyRecordAsy();
        histroyRecordAsy.execute(curRecordType);
    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
        // Only a visible fragment re-reads history on a later load, which picks up keywords stored
        // since the last read.
        if (isVisible()) {
            histroyRecordAsy = new HisTroyRecordAsy();
            histroyRecordAsy.execute(curRecordType);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            // Returning true consumes the search action; any other action returns false, so the
            // editor's default handling runs.
            case EditorInfo.IME_ACTION_SEARCH:
                search(edtAutoSearch.getText().toString());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onHotItemClick(String keyword) {
        search(keyword);
    }

    @Override
    public void onDestroyView() {
        // Running tasks are cancelled and EventBus and Volley are detached before the views are
        // unbound, since their callbacks write to wwvHistory and the adapters.
        if (histroyRecordAsy != null) {
            histroyRecordAsy.destroy();
        }
        if (deleteHisRecordAsy != null) {
            deleteHisRecordAsy.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Cancels the requests queued with this fragment as their first argument, which both
        // request helpers pass.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void search(String keyword) {
        // This check runs before the insert, so a rejected keyword is neither stored nor searched.
        if (BooleanUtil.isNull(keyword)) {
            return;
        }

        // execute uses AsyncTask's serial executor, so this insert finishes before any history
        // read or delete started later with execute. The insert task is not kept in a field, so
        // onDestroyView does not cancel it.
        new InsertHisRecordAsy().execute(keyword);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        onSwitchActivityToOtherFragment(OtherActivity.class, SearchResultFragment.class.getName(), bundle);
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.txv_search, R.id.imv_clean_history_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_search:
                search(edtAutoSearch.getText().toString());
                break;
            case R.id.imv_clean_history_record:
                // The delete starts only from confirm; cancel leaves history unchanged.
                HintBottomDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(), "删除历史", "确认删除全部历史记录？", new HintBottomDialogFragment.HintDialogListener() {
                    @Override
                    public void cancel(int dialogRequestCode, String sourceTag) {

                    }
                    @Override
                    public void confirm(int dialogRequestCode, String sourceTag) {
                        deleteHisRecordAsy = new DeleteHisRecordAsy();
                        deleteHisRecordAsy.execute(curRecordType);
                    }
                });
                break;
        }
    }

    @Override
    public void responseFail(int taskRequestCode, String responseString) {
        // Both requests report failure here; the progress bar is dismissed and the lists keep
        // their current contents.
        super.responseFail(taskRequestCode, responseString);
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int taskRequestCode, String responseString) {
        super.responseSuccess(taskRequestCode, responseString);
        dismissProgressBar();

        RpSearchIndexEntity searchIndexEntity;
        RpCmsChannelIndexEntity entity;
        // The request code tells the two responses apart: the search index replaces the hot list,
        // and the guess-like list goes to archivesListAdapter.addItems.
        switch (taskRequestCode) {
            case HttpUrlHelper.CMS_SEARCH_INDEX:
                searchIndexEntity = GsonHelper.getGsonHelper().fromJson(responseString, RpSearchIndexEntity.class);
                // A response that parses to null or lacks a data section leaves the adapter
                // untouched.
                if (searchIndexEntity != null &&
                        searchIndexEntity.getData() != null) {
                    hotSearchAdapter.addItems(searchIndexEntity.getData().getHotList());
                }
                break;
            case HttpUrlHelper.CMS_SEARCH_GUESSLIKE:
                entity = GsonHelper.getGsonHelper().fromJson(responseString,
                        RpCmsChannelIndexEntity.class);
                if (entity != null && entity.getData() != null) {
                    archivesListAdapter.addItems(entity.getData().getData());
                }
                break;
        }
    }

    private void requestSearchIndex() {
        String requestUrl = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_SEARCH_INDEX);
        // Coordinates from ConfigManager are appended as query parameters; for example, lng 1.5
        // and lat 2.5 give "?lng=1.5&lat=2.5" after the base URL.
        requestUrl += "?lng=" + ConfigManager.getConfigManager().getCurrentLng() +
                "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, HttpUrlHelper.CMS_SEARCH_INDEX, requestUrl, this);
    }

    private void requestGuessLike() {
        String requestUrl = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_SEARCH_GUESSLIKE);
        requestUrl += "?lng=" + ConfigManager.getConfigManager().getCurrentLng() +
                "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, HttpUrlHelper.CMS_SEARCH_GUESSLIKE, requestUrl, this);
    }

    /**
     * Reads the saved keywords for a record type on a background thread, then redraws wwvHistory
     * on the main thread.
     */
    private class HisTroyRecordAsy extends AsyncTask<Integer, Integer, List<String>> {

        @Override
        protected List<String> doInBackground(Integer... integers) {
            int curRecordType = integers[0];
            List<String> historyRecordList =
                    SearchRecordTable.getSearchRecords(getContext(), curRecordType, 0, 6, true);
            // If the task was cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
            // this null is never drawn.
            if (isCancelled()) {
                return null;
            }
            return historyRecordList;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            // The view is cleared first, so a null result leaves it empty rather than showing
            // stale entries.
            wwvHistory.clearAll();
            if (list != null) {
                wwvHistory.addTextList(list, historyClickListener);
            }
        }

        public void destroy() {
            // Only a running task is cancelled, with interruption; a pending or finished task is
            // left as it is.
            if (getStatus() == Status.RUNNING) {
                cancel(true);
            }
        }
    }

    private class DeleteHisRecordAsy extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the delete starts, so the progress bar stays up for
            // the whole delete.
            showProgressBar("正在清除历史数据");
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            int curRecordType = integers[0];
            Integer deletedCount = SearchRecordTable.deleteTableData(getContext(), curRecordType);

            if (isCancelled()) {
                return null;
            }
            return deletedCount;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // A null count skips the clear, the toast and the progress-bar dismissal.
            if (integer != null) {
                wwvHistory.clearAll();
                ToastUtil.showShort(getContext(), "已清除历史记录");
                dismissProgressBar();
            }
        }

        public void destroy() {
            if (getStatus() == Status.RUNNING) {
                cancel(true);
            }
        }
    }

    private class InsertHisRecordAsy extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            // curRecordType is read from the fragment's field on the background thread, when the
            // task runs.
            SearchRecordTable.insertSearchRecord(getContext(), strings[0], curRecordType);
            return strings[0];
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
        }
    }

    /**
     * Casts the clicked view to TextView, so the history views this listener is attached to must
     * be TextViews.
     */
    private View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String keyword = ((TextView) view).getText().toString();
            search(keyword);
        }
    };
}
