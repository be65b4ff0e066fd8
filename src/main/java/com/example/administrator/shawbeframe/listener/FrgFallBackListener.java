package com.example.administrator.shawbeframe.listener;

/**
 * 返回 true 表示 Fragment 自己处理了返回键
 */
public interface FrgFallBackListener {

    boolean isFallBack();
}
