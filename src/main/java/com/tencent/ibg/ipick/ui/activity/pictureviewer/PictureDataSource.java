/*
 * Holds the display data for one picture in the viewers. The URL is set only by the constructor
 * and has no setter. The constructor makes the head URL, description and name empty strings and
 * the time and aspect ratio zero, so those getters return "" or 0 until a setter runs.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

public class PictureDataSource {

    /**
     * 图片地址
     */
    protected String picUrl;

    /**
     * 用户头像，可能为空字符串
     */
    protected String userHeadUrl;

    /**
     * 图片描述，可能为空字符串
     */
    protected String picDesc;


    protected  String picName;

    /**
     * Stays 0 unless setCreateTime is called; nothing in this class reads it except its getter.
     */
    protected  long createTime;
    /**
     * 图片宽高比
     */
    protected double aspectRatio;

    public PictureDataSource(String picUrl) {
        this.picUrl = picUrl;

        userHeadUrl = "";
        picDesc = "";
        picName = "";
        createTime = 0;
        aspectRatio = 0;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public String toString() {
        // Prints only the URL, head URL and description; the name, time and aspect ratio are left
        // out of the text.
        return "PictureDataSource{" + "picUrl='" + picUrl + '\'' + ", userHeadUrl='" + userHeadUrl + '\'' + ", picDesc='" + picDesc + '\''
                + '}';
    }
}
