/*
 * Tests ContractsActivity's paged list and the BrowserActivity it opens, signed in as one user on
 * the shared backend. The first page is expected to hold 20 rows, and one load-more brings the
 * total to 23. Tapping a row starts BrowserActivity for result with the contract's id and status,
 * and its WebView loads the contract page with the access token. Feeding the page's RESULT_OK back
 * to the list reloads it from the first page.
 */
package com.syrenia.jinzhangtong.activity;

import static com.syrenia.jinzhangtong.support.Ui.click;
import static com.syrenia.jinzhangtong.support.Ui.row;
import static com.syrenia.jinzhangtong.support.Ui.rows;
import static com.syrenia.jinzhangtong.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.server.BackendServer;
import com.syrenia.jinzhangtong.support.SignIn;
import com.syrenia.jinzhangtong.support.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The e-contract list (电子合同), paged, and a contract's page. */
@RunWith(RobolectricTestRunner.class)
public class ContractsActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.startShared();
        SignIn.as("13800000001");
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void theListPagesAndARowOpensItsPage() {
        ContractsActivity activity = Ui.open(ContractsActivity.class, null);
        RecyclerView rv = rows(activity.findViewById(R.id.recyclerView), 20);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // autoLoadMore triggers the next-page request as a user's pull would; the list then
        // reaches 23 rows, so the second page adds 3.
        rows(rv, 23);
        // Index 22 is the 23rd contract and its title ends in 23, so order holds across pages.
        assertEquals("2026年度经销合同23", text(row(rv, 22).findViewById(R.id.title)));
        assertEquals("待签署", text(row(rv, 0).findViewById(R.id.status_name)));

        click(row(rv, 0));
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.class.getName(), open.intent.getComponent().getClassName());
        // Row 0 is the contract with id 1 and status 0, which the list shows as 待签署.
        assertEquals("1", open.intent.getStringExtra("id"));
        assertEquals("0", open.intent.getStringExtra("status"));

        BrowserActivity page = Ui.open(BrowserActivity.class, open.intent);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL carries the id, the status and the current access token as query
        // parameters.
        assertTrue(url, url.contains("h5/html/contract.html?id=1&status=0&access_token=" + AppConfig.getInstance().getAccess_token()));

        // Back on the list, the page's result reloads it from page 1.
        page.finish();
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, result);
        // After the reload the list is back to the first page's 20 rows.
        rows(rv, 20);
    }
}
