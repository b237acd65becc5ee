/*
 * Drives the offer list in the menu through Robolectric. Each test starts signed in, with the menu
 * open, and waits until the list adapter holds two offers. The tests then check the listed titles,
 * the view intent fired when an offer is tapped, the support mail chooser, and the message shown
 * when the server no longer has the tapped offer.
 */
package com.cydarex.cashcatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.cydarex.cashcatapp.data.entities.Offer;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfferwallsTest extends AppTestCase {
    private MenuActivity menu;
    private ListView list;

    @Before
    public void openOfferwalls() throws Exception {
        signIn();
        menu = startMenu();
        list = (ListView) menu.findViewById(R.id.offers_list);
        // The adapter fills asynchronously. Every test reads positions 0 and 1, so setup blocks
        // until both are present.
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }

    private void tapFirstOffer() {
        // Builds the row view for position 0 and hands it to performItemClick, which runs the
        // list's item-click listener as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void listsOffersAndOpensTheTappedOne() throws Exception {
        assertEquals("Install a game", ((Offer) list.getAdapter().getItem(0)).getTitle());
        assertEquals("Take a survey", ((Offer) list.getAdapter().getItem(1)).getTitle());
        // a browser, so that the offer's link can be opened
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity with an https VIEW filter in Robolectric's package manager, so a
        // view intent for the offer link has an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);

        tapFirstOffer();
        // The intent is started only after an asynchronous step. Peeking leaves it queued for the
        // get on the next line.
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://offers.example.com/game", opened.getDataString());
    }

    @Test
    public void supportButtonStartsMailChooser() {
        click(menu, R.id.contact_support);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("u1001"));
    }

    @Test
    public void offerTheServerNoLongerKnowsShowsItsMessage() throws Exception {
        // The offer is dropped from the server's data after the list has loaded, so the app still
        // shows it. The server's lookup by offer id then fails, and the tap shows its refusal
        // message.
        server.data.getAsJsonArray("offers").remove(0);
        tapFirstOffer();
        assertEquals("This offer is no longer available", dialogMessage());
    }
}
