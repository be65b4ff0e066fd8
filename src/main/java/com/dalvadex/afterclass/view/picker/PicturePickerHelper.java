package com.dalvadex.afterclass.view.picker;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.glide.GlideEngine;

import java.util.List;

/**
 * Launchers for the gallery, all sharing one theme, style and window animation. pickPic returns
 * through onActivityResult with the caller's request code, and pre-ticks selectionData so that
 * reopening the picker shows earlier picks. pickPicOne and pickPicHeader return through a listener
 * and are limited to one image. They use MULTIPLE mode, so per the comment isSingleDirectReturn
 * has no effect there. Only pickPicHeader crops, using a 1:1 frame with a circular dimmed layer.
 * pickVideo picks only videos in SINGLE mode.
 */
public class PicturePickerHelper {

    /**
     * ImagePickerRecyclerView.onActivityResult accepts only this code, and ImagePickerRecyclerView
     * passes it to pickPic.
     */
    public static final int REQUEST_IMAGE_PICKER = 336;

    private static PictureWindowAnimationStyle windowAnimationStyle;

    /**
     * Built on first use and then reused by every launch.
     */
    public static PictureWindowAnimationStyle getWindowAnimationStyle() {
        if (null == windowAnimationStyle) {
            windowAnimationStyle = new PictureWindowAnimationStyle();
            // The same enter and exit pair is used for every picker window.
            windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        }
        return windowAnimationStyle;
    }

    /**
     * 打开相册选取图片
     *
     * @param fragment
     * @param maxSelectNum
     * @param requestCode
     */
    public static void pickPic(Fragment fragment, int maxSelectNum, int requestCode, List<LocalMedia> selectionData) {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .isWeChatStyle(true)// 是否使用微信样式
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(PictureParameter.getWeChatStyle(fragment.getContext()))// 动态自定义相册主题// 设置自定义拍照按钮、相册列表样式
                .setPictureWindowAnimationStyle(getWindowAnimationStyle())// 设置相册Activity方法动画
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量，
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity方向，不设置默认使用系统
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .isGif(true)// 是否显示gif图片
                .selectionData(selectionData)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isQuickCapture(false)
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 打开相册选取图片
     *
     * @param fragment
     * @param listener
     */
    public static void pickPicOne(Fragment fragment, OnResultCallbackListener listener) {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .isWeChatStyle(true)// 是否使用微信样式
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(PictureParameter.getWeChatStyle(fragment.getContext()))// 动态自定义相册主题// 设置自定义拍照按钮、相册列表样式
                .setPictureWindowAnimationStyle(getWindowAnimationStyle())// 设置相册Activity方法动画
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 1张
                .maxVideoSelectNum(1)// 视频最大选择数量，
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity方向，不设置默认使用系统
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .isGif(true)// 是否显示gif图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isQuickCapture(false)
                .forResult(listener);//结果回调
    }

    /**
     * 打开相册选取图片
     *
     * @param fragment
     * @param listener
     */
    public static void pickPicHeader(Fragment fragment, OnResultCallbackListener listener) {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .isWeChatStyle(true)// 是否使用微信样式
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(PictureParameter.getWeChatStyle(fragment.getContext()))// 动态自定义相册主题// 设置自定义拍照按钮、相册列表样式
                .setPictureWindowAnimationStyle(getWindowAnimationStyle())// 设置相册Activity方法动画
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 1张
                .maxVideoSelectNum(1)// 视频最大选择数量，
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity方向，不设置默认使用系统
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .setCircleStrokeWidth(3)// 圆圈宽度
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .isGif(true)// 是否显示gif图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isQuickCapture(false)
                .forResult(listener);//结果回调
    }

    /**
     * Single selection with isSingleDirectReturn, so tapping a video returns it straight away.
     * Compression, crop and original-image control are not configured here.
     */
    public static void pickVideo(Fragment fragment, int maxVideoSelectNum, OnResultCallbackListener listener) {
        // Call this only while the fragment is attached, because its getContext() feeds the colour
        // lookups in getWeChatStyle. The same applies to the other launchers.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .isWeChatStyle(true)// 是否使用微信样式
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setPictureStyle(PictureParameter.getWeChatStyle(fragment.getContext()))// 动态自定义相册主题// 设置自定义拍照按钮、相册列表样式
                .setPictureWindowAnimationStyle(getWindowAnimationStyle())// 设置相册Activity方法动画
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxVideoSelectNum(maxVideoSelectNum)// 视频最大选择数量，
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity方向，不设置默认使用系统
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isQuickCapture(false)
                .forResult(listener);//结果回调
    }

}
