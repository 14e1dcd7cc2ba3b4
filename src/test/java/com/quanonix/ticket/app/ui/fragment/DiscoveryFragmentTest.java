/*
 * Tests the discovery fragment, hosted in a bare TicketBaseActivity, against a stub server that
 * each test starts. The tests change the server's article list through reflection and then call
 * refresh(), which shows that each refresh asks the server again. The tests cover the loaded list,
 * the empty view, and opening an article for a result. The opened ArticleActivity is built from
 * the captured intent and checked for its content and its result code.
 */
package com.quanonix.ticket.app.ui.fragment;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.impl.ArticleListPresenterImpl;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.ui.activity.ArticleActivity;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/**
 * The discovery tab as the main screen holds it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    private TicketServer server;
    private TicketBaseActivity activity;
    private DiscoveryFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // A plain TicketBaseActivity is enough to host the fragment, and it keeps the main
        // screen's tabs out of these tests.
        activity = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        fragment = new DiscoveryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "discovery").commit();
        // The transaction is run at once, so that fragment.getView() is not null when the tests
        // begin.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheArticlesAndReloadsOnEachRefresh() throws Exception {
        fragment.refresh();
        // refresh() starts the load and the list fills later, so the test waits for the stub
        // server's three articles.
        idleUntil(() -> list().getCount() == 3);
        assertEquals("《星海归途》幕后：一场跨越十年的拍摄", ((ArticleVo) list().getItemAtPosition(0)).getTitle());

        // The first article is removed from the server's live data; the count falling to two after
        // the next refresh shows the list is fetched again and not reused.
        serverArticles().remove(0);
        fragment.refresh();
        idleUntil(() -> list().getCount() == 2);
    }

    @Test
    public void emptyListShowsItsView() throws Exception {
        // The server's article array is emptied in place, so the next refresh gets an empty list.
        while (serverArticles().size() > 0) {
            serverArticles().remove(0);
        }
        fragment.refresh();
        View empty = fragment.getView().findViewById(R.id.discovery_empty);
        // With no articles, the empty view turns visible and the list is hidden.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void tappedArticleOpensWithItsContent() throws Exception {
        fragment.refresh();
        idleUntil(() -> list().getCount() == 3);
        // Tapping the first article starts ArticleActivity for a result, with the presenter's
        // request code.
        list().performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArticleListPresenterImpl.REQUEST_CODE, started.requestCode);
        // The article screen is built from the captured intent, so it loads the article the row
        // carried.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, started.intent).setup().get();
        TextView text = (TextView) article.findViewById(R.id.article_text);
        // The article text arrives asynchronously, so the fields are checked only once the body is
        // filled.
        idleUntil(() -> text.getText().length() > 0);
        assertEquals("影票编辑部", ((TextView) article.findViewById(R.id.article_author)).getText().toString());
        assertEquals("2016-05-20", ((TextView) article.findViewById(R.id.article_time)).getText().toString());
        assertTrue(text.getText().toString().startsWith("导演用了十年时间"));
        assertEquals("星海归途", ((TextView) article.findViewById(R.id.article_film_name)).getText().toString());
        // The article screen sets RESULT_OK once it has loaded, which the caller receives with its
        // request code.
        assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());
    }

    private ListView list() {
        // The list is looked up from the fragment's view on each call, so it always reflects the
        // current view.
        return (ListView) fragment.getView().findViewById(R.id.discovery_list);
    }

    private JsonArray serverArticles() throws Exception {
        // The server's data field is read by reflection. Gson's getAsJsonArray returns the array
        // held in the object, so removing items from it changes what the server sends next.
        Field data = TicketServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JsonObject) data.get(server)).getAsJsonArray("articles");
    }
}
