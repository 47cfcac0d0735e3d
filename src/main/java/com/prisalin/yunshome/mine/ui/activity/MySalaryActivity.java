/*
 * Shows one month's salary statement for an employee in one of two layouts, chosen from a message
 * id passed in the launch intent. start() puts the id into the intent. initView reads it, binds
 * every header and section view and creates the presenter. initData then picks the layout, stores
 * the three formula strings the help dialog shows, and asks the presenter for the matching record.
 * The SalaryView success callbacks fill the header and each section, with money at two decimals
 * and day counts at one; most section titles are sums computed here. Taps on the help icons share
 * one dialog that is created lazily.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.SalaryView;
import com.prisalin.yunshome.mine.bean.TechSalaryBean;
import com.prisalin.yunshome.mine.bean.PrisaLinSalaryBean;
import com.prisalin.yunshome.mine.presenter.SalaryPresenter;
import com.prisalin.yunshome.mine.custom.SalaryItemView;
import com.prisalin.yunshome.mine.custom.SalaryTitleView;
import com.prisalin.yunshome.mine.custom.SalaryMessageDialog;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 我的工资
 */
@Instrumented
public class MySalaryActivity extends BaseMvpActivity<SalaryPresenter> implements View.OnClickListener, SalaryView {
    /**
     * Header views shared by both layouts. Each success callback writes them, so they show
     * whichever record arrived last.
     */
    private TextView empName;
    private TextView empOrg;
    private TextView empNo;
    private TextView salaryMonth;
    /**
     * Tapping this row opens the formula held in salaryFormulaPre. The after-tax and actual rows
     * below pair with salaryFormulaAfter and actualSalaryFormula in the same way.
     */
    private LinearLayout salaryPreIcon;
    private TextView salaryPreTax;

    private LinearLayout salaryAfterIcon;
    private TextView salaryAfterTaxText;

    private LinearLayout salaryActualIcon;
    private TextView salaryActual;

    /**
     * After initData at most one of these two containers is visible and the other is GONE, so
     * views bound inside the hidden one are never shown.
     */
    private LinearLayout prisalinLayout;
    private LinearLayout techLayout;

    /**
     * Each section pairs a SalaryTitleView, whose number is set through setTiteNum, with
     * SalaryItemView rows set through setValue. Title numbers carry a "￥" prefix and row values do
     * not.
     */
    private SalaryTitleView prisalinLevel;
    private SalaryItemView prisalinLevelPosition;
    private SalaryItemView prisalinLevelAllowance;

    private SalaryTitleView prisalinAttendance;
    private SalaryItemView prisalinAttenLeave;
    private SalaryItemView prisalinAttenSickLeave;
    private SalaryItemView prisalinAttenAbsent;
    private SalaryItemView prisalinAttenNormalOvertime;
    private SalaryItemView prisalinAttenHolidayOvertime;

    private SalaryTitleView prisalinBonus;
    private SalaryItemView prisalinBonusTrafficA;
    private SalaryItemView prisalinBonusTrafficB;
    private SalaryItemView prisalinBonusWeather;
    private SalaryItemView prisalinBonusNight;
    private SalaryItemView prisalinBonusAllDay;
    private SalaryItemView prisalinBonusOvertime;
    private SalaryItemView prisalinBonusBounty;
    private SalaryItemView prisalinBonusSick;
    private SalaryItemView prisalinBonusAccommodation;
    private SalaryItemView prisalinBonusPieceWork;
    private SalaryItemView prisalinBonusOther;

    private SalaryTitleView prisalinSalaryPrePay;
    private SalaryItemView prisalinSalaryPreClaim;
    private SalaryItemView prisalinSalaryPreUnClockIn;
    private SalaryItemView prisalinSalaryPreNegativeIncentive;
    private SalaryItemView prisalinSalaryPreAbsentNegativeIncentive;
    private SalaryItemView prisalinSalaryPreOther;
    private SalaryItemView prisalinSalaryPreSocialSecurity;

    private SalaryTitleView prisalinAdditionDeduction;
    private SalaryItemView prisalinAdditionChildEducation;
    private SalaryItemView prisalinAdditionContinueEducation;
    private SalaryItemView prisalinAdditionMortgage;
    private SalaryItemView prisalinAdditionCareOld;
    private SalaryItemView prisalinAdditionInsurance;
    private SalaryItemView prisalinAdditionDonation;
    private SalaryItemView prisalinAdditionOther;

    private SalaryTitleView prisalinIncomeTax;
    private SalaryItemView prisalinIncomeTaxPersonal;

    private SalaryTitleView prisalinSalaryAfterTax;
    private SalaryItemView prisalinAfterTaxBirthBonus;
    private SalaryItemView prisalinAfterTaxExtraMoney;

    private SalaryTitleView prisalinCharge;
    private SalaryItemView prisalinChargePhone;
    private SalaryItemView prisalinChargeUniform;
    private SalaryItemView prisalinChargeHydropower;
    private SalaryItemView prisalinChargeWelfare;
    private SalaryItemView prisalinChargeOther;
    private SalaryItemView prisalinChargeMutualFund;

    /**
     * Overall deduction figure. Its title holds a tip view whose click opens the 扣款合计 formula
     * dialog.
     */
    private SalaryTitleView prisalinChargeSum;
    private SalaryItemView prisalinChargeSumNumber;

    /**
     * Tech layout sections, written only by getTechSalarySucc from a TechSalaryBean.
     */
    private SalaryTitleView techSalary;
    private SalaryItemView techSalaryBase;
    private SalaryItemView techSalaryPerformance;
    private SalaryItemView techPlanAttenDay;
    private SalaryItemView techRealAttenDay;

    private SalaryTitleView techAttendance;
    private SalaryItemView techAttenLeave;
    private SalaryItemView techAttenSickLeave;
    private SalaryItemView techAttenAbsent;
    private SalaryItemView techAttenNormalOvertime;
    private SalaryItemView techAttenHolidayOvertime;

    private SalaryTitleView techBonus;
    private SalaryItemView techBonusPerformance;
    private SalaryItemView techBonusAnnualVacation;
    private SalaryItemView techBonusAllDay;
    private SalaryItemView techBonusOvertimeFee;
    private SalaryItemView techBonusTraffic;
    private SalaryItemView techBonusAccommodation;
    private SalaryItemView techBonusNormal;
    private SalaryItemView techBonusOther;

    private SalaryTitleView techSalaryPrePay;
    private SalaryItemView techSalaryPreOther;
    private SalaryItemView techSalaryPreRetroactive;
    private SalaryItemView techSalaryPreAbsent;
    private SalaryItemView techSalaryPreNegativeIncentive;
    private SalaryItemView techSalaryPreOldInsurance;
    private SalaryItemView techSalaryPreMedicalInsurance;
    private SalaryItemView techSalaryPreLoseInsurance;
    private SalaryItemView techSalaryPreProvidentFund;

    private SalaryTitleView techIncomeTax;
    private SalaryItemView techIncomeTaxPersonal;

    private SalaryTitleView techCharge;
    private SalaryItemView techChargePhone;
    private SalaryItemView techChargeHydropower;
    private SalaryItemView techChargePay;
    private SalaryItemView techChargeOther;
    private SalaryItemView techChargeMutualFund;

    private SalaryTitleView techChargeSum;
    private SalaryItemView techChargeSumNumber;

    private SalaryTitleView techSalaryAfterTax;
    private SalaryItemView techAfterTaxExtraMoney;

    /**
     * Created on the first formula tap in onClick and reused afterwards. Each tap rewrites its
     * title and message before show().
     */
    private SalaryMessageDialog tipDialog;
    private static final DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Read from the launch intent in initView. In initData its emptiness and last character pick
     * the layout, and it is passed to the presenter along with the employee id.
     */
    private String messageId;

    /**
     * Set in initData to match the chosen layout and read in onClick when a formula icon is
     * tapped.
     */
    private String salaryFormulaPre;
    private String salaryFormulaAfter;
    private String actualSalaryFormula;

    /**
     * Last formatted section totals. Each is a "￥" string built from a sum of parseMoney values
     * and written to its section title right after it is built.
     */
    private String prisalinBonusTotal;
    private String prisalinSalaryPreTotal;
    private String prisalinAdditionTotal;
    private String prisalinAfterTaxTotal;
    private String prisalinChargeTotal;

    private String techBonusTotal;
    private String techSalaryPreTotal;
    private String techChargeTotal;

    /**
     * Created in initView with this activity as its SalaryView, so results and loading calls come
     * back to the methods below.
     */
    private SalaryPresenter salaryPresenter;

    /**
     * Fills the "messageId" extra that initView reads through getExtras(). putExtra creates the
     * bundle even when messageId is null, so an intent built here always has extras.
     */
    public static void start(Context context, String messageId) {
        Intent intent = new Intent(context, MySalaryActivity.class);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        // One layout holds both the prisalin and the tech containers bound in initView.
        return R.layout.mine_act_my_salary;
    }

    @Override
    public void initView() {
        // This must run before initData, which reads messageId, salaryPresenter and the two layout
        // containers set in this method.
        messageId = getIntent().getExtras().getString("messageId");
        CommonTitleBar commonTitleBar = ViewFinder.find(this, R.id.ctb_my_salary);
        // Back taps arrive in onClick and are matched against fl_common_title_back.
        commonTitleBar.setOnBackClickListener(this);

        salaryPresenter = new SalaryPresenter(this);


        empName = findViewById(R.id.tv_emp_name);
        empOrg = findViewById(R.id.tv_emp_org);
        empNo = findViewById(R.id.tv_emp_no);
        salaryMonth = findViewById(R.id.tv_salary_month);
        salaryPreIcon = findViewById(R.id.ll_salary_pre_icon);
        salaryPreTax = findViewById(R.id.tv_salary_pre_tax);
        salaryAfterIcon = findViewById(R.id.ll_salary_after_icon);
        salaryAfterTaxText = findViewById(R.id.tv_salary_after_tax);
        salaryActualIcon = findViewById(R.id.ll_salary_actual_icon);
        salaryActual = findViewById(R.id.tv_salary_actual);

        prisalinLayout = findViewById(R.id.ll_prisalin);
        techLayout = findViewById(R.id.ll_tech);

        prisalinLevel = findViewById(R.id.stv_prisalin_level);
        prisalinLevelPosition = findViewById(R.id.siv_prisalin_level_position);
        prisalinLevelAllowance = findViewById(R.id.siv_prisalin_level_allowance);

        prisalinAttendance = findViewById(R.id.stv_prisalin_attendance);
        prisalinAttenLeave = findViewById(R.id.siv_prisalin_atten_leave);
        prisalinAttenSickLeave = findViewById(R.id.siv_prisalin_atten_sick_leave);
        prisalinAttenAbsent = findViewById(R.id.siv_prisalin_atten_absent);
        prisalinAttenNormalOvertime = findViewById(R.id.siv_prisalin_atten_normal_overtime);
        prisalinAttenHolidayOvertime = findViewById(R.id.siv_prisalin_atten_holiday_overtime);

        prisalinBonus = findViewById(R.id.stv_prisalin_bonus);
        prisalinBonusTrafficA = findViewById(R.id.siv_prisalin_bonus_traffic_a);
        prisalinBonusTrafficB = findViewById(R.id.siv_prisalin_bonus_traffic_b);
        prisalinBonusWeather = findViewById(R.id.siv_prisalin_bonus_weather);
        prisalinBonusNight = findViewById(R.id.siv_prisalin_bonus_night);
        prisalinBonusAllDay = findViewById(R.id.siv_prisalin_bonus_all_day);
        prisalinBonusOvertime = findViewById(R.id.siv_prisalin_bonus_overtime);
        prisalinBonusBounty = findViewById(R.id.siv_prisalin_bonus_bounty);
        prisalinBonusSick = findViewById(R.id.siv_prisalin_bonus_sick);
        prisalinBonusAccommodation = findViewById(R.id.siv_prisalin_bonus_accommodation);
        prisalinBonusPieceWork = findViewById(R.id.siv_prisalin_bonus_piece_work);
        prisalinBonusOther = findViewById(R.id.siv_prisalin_bonus_other);

        prisalinSalaryPrePay = findViewById(R.id.stv_prisalin_salary_pre_pay);
        prisalinSalaryPreClaim = findViewById(R.id.siv_prisalin_salary_pre_claim);
        prisalinSalaryPreUnClockIn = findViewById(R.id.siv_prisalin_salary_pre_un_clock_in);
        prisalinSalaryPreNegativeIncentive = findViewById(R.id.siv_prisalin_salary_pre_negative_incentive);
        prisalinSalaryPreAbsentNegativeIncentive = findViewById(R.id.siv_prisalin_salary_pre_absent_negative_incentive);
        prisalinSalaryPreOther = findViewById(R.id.siv_prisalin_salary_pre_other);
        prisalinSalaryPreSocialSecurity = findViewById(R.id.siv_prisalin_salary_pre_social_security);

        prisalinAdditionDeduction = findViewById(R.id.stv_prisalin_addition_deduction);
        prisalinAdditionChildEducation = findViewById(R.id.siv_prisalin_addition_child_education);
        prisalinAdditionContinueEducation = findViewById(R.id.siv_prisalin_addition_continue_education);
        prisalinAdditionMortgage = findViewById(R.id.siv_prisalin_addition_mortgage);
        prisalinAdditionCareOld = findViewById(R.id.siv_prisalin_addition_care_old);
        prisalinAdditionInsurance = findViewById(R.id.siv_prisalin_addition_insurance);
        prisalinAdditionDonation = findViewById(R.id.siv_prisalin_addition_donation);
        prisalinAdditionOther = findViewById(R.id.siv_prisalin_addition_other);

        prisalinIncomeTax = findViewById(R.id.stv_prisalin_income_tax);
        prisalinIncomeTaxPersonal = findViewById(R.id.siv_prisalin_income_tax_personal);

        prisalinSalaryAfterTax = findViewById(R.id.stv_prisalin_salary_after_tax);
        prisalinAfterTaxBirthBonus = findViewById(R.id.siv_prisalin_after_tax_birth_bonus);
        prisalinAfterTaxExtraMoney = findViewById(R.id.siv_prisalin_after_tax_extra_money);

        prisalinCharge = findViewById(R.id.stv_prisalin_charge);
        prisalinChargePhone = findViewById(R.id.siv_prisalin_charge_phone);
        prisalinChargeUniform = findViewById(R.id.siv_prisalin_charge_uniform);
        prisalinChargeHydropower = findViewById(R.id.siv_prisalin_charge_hydropower);
        prisalinChargeWelfare = findViewById(R.id.siv_prisalin_charge_welfare);
        prisalinChargeOther = findViewById(R.id.siv_prisalin_charge_other);
        prisalinChargeMutualFund = findViewById(R.id.siv_prisalin_charge_mutual_fund);

        prisalinChargeSum = findViewById(R.id.stv_prisalin_charge_sum);
        prisalinChargeSumNumber = findViewById(R.id.siv_prisalin_charge_sum_number);

        // The tip view may be absent, hence the null check. Both charge-sum titles register this
        // activity, and onClick has a single ll_title_tips branch, so either tip opens the same
        // 扣款合计 text.
        if (prisalinChargeSum.getTip() != null) {
            prisalinChargeSum.getTip().setOnClickListener(this);
        }

        techSalary = findViewById(R.id.stv_tech_salary);
        techSalaryBase = findViewById(R.id.siv_tech_salary_base);
        techSalaryPerformance = findViewById(R.id.siv_tech_salary_performance);
        techPlanAttenDay = findViewById(R.id.siv_tech_plan_atten_day);
        techRealAttenDay = findViewById(R.id.siv_tech_real_atten_day);

        techAttendance = findViewById(R.id.stv_tech_attendance);
        techAttenLeave = findViewById(R.id.siv_tech_atten_leave);
        techAttenSickLeave = findViewById(R.id.siv_tech_atten_sick_leave);
        techAttenAbsent = findViewById(R.id.siv_tech_atten_absent);
        techAttenNormalOvertime = findViewById(R.id.siv_tech_atten_normal_overtime);
        techAttenHolidayOvertime = findViewById(R.id.siv_tech_atten_holiday_overtime);

        techBonus = findViewById(R.id.stv_tech_bonus);
        techBonusPerformance = findViewById(R.id.siv_tech_bonus_performance);
        techBonusAnnualVacation = findViewById(R.id.siv_tech_bonus_annual_vacation);
        techBonusAllDay = findViewById(R.id.siv_tech_bonus_all_day);
        techBonusOvertimeFee = findViewById(R.id.siv_tech_bonus_overtime_fee);
        techBonusTraffic = findViewById(R.id.siv_tech_bonus_traffic);
        techBonusAccommodation = findViewById(R.id.siv_tech_bonus_accommodation);
        techBonusNormal = findViewById(R.id.siv_tech_bonus_normal);
        techBonusOther = findViewById(R.id.siv_tech_bonus_other);

        techSalaryPrePay = findViewById(R.id.stv_tech_salary_pre_pay);
        techSalaryPreOther = findViewById(R.id.siv_tech_salary_pre_other);
        techSalaryPreRetroactive = findViewById(R.id.siv_tech_salary_pre_retroactive);
        techSalaryPreAbsent = findViewById(R.id.siv_tech_salary_pre_absent);
        techSalaryPreNegativeIncentive = findViewById(R.id.siv_tech_salary_pre_negative_incentive);
        techSalaryPreOldInsurance = findViewById(R.id.siv_tech_salary_pre_old_insurance);
        techSalaryPreMedicalInsurance = findViewById(R.id.siv_tech_salary_pre_medical_insurance);
        techSalaryPreLoseInsurance = findViewById(R.id.siv_tech_salary_pre_lose_insurance);
        techSalaryPreProvidentFund = findViewById(R.id.siv_tech_salary_pre_provident_fund);

        techIncomeTax = findViewById(R.id.stv_tech_income_tax);
        techIncomeTaxPersonal = findViewById(R.id.siv_tech_income_tax_personal);

        techCharge = findViewById(R.id.stv_tech_charge);
        techChargePhone = findViewById(R.id.siv_tech_charge_phone);
        techChargeHydropower = findViewById(R.id.siv_tech_charge_hydropower);
        techChargePay = findViewById(R.id.siv_tech_charge_pay);
        techChargeOther = findViewById(R.id.siv_tech_charge_other);
        techChargeMutualFund = findViewById(R.id.siv_tech_charge_mutual_fund);

        techChargeSum = findViewById(R.id.stv_tech_charge_sum);
        techChargeSumNumber = findViewById(R.id.siv_tech_charge_sum_number);

        techSalaryAfterTax = findViewById(R.id.stv_tech_salary_after_tax);
        techAfterTaxExtraMoney = findViewById(R.id.siv_tech_after_tax_extra_money);


        if (techChargeSum.getTip() != null) {
            techChargeSum.getTip().setOnClickListener(this);
        }
        //我的工资埋点
        ActionProbeHelper.empCostExposureProbe();
    }

    @Override
    public void initData() {
        // There are three cases keyed on messageId. An empty value hides both layouts and loads
        // nothing. A value ending in "2" shows the tech layout. Anything else shows the prisalin
        // layout. At most one loader runs.
        if (TextUtils.isEmpty(messageId)) {
            techLayout.setVisibility(View.GONE);
            prisalinLayout.setVisibility(View.GONE);
            ToastUtils.show("暂无法获取人员信息");
        } else if (messageId.endsWith("2")) {
            techLayout.setVisibility(View.VISIBLE);
            prisalinLayout.setVisibility(View.GONE);
            salaryFormulaPre = "税前应发工资=工资+津补贴及奖金-税前扣款项";
            salaryFormulaAfter = "税后应发工资=税前应发工资-个税";
            actualSalaryFormula = "实发工资=税后应发工资-扣款项目";
            // PrefUtils.getEmpId() supplies the employee id. The result comes back through
            // getTechSalarySucc.
            salaryPresenter.loadTechSalary(PrefUtils.getEmpId(), messageId);
        } else {
            techLayout.setVisibility(View.GONE);
            prisalinLayout.setVisibility(View.VISIBLE);
            salaryFormulaPre = "税前应发工资=级别工资+津补贴及奖金-税前扣款项";
            salaryFormulaAfter = "税后应发工资=税前应发工资-个税";
            actualSalaryFormula = "实发工资=税后应发工资+税后补款项-扣款项目";
            // The result comes back through getPrisaLinSalarySucc.
            salaryPresenter.loadPrisaLinSalary(PrefUtils.getEmpId(), messageId);
        }


        // The icon listeners are attached after every branch, including the one for an empty id.
        salaryPreIcon.setOnClickListener(this);
        salaryAfterIcon.setOnClickListener(this);
        salaryActualIcon.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every exit, including the fast-click early return, closes with onClickEventEnd and
        // trackViewOnClick, so the enter and end calls stay paired.
        MethodInfo.onClickEventEnter(v, MySalaryActivity.class);
        // ClickFilter.isFastClick drops rapid repeat taps on the same view before any dialog is
        // built or shown.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {//返回
            finish();
        } else if (id == R.id.ll_title_tips) {//扣款合计
            // Lazy creation of the one shared dialog. The four dialog branches differ only in the
            // title and message they set.
            if (tipDialog == null) {
                tipDialog = new SalaryMessageDialog(this);
            }
            // This formula text is fixed and the same for both layouts, unlike the other three,
            // which come from initData.
            tipDialog.setDialogTitle("扣款合计");
            tipDialog.setDialogMessage("扣款合计=税前扣款项+个税+扣款项目");
            tipDialog.show();
        } else if (id == R.id.ll_salary_pre_icon) {//税前应发工资
            if (tipDialog == null) {
                tipDialog = new SalaryMessageDialog(this);
            }
            tipDialog.setDialogTitle("税前应发工资");
            tipDialog.setDialogMessage(salaryFormulaPre);
            tipDialog.show();
        } else if (id == R.id.ll_salary_after_icon) {//税后应发工资
            if (tipDialog == null) {
                tipDialog = new SalaryMessageDialog(this);
            }
            tipDialog.setDialogTitle("税后应发工资");
            tipDialog.setDialogMessage(salaryFormulaAfter);
            tipDialog.show();
        } else if (id == R.id.ll_salary_actual_icon) {//实发工资
            if (tipDialog == null) {
                tipDialog = new SalaryMessageDialog(this);
            }
            tipDialog.setDialogTitle("实发工资");
            tipDialog.setDialogMessage(actualSalaryFormula);
            tipDialog.show();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 接口获取数据成功
     */
    @Override
    public void getPrisaLinSalarySucc(PrisaLinSalaryBean bean) {
        // A null bean leaves every view as it was.
        if (bean == null) {
            return;
        }
        // Header mapping for this bean: Txt1 is the number, Txt2 the name and Txt3 the
        // organisation. Txt45, Txt46 and Txt47 fill the pre-tax, after-tax and actual amounts.
        empName.setText(bean.getTxt2());
        empOrg.setText(bean.getTxt3());
        empNo.setText(bean.getTxt1());
        salaryMonth.setText(bean.getDate());
        salaryPreTax.setText(formatMoney(bean.getTxt45()));
        salaryAfterTaxText.setText(formatMoney(bean.getTxt46()));
        salaryActual.setText(formatMoney(bean.getTxt47()));

        // The level title uses Txt48 as delivered rather than summing its two rows.
        prisalinLevel.setTiteNum("￥" + formatMoney(bean.getTxt48()));
        prisalinLevelPosition.setValue(formatMoney(bean.getTxt4()));
        prisalinLevelAllowance.setValue(formatMoney(bean.getTxt5()));

        // Attendance rows are day counts shown with one decimal and no currency. This section has
        // no title total.
        prisalinAttenLeave.setValue(formatDayCount(bean.getTxt6()));
        prisalinAttenSickLeave.setValue(formatDayCount(bean.getTxt7()));
        prisalinAttenAbsent.setValue(formatDayCount(bean.getTxt8()));
        prisalinAttenNormalOvertime.setValue(formatDayCount(bean.getTxt9()));
        prisalinAttenHolidayOvertime.setValue(formatDayCount(bean.getTxt10()));

        prisalinBonusTrafficA.setValue(formatMoney(bean.getTxt11()));
        prisalinBonusTrafficB.setValue(formatMoney(bean.getTxt12()));
        prisalinBonusWeather.setValue(formatMoney(bean.getTxt13()));
        prisalinBonusNight.setValue(formatMoney(bean.getTxt14()));
        prisalinBonusAllDay.setValue(formatMoney(bean.getTxt15()));
        prisalinBonusOvertime.setValue(formatMoney(bean.getTxt17()));
        prisalinBonusBounty.setValue(formatMoney(bean.getTxt18()));
        prisalinBonusSick.setValue(formatMoney(bean.getTxt19()));
        prisalinBonusAccommodation.setValue(formatMoney(bean.getTxt20()));
        prisalinBonusPieceWork.setValue(formatMoney(bean.getTxt21()));
        prisalinBonusOther.setValue(formatMoney(bean.getTxt22()));

        // Each addend is first rounded to cents by parseMoney, and blank or non-numeric fields
        // count as 0. For example, Txt11 "3.456", Txt12 "abc", Txt13 "2" with the rest empty gives
        // 3.46 + 0 + 2.0 = 5.46, shown as "￥5.46". formatSum's %.2f also hides any binary
        // floating-point tail left by the additions.
        prisalinBonusTotal = "￥" + formatSum(parseMoney(bean.getTxt11()) +
                parseMoney(bean.getTxt12()) +
                parseMoney(bean.getTxt13()) +
                parseMoney(bean.getTxt14()) +
                parseMoney(bean.getTxt15()) +
                parseMoney(bean.getTxt17()) +
                parseMoney(bean.getTxt18()) +
                parseMoney(bean.getTxt19()) +
                parseMoney(bean.getTxt20()) +
                parseMoney(bean.getTxt21()) +
                parseMoney(bean.getTxt22()));

        prisalinBonus.setTiteNum(prisalinBonusTotal);

        // Pre-tax deductions include Txt_kgfjl between Txt25 and Txt26, and it is counted in the
        // total like the numbered fields.
        prisalinSalaryPreClaim.setValue(formatMoney(bean.getTxt23()));
        prisalinSalaryPreUnClockIn.setValue(formatMoney(bean.getTxt24()));
        prisalinSalaryPreNegativeIncentive.setValue(formatMoney(bean.getTxt25()));
        prisalinSalaryPreAbsentNegativeIncentive.setValue(formatMoney(bean.getTxt_kgfjl()));
        prisalinSalaryPreOther.setValue(formatMoney(bean.getTxt26()));
        prisalinSalaryPreSocialSecurity.setValue(formatMoney(bean.getTxt27()));

        prisalinSalaryPreTotal = "￥" + formatSum(parseMoney(bean.getTxt23()) +
                parseMoney(bean.getTxt24()) +
                parseMoney(bean.getTxt25()) +
                parseMoney(bean.getTxt_kgfjl()) +
                parseMoney(bean.getTxt26()) +
                parseMoney(bean.getTxt27()));
        prisalinSalaryPrePay.setTiteNum(prisalinSalaryPreTotal);

        prisalinAdditionChildEducation.setValue(formatMoney(bean.getTxt28()));
        prisalinAdditionContinueEducation.setValue(formatMoney(bean.getTxt29()));
        prisalinAdditionMortgage.setValue(formatMoney(bean.getTxt30()));
        prisalinAdditionCareOld.setValue(formatMoney(bean.getTxt31()));
        prisalinAdditionInsurance.setValue(formatMoney(bean.getTxt32()));
        prisalinAdditionDonation.setValue(formatMoney(bean.getTxt33()));
        prisalinAdditionOther.setValue(formatMoney(bean.getTxt34()));

        // Sum of the seven addition rows, Txt28 through Txt34, with the same cent rounding per
        // addend.
        prisalinAdditionTotal = "￥" + formatSum(parseMoney(bean.getTxt28()) +
                parseMoney(bean.getTxt29()) +
                parseMoney(bean.getTxt30()) +
                parseMoney(bean.getTxt31()) +
                parseMoney(bean.getTxt32()) +
                parseMoney(bean.getTxt33()) +
                parseMoney(bean.getTxt34()));
        prisalinAdditionDeduction.setTiteNum(prisalinAdditionTotal);


        // Income tax has a single row, so its title equals that row with a "￥" prefix. Both go
        // through two-decimal formatting.
        prisalinIncomeTaxPersonal.setValue(formatMoney(bean.getTxt35()));
        prisalinIncomeTax.setTiteNum("￥" + formatSum(parseMoney(bean.getTxt35())));

        prisalinAfterTaxBirthBonus.setValue(formatMoney(bean.getTxt36()));
        prisalinAfterTaxExtraMoney.setValue(formatMoney(bean.getTxt37()));

        // Sum of the two after-tax rows, Txt36 and Txt37.
        prisalinAfterTaxTotal = "￥" + formatSum(parseMoney(bean.getTxt36()) +
                parseMoney(bean.getTxt37()));
        prisalinSalaryAfterTax.setTiteNum(prisalinAfterTaxTotal);

        prisalinChargePhone.setValue(formatMoney(bean.getTxt38()));
        prisalinChargeUniform.setValue(formatMoney(bean.getTxt39()));
        prisalinChargeHydropower.setValue(formatMoney(bean.getTxt40()));
        prisalinChargeWelfare.setValue(formatMoney(bean.getTxt41()));
        prisalinChargeOther.setValue(formatMoney(bean.getTxt42()));
        prisalinChargeMutualFund.setValue(formatMoney(bean.getTxt43()));

        // Sum of the six charge rows, Txt38 through Txt43. A non-numeric row shows "0.00" and adds
        // nothing.
        prisalinChargeTotal = "￥" + formatSum(parseMoney(bean.getTxt38()) +
                parseMoney(bean.getTxt39()) +
                parseMoney(bean.getTxt40()) +
                parseMoney(bean.getTxt41()) +
                parseMoney(bean.getTxt42()) +
                parseMoney(bean.getTxt43()));
        prisalinCharge.setTiteNum(prisalinChargeTotal);

        // The overall deduction comes straight from Txt44. It is not recomputed from the section
        // totals above, so nothing here keeps it equal to their sum.
        prisalinChargeSumNumber.setValue(formatMoney(bean.getTxt44()));
        prisalinChargeSum.setTiteNum("￥" + formatSum(parseMoney(bean.getTxt44())));
    }

    /**
     * 接口获取数据成功 - 科研
     */
    @Override
    public void getTechSalarySucc(TechSalaryBean bean) {
        // The field numbers here differ from the prisalin bean. The same getter name maps to a
        // different item in each layout.
        empName.setText(bean.getTxt2());
        empOrg.setText(bean.getTxt3());
        empNo.setText(bean.getTxt1());
        salaryMonth.setText(bean.getDate());
        // Header amounts come from Txt27, Txt29 and Txt35 here, against Txt45 to Txt47 for the
        // prisalin bean.
        salaryPreTax.setText(formatMoney(bean.getTxt27()));
        salaryAfterTaxText.setText(formatMoney(bean.getTxt29()));
        salaryActual.setText(formatMoney(bean.getTxt35()));

        // The salary title uses Txt36 as delivered. Txt37 and Txt38 feed the planned and real
        // attendance-day rows and are shown as day counts.
        techSalary.setTiteNum("￥" + formatMoney(bean.getTxt36()));
        techSalaryBase.setValue(formatMoney(bean.getTxt4()));
        techSalaryPerformance.setValue(formatMoney(bean.getTxt5()));
        techPlanAttenDay.setValue(formatDayCount(bean.getTxt37()));
        techRealAttenDay.setValue(formatDayCount(bean.getTxt38()));


        techAttenLeave.setValue(formatDayCount(bean.getTxt6()));
        techAttenSickLeave.setValue(formatDayCount(bean.getTxt7()));
        techAttenAbsent.setValue(formatDayCount(bean.getTxt8()));
        techAttenNormalOvertime.setValue(formatDayCount(bean.getTxt9()));
        techAttenHolidayOvertime.setValue(formatDayCount(bean.getTxt10()));

        techBonusPerformance.setValue(formatMoney(bean.getTxt11()));
        techBonusAnnualVacation.setValue(formatMoney(bean.getTxt13()));
        techBonusAllDay.setValue(formatMoney(bean.getTxt14()));
        techBonusOvertimeFee.setValue(formatMoney(bean.getTxt15()));
        techBonusTraffic.setValue(formatMoney(bean.getTxt16()));
        techBonusAccommodation.setValue(formatMoney(bean.getTxt17()));
        techBonusNormal.setValue(formatMoney(bean.getTxt39()));
        techBonusOther.setValue(formatMoney(bean.getTxt18()));

        // The total covers all eight bonus rows shown above, including Txt39, which is displayed
        // as the techBonusNormal row.
        techBonusTotal = "￥" + formatSum(parseMoney(bean.getTxt11()) +
                parseMoney(bean.getTxt39()) +
                parseMoney(bean.getTxt13()) +
                parseMoney(bean.getTxt14()) +
                parseMoney(bean.getTxt15()) +
                parseMoney(bean.getTxt16()) +
                parseMoney(bean.getTxt17()) +
                parseMoney(bean.getTxt18()));

        techBonus.setTiteNum(techBonusTotal);

        techSalaryPreOther.setValue(formatMoney(bean.getTxt19()));
        techSalaryPreRetroactive.setValue(formatMoney(bean.getTxt20()));
        techSalaryPreAbsent.setValue(formatMoney(bean.getTxt21()));
        techSalaryPreNegativeIncentive.setValue(formatMoney(bean.getTxt22()));
        techSalaryPreOldInsurance.setValue(formatMoney(bean.getTxt23()));
        techSalaryPreMedicalInsurance.setValue(formatMoney(bean.getTxt24()));
        techSalaryPreLoseInsurance.setValue(formatMoney(bean.getTxt25()));
        techSalaryPreProvidentFund.setValue(formatMoney(bean.getTxt26()));

        // The eight pre-tax deduction rows, Txt19 through Txt26, are summed with the same cent
        // rounding per addend.
        techSalaryPreTotal = "￥" + formatSum(parseMoney(bean.getTxt19()) +
                parseMoney(bean.getTxt20()) +
                parseMoney(bean.getTxt21()) +
                parseMoney(bean.getTxt22()) +
                parseMoney(bean.getTxt23()) +
                parseMoney(bean.getTxt24()) +
                parseMoney(bean.getTxt25()) +
                parseMoney(bean.getTxt26()));
        techSalaryPrePay.setTiteNum(techSalaryPreTotal);

        // Income tax and the after-tax extra each have one row, so each title repeats its row's
        // value with a "￥" prefix.
        techIncomeTax.setTiteNum("￥" + formatSum(parseMoney(bean.getTxt28())));
        techIncomeTaxPersonal.setValue(formatMoney(bean.getTxt28()));

        techSalaryAfterTax.setTiteNum("￥" + formatSum(parseMoney(bean.getTxt41())));
        techAfterTaxExtraMoney.setValue(formatMoney(bean.getTxt41()));

        techChargePhone.setValue(formatMoney(bean.getTxt30()));
        techChargeHydropower.setValue(formatMoney(bean.getTxt31()));
        techChargePay.setValue(formatMoney(bean.getTxt40()));
        techChargeOther.setValue(formatMoney(bean.getTxt32()));
        techChargeMutualFund.setValue(formatMoney(bean.getTxt33()));

        // Txt40 is displayed third, as techChargePay, but added last. All five charge rows are in
        // the total.
        techChargeTotal = "￥" + formatSum(parseMoney(bean.getTxt30()) +
                parseMoney(bean.getTxt31()) +
                parseMoney(bean.getTxt32()) +
                parseMoney(bean.getTxt33()) +
                parseMoney(bean.getTxt40()));
        techCharge.setTiteNum(techChargeTotal);

        // As in the prisalin layout, the deduction total comes from one field, Txt34, not from the
        // sections.
        techChargeSumNumber.setValue(formatMoney(bean.getTxt34()));
        techChargeSum.setTiteNum("￥" + formatSum(parseMoney(bean.getTxt34())));
    }

    @Override
    public void showLoading() {
        // Loading hooks of SalaryView delegate to PermissionDialogHelper. hideLoading dismisses
        // the same indicator.
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * 解析金额
     *
     * @param data data
     * @return 数值
     */
    private double parseMoney(String data) {
        // Blank or non-numeric input yields 0, so one bad field drops out of a sum instead of
        // throwing. isNumeric guarantees that Double.parseDouble below gets a valid string.
        // Example: "3.456" gives 3.46, "-1" gives -1.0 and "1e3" gives 0.
        double result = 0;

        if (TextUtils.isEmpty(data)) {
            return result;
        }

        if (!isNumeric(data)) {
            return result;
        }
        double d = Double.parseDouble(data);
        // The value is rounded through a "%.2f" string so each addend equals what formatMoney
        // shows. String.format uses Locale.US here, so the round-trip always writes "." as the
        // decimal point.
        return Double.parseDouble(String.format(Locale.US, "%.2f", d));
    }

    /**
     * 金额保留两位小数，单位元
     *
     * @param data data
     * @return 数值
     */
    private String formatMoney(String data) {
        // Returns "0.00" for blank or non-numeric input, so a missing field shows as zero rather
        // than empty. Example: "12.5" gives "12.50", "-3" gives "-3.00" and "12.50元" gives "0.00".
        String result = "0.00";
        if (TextUtils.isEmpty(data)) {
            return result;
        }

        if (!isNumeric(data)) {
            return result;
        }
        double d = Double.parseDouble(data);
        // Unlike parseMoney, this call passes no Locale, so the decimal separator in the displayed
        // text follows the device's default locale.
        return String.format("%.2f", d);
    }

    /**
     * 总金额保留两位小数，单位元
     *
     * @param data data
     * @return 数值
     */
    private String formatSum(double data) {
        // Takes a sum already built from parseMoney values; callers add the "￥" prefix. Like
        // formatMoney, it formats with the default locale.
        return String.format("%.2f", data);
    }

    /**
     * 天数保留一位小数，单位天
     *
     * @param dayCount dayCount
     * @return 数值
     */
    private String formatDayCount(String dayCount) {
        // Returns "0.0" for blank or non-numeric input. "3" becomes "3.0" and "1.5" stays "1.5".
        String result = "0.0";
        if (TextUtils.isEmpty(dayCount)) {
            return result;
        }

        if (!isNumeric(dayCount)) {
            return result;
        }
        double d = Double.parseDouble(dayCount);
        return String.format("%.1f", d);
    }


    /**
     * Accepts an optional sign, one or more digits and an optional fraction with at least one
     * digit. "-12.50" and "+3" pass, while ".5", "5.", "1e3", "1,000" and strings with spaces
     * fail. All three callers check TextUtils.isEmpty first, so null never reaches the matcher
     * from them.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        // matches() tests the whole string, so a valid number followed by any other character
        // fails.
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
