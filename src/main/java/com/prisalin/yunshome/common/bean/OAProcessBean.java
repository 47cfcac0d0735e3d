/*
 * Holds one named group of process types. The outer group is not Serializable, but each
 * ProcessTypeBean is, so a single process type can go into a Bundle or Intent by itself. Most
 * fields of a type have getters and setters; buttonImgId and serId can only be read, and userId
 * can only be written.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of process types that can be applied for.
 */
public class OAProcessBean {

    private String flowTypeName;
    /**
     * The list is returned as held, and it is null when none was written.
     */
    private List<ProcessTypeBean> processTypes;

    public String getFlowTypeName() {
        return flowTypeName;
    }

    public List<ProcessTypeBean> getProcessTypes() {
        return processTypes;
    }

    /**
     * A process type: what to open to apply for it.
     */
    public static class ProcessTypeBean implements Serializable {

        private String processType;
        private String processDefName;
        private String processInstName;
        private String iconName;
        private String buttonImgId;
        private String jumpType;
        private String serId;
        /**
         * userId has a setter and no getter, so nothing in this class reads it back.
         */
        private String userId;

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public String getProcessDefName() {
            return processDefName;
        }

        public void setProcessDefName(String processDefName) {
            this.processDefName = processDefName;
        }

        public String getProcessInstName() {
            return processInstName;
        }

        public void setProcessInstName(String processInstName) {
            this.processInstName = processInstName;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        /**
         * buttonImgId has no setter and keeps whatever value was written into the object when it
         * was read.
         */
        public String getButtonImgId() {
            return buttonImgId;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getSerId() {
            return serId;
        }

        /**
         * This is the only way to set userId.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

}
