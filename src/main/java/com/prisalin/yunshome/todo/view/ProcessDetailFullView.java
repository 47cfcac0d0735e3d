/*
 * Declares the full set of callbacks for a process detail screen. Lifecycle signals are refresh,
 * loaded, empty, back, reset and cancel. Data arrives as operate state, sub-detail, node lists,
 * detail items, attendance details, type descriptions, component groups, head, node users, talk
 * entries, URL, date, employee info and token. Results cover help-withdraw and bulk read.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.CanOperateOrLookBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.NodeUserInfoBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.ProcessHeadBean;
import com.prisalin.yunshome.todo.bean.ProcessNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessTalkBean;
import com.prisalin.yunshome.todo.bean.SubDetailBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;

import java.util.List;
import java.util.Map;

public interface ProcessDetailFullView {

    void onDetailRefresh();

    void showLoading();

    void hideLoading();

    void setOperateState(CanOperateOrLookBean processOperate);

    /**
     * The sub-process indicator mIsSubProcess arrives as a String, while agreeSuccess beside it is
     * a boolean.
     */
    void setSubDetail(SubDetailBean returnObj, String mIsSubProcess, boolean agreeSuccess);

    void setProcessNodeList(List<ProcessNodeBean> list);

    /**
     * Detail items reach the screen through three callbacks taking the same
     * List<ProcessDetailNewItemBean>: this one, setProcessDetailItemsMore and
     * setProcessDetailItemsAll.
     */
    void setProcessDetailItems(List<ProcessDetailNewItemBean> items);

    void setAttendanceDetailList(List<AttendanceDetailBean> detailList);

    void getProcessNodeListFailed();

    /**
     * Tagged form of setProcessNodeList, which passes a String tag together with the nodes.
     */
    void setProcessNodeListWithTag(List<ProcessNodeBean> nodeBeanList, String tag);

    void onDetailLoaded();

    void setProcessDetailItemsMore(List<ProcessDetailNewItemBean> items);

    void onDetailEmpty();

    void setTypeDescList(List<TypeDesc> typeDescList);

    /**
     * Components arrive already grouped as a list of lists, together with a formatting-authority
     * flag and an int position.
     */
    void setComponentGroups(List<List<ComponentBean>> lists, boolean isFormatAuthority, int position);

    void approvalHelpSuccess();

    void approvalHelpFailed();

    void onDetailBack();

    void bulkReadSuccess();

    void bulkReadFailed();

    void setProcessHead(ProcessHeadBean processHead);

    void setNodeUserInfoList(List<NodeUserInfoBean> list);

    void getEmpInfoFailed();

    void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeGroup);

    void setDetailUrl(String data);

    void setDate(long date);

    void setEmpInfo(EmpInfoBean empInfoBean);

    /**
     * setProcessList and setProcessListMore below both take a plain List<ProcessBean>, with no
     * date or tag.
     */
    void setProcessList(List<ProcessBean> listData);


    void setProcessListMore(List<ProcessBean> list);

    void setDetailFlag(boolean isDialogRequest);

    void onDetailReset();

    void setProcessTalkList(List<ProcessTalkBean> list);

    void onDetailCancel();


    /**
     * Unlike the setUrlToken callbacks in the other views here, this one carries no ProcessBean.
     */
    void setUrlToken(String token);

    void setProcessDetailItemsAll(List<ProcessDetailNewItemBean> list);
}
