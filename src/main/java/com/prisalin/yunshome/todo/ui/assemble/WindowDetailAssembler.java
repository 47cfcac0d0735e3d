/*
 * Builds the label/value rows shown for a window-maintenance form from the first record of the
 * attendance-detail list. Six dictionary lists taken from the map turn coded fields into display
 * names, and a missing key is replaced by an empty list so that its row is left out. Plain fields
 * are copied as they are, and rows are appended in a fixed order that becomes the display order:
 * contact rows first, then the coded rows, then company fields and branch fields.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 窗口维护单参数组装
 */
public class WindowDetailAssembler {

    public WindowDetailAssembler() {
    }

    /**
     * 组装窗口维护单参数
     */
    public List<DetailBean> buildWindowDetails(List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {

        // Only the first record is read; an empty list throws here, so callers must pass at least
        // one record.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);

        List<TypeGroupDesc.Desc> listWindowType;  //窗口维护类型

        List<TypeGroupDesc.Desc> listWindowDesc; //更换窗口名称或资料

        List<TypeGroupDesc.Desc> listManageDesc; //仓储经营方式

        List<DetailBean> detailBeanList;

        List<TypeGroupDesc.Desc> listStoreType; //门店类型

        List<TypeGroupDesc.Desc> listWinType; //窗口性质类型

        List<TypeGroupDesc.Desc> listIsTaoBao; //是否淘宝


        // Each of the six lookups treats a missing key as an empty list, so the matching coded row
        // is omitted instead of failing on null.
        if (typeDescList.get("YD_YW_CHUANGKOUWH") == null) { //窗口维护类型
            listWindowType = new ArrayList<>();
        } else {
            listWindowType = typeDescList.get("YD_YW_CHUANGKOUWH");
        }

        if (typeDescList.get("YD_YW_GENGHUAN") == null) { //更换窗口名称
            listWindowDesc = new ArrayList<>();
        } else {
            listWindowDesc = typeDescList.get("YD_YW_GENGHUAN");
        }

        if (typeDescList.get("YD_YW_STORAGE") == null) { //仓储经营方式
            listManageDesc = new ArrayList<>();
        } else {
            listManageDesc = typeDescList.get("YD_YW_STORAGE");
        }

        if (typeDescList.get("YD_INTF_WD_WTYPE") == null) { //门店类型
            listStoreType = new ArrayList<>();
        } else {
            listStoreType = typeDescList.get("YD_INTF_WD_WTYPE");
        }

        if (typeDescList.get("YD_YW_WANGDIAN") == null) { //窗口性质类型
            listWinType = new ArrayList<>();
        } else {
            listWinType = typeDescList.get("YD_YW_WANGDIAN");
        }

        if (typeDescList.get("YD_INTF_WD_ISTAOBAO") == null) { //是否淘宝
            listIsTaoBao = new ArrayList<>();
        } else {
            listIsTaoBao = typeDescList.get("YD_INTF_WD_ISTAOBAO");
        }

        detailBeanList = new ArrayList<>();
        // Plain rows take the field as it is, with no "--" substitute for blank values.
        detailBeanList.add(new DetailBean("申请人电话： ", attendanceDetailBean.getTELL()));
        detailBeanList.add(new DetailBean("期望开通日期： ", attendanceDetailBean.getKTDATE()));
        // A coded row is added only when an entry's DICTID equals the record's code: no match adds
        // nothing, and entries sharing a DICTID add the row once per match. The six loops run in a
        // fixed order, so the coded rows appear as maintenance type, window nature, store type,
        // Taobao flag, name change, then storage mode.
        for (final TypeGroupDesc.Desc mDesc : listWindowType) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getCHUANGKOUWEIHU())) {
                detailBeanList.add(new DetailBean("窗口维护类型： ", mDesc.getDICTNAME()));
            }
        }
        for (final TypeGroupDesc.Desc mDesc : listWinType) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getXKSCKTYPE())) {
                detailBeanList.add(new DetailBean("窗口性质类型： ", mDesc.getDICTNAME()));
            }
        }
        for (TypeGroupDesc.Desc mDesc : listStoreType) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getSQCKLX())) {
                detailBeanList.add(new DetailBean("门店类型： ", mDesc.getDICTNAME()));
            }
        }
        for (TypeGroupDesc.Desc mDesc : listIsTaoBao) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getTAOBAO())) {
                detailBeanList.add(new DetailBean("是否为淘宝客户端窗口： ", mDesc.getDICTNAME()));
            }
        }
        for (TypeGroupDesc.Desc mDesc : listWindowDesc) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getGENGHUANTYPE())) {
                detailBeanList.add(new DetailBean("更换窗口名称或资料： ", mDesc.getDICTNAME()));
            }
        }
        for (TypeGroupDesc.Desc mDesc : listManageDesc) {
            if (mDesc.getDICTID().equals(attendanceDetailBean.getCANGCHUTYPE())) {
                detailBeanList.add(new DetailBean("仓储经营方式： ", mDesc.getDICTNAME()));
            }
        }
        detailBeanList.add(new DetailBean("窗口行政区域所属： ", attendanceDetailBean.getXINGZHENGQUYU()));
        detailBeanList.add(new DetailBean("公司编码： ", attendanceDetailBean.getBIANMA()));
        detailBeanList.add(new DetailBean("公司窗口名称： ", attendanceDetailBean.getGSNAME()));
        // The street text is appended directly to the address, with no separator between them.
        detailBeanList.add(new DetailBean("公司办公地址： ", attendanceDetailBean.getGSADDRESS() + attendanceDetailBean.getJIEDAO()));
        detailBeanList.add(new DetailBean("公司负责人： ", attendanceDetailBean.getGSFZR()));
        detailBeanList.add(new DetailBean("公司地址邮编： ", attendanceDetailBean.getGSYB()));
        detailBeanList.add(new DetailBean("公司电话： ", attendanceDetailBean.getGSTELL()));
        // The company phone row and the branch phone row further down share the title "手机： ", so
        // only their position in the list tells them apart.
        detailBeanList.add(new DetailBean("手机： ", attendanceDetailBean.getGSPHONE()));
        // The branch fields repeat the company fields in the same order, from code and name
        // through to phone.
        detailBeanList.add(new DetailBean("分部窗口编码： ", attendanceDetailBean.getFBBM()));
        detailBeanList.add(new DetailBean("分部窗口名称： ", attendanceDetailBean.getFBNAME()));
        detailBeanList.add(new DetailBean("分部办公地址： ", attendanceDetailBean.getFBADDRESS() + attendanceDetailBean.getJIEDAOFB()));
        detailBeanList.add(new DetailBean("分部负责人： ", attendanceDetailBean.getFBFZR()));
        detailBeanList.add(new DetailBean("分部地址邮编： ", attendanceDetailBean.getFBYB()));
        detailBeanList.add(new DetailBean("分部电话： ", attendanceDetailBean.getFBDH()));
        detailBeanList.add(new DetailBean("手机： ", attendanceDetailBean.getFBPHONE()));
        return detailBeanList;
    }


}
