/*
 * Lays out eleven fixed rows describing a network company's invoicing details, all read from the
 * first record only. Later records are ignored, and an empty list fails at get(0).
 */
package com.prisalin.yunshome.todo.ui.assemble;

import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点公司审批流程组装Assembler
 */
public class NetworkCompanyDetailAssembler {

    public List<DetailBean> buildNetworkCompanyDetails(List<AttendanceDetailBean> attendanceDetailBeanList) {
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> detailBeanList = new ArrayList<>();
        // Invoice type "1" shows an ordinary VAT invoice; any other value, including null, shows a
        // special VAT invoice.
        detailBeanList.add(new DetailBean("类型： ", "1".equals(attendanceDetailBean.getINVOICE_TYPE()) ? "增值税普通发票" : "增值税专用发票"));
        detailBeanList.add(new DetailBean("网点公司编码名称： ", attendanceDetailBean.getNETWORK_COMPANY_NAME()));
        detailBeanList.add(new DetailBean("所属省市： ", attendanceDetailBean.getPROVINCES_CITIES()));
        detailBeanList.add(new DetailBean("网点注册公司名称： ", attendanceDetailBean.getREGISTERED_COMPANY_NAME()));
        detailBeanList.add(new DetailBean("联系电话： ", attendanceDetailBean.getTELEPHONE()));
        // These rows use the two-argument DetailBean constructor, so no type is set explicitly,
        // and their order here is the display order.
        detailBeanList.add(new DetailBean("网点公司编码： ", attendanceDetailBean.getNETWORK_COMPANY_CODE()));
        detailBeanList.add(new DetailBean("注册地址： ", attendanceDetailBean.getREGISTERED_ADDRESS()));
        detailBeanList.add(new DetailBean("开户账号： ", attendanceDetailBean.getACCOUNT_OPENING()));
        detailBeanList.add(new DetailBean("开户银行： ", attendanceDetailBean.getACCOUNT_BANK()));
        detailBeanList.add(new DetailBean("税务登记号： ", attendanceDetailBean.getREGISTRATION_NUMBER()));
        detailBeanList.add(new DetailBean("备注： ", attendanceDetailBean.getREMARK()));
        return detailBeanList;
    }
}
