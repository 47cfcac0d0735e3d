/*
 * Extends ComponentBean with display data for one detail item: a colour, prompt text, a display
 * code, nested statistic rows, a string map, a business id, image paths and extra file entries. It
 * adds a flag recording whether a sub-form's row data has been loaded. Gson maps the JSON key
 * "busid" onto busId through @SerializedName, while the other fields keep Gson's default naming.
 */
package com.prisalin.yunshome.todo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProcessDetailNewItemBean extends ComponentBean implements Serializable {

    /**
     * Protected, so subclasses and classes in this package can use it directly. It starts false,
     * and in this class only setTableDataLoaded changes it. Under default naming Gson uses the
     * field name isTableDataLoaded as the key, not tableDataLoaded.
     */
    protected boolean isTableDataLoaded; // 子表单行数据的单独标识
    private String colorValue;
    private String promptValue;
    private String exhibitionCode;
    private List<ProcessDetailItemBean> statisticsData;
    private HashMap<String, String> packageJson;
    @SerializedName("busid")
    private String busId;
    private List<String> imagePaths;
    private List<ProcessExtraBean> extraPaths;

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getPromptValue() {
        return promptValue;
    }

    public void setPromptValue(String promptValue) {
        this.promptValue = promptValue;
    }

    public boolean isTableDataLoaded() {
        return isTableDataLoaded;
    }

    public void setTableDataLoaded(boolean tableDataLoaded) {
        isTableDataLoaded = tableDataLoaded;
    }

    public List<ProcessDetailItemBean> getStatisticsData() {
        return statisticsData;
    }

    public void setStatisticsData(List<ProcessDetailItemBean> statisticsData) {
        this.statisticsData = statisticsData;
    }

    /**
     * Returns the live map, so puts through it alter this bean; the setter is declared with
     * HashMap, so callers must pass that concrete type.
     */
    public HashMap<String, String> getPackageJson() {
        return packageJson;
    }

    public void setPackageJson(HashMap<String, String> packageJson) {
        this.packageJson = packageJson;
    }

    public String getExhibitionCode() {
        return exhibitionCode;
    }

    public void setExhibitionCode(String exhibitionCode) {
        this.exhibitionCode = exhibitionCode;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public List<ProcessExtraBean> getExtraPaths() {
        return extraPaths;
    }

    public void setExtraPaths(List<ProcessExtraBean> extraPaths) {
        this.extraPaths = extraPaths;
    }
}
