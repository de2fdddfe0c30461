/*
 * Each test builds MActivity afresh and drives it as a user would, by tapping the home grid,
 * buttons, book list, spinner and pager. It then checks the fragment in R.id.mainfl, view
 * contents, static commonUtils fields and the intents the activity's shadow recorded. Every
 * tapping helper idles the main looper afterwards, so posted fragment commits and callbacks have
 * run before the asserts read anything. Home and exit buttons both finish the activity, and only a
 * restarted MActivity tells them apart.
 */
package com.normetra.englishbible;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetra.englishbible.common.commonUtils;
import com.normetra.englishbible.fragment.chapterfrag;
import com.normetra.englishbible.fragment.galleryswipe;
import com.normetra.englishbible.fragment.helpfrag;
import com.normetra.englishbible.fragment.home;
import com.normetra.englishbible.fragment.listfrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job, each started from the launcher activity and driven by a user's taps. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible; the idle after it
        // runs work those steps posted, such as the ad banner's posted load result.
        activity = Robolectric.buildActivity(MActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Runs every task now due on the main looper; without it, posted fragment transactions and
        // callbacks would not yet have run.
        shadowOf(getMainLooper()).idle();
    }

    private void tapHome(int position) {
        GridView grid = activity.findViewById(R.id.gview);
        // A null view and id 0 still reach the grid's item-click listener for that position; the
        // tests use 0 for books, 1 gallery, 2 help, 3 share, 4 rate, 5 more apps, 6 quit.
        grid.performItemClick(null, position, 0);
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    /**
     * R.id.mainfl is the container the app swaps fragments into, so the fragment found there is
     * the screen on show.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainfl);
    }

    private void assertRestarted() {
        assertTrue(activity.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MActivity.class.getName(), restart.getComponent().getClassName());
    }

    private void assertExited() {
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if
        // parent holds no view with that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsHomeWithPreferencesOpen() {
        assertTrue(shown() instanceof home);
        commonUtils.editor.putInt("screen", 1).commit();
        // Reading back through a fresh getSharedPreferences call shows that commonUtils.editor
        // already writes to the "englishbible" file once setup has returned.
        assertEquals(1, activity.getSharedPreferences("englishbible", Context.MODE_PRIVATE).getInt("screen", 0));
    }

    @Test
    public void homeGridTitlesEachImageFromItmlist() {
        GridView grid = activity.findViewById(R.id.gview);
        assertEquals(7, grid.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            // A null convertView makes the adapter build a new cell, so this checks its binding of
            // title and image for position i, not what is on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(commonUtils.itmlist[i], text(cell, R.id.gvitmtv));
            ImageView image = cell.findViewById(R.id.gvitmiv);
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        }
    }

    @Test
    public void bookListShowsEveryBookAndItsButtons() {
        tapHome(0);
        assertTrue(shown() instanceof listfrag);
        ListView list = activity.findViewById(R.id.listlv);
        assertEquals(66, list.getAdapter().getCount());
        String first = text(list.getAdapter().getView(0, null, list), R.id.rowtv);
        // Each row joins the English name and the chapter count with a newline; Genesis has 50
        // chapters.
        assertEquals("Genesis\n( 50 chapters )", first);
        assertTrue(text(list.getAdapter().getView(65, null, list), R.id.rowtv).startsWith("Revelation"));
        click(R.id.home);
        assertRestarted();
    }

    @Test
    public void bookListExitFinishes() {
        tapHome(0);
        click(R.id.exit);
        assertExited();
    }

    private void openBook(int row) {
        tapHome(0);
        ListView list = activity.findViewById(R.id.listlv);
        // Row 0 opens Genesis and row 30 opens Obadiah, as the reader tests check.
        list.performItemClick(null, row, 0);
        idle();
    }

    @Test
    public void readerPagesChaptersInStepWithSpinner() {
        openBook(0);
        assertTrue(shown() instanceof chapterfrag);
        ViewPager pager = activity.findViewById(R.id.pager);
        Spinner spinner = activity.findViewById(R.id.chapno);
        assertEquals(50, pager.getAdapter().getCount());
        assertEquals(50, spinner.getCount());
        assertEquals("Genesis", text(activity.getWindow().getDecorView(), R.id.chaptitle));
        // Child 0 is the first page the pager built, which is chapter 1 here, as its opening verse
        // shows.
        LinearLayout verses = pager.getChildAt(0).findViewById(R.id.chapll);
        // One row per verse: chapter 1 of the shipped genesis.xml has two.
        assertEquals(2, verses.getChildCount());
        assertEquals("1", text(verses.getChildAt(0), R.id.chapconno));
        assertTrue(text(verses.getChildAt(0), R.id.chapconpoint).startsWith("In the beginning"));

        // The two stay in step both ways: spinner index 4 moves the pager to page 4 (chapter 5),
        // and paging to 1 moves the spinner back.
        spinner.setSelection(4);
        idle();
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, spinner.getSelectedItemPosition());

        click(R.id.chaplist);
        assertTrue(shown() instanceof listfrag);
    }

    @Test
    public void readerOpensOneChapterBook() {
        openBook(30);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Obadiah", text(activity.getWindow().getDecorView(), R.id.chaptitle));
        LinearLayout verses = pager.getChildAt(0).findViewById(R.id.chapll);
        assertEquals(2, verses.getChildCount());
    }

    @Test
    public void readerMenuTogglesOverlayAndSleep() {
        openBook(0);
        View menu = activity.findViewById(R.id.menurl);
        click(R.id.chapmenu);
        // Each tap flips R.id.menurl between VISIBLE and INVISIBLE.
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(R.id.chapmenu);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        Button sleep = activity.findViewById(R.id.itm2);
        // Sleep toggles the "screen" preference: 1 sets FLAG_KEEP_SCREEN_ON and the label "Sleep
        // ON", and 0 clears both; masking with the flag ignores all other window flags.
        click(sleep);
        assertEquals(1, commonUtils.sharedpref.getInt("screen", 0));
        assertEquals("Sleep ON", sleep.getText().toString());
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
        click(sleep);
        assertEquals(0, commonUtils.sharedpref.getInt("screen", 0));
        assertEquals("Sleep OFF", sleep.getText().toString());
        assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);

        click(R.id.itm1);
        assertRestarted();
    }

    @Test
    public void readerMenuExitFinishes() {
        openBook(0);
        click(R.id.itm3);
        assertExited();
    }

    @Test
    public void galleryOpensAtSavedPositionAndSetsWallpaper() {
        // The gallery starts at the saved "position", so writing 1 before the tap must open page 1
        // of 3.
        commonUtils.editor.putInt("position", 1).commit();
        tapHome(1);
        assertTrue(shown() instanceof galleryswipe);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Each page is tagged with its position, so it can be found without relying on child
        // order.
        View page = pager.findViewWithTag(1);
        View controls = page.findViewById(R.id.rl1);
        assertEquals(View.INVISIBLE, controls.getVisibility());
        page.findViewById(R.id.vpimg).performLongClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        click(page.findViewById(R.id.btn));
        // The wallpaper shadow keeps the bitmap set for the system screen; comparing its top-left
        // pixel with the expected colour checks that page 1's picture was the one used.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF388E3C, wallpaper.getPixel(0, 0));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        // Left goes back a page and right goes forward; on page 0 the left button is hidden.
        click(page.findViewById(R.id.left));
        assertEquals(0, pager.getCurrentItem());
        View first = pager.findViewWithTag(0);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.left).getVisibility());
        click(first.findViewById(R.id.right));
        assertEquals(1, pager.getCurrentItem());

        click(R.id.galhome);
        assertRestarted();
    }

    @Test
    public void galleryOpensAtFirstPageAndExits() {
        tapHome(1);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        click(R.id.galexit);
        assertExited();
    }

    @Test
    public void helpShowsTextAndButtons() {
        tapHome(2);
        assertTrue(shown() instanceof helpfrag);
        assertEquals(activity.getString(R.string.help), text(activity.getWindow().getDecorView(), R.id.helptv));
        click(R.id.helphome);
        assertRestarted();
    }

    @Test
    public void helpExitFinishes() {
        tapHome(2);
        click(R.id.helpexit);
        assertExited();
    }

    @Test
    public void shareSendsStoreLinkToMailComposer() {
        tapHome(3);
        // Share starts an explicit ACTION_SEND intent aimed at one mail composer's class, carrying
        // a subject and the store link as text.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.google.android.gm.ComposeActivityGmail", send.getComponent().getClassName());
        assertEquals("SHARING English Bible Application", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.normetra.englishbible",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        tapHome(4);
        // Rate and more apps open market: URIs, one for this app's listing and one for a publisher
        // search.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.normetra.englishbible", rate.getDataString());
        tapHome(5);
        assertEquals("market://search?q=pub:examplepublisher",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeTapsWithNoStoreChangeNothing() {
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // device with no store; the taps must leave the home screen up.
        shadowOf(activity.getApplication()).checkActivities(true);
        tapHome(4);
        tapHome(5);
        assertFalse(activity.isFinishing());
        assertTrue(shown() instanceof home);
    }

    @Test
    public void quitFinishes() {
        tapHome(6);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsGoneWhenNoAdLoads() {
        View banner = activity.findViewById(R.id.adView);
        // commonUtils.adv is the very banner view in the layout, not a copy.
        assertSame(commonUtils.adv, banner);
        // The AdView stub reports a failed load from a posted callback; after the idle in start(),
        // the app's listener has set the banner to GONE.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
