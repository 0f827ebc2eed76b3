/*
 * Runs the mail screen against the stub server: two categories with unread counts, opening one
 * marks its news read, and deleting the other removes its news. Closing returns the unread total.
 * The counts start at 2 and 1. Reading the first clears 2 and deleting the second clears 1,
 * leaving the 0 the result carries under messageCount with code 11010.
 */
package com.valretec.bskydoctor.main.workplatform.mail;

import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.layout;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.startServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.stopServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.text;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.valretec.bskydoctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer("scwjw");
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** A category opened is read, one deleted is gone, and the unread total goes back on closing. */
    @Test
    public void readDeleteAndReturnUnreadCount() throws Exception {
        MailActivity mail = Robolectric.buildActivity(MailActivity.class).setup().get();
        final ListView types = (ListView) mail.findViewById(R.id.mail_type_lv);
        // The categories arrive before their counts, so the wait needs both two rows and non-empty
        // count text.
        waitFor(() -> types.getCount() == 2 && text(row(types, 0), R.id.mail_type_count_tv).length() > 0);
        assertEquals("系统通知", text(row(types, 0), R.id.mail_type_name_tv));
        assertEquals("未读 2", text(row(types, 0), R.id.mail_type_count_tv));
        assertEquals("未读 1", text(row(types, 1), R.id.mail_type_count_tv));

        types.performItemClick(row(types, 0), 0, 0);
        final ListView messages = (ListView) mail.findViewById(R.id.mail_message_lv);
        // An empty count label means the opened category has nothing unread left.
        waitFor(() -> messages.getCount() == 2 && text(row(types, 0), R.id.mail_type_count_tv).isEmpty());
        assertEquals("新版随访表单已上线", text(row(messages, 0), R.id.mail_message_content_tv));
        assertEquals("1", server.store().find("news", "id", "N1").get("read"));

        row(types, 1).findViewById(R.id.mail_type_delete_tv).performClick();
        waitFor(() -> text(row(types, 1), R.id.mail_type_count_tv).isEmpty());
        assertTrue(server.store().where("news", "newsTitleType", "2").isEmpty());

        mail.finish();
        assertEquals(11010, shadowOf(mail).getResultCode());
        assertEquals(Integer.valueOf(0), shadowOf(mail).getResultIntent().getSerializableExtra("messageCount"));
    }

    /**
     * Builds a fresh row from the adapter's current data instead of reading an on-screen child, so
     * the text follows the latest data even before a redraw. Clicks on such a row work only
     * through listeners the adapter sets while building it.
     */
    private static android.view.View row(ListView list, int position) {
        layout(list);
        return list.getAdapter().getView(position, null, list);
    }
}
