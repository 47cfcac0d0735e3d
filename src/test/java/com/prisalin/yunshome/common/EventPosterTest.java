/*
 * Checks EventPoster against EventBus's default bus with one Screen subscriber that records
 * arrivals in order. A plain post made before registering is lost, while a sticky post is
 * delivered on registration. The @After step unregisters the screen and clears sticky events, so
 * the shared default bus starts empty for the next test.
 */
package com.prisalin.yunshome.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prisalin.yunshome.R;
import com.prisalin.yunshome.common.bean.SchemeDataBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** EventPoster over EventBus: plain events reach the subscribers there are, sticky ones later ones too. */
public class EventPosterTest extends AppTest {

    public static class Screen {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String action) {
            received.add(action);
        }

        /**
         * sticky = true makes an earlier sticky MessageEvent arrive during register.
         */
        @Subscribe(sticky = true)
        public void onEvent(MessageEvent event) {
            received.add(event);
        }
    }

    private final Screen screen = new Screen();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(screen);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void plainEventsReachOnlyRegisteredSubscribers() {
        EventPoster.post("refresh_approve");
        EventBus.getDefault().register(screen);
        // The post made before register must not have arrived.
        assertTrue(screen.received.isEmpty());

        EventPoster.postAction("unread_num");
        // With an id and data, post fills type, code and what with that same id.
        EventPoster.post(R.id.jump_to_todo, 3);
        assertEquals("unread_num", screen.received.get(0));
        MessageEvent event = (MessageEvent) screen.received.get(1);
        assertEquals(R.id.jump_to_todo, event.type);
        assertEquals(R.id.jump_to_todo, event.code);
        assertEquals(R.id.jump_to_todo, event.what);
        assertEquals(3, event.data);
    }

    @Test
    public void stickyEventReachesALaterSubscriber() {
        SchemeDataBean scheme = new SchemeDataBean();
        // Posted before any subscriber exists, it is kept as sticky and arrives on register with
        // that id and the very same data object.
        EventPoster.postSticky(R.id.jump_to_process_type_frag, scheme);

        EventBus.getDefault().register(screen);

        MessageEvent event = (MessageEvent) screen.received.get(0);
        assertEquals(R.id.jump_to_process_type_frag, event.id);
        assertSame(scheme, event.data);
    }
}
