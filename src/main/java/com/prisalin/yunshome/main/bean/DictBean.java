/*
 * Holds one dictionary entry: code and description only have getters, while name and the local
 * check flag also have setters, so those two can change on the client.
 */
package com.prisalin.yunshome.main.bean;

/**
 * 字典项：code、名称和描述（描述里放配置值或新闻分类id）
 */
public class DictBean {
    private String code;
    private String name;
    private String description;
    /**
     * 分类选中状态，只在本地使用
     */
    private boolean check;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
