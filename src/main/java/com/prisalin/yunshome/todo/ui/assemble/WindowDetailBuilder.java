/*
 * Builds the ordered title/value rows for a window pause request from the first attendance detail
 * record and a map of dictionary lists keyed by dictionary code. Plain string fields fall back to
 * "--" when empty. Coded fields are turned into names through DictNames.findDictName, using the
 * list stored under the matching key. Branch rows are skipped when the window nature code is "3".
 * The approval, closing-time, arrears-plan and remark rows appear only when they have a value, so
 * the list length varies from call to call.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.text.TextUtils;

import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.util.DictNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WindowDetailBuilder {

    /**
     * 构建窗口暂停流程详情列表（对String参数进行空值校验）
     */
    public List<DetailBean> buildWindowDetails(List<AttendanceDetailBean> attendanceDetailBeanList, Map<String, List<TypeGroupDesc.Desc>> typeDescList) {
        // Only the first record is read, so an empty list throws before any row is built.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        List<DetailBean> mListBean = new ArrayList<>();
        DetailBean mDetailBean1 = new DetailBean();
        mDetailBean1.setTitle("窗口维护类型： ");
        // The maintenance type is fixed text, not read from the record, because this builder only
        // serves the pause flow.
        mDetailBean1.setValue("暂停");
        mListBean.add(mDetailBean1);

        DetailBean mDetailBean2 = new DetailBean();
        mDetailBean2.setTitle("窗口性质类型： ");
        // Looks up the name for the window nature code in the list stored under
        // YD_INTF_WD_WXINGZHI. No "--" fallback is applied here, so the row shows whatever the
        // lookup returns.
        mDetailBean2.setValue(DictNames.findDictName(typeDescList.get("YD_INTF_WD_WXINGZHI"), attendanceDetailBean.getXKSCKTYPE()));
        mListBean.add(mDetailBean2);

        DetailBean mDetailBean3 = new DetailBean();
        mDetailBean3.setTitle("窗口行政区域所属： ");
        mDetailBean3.setValue(TextUtils.isEmpty(attendanceDetailBean.getXINGZHENGQUYU()) ? "--" : attendanceDetailBean.getXINGZHENGQUYU());
        mListBean.add(mDetailBean3);

        DetailBean mDetailBean4 = new DetailBean();
        mDetailBean4.setTitle("公司编码： ");
        mDetailBean4.setValue(TextUtils.isEmpty(attendanceDetailBean.getBIANMA()) ? "--" : attendanceDetailBean.getBIANMA());
        mListBean.add(mDetailBean4);

        DetailBean mDetailBean5 = new DetailBean();
        mDetailBean5.setTitle("公司窗口名称： ");
        mDetailBean5.setValue(TextUtils.isEmpty(attendanceDetailBean.getGSNAME()) ? "--" : attendanceDetailBean.getGSNAME());
        mListBean.add(mDetailBean5);

        DetailBean mDetailBean6 = new DetailBean();
        mDetailBean6.setTitle("公司办公地址： ");
        mDetailBean6.setValue(TextUtils.isEmpty(attendanceDetailBean.getGSADDRESS()) ? "--" : attendanceDetailBean.getGSADDRESS());
        mListBean.add(mDetailBean6);

        DetailBean mDetailBean7 = new DetailBean();
        mDetailBean7.setTitle("公司负责人： ");
        mDetailBean7.setValue(TextUtils.isEmpty(attendanceDetailBean.getGSFZR()) ? "--" : attendanceDetailBean.getGSFZR());
        mListBean.add(mDetailBean7);

        DetailBean mDetailBean8 = new DetailBean();
        mDetailBean8.setTitle("公司负责人手机： ");
        mDetailBean8.setValue(TextUtils.isEmpty(attendanceDetailBean.getGSPHONE()) ? "--" : attendanceDetailBean.getGSPHONE());
        mListBean.add(mDetailBean8);

        // Branch rows are added for any nature code other than "3", including a null code, because
        // "3".equals(null) is false. With code "3" only eight fixed rows come before the pause
        // reason. Otherwise thirteen do.
        if(!"3".equals(attendanceDetailBean.getXKSCKTYPE())){

            DetailBean mDetailBean9 = new DetailBean();
            mDetailBean9.setTitle("分部编码： ");
            mDetailBean9.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBBM()) ? "--" : attendanceDetailBean.getFBBM());
            mListBean.add(mDetailBean9);

            DetailBean mDetailBean10 = new DetailBean();
            mDetailBean10.setTitle("分部名称： ");
            mDetailBean10.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBNAME()) ? "--" : attendanceDetailBean.getFBNAME());
            mListBean.add(mDetailBean10);

            DetailBean mDetailBean11 = new DetailBean();
            mDetailBean11.setTitle("分部办公地址： ");
            mDetailBean11.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBADDRESS()) ? "--" : attendanceDetailBean.getFBADDRESS());
            mListBean.add(mDetailBean11);

            DetailBean mDetailBean12 = new DetailBean();
            mDetailBean12.setTitle("分部负责人： ");
            mDetailBean12.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBFZR()) ? "--" : attendanceDetailBean.getFBFZR());
            mListBean.add(mDetailBean12);

            DetailBean mDetailBean13 = new DetailBean();
            mDetailBean13.setTitle("分部负责人手机： ");
            mDetailBean13.setValue(TextUtils.isEmpty(attendanceDetailBean.getFBPHONE()) ? "--" : attendanceDetailBean.getFBPHONE());
            mListBean.add(mDetailBean13);
        }

        // Reusing the name mDetailBean13 compiles because the earlier variable was scoped to the
        // if block above.
        DetailBean mDetailBean13 = new DetailBean();
        mDetailBean13.setTitle("暂停原因描述（备注：请清楚注明派送区域是否要暂停如不暂停区域有哪个公司代为派送）： ");
        mDetailBean13.setValue(TextUtils.isEmpty(attendanceDetailBean.getHALTREASON()) ? "--" :attendanceDetailBean.getHALTREASON());
        mListBean.add(mDetailBean13);

        DetailBean mDetailBean14 = new DetailBean();
        mDetailBean14.setTitle("业务办理准备资料格式规范： ");
        // Fixed guidance text that is always shown, whatever the record holds.
        mDetailBean14.setValue("请上传有分拨中心经理签字的纸质申请");
        mListBean.add(mDetailBean14);

        // The approval row appears only when the lookup under YD_YW_SHENPI yields a non-empty
        // name. A lookup that gives null or the empty string drops the row instead of showing
        // "--".
        String spfs = DictNames.findDictName(typeDescList.get("YD_YW_SHENPI"),attendanceDetailBean.getSHENPI());
        if(!TextUtils.isEmpty(spfs)){
            DetailBean mDetailBean15= new DetailBean();
            mDetailBean15.setTitle("审批方式： ");
            mDetailBean15.setValue(spfs);
            mListBean.add(mDetailBean15);
        }

        if(!TextUtils.isEmpty(attendanceDetailBean.getGUANBITIME())){
            DetailBean mDetailBean16= new DetailBean();
            mDetailBean16.setTitle("关闭预付系统时间： ");
            // Values of ten or more characters are cut to their first ten, so a 19-character value
            // keeps characters 0 to 9. A value of nine or fewer characters is shown whole. The
            // length check keeps substring from going out of range.
            mDetailBean16.setValue(attendanceDetailBean.getGUANBITIME().length()>9 ? attendanceDetailBean.getGUANBITIME().substring(0,10) : attendanceDetailBean.getGUANBITIME());
            mListBean.add(mDetailBean16);
        }

        // The arrears handling plan follows the same rule as the approval row: it is looked up
        // under YD_YFKQF_CHULITYPE and added only when the name is non-empty.
        String YD_YFKQF_CHULITYPE = DictNames.findDictName(typeDescList.get("YD_YFKQF_CHULITYPE"),attendanceDetailBean.getCHULIFANGSHI());
        if(!TextUtils.isEmpty(YD_YFKQF_CHULITYPE)){
            DetailBean mDetailBean17= new DetailBean();
            mDetailBean17.setTitle("预付款欠费处理方案： ");
            mDetailBean17.setValue(YD_YFKQF_CHULITYPE);
            mListBean.add(mDetailBean17);
        }

        // Added only when the text is non-empty; no placeholder row is shown otherwise.
        if(!TextUtils.isEmpty(attendanceDetailBean.getWDYUEYIJIAN())){
            DetailBean mDetailBean18= new DetailBean();
            mDetailBean18.setTitle("处理方案备注： ");
            mDetailBean18.setValue(attendanceDetailBean.getWDYUEYIJIAN());
            mListBean.add(mDetailBean18);
        }

        if(!TextUtils.isEmpty(attendanceDetailBean.getWDYUEYIJIAN())){
            DetailBean mDetailBean19= new DetailBean();
            mDetailBean19.setTitle("网点余额处理意见： ");
            mDetailBean19.setValue(attendanceDetailBean.getWDYUEYIJIAN());
            mListBean.add(mDetailBean19);
        }

        // Row order matches the order of the add calls, from the maintenance type down to the
        // optional rows at the end.
        return mListBean;
    }
}
