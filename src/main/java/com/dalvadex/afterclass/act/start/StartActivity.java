/*
 * Shows a splash screen: it requests a banner list, loads the first banner image into the advert
 * view, then after a countdown or a skip tap opens IndexActivity or a three-page guide pager.
 * Either network callback, success or failure, starts the countdown. A WeakHandler drives it by
 * reposting message 0 each second while decrementing countDownSeconds. onDestroy calls
 * VolleyHelper.cancelAll and clears queued ticks, so a late tick cannot reach toIndex.
 */
package com.dalvadex.afterclass.act.start;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.WeakHandler;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.GlideApp;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.start.frg.StartOnceFragment;
import com.dalvadex.afterclass.act.start.frg.StartSecondFragment;
import com.dalvadex.afterclass.act.start.frg.StartThirdFragment;
import com.dalvadex.afterclass.base.BaseActivity;
import com.dalvadex.afterclass.entity.RpBannerListEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;

public class StartActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imv_advert)
    ImageView imvAdvert;
    @BindView(R.id.txv_advert_count_down)
    TextView txvAdvertCountDown;
    @BindView(R.id.rel_count_down)
    RelativeLayout relCountDown;
    /**
     * Trace from 3: the first two ticks leave 2 and then 1 and repost. The third tick leaves 0 and
     * calls toIndex, about three seconds after startCountDown.
     */
    private int countDownSeconds = 3;
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    countDownSeconds--;
                    if(countDownSeconds>0){
                        txvAdvertCountDown.setText(getString(R.string.skip));
                        handler.sendEmptyMessageDelayed(0,1000);
                    }else{
                        // Passes the arguments read in onCreate, while the skip tap passes null
                        // instead.
                        toIndex(bundle);
                    }
                    break;
                default:
                    break;
            }



            return true;
        }
    });
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance finishes before inflating the layout or sending the banner request.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        bundle = getArguments();
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMON_BANNERLIST);
        VolleyHelper.getVolleyHelper(this)
                .postJsonObjectRequest(HttpUrlHelper.CMS_COMMON_BANNERLIST, url, null, this);
        relCountDown.setBackground(null);

    }

    @Override
    protected void onDestroy() {
        VolleyHelper.getVolleyHelper(this).cancelAll(this);
        // Without this, a queued tick could call toIndex on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.rel_count_down, R.id.imv_advert})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rel_count_down) {
            // Removing the pending tick stops the countdown from opening the next screen a second
            // time.
            handler.removeCallbacksAndMessages(null);
            toIndex(null);
        }
    }


    @Override
    public void responseFail(int requestCode, String response) {
        super.responseFail(requestCode, response);
        // A failed banner request still starts the countdown, so the splash does not get stuck
        // waiting.
        startCountDown();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        if(requestCode==HttpUrlHelper.CMS_COMMON_BANNERLIST){
            RpBannerListEntity entity = GsonHelper.getGsonHelper().fromJson(response,RpBannerListEntity.class);
            // Uses only the first banner. With a null entity or no data the advert view is left
            // alone, and a load error shows start_00 instead.
            if(entity!=null && BooleanUtil.isNoNull(entity.getData())){
                String path = entity.getData().get(0).getImage();
                GlideApp.with(this).load(path).diskCacheStrategy( DiskCacheStrategy.ALL).centerCrop().error(R.mipmap.start_00).into(imvAdvert);
            }
            startCountDown();
        }

    }

    /**
     * 进入主页；此版本第一次打开时先显示引导页，由第三页的按钮记录版本并进入主页
     */
    private void toIndex(Bundle bundle) {
        // Otherwise the guide pager is shown, and the button on its third page records the version
        // and opens IndexActivity.
        if (UserHelper.getIsOpen(this)) {
            onSwitchActivity(IndexActivity.class, bundle, true);
            return;
        }
        ViewPager viewPager = findViewById(R.id.view_pager_start);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 maps to the first page, 1 to the second, and anything else to the
                // third; getCount keeps positions at 0 to 2.
                return position == 0 ? new StartOnceFragment() : position == 1 ? new StartSecondFragment() : new StartThirdFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    private void startCountDown() {
        relCountDown.setVisibility(View.VISIBLE);
        txvAdvertCountDown.setText(getString(R.string.skip));
        handler.sendEmptyMessageDelayed(0, 1000);

    }

}
