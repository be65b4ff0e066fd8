/*
 * Wraps a single ArchiveBean under data, the same item type that the page lists use.
 */
package com.dalvadex.afterclass.entity;

import com.dalvadex.afterclass.entity.common.ArchiveBean;

/**
 * 文档详情（接口 11）
 */
public class RpCmsArchivesIndexEntity {

    private ArchiveBean data;

    public ArchiveBean getData() {
        return data;
    }
}
