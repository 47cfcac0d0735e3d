/*
 * Holds one flat record of text values plus a single int, IFDELETED, in private fields that are
 * read through one-line getters. None of the methods computes, converts or validates anything:
 * each getter hands back its field exactly as stored. Only eight fields also have a setter. Every
 * other field has no writer in this class, so on an instance made with the implicit no-arg
 * constructor it stays null (IFDELETED stays 0) until something assigns the field directly. The
 * class implements Serializable and no field is transient, so every value travels with the object.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * 考勤 待办详情
 */
public class AttendanceDetailBean implements Serializable {

    /**
     * MAXAPPAMT, LASTMAXAPPAMT and PLEDGEPRICE, together with the five lower-camel fields further
     * down, are the eight fields that have a setter. A value set here comes back from its getter
     * unchanged. Nothing trims, parses or range-checks it, so an amount stored as the text
     * "1000.00" is read back as "1000.00", and an empty or malformed string is kept as given.
     */
    private String MAXAPPAMT;
    private String LASTMAXAPPAMT;
    private String PLEDGEPRICE;
    /**
     * From CREDITRATING onward, the upper-case fields have a getter but no setter and no
     * constructor parameter. Code outside the class therefore cannot give them a value through
     * this type's methods. Under JavaBeans rules they are read-only properties, so a binder that
     * writes only through setters leaves them null.
     */
    private String CREDITRATING;
    private String DEBTTIME;
    private String UNPAIDNUM;
    private String REPAIDNUM;
    private String AMOUNTRATIO;
    private String AVGPAIDFEENUM;
    /**
     * ISUPLOADSTATEMENT is held as text, not as a boolean. Null, empty and any spelling are all
     * possible values, and the getter returns them without interpretation, so a caller that
     * branches on it has to compare strings and handle null itself.
     */
    private String ISUPLOADSTATEMENT;
    private String SHIPCNTNUM;
    private String YD_ASSISTANTNAME;
    private String LISTID;
    private String MAIL;
    /**
     * SFZHENGMING is a separate field from SFZHM and SFZ further down. The class links none of
     * them, so a value stored in one is not visible through the getters of the others.
     */
    private String SFZHENGMING;
    /**
     * 希望借款期限 开始日期
     */
    private String hopeStartTime;
    /**
     * 希望借款期限 结束日期
     */
    private String hopeEndTime;
    /**
     * 申请金额
     */
    private String applyMoney;
    /**
     * 计息方式
     */
    private String interestWay;
    /**
     * 还款方式
     */
    private String repaymentType;

    /**
     * 机构 发票类型
     */
    private String INVOICE_TYPE;
    /**
     * 机构 网点公司名称
     */
    private String NETWORK_COMPANY_NAME;
    /**
     * 机构  省市代码
     */
    private String PROVINCES_CITIES;
    /**
     * 机构 注册公司名称
     */
    private String REGISTERED_COMPANY_NAME;
    /**
     * 机构 网点公司代码
     */
    private String NETWORK_COMPANY_CODE;
    /**
     * 机构  注册地址
     */
    private String REGISTERED_ADDRESS;
    /**
     * 机构 开户行
     */
    private String ACCOUNT_OPENING;
    /**
     * 机构 账号
     */
    private String ACCOUNT_BANK;
    /**
     * 机构 注册号
     */
    private String REGISTRATION_NUMBER;
    /**
     * CANGCHUTYPE, like the other fields in this block, is plain text with a getter only. Any set
     * of allowed values is not enforced here, and whatever was stored, including null, is what the
     * getter returns.
     */
    private String CANGCHUTYPE;

    /**
     * Blank lines between field blocks only group the declarations. Java's default serialization
     * writes the single primitive field, IFDELETED, first and then the object fields sorted by
     * name. Reordering or regrouping declarations therefore does not change the serialized layout,
     * but renaming a field does.
     */
    private String FBBM;
    private String YUANWD_JINE;
    private String XIANWD_JINE;
    /**
     * CHAE is one stored value. Nothing here derives it from YUANWD_JINE and XIANWD_JINE. If the
     * stored text "300" sits next to "500" and "200", the getter still returns "300" whatever the
     * other two hold, because no arithmetic is done in this class.
     */
    private String CHAE;
    private String WEIGHTNUMBER;
    private String YUANJIESUAN_DATE;

    private String FBZX_ID;
    private String FBZX_NAME;
    private String YUANWD_ID;
    private String YUANWD_NAME;
    /**
     * lYUANWDJINE begins with a lower-case l, unlike its upper-case neighbours. Its getter is
     * getlYUANWDJINE. JavaBeans introspection leaves a name whose first letter is already lower
     * case as it is, so the property name is "lYUANWDJINE", matching the field exactly.
     */
    private String lYUANWDJINE;
    private String XIANWD_ID;
    private String XIANWD_NAME;
    /**
     * lXIANWDJINE follows the same lower-case-l pattern as lYUANWDJINE. Its getter getlXIANWDJINE
     * therefore maps to the property name "lXIANWDJINE". It is a separate field from XIANWD_JINE
     * declared above, and the two are not kept in step.
     */
    private String lXIANWDJINE;
    /**
     * XITONG_CHAE and CHAE are two independent fields. Writing one leaves the other as it was, and
     * no method compares them or copies one into the other.
     */
    private String XITONG_CHAE;
    private String CHEPAIHAO;
    private String XIUGAIQIAN_PIZHONG;
    private String XIUGAIHOU_PIZHONG;
    private String XIANGCHA_ZHONGLIANG;
    private String CUOWU_TYPE;

    private String GSDM;
    private String GYSMC;
    /**
     * CHUANZHEN is separate from GSCHUANZHEN and FBCHUANZHEN declared later. Each of the three has
     * its own storage and getter, and none falls back to another when it is null.
     */
    private String CHUANZHEN;
    private String POSTCODE;
    private String DZYJ;
    private String GYSKHNAME;
    private String GYSKHYINHANG;
    private String JIANSUOCI;
    private String TELEPHONE;
    private String COUNTRY;
    private String LXRNAME;
    private String PROVINCE;
    private String LXRMC;
    private String CITY;
    private String SFZHM;
    private String HANGYE;
    private String LANGUAGE;
    private String SCFPJC;
    private String CGZZ;
    private String PAIXUMA;
    private String WHTYPE;
    private String ZHANGHUZU;
    private String JYKEMU;
    private String MAOYIHUOBAN;
    private String MONEYTYPE;
    private String CAIGOUZU;
    private String FUKUANTJ;
    private String SHFPJY;
    private String GJMYTJONE;
    private String GJMYTJTWO;
    private String XXCONTENT;
    private String ACTIVITY_NAME;
    private String WANGDIANLEIXING;
    private String SHENGDANBAO;
    private String SHENGZHIDINGREN;
    private String QVDANBAO;
    private String ZHIDINGRENTYPE;
    /**
     * HOPESTARTDATE and HOPEENDDATE are stored apart from the lower-camel hopeStartTime and
     * hopeEndTime above. Only the lower-camel pair has setters, so calling setHopeStartTime never
     * changes what getHOPESTARTDATE returns.
     */
    private String HOPESTARTDATE;
    private String HOPEENDDATE;
    /**
     * SHENQINGEDU, JIXIEDU and JIXIWAY here are the unprefixed members of three families that
     * recur below with ten prefixes each. The unprefixed field is never computed from the prefixed
     * ones, so it is not a sum or default of them unless the data that filled it made it so.
     */
    private String SHENQINGEDU;
    private String JIXIEDU;
    private String DAYS;
    /**
     * JIXIWAY is independent of the lower-camel interestWay field. Only interestWay can be changed
     * through a setter, and the two may hold different text on the same instance.
     */
    private String JIXIWAY;
    private String HUANKUANTYPE;
    private String YVGULIXI;
    private String HUANKUANJINE;
    private String SHANGQILIUCHENGHAO;
    private String ZONGYVFUKUAN;
    private String YVFUKUAIYVE;
    /**
     * JBSHENQINGEDU through FDSSHENQINGEDU repeat one suffix over the ten prefixes JB, SCW, SF,
     * ZDR, DQ, YYF, GJB, JTF, CWF and FDS. The same ten prefixes appear in the same order in the
     * JIXIEDU and JIXIWAY families below, giving thirty fields that line up by prefix.
     */
    private String BEFOREEDU;
    private String PJLANJIANLIANG;
    private String SUBMITCHECK;
    private String SHENQINGYY;
    private String JBSHENQINGEDU;
    private String SCWSHENQINGEDU;
    private String SFSHENQINGEDU;
    private String ZDRSHENQINGEDU;
    private String DQSHENQINGEDU;
    private String YYFSHENQINGEDU;
    private String GJBSHENQINGEDU;
    private String JTFSHENQINGEDU;
    private String CWFSHENQINGEDU;
    private String FDSSHENQINGEDU;
    /**
     * This JIXIEDU family uses the same ten prefixes, in the same order, as the SHENQINGEDU family
     * above. A prefix added to or dropped from one family has no counterpart in the other two
     * unless it is changed there as well, because nothing in the class ties them together.
     */
    private String JBJIXIEDU;
    private String SCWJIXIEDU;
    private String SFJIXIEDU;
    private String ZDRJIXIEDU;
    private String DQJIXIEDU;
    private String YYFJIXIEDU;
    private String GJBJIXIEDU;
    private String JTFJIXIEDU;
    private String CWFJIXIEDU;
    private String FDSJIXIEDU;
    /**
     * This JIXIWAY family completes the three parallel families over the ten prefixes. As with the
     * others, each field is plain text with a getter only, and none is derived from JIXIWAY or
     * interestWay.
     */
    private String JBJIXIWAY;
    private String SCWJIXIWAY;
    private String SFJIXIWAY;
    private String ZDRJIXIWAY;
    private String DQJIXIWAY;
    private String YYFJIXIWAY;
    private String GJBJIXIWAY;
    private String JTFJIXIWAY;
    private String CWFJIXIWAY;
    private String FDSJIXIWAY;
    private String CBZXNAME;
    private String DHDATE;
    private String JJCD;
    private String UNIT;
    private String SQNUM;
    private String SBCJ;
    private String SYSB;

    private String SYR;
    /**
     * PRICE is a separate field from PRICES, UNIT_PRICE and ALL_PRICE declared later. Each is kept
     * as text, so "12.5" and "12.50" are different values and no getter normalizes them.
     */
    private String PRICE;
    private String DUTYTYPE;
    private String CHECKNAME;
    private String BTYUEFEN;
    private String YXSJ;
    private String SFTY;
    private String USERNAME;
    private String USERID;
    private String BTTYPE;
    private String BTJE;
    private String AAAA;
    private String SQCKLX;
    private String EFFECTIVETIME;
    private String TELL;
    private String KTDATE;
    private String CHUANGKOUWEIHU;
    private String TAOBAO;
    private String GENGHUANTYPE;
    private String JINGNEIWAI;
    private String JIEDAO;
    private String GSYB;
    private String GSTELL;
    private String FBDH;
    private String FBPROVINCEID;
    private String FBZZNAME;
    private String FBZCADDR;
    private String FBZZH;
    private String FBFAREN;
    private String FBSWH;
    private String JIEDAOFB;
    private String GSZZNAME;
    private String GSFAREN;
    private String GSZZH;
    private String GSSWH;
    private String GSZCADDR;

    /**
     * FBCHAXUN, GSCHAXUN, FBXIADAN, GSXIADAN, FBTOUSU and GSTOUSU form three FB/GS pairs. Each of
     * the six is an independent field, so a value on the FB side is never copied to or inferred
     * from the GS side.
     */
    private String FBCHAXUN;
    private String GSCHAXUN;
    private String FBXIADAN;
    private String GSXIADAN;
    private String FBTOUSU;
    private String GSTOUSU;

    private String GSCHUANZHEN;
    private String FBCHUANZHEN;
    private String RZJL;
    private String SCZD;
    private String XYDZC;
    private String XYYYMJ;
    private String XYBGDN;
    private String PSFW;
    private String NOPSFW;
    private String YGRENSHU;
    private String KDSGZZG;
    private String GZFSHULIANG;
    private String XYSMQ;

    private String SXCZZF;
    private String SXXZZF;
    private String SXDZZF;
    private String BAOXIANRENSHU;

    private String UNAME;
    private String SEX;
    /**
     * SFZ is one of three similarly named fields, alongside SFZHM and SFZHENGMING. Each getter
     * returns only its own field, so a caller reading one of them does not see values stored in
     * the others.
     */
    private String SFZ;
    private String XYYSCL;
    private String STORAGETELL;

    private String CARNO;
    private String CARTYPE;
    private String FAHUORENNAME;
    private String SHOUHUORENNAME;
    private String FAHUODANHAO;
    private String JWSTARTDATE;
    private String ENTRYDATE;
    private String QJNUMBER;
    private String REASON;
    private String JWENDDATE;
    private String TXSTART;
    private String TXEND;
    private String DXTOTALTIME;
    private String SUPTXTIME;
    private String XQTXTYPE2;
    private String ISOPT;
    private String EMPLOYEESEX;
    private String LCH;
    private String REGULARIZATIONTYPE;
    private String EMPLOYEEEDUCATION;
    private String MASTERNAME;
    private String KACHASALARYCLASS;
    private String KACHASALARYLEVEL;
    private String KACHASALARY;
    private String POSITIVESALARYCLASS;
    private String POSITIVESALARYLEVEL;
    /**
     * SALARY and KACHASALARY are text, like the related class and level fields around them. No
     * comparison, rounding or currency handling is done here, and a null or empty value reaches
     * the caller unchanged.
     */
    private String SALARY;
    private String COMPLIANCEDATE;
    private String MAJORNAME;
    private String APPLICANTREGULARIZATIONDATE;
    private String POSITIVEDEPARTMENT;
    private String ASSESSMENTSCORES;
    private String POSITIVEJOB;
    private String XINGZHENG_LEVEL;
    private String WORKSUMMARY;
    private String XKSCKTYPE;
    private String XINGZHENGQUYU;
    private String BIANMA;
    private String GSNAME;
    private String GSADDRESS;
    private String GSFZR;
    private String GSPHONE;
    private String FBYB;
    private String FBNAME;
    private String FBADDRESS;
    private String FBFZR;
    private String FBPHONE;
    private String HALTREASON;
    private String SHENPI;
    private String GUANBITIME;
    private String CHULIFANGSHI;
    private String WDYUEYIJIAN;
    private String CONTRACT_TITLE;
    /**
     * C_NUM's getter is getC_NUM. Under JavaBeans introspection the second character, an
     * underscore, is not upper case, so the first letter is lowered and the property is reported
     * as "c_NUM", while getCOP_NAME keeps "COP_NAME". Tools that match bean property names to
     * field names see this one differently.
     */
    private String C_NUM;
    private String REGISTRAR_NAME;
    private String OWN_NAME;
    private String COP_NAME;
    private String CON_AMT;
    private String CON_AMT_CH;
    private String START_DATE;
    private String END_DATE;
    private String COP_Q_STATUS;
    private String COP_SEAL_FLAG;
    private String COP_SIGN_FLAG;
    private String COP_NSIGN_REASON;
    private String FULLFIL_STATUS;
    private String SUMMARY;
    private String WEIYUEZEREN;
    /**
     * SEAL_FALG is spelled as it stands, and its getter getSEAL_FALG uses the same spelling. Any
     * mapping by name sees SEAL_FALG, not a corrected form. It is independent of COP_SEAL_FLAG
     * declared above.
     */
    private String SEAL_FALG;
    private String MODIFY_FLAG;
    private String MODIFY_CONTENT;
    private String INFOOPERATORNAME;
    private String INFOOPERATORID;
    private String INFOACTIVITYDEFID;
    private String INFOMODIFYDATE;
    private String INFOMODIFYCONTENT;
    /**
     * INFOREALATIONID is a separate field from RELATIONID declared further down. The class neither
     * links nor compares them, so they can hold different values on one instance.
     */
    private String INFOREALATIONID;
    private String APPLYPHONE;
    private String REMARK;
    private String INDATE;
    private String ZHUANZHENGDATE;
    private String LIZHIDATE;
    private String LWGSNAME;
    private String HANGYENAME;
    private String APPFZRUSER;
    private String LIZHIREASON;
    private String OTHERREASON;
    private String SUGGESTION;
    private String ISZHAOPIN;
    private String ZCMINGCHENG;
    private String ZCUNITTEXT;
    private String ZCNUM;
    private String ZCSERIAL;
    private String ZCXTCLSTATUS;
    private String BEIZHU;
    private String BELONGMANNAME;
    private String WANGDIANNAME;
    private String WANGDIANCODE;
    private String LASTCOMPANYCODE;
    private String LASTCOMPANYNAME;
    private String LASTCOMPANYFZRNAME;
    private String LASTCOMPANYFZRCONTACT;
    private String NOWCOMPANYCODE;

    private String NOWCOMPANYNAME;
    private String NOWCOMPANYFZRNAME;
    private String NOWCOMPANYFZRCONTACT;
    private String PDACODE;
    private String PDAMODEL;
    private String ISFPHONE;
    private String SERVICELIFE;
    private String URGENCYDEGREE;
    private String APPLYREASON;
    /**
     * COST_CENTER, COSTCENTER and GENUSCOSTCENTER are three separate fields with three separate
     * getters. Only the exact name used by whatever fills the bean decides which of them gets a
     * value; the others stay null.
     */
    private String COST_CENTER;
    private String GROUND;
    private String COMPANY_CODE;
    private String REACHDATE;
    private String IS_INPUT_ORDER;
    private String INPUT_ORDER_TIME;
    private String SAP_CAIGOUCODE;
    private String DELIVER_TIME;
    /**
     * DELIVERYMAN_NAME is distinct from DELIVER_MAN_NAME and DELIVER_MANAGER_NAME declared later.
     * A value put into one name is not visible through the getters of the others.
     */
    private String DELIVERYMAN_NAME;
    private String CONSIGNEE_NAME;
    private String IS_EXPRESS;
    private String EXPRESS_LIST_NUM;
    private String MATNR;
    private String MAKTX;
    private String MTART;
    private String MEINS;
    private String CREATE_NUMBER;

    private String RESP_USER_NAME;
    private String USEMANNAME;
    private String MAIN_ATTA;
    private String MKIND;
    private String CANCEL_MARK;
    /**
     * CANCEL_REASON and CANCELREASON, declared later, are two independent fields whose names
     * differ only by the underscore. A change to one never shows through the other's getter.
     */
    private String CANCEL_REASON;

    private String REFER_NUMBER;
    private String SHENBAODANJIA;
    private String SHENBAOHEJI;
    private String IS_LOCAL_BUY;
    private String SAPCANKAOJIA;
    private String SAPCANKAOHEJI;
    private String SAP_ASSETS_FL;
    private String SAP_ASSETS_NUM;
    private String CHECK_DATE;
    /**
     * UNIT_PRICE and ALL_PRICE are stored as given. No getter multiplies a unit price by a count
     * or checks that a total matches, so with "10" and a count of "3" the total still reads back
     * as whatever text was stored.
     */
    private String UNIT_PRICE;
    private String ALL_PRICE;
    private String APPLY_KIND;
    private String ASSETS_KIND;
    private String FILL_FORM_DATE;
    private String GENUSCOSTCENTER;
    private String APPLICATION_NUM;

    private String ZCGLYNAME;
    private String COMPID;
    private String ZICHANNAME;
    private String DEVICECODE;
    private String ZICHANNUMBER;

    private String ZICHANSEQUENCENO;
    private String ZICHANTIAOMAHAO;
    private String ZICHANSHIYONGTIME;
    private String USERYEAR;
    private String ZICHANAGOVALUE;
    private String ZICHANCLEANVALUE;
    private String ZICHANDEPRECIATYMONEY;
    private String INTENDDAYS;
    private String INTENDSERVICEFEE;
    private String SERVICEEXPLAIN;
    private String IFREPLACE;
    private String REPLACEEXPLAIN;
    private String SERVICERIDEA;
    private String PRACTICESERVICEMONEY;

    /**
     * PRACTICESERVICEMONEY1 has its own storage, apart from PRACTICESERVICEMONEY. The trailing
     * digit is part of the name, so its getter is getPRACTICESERVICEMONEY1 and its property name
     * is "PRACTICESERVICEMONEY1".
     */
    private String PRACTICESERVICEMONEY1;
    private String ZICHANGUZHANGSHOW;
    private String ZICHANSTATE;
    private String CANCELREASON;
    /**
     * DELIVER_MAN_NAME and DELIVER_MANAGER_NAME are separate from DELIVERYMAN_NAME above. The four
     * DELIVER_ fields in this block are independent of each other.
     */
    private String DELIVER_MAN_NAME;
    private String DELIVER_MANAGER_NAME;
    private String DELIVER_DEL_TIME;
    private String DELIVER_EXP_LIST_NUM;
    private String CERTNUM;

    private String SHENQINGLEIXING;
    private String YUGUJIAGE;
    private String XIANLUNAME;
    private String ENDFBZX;
    private String STARTFBZX;
    private String FANGWEI;
    private String LICHENG;
    private String YGPJLTJ;
    private String FBSTARTTIME;
    private String FBENDTIME;
    private String CHEXING;

    private String JIESUAN;
    private String MCOUNT;
    private String AGOAPPLYTIME;
    private String APPLYTIME;
    private String PRICES;
    private String USENUM;
    private String USETYPE;
    private String KOUKUANMONEY;
    private String POSITIONNAME;

    /**
     * COSTCENTER is independent of COST_CENTER. On the same instance, getCOSTCENTER may return
     * null while getCOST_CENTER returns text, or the reverse.
     */
    private String COSTCENTER;
    private String JINJICHENGDU;
    private String YAOQIUDATE;
    private String GONGFUCHIMA;
    private String WULIAOCODE;
    private String AGOTOTAL;
    private String AGOTIME;

    private String CAMEINTIME;
    private String CAMEINUSERNAME;
    private String NOWTOTAL;
    private String CAMEINADDRESS;
    private String APPLYCOUNT;
    private String LINGYONGTYPE;
    private String EMPID;
    private String EMPNAME;


    private String DEPTNAME;
    private String RUZHITIME;
    private String GONGFUCHIMANAME;
    private String WLCODE;
    private String HZCAMEINNUM;
    private String APPLYTOTALNUM;
    private String APPLYUSERNAME;
    private String APPLYNO;
    private String APPDATE;
    private String RELATIONID;
    private String APPLYONAME;
    private String APPLYPNAME;
    private String APPLYBQQ;
    /**
     * IFDELETED is the only primitive field, an int. It starts at 0 and can never be null, so a
     * bean whose source gave no value for it reads exactly like one given 0. A stored 1 is
     * returned as 1, and no other value is rejected.
     */
    private int IFDELETED;
    /**
     * CONDITION is text held as given. No method reads it or changes behaviour based on it.
     */
    private String CONDITION;
    private String APPLYUSERID;
    private String APPLYUNIT;


    /**
     * Each getter returns the field reference directly. Because String is immutable, nothing a
     * caller does with the returned value can alter the bean. A field that was never assigned
     * comes back as null, so callers have to null-check before calling methods on the result.
     */
    public String getMAXAPPAMT() {
        return MAXAPPAMT;
    }

    /**
     * Each setter stores its argument as is, null included. A later call replaces the earlier
     * value, so the last write wins, and getMAXAPPAMT then returns exactly what was passed.
     */
    public void setMAXAPPAMT(String MAXAPPAMT) {
        this.MAXAPPAMT = MAXAPPAMT;
    }

    public String getLASTMAXAPPAMT() {
        return LASTMAXAPPAMT;
    }

    public void setLASTMAXAPPAMT(String LASTMAXAPPAMT) {
        this.LASTMAXAPPAMT = LASTMAXAPPAMT;
    }

    public String getPLEDGEPRICE() {
        return PLEDGEPRICE;
    }

    public void setPLEDGEPRICE(String PLEDGEPRICE) {
        this.PLEDGEPRICE = PLEDGEPRICE;
    }

    /**
     * From this getter on, apart from the hopeStartTime-to-repaymentType pairs, methods only read.
     * The class exposes no way to change these fields, so their values depend entirely on how the
     * instance was filled.
     */
    public String getCREDITRATING() {
        return CREDITRATING;
    }

    public String getDEBTTIME() {
        return DEBTTIME;
    }

    public String getUNPAIDNUM() {
        return UNPAIDNUM;
    }

    public String getREPAIDNUM() {
        return REPAIDNUM;
    }

    public String getAMOUNTRATIO() {
        return AMOUNTRATIO;
    }

    public String getAVGPAIDFEENUM() {
        return AVGPAIDFEENUM;
    }

    public String getISUPLOADSTATEMENT() {
        return ISUPLOADSTATEMENT;
    }

    public String getSHIPCNTNUM() {
        return SHIPCNTNUM;
    }

    public String getYD_ASSISTANTNAME() {
        return YD_ASSISTANTNAME;
    }

    public String getLISTID() {
        return LISTID;
    }

    public String getMAIL() {
        return MAIL;
    }

    public String getSFZHENGMING() {
        return SFZHENGMING;
    }

    /**
     * The lower-camel getters give the JavaBeans property names "hopeStartTime", "hopeEndTime",
     * "applyMoney", "interestWay" and "repaymentType". The upper-case getters keep their names as
     * is, because their first two letters are both upper case; getMAXAPPAMT, for example, yields
     * "MAXAPPAMT". Both naming styles therefore appear side by side in the property set.
     */
    public String getHopeStartTime() {
        return hopeStartTime;
    }

    /**
     * setHopeStartTime and setHopeEndTime store their values independently. Nothing checks that
     * the start text comes before the end text, so an end earlier than the start, or either value
     * null, is kept unchanged.
     */
    public void setHopeStartTime(String hopeStartTime) {
        this.hopeStartTime = hopeStartTime;
    }

    public String getHopeEndTime() {
        return hopeEndTime;
    }

    public void setHopeEndTime(String hopeEndTime) {
        this.hopeEndTime = hopeEndTime;
    }

    public String getApplyMoney() {
        return applyMoney;
    }

    /**
     * setApplyMoney keeps the amount as a string. It is not parsed, so "abc" or an empty string is
     * accepted and returned by getApplyMoney exactly as given.
     */
    public void setApplyMoney(String applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getInterestWay() {
        return interestWay;
    }

    public void setInterestWay(String interestWay) {
        this.interestWay = interestWay;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public String getINVOICE_TYPE() {
        return INVOICE_TYPE;
    }

    public String getNETWORK_COMPANY_NAME() {
        return NETWORK_COMPANY_NAME;
    }

    public String getPROVINCES_CITIES() {
        return PROVINCES_CITIES;
    }

    public String getREGISTERED_COMPANY_NAME() {
        return REGISTERED_COMPANY_NAME;
    }

    public String getNETWORK_COMPANY_CODE() {
        return NETWORK_COMPANY_CODE;
    }

    public String getREGISTERED_ADDRESS() {
        return REGISTERED_ADDRESS;
    }

    public String getACCOUNT_OPENING() {
        return ACCOUNT_OPENING;
    }

    public String getACCOUNT_BANK() {
        return ACCOUNT_BANK;
    }

    public String getREGISTRATION_NUMBER() {
        return REGISTRATION_NUMBER;
    }

    public String getCANGCHUTYPE() {
        return CANGCHUTYPE;
    }

    public String getFBBM() {
        return FBBM;
    }

    public String getYUANWD_JINE() {
        return YUANWD_JINE;
    }

    public String getXIANWD_JINE() {
        return XIANWD_JINE;
    }

    public String getCHAE() {
        return CHAE;
    }

    public String getWEIGHTNUMBER() {
        return WEIGHTNUMBER;
    }

    public String getYUANJIESUAN_DATE() {
        return YUANJIESUAN_DATE;
    }

    public String getFBZX_ID() {
        return FBZX_ID;
    }

    public String getFBZX_NAME() {
        return FBZX_NAME;
    }

    public String getYUANWD_ID() {
        return YUANWD_ID;
    }

    public String getYUANWD_NAME() {
        return YUANWD_NAME;
    }

    /**
     * getlYUANWDJINE keeps the field's lower-case first letter in its name. JavaBeans
     * introspection therefore reports the property as "lYUANWDJINE", which matches the field name
     * exactly.
     */
    public String getlYUANWDJINE() {
        return lYUANWDJINE;
    }

    public String getXIANWD_ID() {
        return XIANWD_ID;
    }

    public String getXIANWD_NAME() {
        return XIANWD_NAME;
    }

    public String getlXIANWDJINE() {
        return lXIANWDJINE;
    }

    public String getXITONG_CHAE() {
        return XITONG_CHAE;
    }

    public String getCHEPAIHAO() {
        return CHEPAIHAO;
    }

    public String getXIUGAIQIAN_PIZHONG() {
        return XIUGAIQIAN_PIZHONG;
    }

    public String getXIUGAIHOU_PIZHONG() {
        return XIUGAIHOU_PIZHONG;
    }

    public String getXIANGCHA_ZHONGLIANG() {
        return XIANGCHA_ZHONGLIANG;
    }

    public String getCUOWU_TYPE() {
        return CUOWU_TYPE;
    }

    public String getGSDM() {
        return GSDM;
    }

    public String getGYSMC() {
        return GYSMC;
    }

    public String getCHUANZHEN() {
        return CHUANZHEN;
    }

    public String getPOSTCODE() {
        return POSTCODE;
    }

    public String getDZYJ() {
        return DZYJ;
    }

    public String getGYSKHNAME() {
        return GYSKHNAME;
    }

    public String getGYSKHYINHANG() {
        return GYSKHYINHANG;
    }

    public String getJIANSUOCI() {
        return JIANSUOCI;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
    }

    public String getCOUNTRY() {
        return COUNTRY;
    }

    public String getLXRNAME() {
        return LXRNAME;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public String getLXRMC() {
        return LXRMC;
    }

    public String getCITY() {
        return CITY;
    }

    public String getSFZHM() {
        return SFZHM;
    }

    public String getHANGYE() {
        return HANGYE;
    }

    public String getLANGUAGE() {
        return LANGUAGE;
    }

    public String getSCFPJC() {
        return SCFPJC;
    }

    public String getCGZZ() {
        return CGZZ;
    }

    public String getPAIXUMA() {
        return PAIXUMA;
    }

    public String getWHTYPE() {
        return WHTYPE;
    }

    public String getZHANGHUZU() {
        return ZHANGHUZU;
    }

    public String getJYKEMU() {
        return JYKEMU;
    }

    public String getMAOYIHUOBAN() {
        return MAOYIHUOBAN;
    }

    public String getMONEYTYPE() {
        return MONEYTYPE;
    }

    public String getCAIGOUZU() {
        return CAIGOUZU;
    }

    public String getFUKUANTJ() {
        return FUKUANTJ;
    }

    public String getSHFPJY() {
        return SHFPJY;
    }

    public String getGJMYTJONE() {
        return GJMYTJONE;
    }

    public String getGJMYTJTWO() {
        return GJMYTJTWO;
    }

    public String getXXCONTENT() {
        return XXCONTENT;
    }

    public String getACTIVITY_NAME() {
        return ACTIVITY_NAME;
    }

    public String getWANGDIANLEIXING() {
        return WANGDIANLEIXING;
    }

    public String getSHENGDANBAO() {
        return SHENGDANBAO;
    }

    public String getSHENGZHIDINGREN() {
        return SHENGZHIDINGREN;
    }

    public String getQVDANBAO() {
        return QVDANBAO;
    }

    public String getZHIDINGRENTYPE() {
        return ZHIDINGRENTYPE;
    }

    public String getHOPESTARTDATE() {
        return HOPESTARTDATE;
    }

    public String getHOPEENDDATE() {
        return HOPEENDDATE;
    }

    public String getSHENQINGEDU() {
        return SHENQINGEDU;
    }

    public String getJIXIEDU() {
        return JIXIEDU;
    }

    public String getDAYS() {
        return DAYS;
    }

    public String getJIXIWAY() {
        return JIXIWAY;
    }

    public String getHUANKUANTYPE() {
        return HUANKUANTYPE;
    }

    public String getYVGULIXI() {
        return YVGULIXI;
    }

    public String getHUANKUANJINE() {
        return HUANKUANJINE;
    }

    public String getSHANGQILIUCHENGHAO() {
        return SHANGQILIUCHENGHAO;
    }

    public String getZONGYVFUKUAN() {
        return ZONGYVFUKUAN;
    }

    public String getYVFUKUAIYVE() {
        return YVFUKUAIYVE;
    }

    public String getBEFOREEDU() {
        return BEFOREEDU;
    }

    public String getPJLANJIANLIANG() {
        return PJLANJIANLIANG;
    }

    public String getSUBMITCHECK() {
        return SUBMITCHECK;
    }

    public String getSHENQINGYY() {
        return SHENQINGYY;
    }

    public String getJBSHENQINGEDU() {
        return JBSHENQINGEDU;
    }

    public String getSCWSHENQINGEDU() {
        return SCWSHENQINGEDU;
    }

    public String getSFSHENQINGEDU() {
        return SFSHENQINGEDU;
    }

    public String getZDRSHENQINGEDU() {
        return ZDRSHENQINGEDU;
    }

    public String getDQSHENQINGEDU() {
        return DQSHENQINGEDU;
    }

    public String getYYFSHENQINGEDU() {
        return YYFSHENQINGEDU;
    }

    public String getGJBSHENQINGEDU() {
        return GJBSHENQINGEDU;
    }

    public String getJTFSHENQINGEDU() {
        return JTFSHENQINGEDU;
    }

    public String getCWFSHENQINGEDU() {
        return CWFSHENQINGEDU;
    }

    public String getFDSSHENQINGEDU() {
        return FDSSHENQINGEDU;
    }

    public String getJBJIXIEDU() {
        return JBJIXIEDU;
    }

    public String getSCWJIXIEDU() {
        return SCWJIXIEDU;
    }

    public String getSFJIXIEDU() {
        return SFJIXIEDU;
    }

    public String getZDRJIXIEDU() {
        return ZDRJIXIEDU;
    }

    public String getDQJIXIEDU() {
        return DQJIXIEDU;
    }

    public String getYYFJIXIEDU() {
        return YYFJIXIEDU;
    }

    public String getGJBJIXIEDU() {
        return GJBJIXIEDU;
    }

    public String getJTFJIXIEDU() {
        return JTFJIXIEDU;
    }

    public String getCWFJIXIEDU() {
        return CWFJIXIEDU;
    }

    public String getFDSJIXIEDU() {
        return FDSJIXIEDU;
    }

    public String getJBJIXIWAY() {
        return JBJIXIWAY;
    }

    public String getSCWJIXIWAY() {
        return SCWJIXIWAY;
    }

    public String getSFJIXIWAY() {
        return SFJIXIWAY;
    }

    public String getZDRJIXIWAY() {
        return ZDRJIXIWAY;
    }

    public String getDQJIXIWAY() {
        return DQJIXIWAY;
    }

    public String getYYFJIXIWAY() {
        return YYFJIXIWAY;
    }

    public String getGJBJIXIWAY() {
        return GJBJIXIWAY;
    }

    public String getJTFJIXIWAY() {
        return JTFJIXIWAY;
    }

    public String getCWFJIXIWAY() {
        return CWFJIXIWAY;
    }

    public String getFDSJIXIWAY() {
        return FDSJIXIWAY;
    }

    public String getCBZXNAME() {
        return CBZXNAME;
    }

    public String getDHDATE() {
        return DHDATE;
    }

    public String getJJCD() {
        return JJCD;
    }

    public String getUNIT() {
        return UNIT;
    }

    public String getSQNUM() {
        return SQNUM;
    }

    public String getSBCJ() {
        return SBCJ;
    }

    public String getSYSB() {
        return SYSB;
    }

    public String getSYR() {
        return SYR;
    }

    public String getPRICE() {
        return PRICE;
    }

    public String getDUTYTYPE() {
        return DUTYTYPE;
    }

    public String getCHECKNAME() {
        return CHECKNAME;
    }

    public String getBTYUEFEN() {
        return BTYUEFEN;
    }

    public String getYXSJ() {
        return YXSJ;
    }

    public String getSFTY() {
        return SFTY;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getBTTYPE() {
        return BTTYPE;
    }

    public String getBTJE() {
        return BTJE;
    }

    public String getAAAA() {
        return AAAA;
    }

    public String getSQCKLX() {
        return SQCKLX;
    }

    public String getEFFECTIVETIME() {
        return EFFECTIVETIME;
    }

    public String getTELL() {
        return TELL;
    }

    public String getKTDATE() {
        return KTDATE;
    }

    public String getCHUANGKOUWEIHU() {
        return CHUANGKOUWEIHU;
    }

    public String getTAOBAO() {
        return TAOBAO;
    }

    public String getGENGHUANTYPE() {
        return GENGHUANTYPE;
    }

    public String getJINGNEIWAI() {
        return JINGNEIWAI;
    }

    public String getJIEDAO() {
        return JIEDAO;
    }

    public String getGSYB() {
        return GSYB;
    }

    public String getGSTELL() {
        return GSTELL;
    }

    public String getFBDH() {
        return FBDH;
    }

    public String getFBPROVINCEID() {
        return FBPROVINCEID;
    }

    public String getFBZZNAME() {
        return FBZZNAME;
    }

    public String getFBZCADDR() {
        return FBZCADDR;
    }

    public String getFBZZH() {
        return FBZZH;
    }

    public String getFBFAREN() {
        return FBFAREN;
    }

    public String getFBSWH() {
        return FBSWH;
    }

    public String getJIEDAOFB() {
        return JIEDAOFB;
    }

    public String getGSZZNAME() {
        return GSZZNAME;
    }

    public String getGSFAREN() {
        return GSFAREN;
    }

    public String getGSZZH() {
        return GSZZH;
    }

    public String getGSSWH() {
        return GSSWH;
    }

    public String getGSZCADDR() {
        return GSZCADDR;
    }

    public String getFBCHAXUN() {
        return FBCHAXUN;
    }

    public String getGSCHAXUN() {
        return GSCHAXUN;
    }

    public String getFBXIADAN() {
        return FBXIADAN;
    }

    public String getGSXIADAN() {
        return GSXIADAN;
    }

    public String getFBTOUSU() {
        return FBTOUSU;
    }

    public String getGSTOUSU() {
        return GSTOUSU;
    }

    public String getGSCHUANZHEN() {
        return GSCHUANZHEN;
    }

    public String getFBCHUANZHEN() {
        return FBCHUANZHEN;
    }

    public String getRZJL() {
        return RZJL;
    }

    public String getSCZD() {
        return SCZD;
    }

    public String getXYDZC() {
        return XYDZC;
    }

    public String getXYYYMJ() {
        return XYYYMJ;
    }

    public String getXYBGDN() {
        return XYBGDN;
    }

    public String getPSFW() {
        return PSFW;
    }

    public String getNOPSFW() {
        return NOPSFW;
    }

    public String getYGRENSHU() {
        return YGRENSHU;
    }

    public String getKDSGZZG() {
        return KDSGZZG;
    }

    public String getGZFSHULIANG() {
        return GZFSHULIANG;
    }

    public String getXYSMQ() {
        return XYSMQ;
    }

    public String getSXCZZF() {
        return SXCZZF;
    }

    public String getSXXZZF() {
        return SXXZZF;
    }

    public String getSXDZZF() {
        return SXDZZF;
    }

    public String getBAOXIANRENSHU() {
        return BAOXIANRENSHU;
    }

    public String getUNAME() {
        return UNAME;
    }

    public String getSEX() {
        return SEX;
    }

    public String getSFZ() {
        return SFZ;
    }

    public String getXYYSCL() {
        return XYYSCL;
    }

    public String getSTORAGETELL() {
        return STORAGETELL;
    }

    public String getCARNO() {
        return CARNO;
    }

    public String getCARTYPE() {
        return CARTYPE;
    }

    public String getFAHUORENNAME() {
        return FAHUORENNAME;
    }

    public String getSHOUHUORENNAME() {
        return SHOUHUORENNAME;
    }

    public String getFAHUODANHAO() {
        return FAHUODANHAO;
    }

    public String getJWSTARTDATE() {
        return JWSTARTDATE;
    }

    public String getENTRYDATE() {
        return ENTRYDATE;
    }

    public String getQJNUMBER() {
        return QJNUMBER;
    }

    public String getREASON() {
        return REASON;
    }

    public String getJWENDDATE() {
        return JWENDDATE;
    }

    public String getTXSTART() {
        return TXSTART;
    }

    public String getTXEND() {
        return TXEND;
    }

    public String getDXTOTALTIME() {
        return DXTOTALTIME;
    }

    public String getSUPTXTIME() {
        return SUPTXTIME;
    }

    public String getXQTXTYPE2() {
        return XQTXTYPE2;
    }

    public String getISOPT() {
        return ISOPT;
    }

    public String getEMPLOYEESEX() {
        return EMPLOYEESEX;
    }

    public String getLCH() {
        return LCH;
    }

    public String getREGULARIZATIONTYPE() {
        return REGULARIZATIONTYPE;
    }

    public String getEMPLOYEEEDUCATION() {
        return EMPLOYEEEDUCATION;
    }

    public String getMASTERNAME() {
        return MASTERNAME;
    }

    public String getKACHASALARYCLASS() {
        return KACHASALARYCLASS;
    }

    public String getKACHASALARYLEVEL() {
        return KACHASALARYLEVEL;
    }

    public String getKACHASALARY() {
        return KACHASALARY;
    }

    public String getPOSITIVESALARYCLASS() {
        return POSITIVESALARYCLASS;
    }

    public String getPOSITIVESALARYLEVEL() {
        return POSITIVESALARYLEVEL;
    }

    public String getSALARY() {
        return SALARY;
    }

    public String getCOMPLIANCEDATE() {
        return COMPLIANCEDATE;
    }

    public String getMAJORNAME() {
        return MAJORNAME;
    }

    public String getAPPLICANTREGULARIZATIONDATE() {
        return APPLICANTREGULARIZATIONDATE;
    }

    public String getPOSITIVEDEPARTMENT() {
        return POSITIVEDEPARTMENT;
    }

    public String getASSESSMENTSCORES() {
        return ASSESSMENTSCORES;
    }

    public String getPOSITIVEJOB() {
        return POSITIVEJOB;
    }

    public String getXINGZHENG_LEVEL() {
        return XINGZHENG_LEVEL;
    }

    public String getWORKSUMMARY() {
        return WORKSUMMARY;
    }

    public String getXKSCKTYPE() {
        return XKSCKTYPE;
    }

    public String getXINGZHENGQUYU() {
        return XINGZHENGQUYU;
    }

    public String getBIANMA() {
        return BIANMA;
    }

    public String getGSNAME() {
        return GSNAME;
    }

    public String getGSADDRESS() {
        return GSADDRESS;
    }

    public String getGSFZR() {
        return GSFZR;
    }

    public String getGSPHONE() {
        return GSPHONE;
    }

    public String getFBYB() {
        return FBYB;
    }

    public String getFBNAME() {
        return FBNAME;
    }

    public String getFBADDRESS() {
        return FBADDRESS;
    }

    public String getFBFZR() {
        return FBFZR;
    }

    public String getFBPHONE() {
        return FBPHONE;
    }

    public String getHALTREASON() {
        return HALTREASON;
    }

    public String getSHENPI() {
        return SHENPI;
    }

    public String getGUANBITIME() {
        return GUANBITIME;
    }

    public String getCHULIFANGSHI() {
        return CHULIFANGSHI;
    }

    public String getWDYUEYIJIAN() {
        return WDYUEYIJIAN;
    }

    public String getCONTRACT_TITLE() {
        return CONTRACT_TITLE;
    }

    /**
     * getC_NUM is the getter whose JavaBeans property name, "c_NUM", does not match its field
     * name, C_NUM. The introspector lowers the first letter because the character after it is an
     * underscore rather than an upper-case letter.
     */
    public String getC_NUM() {
        return C_NUM;
    }

    public String getREGISTRAR_NAME() {
        return REGISTRAR_NAME;
    }

    public String getOWN_NAME() {
        return OWN_NAME;
    }

    public String getCOP_NAME() {
        return COP_NAME;
    }

    public String getCON_AMT() {
        return CON_AMT;
    }

    public String getCON_AMT_CH() {
        return CON_AMT_CH;
    }

    public String getSTART_DATE() {
        return START_DATE;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public String getCOP_Q_STATUS() {
        return COP_Q_STATUS;
    }

    public String getCOP_SEAL_FLAG() {
        return COP_SEAL_FLAG;
    }

    public String getCOP_SIGN_FLAG() {
        return COP_SIGN_FLAG;
    }

    public String getCOP_NSIGN_REASON() {
        return COP_NSIGN_REASON;
    }

    public String getFULLFIL_STATUS() {
        return FULLFIL_STATUS;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }

    public String getWEIYUEZEREN() {
        return WEIYUEZEREN;
    }

    /**
     * getSEAL_FALG returns the field under its stored spelling. The name is used as it stands, and
     * no accessor exists under any other spelling.
     */
    public String getSEAL_FALG() {
        return SEAL_FALG;
    }

    public String getMODIFY_FLAG() {
        return MODIFY_FLAG;
    }

    public String getMODIFY_CONTENT() {
        return MODIFY_CONTENT;
    }

    public String getINFOOPERATORNAME() {
        return INFOOPERATORNAME;
    }

    public String getINFOOPERATORID() {
        return INFOOPERATORID;
    }

    public String getINFOACTIVITYDEFID() {
        return INFOACTIVITYDEFID;
    }

    public String getINFOMODIFYDATE() {
        return INFOMODIFYDATE;
    }

    public String getINFOMODIFYCONTENT() {
        return INFOMODIFYCONTENT;
    }

    public String getINFOREALATIONID() {
        return INFOREALATIONID;
    }

    public String getAPPLYPHONE() {
        return APPLYPHONE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public String getINDATE() {
        return INDATE;
    }

    public String getZHUANZHENGDATE() {
        return ZHUANZHENGDATE;
    }

    public String getLIZHIDATE() {
        return LIZHIDATE;
    }

    public String getLWGSNAME() {
        return LWGSNAME;
    }

    public String getHANGYENAME() {
        return HANGYENAME;
    }

    public String getAPPFZRUSER() {
        return APPFZRUSER;
    }

    public String getLIZHIREASON() {
        return LIZHIREASON;
    }

    public String getOTHERREASON() {
        return OTHERREASON;
    }

    public String getSUGGESTION() {
        return SUGGESTION;
    }

    public String getISZHAOPIN() {
        return ISZHAOPIN;
    }

    public String getZCMINGCHENG() {
        return ZCMINGCHENG;
    }

    public String getZCUNITTEXT() {
        return ZCUNITTEXT;
    }

    public String getZCNUM() {
        return ZCNUM;
    }

    public String getZCSERIAL() {
        return ZCSERIAL;
    }

    public String getZCXTCLSTATUS() {
        return ZCXTCLSTATUS;
    }

    public String getBEIZHU() {
        return BEIZHU;
    }

    public String getBELONGMANNAME() {
        return BELONGMANNAME;
    }

    public String getWANGDIANNAME() {
        return WANGDIANNAME;
    }

    public String getWANGDIANCODE() {
        return WANGDIANCODE;
    }

    public String getLASTCOMPANYCODE() {
        return LASTCOMPANYCODE;
    }

    public String getLASTCOMPANYNAME() {
        return LASTCOMPANYNAME;
    }

    public String getLASTCOMPANYFZRNAME() {
        return LASTCOMPANYFZRNAME;
    }

    public String getLASTCOMPANYFZRCONTACT() {
        return LASTCOMPANYFZRCONTACT;
    }

    public String getNOWCOMPANYCODE() {
        return NOWCOMPANYCODE;
    }

    public String getNOWCOMPANYNAME() {
        return NOWCOMPANYNAME;
    }

    public String getNOWCOMPANYFZRNAME() {
        return NOWCOMPANYFZRNAME;
    }

    public String getNOWCOMPANYFZRCONTACT() {
        return NOWCOMPANYFZRCONTACT;
    }

    public String getPDACODE() {
        return PDACODE;
    }

    public String getPDAMODEL() {
        return PDAMODEL;
    }

    public String getISFPHONE() {
        return ISFPHONE;
    }

    public String getSERVICELIFE() {
        return SERVICELIFE;
    }

    public String getURGENCYDEGREE() {
        return URGENCYDEGREE;
    }

    public String getAPPLYREASON() {
        return APPLYREASON;
    }

    public String getCOST_CENTER() {
        return COST_CENTER;
    }

    public String getGROUND() {
        return GROUND;
    }

    public String getCOMPANY_CODE() {
        return COMPANY_CODE;
    }

    public String getREACHDATE() {
        return REACHDATE;
    }

    public String getIS_INPUT_ORDER() {
        return IS_INPUT_ORDER;
    }

    public String getINPUT_ORDER_TIME() {
        return INPUT_ORDER_TIME;
    }

    public String getSAP_CAIGOUCODE() {
        return SAP_CAIGOUCODE;
    }

    public String getDELIVER_TIME() {
        return DELIVER_TIME;
    }

    public String getDELIVERYMAN_NAME() {
        return DELIVERYMAN_NAME;
    }

    public String getCONSIGNEE_NAME() {
        return CONSIGNEE_NAME;
    }

    public String getIS_EXPRESS() {
        return IS_EXPRESS;
    }

    public String getEXPRESS_LIST_NUM() {
        return EXPRESS_LIST_NUM;
    }

    public String getMATNR() {
        return MATNR;
    }

    public String getMAKTX() {
        return MAKTX;
    }

    public String getMTART() {
        return MTART;
    }

    public String getMEINS() {
        return MEINS;
    }

    public String getCREATE_NUMBER() {
        return CREATE_NUMBER;
    }

    public String getRESP_USER_NAME() {
        return RESP_USER_NAME;
    }

    public String getUSEMANNAME() {
        return USEMANNAME;
    }

    public String getMAIN_ATTA() {
        return MAIN_ATTA;
    }

    public String getMKIND() {
        return MKIND;
    }

    public String getCANCEL_MARK() {
        return CANCEL_MARK;
    }

    public String getCANCEL_REASON() {
        return CANCEL_REASON;
    }

    public String getREFER_NUMBER() {
        return REFER_NUMBER;
    }

    public String getSHENBAODANJIA() {
        return SHENBAODANJIA;
    }

    public String getSHENBAOHEJI() {
        return SHENBAOHEJI;
    }

    public String getIS_LOCAL_BUY() {
        return IS_LOCAL_BUY;
    }

    public String getSAPCANKAOJIA() {
        return SAPCANKAOJIA;
    }

    public String getSAPCANKAOHEJI() {
        return SAPCANKAOHEJI;
    }

    public String getSAP_ASSETS_FL() {
        return SAP_ASSETS_FL;
    }

    public String getSAP_ASSETS_NUM() {
        return SAP_ASSETS_NUM;
    }

    public String getCHECK_DATE() {
        return CHECK_DATE;
    }

    public String getUNIT_PRICE() {
        return UNIT_PRICE;
    }

    public String getALL_PRICE() {
        return ALL_PRICE;
    }

    public String getAPPLY_KIND() {
        return APPLY_KIND;
    }

    public String getASSETS_KIND() {
        return ASSETS_KIND;
    }

    public String getFILL_FORM_DATE() {
        return FILL_FORM_DATE;
    }

    public String getGENUSCOSTCENTER() {
        return GENUSCOSTCENTER;
    }

    public String getAPPLICATION_NUM() {
        return APPLICATION_NUM;
    }

    public String getZCGLYNAME() {
        return ZCGLYNAME;
    }

    public String getCOMPID() {
        return COMPID;
    }

    public String getZICHANNAME() {
        return ZICHANNAME;
    }

    public String getDEVICECODE() {
        return DEVICECODE;
    }

    public String getZICHANNUMBER() {
        return ZICHANNUMBER;
    }

    public String getZICHANSEQUENCENO() {
        return ZICHANSEQUENCENO;
    }

    public String getZICHANTIAOMAHAO() {
        return ZICHANTIAOMAHAO;
    }

    public String getZICHANSHIYONGTIME() {
        return ZICHANSHIYONGTIME;
    }

    public String getUSERYEAR() {
        return USERYEAR;
    }

    public String getZICHANAGOVALUE() {
        return ZICHANAGOVALUE;
    }

    public String getZICHANCLEANVALUE() {
        return ZICHANCLEANVALUE;
    }

    public String getZICHANDEPRECIATYMONEY() {
        return ZICHANDEPRECIATYMONEY;
    }

    public String getINTENDDAYS() {
        return INTENDDAYS;
    }

    public String getINTENDSERVICEFEE() {
        return INTENDSERVICEFEE;
    }

    public String getSERVICEEXPLAIN() {
        return SERVICEEXPLAIN;
    }

    public String getIFREPLACE() {
        return IFREPLACE;
    }

    public String getREPLACEEXPLAIN() {
        return REPLACEEXPLAIN;
    }

    public String getSERVICERIDEA() {
        return SERVICERIDEA;
    }

    public String getPRACTICESERVICEMONEY() {
        return PRACTICESERVICEMONEY;
    }

    /**
     * getPRACTICESERVICEMONEY1 reads only PRACTICESERVICEMONEY1. It never falls back to
     * PRACTICESERVICEMONEY when its own field is null.
     */
    public String getPRACTICESERVICEMONEY1() {
        return PRACTICESERVICEMONEY1;
    }

    public String getZICHANGUZHANGSHOW() {
        return ZICHANGUZHANGSHOW;
    }

    public String getZICHANSTATE() {
        return ZICHANSTATE;
    }

    public String getCANCELREASON() {
        return CANCELREASON;
    }

    public String getDELIVER_MAN_NAME() {
        return DELIVER_MAN_NAME;
    }

    public String getDELIVER_MANAGER_NAME() {
        return DELIVER_MANAGER_NAME;
    }

    public String getDELIVER_DEL_TIME() {
        return DELIVER_DEL_TIME;
    }

    public String getDELIVER_EXP_LIST_NUM() {
        return DELIVER_EXP_LIST_NUM;
    }

    public String getCERTNUM() {
        return CERTNUM;
    }

    public String getSHENQINGLEIXING() {
        return SHENQINGLEIXING;
    }

    public String getYUGUJIAGE() {
        return YUGUJIAGE;
    }

    public String getXIANLUNAME() {
        return XIANLUNAME;
    }

    public String getENDFBZX() {
        return ENDFBZX;
    }

    public String getSTARTFBZX() {
        return STARTFBZX;
    }

    public String getFANGWEI() {
        return FANGWEI;
    }

    public String getLICHENG() {
        return LICHENG;
    }

    public String getYGPJLTJ() {
        return YGPJLTJ;
    }

    public String getFBSTARTTIME() {
        return FBSTARTTIME;
    }

    public String getFBENDTIME() {
        return FBENDTIME;
    }

    public String getCHEXING() {
        return CHEXING;
    }

    public String getJIESUAN() {
        return JIESUAN;
    }

    public String getMCOUNT() {
        return MCOUNT;
    }

    public String getAGOAPPLYTIME() {
        return AGOAPPLYTIME;
    }

    public String getAPPLYTIME() {
        return APPLYTIME;
    }

    public String getPRICES() {
        return PRICES;
    }

    public String getUSENUM() {
        return USENUM;
    }

    public String getUSETYPE() {
        return USETYPE;
    }

    public String getKOUKUANMONEY() {
        return KOUKUANMONEY;
    }

    public String getPOSITIONNAME() {
        return POSITIONNAME;
    }

    public String getCOSTCENTER() {
        return COSTCENTER;
    }

    public String getJINJICHENGDU() {
        return JINJICHENGDU;
    }

    public String getYAOQIUDATE() {
        return YAOQIUDATE;
    }

    public String getGONGFUCHIMA() {
        return GONGFUCHIMA;
    }

    public String getWULIAOCODE() {
        return WULIAOCODE;
    }

    public String getAGOTOTAL() {
        return AGOTOTAL;
    }

    public String getAGOTIME() {
        return AGOTIME;
    }

    public String getCAMEINTIME() {
        return CAMEINTIME;
    }

    public String getCAMEINUSERNAME() {
        return CAMEINUSERNAME;
    }

    public String getNOWTOTAL() {
        return NOWTOTAL;
    }

    public String getCAMEINADDRESS() {
        return CAMEINADDRESS;
    }

    public String getAPPLYCOUNT() {
        return APPLYCOUNT;
    }

    public String getLINGYONGTYPE() {
        return LINGYONGTYPE;
    }

    public String getEMPID() {
        return EMPID;
    }

    public String getEMPNAME() {
        return EMPNAME;
    }

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public String getRUZHITIME() {
        return RUZHITIME;
    }

    public String getGONGFUCHIMANAME() {
        return GONGFUCHIMANAME;
    }

    public String getWLCODE() {
        return WLCODE;
    }

    public String getHZCAMEINNUM() {
        return HZCAMEINNUM;
    }

    public String getAPPLYTOTALNUM() {
        return APPLYTOTALNUM;
    }

    public String getAPPLYUSERNAME() {
        return APPLYUSERNAME;
    }

    public String getAPPLYNO() {
        return APPLYNO;
    }

    public String getAPPDATE() {
        return APPDATE;
    }

    public String getRELATIONID() {
        return RELATIONID;
    }

    public String getAPPLYONAME() {
        return APPLYONAME;
    }

    public String getAPPLYPNAME() {
        return APPLYPNAME;
    }

    public String getAPPLYBQQ() {
        return APPLYBQQ;
    }

    /**
     * getIFDELETED returns a primitive int, so it never yields null. An unfilled bean gives 0,
     * which cannot be told apart from a real 0.
     */
    public int getIFDELETED() {
        return IFDELETED;
    }

    public String getCONDITION() {
        return CONDITION;
    }

    public String getAPPLYUSERID() {
        return APPLYUSERID;
    }

    /**
     * The class overrides neither equals, hashCode nor toString. Two beans holding identical
     * values are unequal under equals, a HashSet keeps both, and printing one shows only the class
     * name and an identity hash. No serialVersionUID is declared either, so the JVM computes one
     * from the class's members; adding or removing a field or method changes it, and instances
     * serialized before the change fail to deserialize with InvalidClassException.
     */
    public String getAPPLYUNIT() {
        return APPLYUNIT;
    }
}
