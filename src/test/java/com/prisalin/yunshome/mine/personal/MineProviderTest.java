package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity2;
import com.prisalin.yunshome.mine.ui.activity.NotificationHistoryActivity;

import org.junit.Test;

import java.util.List;

/** The mine provider as the home menus reach it (HomeMenuJumper), with its usage tracking. */
public class MineProviderTest extends MineScreenTest {

    private static HomeMenuBean menu(int jumpType) {
        HomeMenuBean menu = new HomeMenuBean();
        menu.setJumpType(jumpType);
        menu.setSerId("menu" + jumpType);
        return menu;
    }

    /** Jump 34 with the manager check passed opens the team of the given orgs; the visit and the click are logged. */
    @Test
    public void teamJumpOpensTheTeamAndIsLogged() {
        signedInAs("10001", "张三", "13800000001");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("200");
        org.setOrgName("人力资源部");
        HomeMenuBean menu = menu(34);
        menu.setLimit(true);
        menu.setManagerOrgBeanList(List.of(org));
        HomeMenuJumper.jumpByType(menu, screen);

        ManagerTeamActivity2 team = next(screen, ManagerTeamActivity2.class);
        waitUntil(() -> team.findViewById(R.id.txt_count) != null
                && "6".equals(((TextView) team.findViewById(R.id.txt_count)).getText().toString()));
        waitUntil(() -> server.store().where("accessLogs", "page_id", "org_my").stream()
                .anyMatch(log -> "10001".equals(log.get("user_id").getAsString())));
        waitUntil(() -> server.store().where("operationLogs", "clickOperation", "34").stream()
                .anyMatch(log -> "10001".equals(log.get("empId").getAsString())));
    }

    /** Jump 30 opens the push records, newest first, and marks them read. */
    @Test
    public void pushRecordsJump() {
        signedInAs("10001", "张三", "13800000001");
        HomeMenuJumper.jumpByType(menu(30), screen);

        NotificationHistoryActivity history = next(screen, NotificationHistoryActivity.class);
        RecyclerView list = ((EasyRecyclerView) history.findViewById(R.id.erv_notification_history)).getRecyclerView();
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("考勤提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您有一条请假申请待审批", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        waitUntil(() -> server.store().where("pushRecords", "toappEmp", "10001").stream()
                .allMatch(record -> "1".equals(record.get("readStatus").getAsString())));
    }
}
