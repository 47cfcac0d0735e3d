/*
 * Bundles one request as four independent parts: an Oaapplyinfobean record, a single
 * YdhrlizhijsBean form, a list of YdHrLizhijsListBean rows and a list of FileBean attachments.
 * Every method is a getter or setter; fields start null and setters replace them without copying
 * or checking. Unlike the other request beans in this package, neither the outer class nor its
 * nested classes implement Serializable. The form also mixes String fields with Object fields
 * whose values come back uncast.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.FileBean;

import java.util.List;

/**
 * Because this class does not implement Serializable, Java serialization of an instance fails with
 * NotSerializableException. It cannot go through that path the way the promotion and rewards
 * request beans can.
 */
public class RequestApplyResignationBean {

    private Oaapplyinfobean oaapplyinfo;

    /**
     * Holds one form per request, while the list field below holds any number of rows; nothing in
     * this class links the rows to the form.
     */
    private YdhrlizhijsBean ydhrlizhijs;

    /**
     * The field name starts with a capital Y, but the accessors getYdHrLizhijsList and
     * setYdHrLizhijsList give the JavaBeans property ydHrLizhijsList. Tools that bind through
     * accessors use the lowercase name, while tools that bind fields directly see YdHrLizhijsList,
     * so renaming either side changes the key one of them expects.
     */
    private List<YdHrLizhijsListBean> YdHrLizhijsList;

    /**
     * Null until set, so an empty attachment list and an absent one stay distinguishable to
     * callers.
     */
    private List<FileBean> files;

    public Oaapplyinfobean getOaapplyinfo() {
        return oaapplyinfo;
    }

    public void setOaapplyinfo(Oaapplyinfobean oaapplyinfo) {
        this.oaapplyinfo = oaapplyinfo;
    }

    public YdhrlizhijsBean getYdhrlizhijs() {
        return ydhrlizhijs;
    }

    public void setYdhrlizhijs(YdhrlizhijsBean ydhrlizhijs) {
        this.ydhrlizhijs = ydhrlizhijs;
    }

    public List<YdHrLizhijsListBean> getYdHrLizhijsList() {
        return YdHrLizhijsList;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what routes the
     * assignment to the field. Dropping it would make the statement assign the parameter to itself
     * and leave the field unchanged.
     */
    public void setYdHrLizhijsList(List<YdHrLizhijsListBean> YdHrLizhijsList) {
        this.YdHrLizhijsList = YdHrLizhijsList;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    /**
     * Static nested class, creatable without an outer instance, and like the outer class it does
     * not implement Serializable. Its Object fields accept a value of any type, so the type a
     * caller reads back depends entirely on what was set.
     */
    public static class YdhrlizhijsBean {
        //申请单信息
        private String handlerid;

        private String handlername;

        private String applyuserid;

        private String applyusername;

        private String applyoid;

        private String applyoname;

        private String company;

        private String applypid;

        private String applypname;

        /**
         * createtime, updatetime, processinstid and appno are typed Object, so their getters
         * return whatever was stored, whether a String, a number or something else. A caller must
         * test with instanceof before casting, or a mismatched cast throws ClassCastException.
         */
        private Object createtime;

        private Object updatetime;

        /**
         * processinstid is Object here but a String in the promotion form bean, so copying it from
         * this bean into that one needs a cast or conversion rather than a direct assignment.
         */
        private Object processinstid;

        private Object appno;

        /**
         * applydate stays a String even though createtime and updatetime above are Object, so its
         * getter result can be used as text directly.
         */
        private String applydate;
        //离职信息
        private String lizhidate;
        /**
         * indate, like lizhidate above it, is plain text; nothing compares the two or checks their
         * format.
         */
        private String indate;

        private String appfzruserid;

        private String appfzruser;

        /**
         * appfzruserdeptid is Object while appfzruserid and appfzruser are Strings, so the three
         * are read back with different types and are set independently.
         */
        private Object appfzruserdeptid;

        private String xingzhenglevel;

        private String lizhireason;

        private String otherreason;

        private String suggestion;

        private String wftype;

        /**
         * The four it*select fields are separate Strings; none is required and no accepted set of
         * values is enforced here.
         */
        private String itBqqselect;

        private String itNbswselect;

        private String itFkxtselect;

        private String itSapselect;

        /**
         * zhuanzhengdate is Object, unlike the String date fields, so its getter result needs a
         * type check before it is used as text.
         */
        private Object zhuanzhengdate;

        /**
         * kexiunjnum, yixiunjnum and yingkounum are Strings, so no arithmetic relation between
         * them is kept here; any sum or difference has to be parsed and computed by the caller.
         */
        private String kexiunjnum;

        private String yixiunjnum;

        private String yingkounum;

        private Object lwgsbm;

        private Object lwgsname;

        //离职归属
        private Object hangyebm;

        /**
         * hangyename and hangyebm above it, like lwgsbm and lwgsname, are Object pairs that are
         * set independently of each other.
         */
        private Object hangyename;

        /**
         * id is Object and nothing in this bean assigns or generates it, so a new form reads it
         * back as null.
         */
        private Object id;

        private String mail;

        private String sfzhengming;

        /**
         * The underscore names give the JavaBeans properties yd_assistantid and yd_assistantname
         * through getYd_assistantid and its siblings, matching the field names exactly.
         */
        private String yd_assistantid;

        private String yd_assistantname;

        /**
         * Accessors here do not follow field order, so find a property by its name rather than by
         * its position when editing.
         */
        public String getYd_assistantid() {
            return yd_assistantid;
        }

        public void setYd_assistantid(String yd_assistantid) {
            this.yd_assistantid = yd_assistantid;
        }

        public String getYd_assistantname() {
            return yd_assistantname;
        }

        public void setYd_assistantname(String yd_assistantname) {
            this.yd_assistantname = yd_assistantname;
        }

        public String getSfzhengming() {
            return sfzhengming;
        }

        public void setSfzhengming(String sfzhengming) {
            this.sfzhengming = sfzhengming;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getHandlerid() {
            return handlerid;
        }

        public void setHandlerid(String handlerid) {
            this.handlerid = handlerid;
        }

        public String getHandlername() {
            return handlername;
        }

        public void setHandlername(String handlername) {
            this.handlername = handlername;
        }

        public String getApplyuserid() {
            return applyuserid;
        }

        public void setApplyuserid(String applyuserid) {
            this.applyuserid = applyuserid;
        }

        public String getApplyusername() {
            return applyusername;
        }

        public void setApplyusername(String applyusername) {
            this.applyusername = applyusername;
        }

        public String getApplyoid() {
            return applyoid;
        }

        public void setApplyoid(String applyoid) {
            this.applyoid = applyoid;
        }

        public String getApplyoname() {
            return applyoname;
        }

        public void setApplyoname(String applyoname) {
            this.applyoname = applyoname;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getApplypid() {
            return applypid;
        }

        public void setApplypid(String applypid) {
            this.applypid = applypid;
        }

        public String getApplypname() {
            return applypname;
        }

        public void setApplypname(String applypname) {
            this.applypname = applypname;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getProcessinstid() {
            return processinstid;
        }

        public void setProcessinstid(Object processinstid) {
            this.processinstid = processinstid;
        }

        public Object getAppno() {
            return appno;
        }

        public void setAppno(Object appno) {
            this.appno = appno;
        }

        public String getApplydate() {
            return applydate;
        }

        public void setApplydate(String applydate) {
            this.applydate = applydate;
        }

        public String getLizhidate() {
            return lizhidate;
        }

        public void setLizhidate(String lizhidate) {
            this.lizhidate = lizhidate;
        }

        public String getItBqqselect() {
            return itBqqselect;
        }

        public void setItBqqselect(String itBqqselect) {
            this.itBqqselect = itBqqselect;
        }

        public String getItNbswselect() {
            return itNbswselect;
        }

        public void setItNbswselect(String itNbswselect) {
            this.itNbswselect = itNbswselect;
        }

        public String getItFkxtselect() {
            return itFkxtselect;
        }

        public void setItFkxtselect(String itFkxtselect) {
            this.itFkxtselect = itFkxtselect;
        }

        public String getItSapselect() {
            return itSapselect;
        }

        public void setItSapselect(String itSapselect) {
            this.itSapselect = itSapselect;
        }

        public String getIndate() {
            return indate;
        }

        public void setIndate(String indate) {
            this.indate = indate;
        }

        public String getAppfzruserid() {
            return appfzruserid;
        }

        public void setAppfzruserid(String appfzruserid) {
            this.appfzruserid = appfzruserid;
        }

        public String getAppfzruser() {
            return appfzruser;
        }

        public void setAppfzruser(String appfzruser) {
            this.appfzruser = appfzruser;
        }

        public Object getAppfzruserdeptid() {
            return appfzruserdeptid;
        }

        public void setAppfzruserdeptid(Object appfzruserdeptid) {
            this.appfzruserdeptid = appfzruserdeptid;
        }

        public String getXingzhenglevel() {
            return xingzhenglevel;
        }

        public void setXingzhenglevel(String xingzhenglevel) {
            this.xingzhenglevel = xingzhenglevel;
        }

        public String getLizhireason() {
            return lizhireason;
        }

        public void setLizhireason(String lizhireason) {
            this.lizhireason = lizhireason;
        }

        public String getOtherreason() {
            return otherreason;
        }

        public void setOtherreason(String otherreason) {
            this.otherreason = otherreason;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public String getWftype() {
            return wftype;
        }

        public void setWftype(String wftype) {
            this.wftype = wftype;
        }

        public Object getZhuanzhengdate() {
            return zhuanzhengdate;
        }

        public void setZhuanzhengdate(Object zhuanzhengdate) {
            this.zhuanzhengdate = zhuanzhengdate;
        }

        public Object getLwgsbm() {
            return lwgsbm;
        }

        public void setLwgsbm(Object lwgsbm) {
            this.lwgsbm = lwgsbm;
        }

        public Object getLwgsname() {
            return lwgsname;
        }

        public void setLwgsname(Object lwgsname) {
            this.lwgsname = lwgsname;
        }

        public Object getHangyebm() {
            return hangyebm;
        }

        public void setHangyebm(Object hangyebm) {
            this.hangyebm = hangyebm;
        }

        public Object getHangyename() {
            return hangyename;
        }

        public void setHangyename(Object hangyename) {
            this.hangyename = hangyename;
        }

        public String getKexiunjnum() {
            return kexiunjnum;
        }

        public void setKexiunjnum(String kexiunjnum) {
            this.kexiunjnum = kexiunjnum;
        }

        public String getYixiunjnum() {
            return yixiunjnum;
        }

        public void setYixiunjnum(String yixiunjnum) {
            this.yixiunjnum = yixiunjnum;
        }

        public String getYingkounum() {
            return yingkounum;
        }

        public void setYingkounum(String yingkounum) {
            this.yingkounum = yingkounum;
        }
    }

    /**
     * Each instance is one row of the list held by the outer class, with no reference to the form
     * or to the outer request. Any link between a row and its form exists only through field
     * values callers set.
     */
    public static class YdHrLizhijsListBean {

        private Object listid;

        /**
         * listid, relationId and beizhu are Object, so their getters return whatever type was
         * stored and need a check before casting.
         */
        private Object relationId;

        private String zcmingcheng;

        private String zcunit;

        /**
         * zcnum is a String, so it is never summed or range-checked here; an empty or non-numeric
         * value is kept as given.
         */
        private String zcnum;

        private String zcserial;

        private Object beizhu;

        private String zcid;

        /**
         * zcunittext and zcunit are set separately, so updating one leaves the other as it was.
         */
        private String zcunittext;

        private String zcxtclstatus;

        /**
         * belongman and belongmanname are independent Strings; setting one does not touch the
         * other.
         */
        private String belongman;

        private String belongmanname;

        public Object getListid() {
            return listid;
        }

        public void setListid(Object listid) {
            this.listid = listid;
        }

        public Object getRelationId() {
            return relationId;
        }

        public void setRelationId(Object relationId) {
            this.relationId = relationId;
        }

        public String getZcmingcheng() {
            return zcmingcheng;
        }

        public void setZcmingcheng(String zcmingcheng) {
            this.zcmingcheng = zcmingcheng;
        }

        public String getZcunit() {
            return zcunit;
        }

        public void setZcunit(String zcunit) {
            this.zcunit = zcunit;
        }

        public String getZcnum() {
            return zcnum;
        }

        public void setZcnum(String zcnum) {
            this.zcnum = zcnum;
        }

        public String getZcserial() {
            return zcserial;
        }

        public void setZcserial(String zcserial) {
            this.zcserial = zcserial;
        }

        public Object getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(Object beizhu) {
            this.beizhu = beizhu;
        }

        public String getZcid() {
            return zcid;
        }

        public void setZcid(String zcid) {
            this.zcid = zcid;
        }

        public String getZcunittext() {
            return zcunittext;
        }

        public void setZcunittext(String zcunittext) {
            this.zcunittext = zcunittext;
        }

        public String getZcxtclstatus() {
            return zcxtclstatus;
        }

        public void setZcxtclstatus(String zcxtclstatus) {
            this.zcxtclstatus = zcxtclstatus;
        }

        public String getBelongman() {
            return belongman;
        }

        public void setBelongman(String belongman) {
            this.belongman = belongman;
        }

        public String getBelongmanname() {
            return belongmanname;
        }

        /**
         * Like every setter in the row bean, it stores the argument as given, including null.
         */
        public void setBelongmanname(String belongmanname) {
            this.belongmanname = belongmanname;
        }
    }
}
