/*
 * Holds the text of one fixed-asset entry as seven String fields, each with a plain getter and
 * setter, and implements Serializable so instances can go through Java serialization.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * 固定资产 实体
 */

public class AssetsBean implements Serializable {

    private String assets_name;
    private String assets;
    /**
     * assets_num and assets_number are both Strings, so any numeric meaning needs parsing by the
     * reader, and a value that is not a number is kept as given.
     */
    private String assets_num;
    private String assets_number;
    private String assets_status;
    private String assets_extral_tip;
    private String assets_give_name;

    /**
     * Accessors keep the fields' underscores (getAssets_name), so a mapper that derives property
     * names from getters sees those underscored names.
     */
    public String getAssets_name() {
        return assets_name;
    }

    public void setAssets_name(String assets_name) {
        this.assets_name = assets_name;
    }

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getAssets_num() {
        return assets_num;
    }

    public void setAssets_num(String assets_num) {
        this.assets_num = assets_num;
    }

    public String getAssets_number() {
        return assets_number;
    }

    public void setAssets_number(String assets_number) {
        this.assets_number = assets_number;
    }

    public String getAssets_status() {
        return assets_status;
    }

    public void setAssets_status(String assets_status) {
        this.assets_status = assets_status;
    }

    public String getAssets_extral_tip() {
        return assets_extral_tip;
    }

    public void setAssets_extral_tip(String assets_extral_tip) {
        this.assets_extral_tip = assets_extral_tip;
    }

    public String getAssets_give_name() {
        return assets_give_name;
    }

    public void setAssets_give_name(String assets_give_name) {
        this.assets_give_name = assets_give_name;
    }
}
