/*
 * Describes one field of a dynamic form and carries its state. This covers its identity (formId,
 * vModel, parentVModel) and how it is shown and checked (type, label, placeholder, pattern and
 * message, max length, row). It also holds its values (default, saved, saved option text), its
 * options, files and nested fields. Nested fields come both as subTags and as subTagValues, whose
 * entries are each a whole list of components. Only isEditable and getFileList add logic; every
 * other accessor reads or writes its field as is.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComponentBean implements Serializable {
    private String formId;
    /**
     * The accessors are getVModel and setVModel; Gson reads and writes the field name vModel,
     * while accessor-based tools see a property named VModel.
     */
    private String vModel;
    private String parentVModel;
    private String modelType;
    private String label;
    private String placeholder;
    private String defaultValue;
    /**
     * Kept apart from defaultValue; no accessor falls back from one to the other.
     */
    private String savedValue;
    /**
     * Stored next to savedValue, but nothing here keeps it in step with options.
     */
    private String savedOptionText;
    /**
     * Only the value "1" matters here, through isEditable; any other value, or null, leaves
     * editability to the editable flag.
     */
    private String tagStatus;
    private String pattern;
    private String patternMessage;
    private String dataFromCode;
    private String dataFromParam;
    private String enclosureState;
    private boolean required;
    private boolean editable;
    private boolean multiple;
    /**
     * 0 when unset; this class treats no value as unlimited or special.
     */
    private int maxLength;
    private int requestCode;
    private int row;
    private List<OptionBean> options;
    private List<ComponentBean> subTags;
    /**
     * May be null; unlike fileList it is never created on demand.
     */
    private List<List<ComponentBean>> subTagValues;
    private List<FileBean> fileList;
    /**
     * Unlike fileList, returned as stored and may be null.
     */
    private List<FileBean> tempFileList;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getVModel() {
        return vModel;
    }

    public void setVModel(String vModel) {
        this.vModel = vModel;
    }

    public String getParentVModel() {
        return parentVModel;
    }

    public void setParentVModel(String parentVModel) {
        this.parentVModel = parentVModel;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getSavedValue() {
        return savedValue;
    }

    public void setSavedValue(String savedValue) {
        this.savedValue = savedValue;
    }

    public String getSavedOptionText() {
        return savedOptionText;
    }

    public void setSavedOptionText(String savedOptionText) {
        this.savedOptionText = savedOptionText;
    }

    public String getTagStatus() {
        return tagStatus;
    }

    public void setTagStatus(String tagStatus) {
        this.tagStatus = tagStatus;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPatternMessage() {
        return patternMessage;
    }

    public void setPatternMessage(String patternMessage) {
        this.patternMessage = patternMessage;
    }

    public String getDataFromCode() {
        return dataFromCode;
    }

    public void setDataFromCode(String dataFromCode) {
        this.dataFromCode = dataFromCode;
    }

    public String getDataFromParam() {
        return dataFromParam;
    }

    public void setDataFromParam(String dataFromParam) {
        this.dataFromParam = dataFromParam;
    }

    public String getEnclosureState() {
        return enclosureState;
    }

    public void setEnclosureState(String enclosureState) {
        this.enclosureState = enclosureState;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /** Tag status "1": the field is edited at this step (the fixed forms' stand-alone picture and annex views set it). */
    public boolean isEditable() {
        // setEditable(false) therefore cannot make the field read-only while tagStatus is "1"; a
        // null tagStatus is handled because the constant is the receiver.
        return editable || "1".equals(tagStatus);
    }

    /**
     * Copying a bean through isEditable and setEditable stores true when tagStatus was "1", even
     * if the editable field was false.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionBean> options) {
        this.options = options;
    }

    public List<ComponentBean> getSubTags() {
        return subTags;
    }

    public void setSubTags(List<ComponentBean> subTags) {
        this.subTags = subTags;
    }

    public List<List<ComponentBean>> getSubTagValues() {
        return subTagValues;
    }

    public void setSubTagValues(List<List<ComponentBean>> subTagValues) {
        this.subTagValues = subTagValues;
    }

    public List<FileBean> getFileList() {
        // Created on first read, so callers can add to the result directly; the stored list itself
        // is returned, and changes through it show in the bean.
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        return fileList;
    }

    /**
     * null is accepted; the next getFileList call replaces it with a new empty list.
     */
    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    public List<FileBean> getTempFileList() {
        return tempFileList;
    }

    public void setTempFileList(List<FileBean> tempFileList) {
        this.tempFileList = tempFileList;
    }

    /**
     * One selectable option with its shown text, stored value and a hideField string; it is
     * Serializable so it can be serialized inside a ComponentBean, whose lists must hold
     * serializable elements.
     */
    public static class OptionBean implements Serializable {
        private String optionLabel;
        private String optionValue;
        private String hideField;

        public String getOptionLabel() {
            return optionLabel;
        }

        public void setOptionLabel(String optionLabel) {
            this.optionLabel = optionLabel;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }

        public String getHideField() {
            return hideField;
        }

        public void setHideField(String hideField) {
            this.hideField = hideField;
        }
    }
}
