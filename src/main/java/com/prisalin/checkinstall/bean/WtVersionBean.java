/*
 * Version record holding a force flag, name, code, download URL and comment that can be passed
 * through Android Parcels. writeToParcel, the Parcel constructor and readFromParcel all use the
 * same order, one int then four strings, and must be kept in step when a field is added. The
 * string getters turn null into an empty string, so callers can use the values without null
 * checks.
 */
package com.prisalin.checkinstall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * function：版本bean
 */
public class WtVersionBean implements Parcelable {
    private int forceUpdate;//0 非强制升级，1 强制升级
    private String versionName;
    private String versionCode;
    private String packageUrl;
    private String versionComment;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersionName() {
        // A Parcel also yields null for a string that was written as null, so this guard covers
        // beans that came through a Parcel too.
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode == null ? "" : versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackageUrl() {
        return packageUrl == null ? "" : packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getVersionComment() {
        return versionComment == null ? "" : versionComment;
    }

    public void setVersionComment(String versionComment) {
        this.versionComment = versionComment;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.forceUpdate);
        dest.writeString(this.versionName);
        dest.writeString(this.versionCode);
        dest.writeString(this.packageUrl);
        dest.writeString(this.versionComment);
    }

    /**
     * Refills an existing instance, so it must read fields in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.forceUpdate = source.readInt();
        this.versionName = source.readString();
        this.versionCode = source.readString();
        this.packageUrl = source.readString();
        this.versionComment = source.readString();
    }

    public WtVersionBean() {
    }

    /**
     * Used by CREATOR.
     */
    protected WtVersionBean(Parcel in) {
        this.forceUpdate = in.readInt();
        this.versionName = in.readString();
        this.versionCode = in.readString();
        this.packageUrl = in.readString();
        this.versionComment = in.readString();
    }

    public static final Parcelable.Creator<WtVersionBean> CREATOR = new Parcelable.Creator<WtVersionBean>() {
        @Override
        public WtVersionBean createFromParcel(Parcel source) {
            return new WtVersionBean(source);
        }

        @Override
        public WtVersionBean[] newArray(int size) {
            // Returns an array of nulls for the Parcel to fill.
            return new WtVersionBean[size];
        }
    };
}
