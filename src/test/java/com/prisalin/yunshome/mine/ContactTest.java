/*
 * Walks the contacts screens the way a user would. Each tap on an org row is expected to start
 * another ContactActivity one level down the tree, and an employee's row starts the card. A second
 * test types into the search field of a contacts screen started directly and reads the result
 * list.
 */
package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;


import com.prisalin.yunshome.mine.ui.activity.ContactActivity;
import com.prisalin.yunshome.mine.ui.activity.ContactInfoActivity;

import org.junit.Test;

import java.util.List;

/** Contacts: the org tree from the top, an org's employees, an employee's card, search by name. */
public class ContactTest extends TeamTest {

    @Test
    public void walksTheOrgTreeToAnEmployeesCard() {
        Activity home = home();
        // The screen this call starts is checked to be a ContactActivity at the top of the tree,
        // listing 总部.
        mineProvider().openMyInfo(home);
        ContactActivity top = next(home, ContactActivity.class);
        waitForText(top, "总部");

        tap(top, "总部");
        ContactActivity head = next(top, ContactActivity.class);
        waitForText(head, "人力资源部");
        assertTrue(texts(head).containsAll(List.of("财务部", "技术部")));

        tap(head, "人力资源部");
        ContactActivity hr = next(head, ContactActivity.class);
        waitForText(hr, "张三");
        // One org level lists its sub-orgs and its staff together on the same screen.
        assertTrue(texts(hr).containsAll(List.of("李四", "招聘组", "薪酬组")));

        tap(hr, "张三");
        ContactInfoActivity card = next(hr, ContactInfoActivity.class);
        // The phone number is waited for first, so the card has loaded before its other fields are
        // read.
        waitForText(card, "13800000001");
        assertTrue(texts(card).containsAll(List.of("张三", "10001", "人力资源部", "人事专员")));
    }

    @Test
    public void searchFindsEmployeesByName() {
        Activity home = home();
        // Started directly with null as its second argument, not through the mine provider.
        ContactActivity.start(home, null);
        ContactActivity contacts = next(home, ContactActivity.class);
        EditText input = contacts.findViewById(R.id.et_contact_search_string);
        input.setText("周");
        waitForText(contacts, "周八");
        // The second text of the result list, after the matched name, is expected to be the
        // position.
        assertEquals("招聘主管", texts(contacts.findViewById(R.id.rv_contact_search_list)).get(1));
    }
}
