/*
 * Gson fills the private fields by reflection, so there are no setters and the field names must
 * match the JSON keys. Absent numbers stay 0, and absent strings or an absent data object stay
 * null.
 */
package com.galveren.amix.bbs.bean;

/**
 * The version server's answer, read by Gson:
 * {"code":200,"data":{"url":…,"versionCode":…,"versionName":…,"updateContent":…}}
 */
public class VersionData {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * This is a static nested class so Gson can create it without an outer instance.
     */
    public static class DataDTO {
        private String url;
        private int versionCode;
        private String versionName;
        private String updateContent;

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
