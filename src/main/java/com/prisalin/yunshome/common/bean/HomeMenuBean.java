/*
 * Serializable model of one home-screen menu button: display data such as title, image id, sort
 * order, state and H5 URL, process and custom-form settings, a badge count and its URL and state,
 * and client-side flags for selection, a trailing "more" button and a limit. Almost every member
 * is a plain getter and setter pair. The exception is the jump type, which is stored as text and
 * converted to an int on read, so a string from the payload and the int setter share one field.
 */
package com.prisalin.yunshome.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable{
    private String buttonNumUrl;
    private String buttonClassify;
    private String buttonH5url;
    private String buttonImgid;
    private String buttonModular;
    private String buttonSort;
    private String buttonState;
    private String buttonTitle;
    private String buttonType;
    private String serId;
    private String actionValue;
    private String customStartTime;
    private String customEndTime;
    private String processdefname;
    private String formPath;
    private String customName;
    private String iconName;
    private String processType;
    private String customType;
    /**
     * Gson reads and writes this field under the key editType, so renaming the Java field leaves
     * the JSON key unchanged, while removing the annotation would not.
     */
    @SerializedName("editType")
    private String disableEditType;
    private String processinstname;
    private String buttonNumState;
    //页面编码
    private String pageId;
    //菜单名称处理编码
    private String messageId;
    //单位数据权限
    private List<ManagerOrgBean> managerOrgBeanList;
    //获取url后得到h5Token
    private String h5Token;
    //菜单是否选中
    private boolean isCheck;
    //用来记录下面是否有 更多按钮，默认没有
    private int lastMore = 0;
    /**
     * Held as a String so the payload value is kept as it arrives; getJumpType parses it, and
     * setJumpType writes it back as decimal text.
     */
    private String jumpType;
    /**
     * A primitive int, so a bean built without this value reports a count of 0, which looks the
     * same as a real zero.
     */
    private int num;
    /**
     * The field is named isLimit but the accessors are isLimit/setLimit. Bean tools that derive
     * names from the accessors see the property "limit", while Gson, which uses the field name,
     * sees "isLimit".
     */
    private boolean isLimit;

    /**
     * Returns 0 when the stored text is null or empty and otherwise parses it as a decimal int, so
     * "2" gives 2. Non-numeric text such as "a" makes Integer.parseInt throw
     * NumberFormatException, which this method does not catch.
     */
    public int getJumpType() {
        if(TextUtils.isEmpty(jumpType)){
            return 0;
        }else {
            return Integer.parseInt(jumpType);
        }
    }

    /**
     * Stores the decimal string of the argument, so setJumpType(3) followed by getJumpType()
     * returns 3. Serializing the field by reflection writes it as the string "3".
     */
    public void setJumpType(int jumpType) {
        this.jumpType = String.valueOf(jumpType);
    }


    public int getLastMore() {
        return lastMore;
    }

    public void setLastMore(int lastMore) {
        this.lastMore = lastMore;
    }

    public String getFormPath() {
        return formPath;
    }

    public void setFormPath(String formPath) {
        this.formPath = formPath;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessdefname() {
        return processdefname;
    }

    public void setProcessdefname(String processdefname) {
        this.processdefname = processdefname;
    }

    public String getProcessinstname() {
        return processinstname;
    }

    public void setProcessinstname(String processinstname) {
        this.processinstname = processinstname;
    }

    public String getCustomEndTime() {
        return customEndTime;
    }

    public void setCustomEndTime(String customEndTime) {
        this.customEndTime = customEndTime;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomStartTime() {
        return customStartTime;
    }

    public void setCustomStartTime(String customStartTime) {
        this.customStartTime = customStartTime;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getDisableEditType() {
        return disableEditType;
    }

    public void setDisableEditType(String disableEditType) {
        this.disableEditType = disableEditType;
    }

    public String getButtonNumUrl(){
        return buttonNumUrl;
    }
    public void setButtonNumUrl(String buttonNumUrl){
        this.buttonNumUrl = buttonNumUrl;
    }
    public String getPageId() {
        return pageId;
    }
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
    /**
     * Returns the stored list itself rather than a copy, so edits through the result change this
     * bean's organization scope.
     */
    public List<ManagerOrgBean> getManagerOrgBeanList() {
        return managerOrgBeanList;
    }
    public void setManagerOrgBeanList(List<ManagerOrgBean> managerOrgBeanList) {
        this.managerOrgBeanList = managerOrgBeanList;
    }
    public int getNum(){return num;}
    public void setNum(int num){this.num = num;}
    public String getButtonNumState(){return buttonNumState;}
    public void setButtonNumState(String buttonNumState){this.buttonNumState = buttonNumState;}
    public boolean isLimit() {
        return isLimit;
    }
    public void setLimit(boolean limit) {
        isLimit = limit;
    }
    /**
     * Like isLimit, the field isCheck and the accessor pair isCheck/setCheck give the bean
     * property "check" but the reflective key "isCheck".
     */
    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean check) {
        isCheck = check;
    }
    public String getH5Token() {
        return h5Token;
    }
    public void setH5Token(String h5Token) {
        this.h5Token = h5Token;
    }
    public String getMessageId() {
        return messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public String getButtonClassify() {
        return buttonClassify;
    }

    public void setButtonClassify(String buttonClassify) {
        this.buttonClassify = buttonClassify;
    }

    public String getButtonH5url() {
        return buttonH5url;
    }

    public void setButtonH5url(String buttonH5url) {
        this.buttonH5url = buttonH5url;
    }

    public String getButtonImgid() {
        return buttonImgid;
    }

    public void setButtonImgid(String buttonImgid) {
        this.buttonImgid = buttonImgid;
    }

    public String getButtonModular() {
        return buttonModular;
    }

    public void setButtonModular(String buttonModular) {
        this.buttonModular = buttonModular;
    }

    public String getButtonSort() {
        return buttonSort;
    }

    public void setButtonSort(String buttonSort) {
        this.buttonSort = buttonSort;
    }

    public String getButtonState() {
        return buttonState;
    }

    public void setButtonState(String buttonState) {
        this.buttonState = buttonState;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getSerId() {
        return serId;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

}
