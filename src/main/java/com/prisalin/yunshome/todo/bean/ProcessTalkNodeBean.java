/*
 * Holds a list of participants, each with an activity definition id, an activity instance name and
 * a participant name, all stored as given and null until set.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessTalkNodeBean implements Serializable {
    private List<ParticipantBean> participantList;

    public List<ParticipantBean> getParticipantList() {
        return participantList;
    }

    public void setParticipantList(List<ParticipantBean> participantList) {
        this.participantList = participantList;
    }

    /**
     * Unlike ProcessRejectNodeBean.ParticipantBean, this class does not implement IPickerViewData,
     * so it cannot be handed to a picker view as it stands.
     */
    public static class ParticipantBean implements Serializable {
        /**
         * Spelled activityDefID with a capital ID here, while ProcessRejectNodeBean uses
         * activityDefId. The accessors differ the same way (getActivityDefID versus
         * getActivityDefId), so code that moves data between the two beans must call the matching
         * one.
         */
        private String activityDefID;
        private String activityInstName;
        private String partiName;

        public String getActivityDefID() {
            return activityDefID;
        }

        public void setActivityDefID(String activityDefID) {
            this.activityDefID = activityDefID;
        }

        public String getActivityInstName() {
            return activityInstName;
        }

        public void setActivityInstName(String activityInstName) {
            this.activityInstName = activityInstName;
        }

        public String getPartiName() {
            return partiName;
        }

        public void setPartiName(String partiName) {
            this.partiName = partiName;
        }
    }
}
