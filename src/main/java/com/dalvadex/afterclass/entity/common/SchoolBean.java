/*
 * Read-only school record for a user, with the school id and name, college, major and entry year;
 * it has getters only, and UserInfoBean holds one as its school.
 */
package com.dalvadex.afterclass.entity.common;

/**
 * 用户的院校
 */
public class SchoolBean {

    private int schoolId;
    private String schoolName;
    private String college;
    private String major;
    private int year;//入学年份

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCollege() {
        return college;
    }

    public String getMajor() {
        return major;
    }

    public int getYear() {
        return year;
    }
}
