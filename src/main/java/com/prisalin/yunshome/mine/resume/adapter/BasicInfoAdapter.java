/*
 * Fills the basic-information block of a resume from BasicBean records, one inflated row per
 * record, with twenty-five text fields such as employee number, name, contacts and addresses.
 * getCount and getItem read the shared items list. getView creates or reuses a row and copies each
 * getter of the bean into its matching TextView. Unlike the other row adapters here, the view
 * lookups happen once, when the row is first inflated, and the BasicInfoHolder kept as the row's
 * tag carries them to later binds.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.BasicBean;

import java.util.ArrayList;

/**
 * Title: BasicInfoAdapter
 * Description: 基础信息 listview 适配器
 **/
public class BasicInfoAdapter<T> extends BaseAdapter {
    /**
     * 数据源集合
     */
    private ArrayList<T> items;

    private Context context;

    /**
     * Stores the given list by reference; a null list is allowed and shows no rows.
     */
    public BasicInfoAdapter(Context context, ArrayList<T> baseInfoBeans) {
        this.context = context;
        items = baseInfoBeans;
    }

    @Override
    public int getCount() {
        // Null counts as an empty list, giving zero rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element; getView is where it is cast to BasicBean.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id moves to a different record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BasicInfoHolder holder = null;
        // Only a freshly inflated row runs the twenty-five findViewById calls. A recycled row
        // hands back its holder through getTag with every field already set.
        if (convertView == null) {
            holder = new BasicInfoHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_base_info, null);
            holder.codeText = convertView.findViewById(R.id.tv_base_info_code);
            holder.sexText = convertView.findViewById(R.id.tv_base_info_sex);
            holder.birthplaceText = convertView.findViewById(R.id.tv_base_info_birthplace);
            holder.countryText = convertView.findViewById(R.id.tv_base_info_country);
            holder.politicsStatusText = convertView.findViewById(R.id.tv_base_info_politics_status);
            holder.rdDateText = convertView.findViewById(R.id.tv_base_info_rd_date);
            holder.hobbiesText = convertView.findViewById(R.id.tv_base_info_hobbies);
            holder.nameText = convertView.findViewById(R.id.tv_base_info_name);
            holder.birthDateText = convertView.findViewById(R.id.tv_base_info_birth_date);
            holder.heightText = convertView.findViewById(R.id.tv_base_info_height);
            holder.weightText = convertView.findViewById(R.id.tv_base_info_weight);
            holder.ethnicText = convertView.findViewById(R.id.tv_base_info_ethnic);
            holder.degreeText = convertView.findViewById(R.id.tv_base_info_degree);
            holder.maritalStatusText = convertView.findViewById(R.id.tv_base_info_mar_status);
            holder.phoneText = convertView.findViewById(R.id.tv_base_info_phone);
            holder.maritalContractText = convertView.findViewById(R.id.tv_base_info_mar_contract);
            holder.wechatText = convertView.findViewById(R.id.tv_base_info_wechat);
            holder.maritalRelationshipText = convertView.findViewById(R.id.tv_base_info_mar_relationship);
            holder.contractPhoneText = convertView.findViewById(R.id.tv_base_info_contract_phone);
            holder.qqText = convertView.findViewById(R.id.tv_base_info_qq);
            holder.personalEmailText = convertView.findViewById(R.id.tv_base_info_personal_email);
            holder.currentAddressText = convertView.findViewById(R.id.tv_base_info_current_adress);
            holder.cardAddressText = convertView.findViewById(R.id.tv_base_info_card_adress);
            holder.householdTypeText = convertView.findViewById(R.id.tv_base_info_household_type);
            holder.householdAddressText = convertView.findViewById(R.id.tv_base_info_household_address);
            // The tag must be set here, or the else branch would read a null holder and fail on
            // the first setText of a reused row.
            convertView.setTag(holder);
        } else {
            holder = (BasicInfoHolder) convertView.getTag();
        }
        // Every element must be a BasicBean at runtime whatever T is, or this cast throws
        // ClassCastException.
        BasicBean basicBean = (BasicBean) items.get(position);
        // Every field is set on each bind, so a recycled row does not keep text from the record it
        // showed before.
        holder.codeText.setText(basicBean.getC_Empl_Num());
        holder.sexText.setText(basicBean.getSex());
        holder.birthplaceText.setText(basicBean.getCity_Descr());
        holder.countryText.setText(basicBean.getBirthcountry());
        holder.politicsStatusText.setText(basicBean.getC_Zzmm());
        holder.rdDateText.setText(basicBean.getC_Rd_Date());
        holder.hobbiesText.setText(basicBean.getC_Insterting());
        holder.nameText.setText(basicBean.getName());
        holder.birthDateText.setText(basicBean.getBirthdate());
        holder.heightText.setText(basicBean.getC_High());
        holder.weightText.setText(basicBean.getC_Weight());
        holder.ethnicText.setText(basicBean.getEthnic_Descr());
        holder.degreeText.setText(basicBean.getC_Xueli());
        holder.maritalStatusText.setText(basicBean.getMar_Status());
        // getC_Phone1 feeds phoneText, while getC_Phone2 feeds contractPhoneText further down, and
        // getC_Contract_Member feeds maritalContractText; the contact fields are bound in holder
        // order, not getter order.
        holder.phoneText.setText(basicBean.getC_Phone1());
        holder.maritalContractText.setText(basicBean.getC_Contract_Member());
        holder.wechatText.setText(basicBean.getC_WECHAT());
        holder.maritalRelationshipText.setText(basicBean.getC_RELATIONGSHIP());
        holder.contractPhoneText.setText(basicBean.getC_Phone2());
        holder.qqText.setText(basicBean.getC_QQ_NUMBER());
        holder.personalEmailText.setText(basicBean.getC_PERS_EMAIL());
        // The three address getters map in order: getC_ADREES1 to the current address,
        // getC_ADREES2 to the ID card address and getC_ADREES3 to the household address, with
        // getC_Kklx bound between the last two.
        holder.currentAddressText.setText(basicBean.getC_ADREES1());
        holder.cardAddressText.setText(basicBean.getC_ADREES2());
        holder.householdTypeText.setText(basicBean.getC_Kklx());
        holder.householdAddressText.setText(basicBean.getC_ADREES3());
        return convertView;
    }

    /**
     * Holds the row's TextViews so a recycled row can be rebound without searching its view tree
     * again; it is filled only in the convertView == null branch of getView.
     */
    class BasicInfoHolder {
        //工号
        private TextView codeText;
        //性别
        private TextView sexText;
        //籍贯
        private TextView birthplaceText;
        //国籍
        private TextView countryText;
        //政治面貌
        private TextView politicsStatusText;
        //入队日期
        private TextView rdDateText;
        //兴趣爱好
        private TextView hobbiesText;
        //名称
        private TextView nameText;
        //出生日期
        private TextView birthDateText;
        //身高
        private TextView heightText;
        //体重
        private TextView weightText;
        //民族
        private TextView ethnicText;
        //员工学历
        private TextView degreeText;
        //婚姻状况

        private TextView maritalStatusText;

        //联系电话
        private TextView phoneText;
        //联系人
        private TextView maritalContractText;
        //微信
        private TextView wechatText;
        //与联系人关系
        private TextView maritalRelationshipText;
        //紧急联络人手机号码
        private TextView contractPhoneText;
        //QQ号码
        private TextView qqText;
        //个人邮箱
        private TextView personalEmailText;
        //当前居住地址
        private TextView currentAddressText;
        //身份证地址
        private TextView cardAddressText;
        //户口类型
        private TextView householdTypeText;
        //户口地址
        private TextView householdAddressText;
    }
}
