/*
 * Grid view that hosts an ImagePickerAdapter and drives the picker. Tapping the add cell calls
 * OnAddClick, which opens the multi-select picker with the current items preselected. The host
 * must forward onActivityResult so that the returned selection replaces the adapter's list. init
 * must run before any other method here, because the adapter is created there.
 */
package com.dalvadex.afterclass.view.picker.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dalvadex.afterclass.view.picker.PicturePickerHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerRecyclerView extends RecyclerView implements ImagePickerAdapter.OnAddClickListener{

    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Default limit of 5, copied into the adapter by init and passed to the picker as its maximum.
     */
    private int maxCount = 5;
    private Fragment fragment;

    public ImagePickerRecyclerView(Context context) {
        super(context);
    }

    public ImagePickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePickerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Fragment fragment){
        this.fragment = fragment;
        imagePickerAdapter = new ImagePickerAdapter(fragment.getContext(),this);
        imagePickerAdapter.setMaxCount(maxCount);
        // Three columns per row, scrolling vertically.
        setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        setAdapter(imagePickerAdapter);
    }

    /**
     * Resolves each item's path with the same priority the adapter uses when drawing it, so these
     * strings match what the grid shows.
     */
    public List<String> getData(){
        List<String> list = new ArrayList<>();
        for (LocalMedia media : imagePickerAdapter.getData()){
            String path;
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                // 原图
                path = SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
            }
            list.add(path);
        }
        return list;
    }

    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
        imagePickerAdapter.setMaxCount(maxCount);
    }

    @Override
    public void OnAddClick() {
        // Passing the adapter's own list as the selection data lets the picker open with the
        // current items already selected, and its result then replaces the list rather than
        // extending it.
        PicturePickerHelper.pickPic(fragment,maxCount,PicturePickerHelper.REQUEST_IMAGE_PICKER,imagePickerAdapter.getData());
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == PicturePickerHelper.REQUEST_IMAGE_PICKER && resultCode == Activity.RESULT_OK){
            if (data != null){
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // addItems clears first, so the returned list becomes the grid's whole content.
                imagePickerAdapter.addItems(list);
            }
        }
    }
}
