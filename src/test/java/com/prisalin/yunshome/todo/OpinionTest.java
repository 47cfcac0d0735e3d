package com.prisalin.yunshome.todo;

import com.prisalin.yunshome.todo.ui.activity.CommonOpinionActivity;

import org.junit.Test;

/** The employee's common opinions come from the server. */
public class OpinionTest extends TodoTest {

    @Test
    public void commonOpinionsListTheEmployeesOwn() {
        signIn("10002", "李四");
        CommonOpinionActivity.start(host(new androidx.fragment.app.Fragment()), 0);
        assertShows(startNext(hostActivity), "同意，请按规定执行");
    }
}
