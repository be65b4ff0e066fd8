/*
 * Immutable event naming the tab position to switch to; the index is fixed at construction.
 */
package com.dalvadex.afterclass.entity.eventbus;

/**
 * 切换到第 index 个标签页
 */
public class SwtichTabEvent {

    private int index;

    public SwtichTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
