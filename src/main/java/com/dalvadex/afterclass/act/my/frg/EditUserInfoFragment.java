/*
 * Lets the user edit a profile: onActivityCreated parses the "userInfo" JSON argument and fillData
 * copies it into the form. Taps reach onClick, which switches gender, opens the school chooser,
 * picks an avatar or a year, or submits. Submitting checks the fields and then takes one of two
 * paths. If no new image was picked, it posts the profile at once. Otherwise it first requests a
 * Qiniu upload token, uploads the local file, and builds avatarUrl from the returned domain and
 * key before posting. The fields gender, school_id, avatarPath, avatarUrl, qiniuToken and domain
 * carry state between these steps, and responseSuccess uses the request code to pick the next
 * step.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.controls.ClearEditText;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.school.frg.ChooseSchoolFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpQiNiuTokenEntity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.view.picker.PicturePickerHelper;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick serves every bound click. Network results
 * come back through responseSuccess and responseFail, because the fragment passes itself to
 * VolleyHelper as the listener.
 */
public class EditUserInfoFragment extends IndexBasePagerFragment implements View.OnClickListener {

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.txv_right)
    TextView txvRight;
    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.edt_nickname)
    ClearEditText edtNickname;
    @BindView(R.id.edt_bio)
    EditText edtBio;
    @BindView(R.id.txv_man)
    TextView txvMan;
    @BindView(R.id.txv_woman)
    TextView txvWoman;
    @BindView(R.id.txv_school)
    TextView txvSchool;
    @BindView(R.id.edt_college)
    ClearEditText edtCollege;
    @BindView(R.id.edt_major)
    ClearEditText edtMajor;
    @BindView(R.id.txv_year)
    TextView txvYear;
    /**
     * Set in onCreateView and released in onDestroyView; the view fields are only usable between
     * those two calls.
     */
    Unbinder unbinder;

    //选择学校
    private static final int REQUEST_CHOOSE_SCHOOL = 123;

    /**
     * Parsed from the arguments and used only to fill the form; edits are read back from the
     * views, not written into this object.
     */
    private UserInfoBean userInfoBean;

    /**
     * Stays null until the picker returns a non-empty path. While it is empty, submitting skips
     * the upload and resends avatarUrl unchanged.
     */
    private String avatarPath;//头像的地址
    private String qiniuToken;//七牛云的token，用来上传
    /**
     * Starts as the current avatar from fillData. It is replaced by domain + "/" + key only after
     * an upload succeeds.
     */
    private String avatarUrl;//头像的七牛云地址
    private String domain;//域名，用七牛云文件地址的拼接

    /**
     * Stays 0 if no arguments arrive, because changeGender never runs; then neither button is
     * selected until one is tapped.
     */
    private int gender;//性别，1:男，2:女
    /**
     * 0 means no school chosen, which the submit check tests for. It is set to -1 when a chooser
     * result carries no "id" extra.
     */
    private int school_id;//所属学校ID

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_userinfo, container, false);
        // Binding happens before any lifecycle step that touches a view field, so those steps can
        // use the fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        txvIncHeadCenterTitle.setText("编辑资料");
        // The right header text acts as the submit button, handled under R.id.txv_right in
        // onClick.
        txvRight.setText("提交");
        txvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, after onCreateView has bound the views, so fillData can write to them. With
        // no arguments the form keeps its layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String userInfoJson = bundle.getString("userInfo");
            userInfoBean = GsonHelper.getGsonHelper().fromJson(userInfoJson, UserInfoBean.class);
            //填充页面数据
            fillData(userInfoBean);
        }
    }

    /**
     * 填充页面数据
     *
     * @param userInfoBean
     */
    private void fillData(UserInfoBean userInfoBean) {
        // Defaults shown when the bean is null. The school text falls back to a placeholder and
        // the year stays empty, so the year dialog opens on the current year.
        String iconpath = "";
        String name = "";
        String bio = "";
        String school = "所属大学";
        String college = "";
        String major = "";
        String grade = "";

        if (userInfoBean != null) {
            iconpath = userInfoBean.getAvatar();
            name = userInfoBean.getNickname();
            bio = userInfoBean.getBio();
            changeGender(userInfoBean.getGender());
            // A bean without a school leaves school_id at 0 and the college, major and year fields
            // empty.
            if (userInfoBean.getSchool() != null) {
                school_id = userInfoBean.getSchool().getSchoolId();
                school = userInfoBean.getSchool().getSchoolName();
                college = userInfoBean.getSchool().getCollege();
                major = userInfoBean.getSchool().getMajor();
                // The year text is later parsed by showDatePickDialog as the dialog's starting
                // year.
                grade = String.valueOf(userInfoBean.getSchool().getYear());
            }
        }

        // Seeding avatarUrl with the current avatar lets a submit without a new picture keep the
        // existing image.
        avatarUrl = iconpath;
        GlideHelper.intoWithCircle(getContext(), iconpath, imvHeadPicture);
        edtNickname.setText(name);
        edtBio.setText(bio);
        txvSchool.setText(school);
        edtCollege.setText(college);
        edtMajor.setText(major);
        txvYear.setText(grade);
    }

    /**
     * 切换当前的性别状态
     *
     * @param gender 1:男，2:女
     */
    private void changeGender(int gender) {
        // A gender of 0 falls back to 1, so a profile with no gender shows male selected and
        // submits 1. Values other than 1 and 2 are stored but change neither button.
        if (gender == 0) {
            gender = 1;
        }
        // Stored before the buttons are restyled, because requestUserProfile sends this field
        // rather than reading the buttons.
        this.gender = gender;
        if (gender == 1) {
            //男
            txvMan.setSelected(true);
            txvMan.setTextColor(getResources().getColor(R.color.white));
            txvWoman.setSelected(false);
            txvWoman.setTextColor(getResources().getColor(R.color.color_main));
        } else if (gender == 2) {
            //女
            txvMan.setSelected(false);
            txvMan.setTextColor(getResources().getColor(R.color.color_main));
            txvWoman.setSelected(true);
            txvWoman.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 显示年份选择框
     *
     * @param years
     * @param listener
     */
    private void showDatePickDialog(String years, DatePickerDialog.OnDateSetListener listener) {
        // Month and day always come from today; only the year can be taken from the text.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        try {
            // For example, "2019" opens on 2019, while "" throws NumberFormatException and keeps
            // the current year.
            year = Integer.valueOf(years);
        } catch (Exception e) {
            //不是数字时使用当前年份
        }
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The holo light theme gives the spinner-style picker, whose day and month columns have
        // the ids looked up below.
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                DatePickerDialog.THEME_HOLO_LIGHT, listener, year, month, day);
        try {
            //移除日和月
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            int monthId = Resources.getSystem().getIdentifier("month", "id", "android");
            dialog.getDatePicker().findViewById(dayId).setVisibility(View.GONE);
            dialog.getDatePicker().findViewById(monthId).setVisibility(View.GONE);
        } catch (Exception e) {
            //找不到日和月时保持原样
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a school-chooser result with RESULT_OK is handled; a cancelled chooser leaves
        // school_id and the text as they were.
        if (requestCode == REQUEST_CHOOSE_SCHOOL && resultCode == Activity.RESULT_OK) {
            school_id = data.getIntExtra("id", -1);
            String school_name = data.getStringExtra("name");
            // An empty name keeps the old text, although school_id has already been overwritten.
            if (!TextUtils.isEmpty(school_name)) {
                txvSchool.setText(school_name);
            }
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.txv_man, R.id.txv_woman, R.id.txv_school, R.id.imv_head_picture, R.id.txv_year, R.id.txv_right})
    public void onClick(View v) {
        // One switch handles all seven views bound to onClick.
        switch (v.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.txv_man:
                changeGender(1);
                break;
            case R.id.txv_woman:
                changeGender(2);
                break;
            // Starts ChooseSchoolFragment inside OtherActivity with REQUEST_CHOOSE_SCHOOL, so the
            // choice comes back through onActivityResult.
            case R.id.txv_school:
                //选择学校
                onSwitchActivityToOtherFragmentForResult(OtherActivity.class, REQUEST_CHOOSE_SCHOOL,
                        ChooseSchoolFragment.class.getName(), null);
                break;
            case R.id.imv_head_picture:
                //选择头像
                PicturePickerHelper.pickPicHeader(this, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (BooleanUtil.isNoNull(result)) {
                            // Only the first picked item is used.
                            LocalMedia imageLocalMedia = result.get(0);
                            String imageFinalPath = "";
                            // Picks the most processed file: a cropped-only image gives the crop
                            // path, and any compressed image gives the compress path. For example,
                            // isCut true with isCompressed true takes the second branch. Otherwise
                            // Android Q and later use the copied path, and older versions use the
                            // raw path.
                            if (imageLocalMedia.isCut() && !imageLocalMedia.isCompressed()) {
                                imageFinalPath = imageLocalMedia.getCutPath();
                            } else if (imageLocalMedia.isCompressed() || (imageLocalMedia.isCut() && imageLocalMedia.isCompressed())) {
                                imageFinalPath = imageLocalMedia.getCompressPath();
                            } else {
                                if (SdkVersionUtils.isQ()) {
                                    imageFinalPath = imageLocalMedia.getAndroidQToPath();
                                } else {
                                    imageFinalPath = imageLocalMedia.getPath();
                                }
                            }
                            // An empty path leaves both the avatar preview and avatarPath
                            // unchanged.
                            if (!TextUtils.isEmpty(imageFinalPath)) {
                                avatarPath = imageFinalPath;
                                GlideHelper.intoWithCircle(getContext(), avatarPath, imvHeadPicture);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.txv_year:
                // The year text currently shown seeds the dialog.
                showDatePickDialog(txvYear.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                    // Only the year is kept; month and day are ignored.
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //选择年份回调到页面
                        txvYear.setText(year + "");
                    }
                });
                break;
            case R.id.txv_right:
                // Nickname and bio are required; each empty check shows a toast and stops the
                // submit.
                if (TextUtils.isEmpty(edtNickname.getText().toString().trim())) {
                    ToastUtil.showShort(getContext(), "请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(edtBio.getText().toString().trim())) {
                    ToastUtil.showShort(getContext(), "请输入个人简介");
                    return;
                }
                // A school is required as soon as college, major or year holds text. A blank form
                // with no school passes this check.
                if (!TextUtils.isEmpty(edtCollege.getText().toString().trim())
                        || !TextUtils.isEmpty(edtMajor.getText().toString().trim())
                        || !TextUtils.isEmpty(txvYear.getText().toString().trim())) {
                    //如果学院或专业或年份不为空，则学校必填
                    if (school_id == 0) {
                        ToastUtil.showShort(getContext(), "请先选择大学");
                        return;
                    }
                }
                // Both paths show a progress bar. Here it is shown at once; on the upload path,
                // uploadQiNiu shows it after the token arrives.
                if (TextUtils.isEmpty(avatarPath)) {
                    //如果头像没有变，说明用老的头像，直接提交
                    showProgressBar();
                    requestUserProfile();
                } else {
                    //先获取七牛云的token
                    requestQiNiuToken();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels queued requests before the views are unbound, so no late response lands on
        // released views.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        // After this call the binding fields are null, so callbacks must not touch views past this
        // point.
        unbinder.unbind();
    }

    private void requestQiNiuToken() {
        // Sends a null body; the token and domain arrive in responseSuccess under QINIU_TOKEN.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.QINIU_TOKEN);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.QINIU_TOKEN, url, null, this);
    }

    private void uploadQiNiu() {
        showProgressBar(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config);
        if (!TextUtils.isEmpty(avatarPath)) {
            // Passes no key, so the stored file name is read back from the response's "key" field.
            uploadManager.put(avatarPath, null, qiniuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // The screen may have been left while the file uploaded.
                            if (getView() == null) return;
                            // On success the profile request follows, and it takes over the
                            // progress bar.
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                //만약 response 안의 json 자료 이름이 key 이라면
                                try {
                                    String fileName = res.getString("key");
                                    // For example, domain "d" and key "k" give the avatar URL
                                    // "d/k".
                                    String url = domain + "/" + fileName;
                                    Log.i("qiniu", "Upload Success: " + url);
                                    avatarUrl = url;
                                    //七牛云上传成功后请求修改资料
                                    requestUserProfile();
                                } catch (JSONException e) {
                                    // A response without "key" stops here: the progress bar closes
                                    // and no profile request is sent.
                                    dismissProgressBar();
                                    e.printStackTrace();
                                }
                            } else {
                                Log.i("qiniu", "Upload Fail");
                                ToastUtil.showShort(getContext(), "上传失败");
                                dismissProgressBar();
                            }
                        }
                    }, null);
        }
    }

    /**
     * Reads every form value when called, so edits made during the upload are included.
     */
    private void requestUserProfile() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.USERINFO_PROFILE);
        JSONObject jsonObject = HttpJSonHelper.getProfilePostJson(avatarUrl,
                edtNickname.getText().toString().trim(), edtBio.getText().toString().trim(), "",
                gender, school_id, edtCollege.getText().toString().trim(), edtMajor.getText().toString().trim(),
                txvYear.getText().toString().trim());
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.USERINFO_PROFILE, url, jsonObject, this);
    }

    /**
     * 接口调用失败的处理
     *
     * @param requestCode
     * @param msg
     */
    @Override
    public void responseFail(int requestCode, String msg) {
        super.responseFail(requestCode, msg);
        // Hides the progress bar after a failure of either the token request or the profile
        // request.
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        // The progress bar is dismissed before dispatch; the upload path shows it again inside
        // uploadQiNiu.
        dismissProgressBar();
        switch (requestCode) {
            case HttpUrlHelper.QINIU_TOKEN:
                //七牛云token
                RpQiNiuTokenEntity rpQiNiuTokenEntity = GsonHelper.getGsonHelper().fromJson(response, RpQiNiuTokenEntity.class);
                if (rpQiNiuTokenEntity != null) {
                    //请求到token后上传图片
                    qiniuToken = rpQiNiuTokenEntity.getData().getToken();
                    domain = rpQiNiuTokenEntity.getData().getDomain();
                    uploadQiNiu();
                }
                break;
            case HttpUrlHelper.USERINFO_PROFILE:
                //修改资料
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                if (baseEntity != null) {
                    // Shows the server's message only; the screen stays open and the form keeps
                    // its values.
                    ToastUtil.showShort(getContext(), baseEntity.getMsg());
                }
                break;
        }
    }
}
