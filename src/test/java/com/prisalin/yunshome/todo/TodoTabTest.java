package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.todo.search.TodoProcessFragment;

import org.junit.Test;

/** The todo tab shows the page the home screen asks for (the types overview's pick: HomeTest). */
public class TodoTabTest extends TodoTest {

    @Test
    public void theTabTurnsToTheAskedPage() {
        signIn("10002", "李四");
        AppCompatActivity tab = host(TodoProcessFragment.newInstance());
        ViewPager pages = tab.findViewById(R.id.vp_process);
        EventPoster.post(R.id.change_todo_page, 2);
        assertEquals(2, pages.getCurrentItem());
    }
}
