/*
 * Drives the whole app under Robolectric, one test per user-visible job: the list, details,
 * download, help, about, store, share, the burger button and the interstitial count. Each test
 * starts a fresh, resumed MainActivity. idle() then runs the main looper's queued work, which
 * includes navigation and anything the download thread posts back. The local HTTPS DownloadServer
 * runs once for the class, so downloads fetch real bytes. Screens are found as the nav host's
 * primary navigation fragment.
 */
package com.weldarix.newcarmods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpsServer;
import com.weldarix.newcarmods.data.ModInfo;
import com.weldarix.newcarmods.data.source.ModsRepository;
import com.weldarix.newcarmods.fragments.AboutFragment;
import com.weldarix.newcarmods.fragments.HelpFragment;
import com.weldarix.newcarmods.fragments.ModDetailsFragment;
import com.weldarix.newcarmods.utils.LocalStorage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stubs.DownloadServer;

/**
 * Each job from MainActivity, as the app joins its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.weldarix.newcarmods";

    /**
     * Shared by all tests in the class, because it is started once before them and stopped after
     * the last.
     */
    private static HttpsServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startDownloadServer() throws Exception {
        server = DownloadServer.start();
    }

    @AfterClass
    public static void stopDownloadServer() {
        server.stop(0);
    }

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, and the following idle()
        // lets the start destination's fragment transaction finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void startShowsToolbarMenuAdAndModList() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("", toolbar.getTitle().toString());
        Menu menu = toolbar.getMenu();
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.link_to_store));
        assertNotNull(menu.findItem(R.id.ic_share_btn));
        assertNotNull(menu.findItem(R.id.aboutFragment));
        assertNotNull(activity.findViewById(R.id.adView));
        // The list screen's root view is the RecyclerView, so its adapter count must equal the
        // repository size.
        assertEquals(ModsRepository.getItems().size(), ((RecyclerView) currentScreen().getView()).getAdapter().getItemCount());
    }

    @Test
    public void listShowsEveryModInRepositoryOrder() {
        List<ModInfo> mods = ModsRepository.getItems();
        // The repository is expected to hold exactly 13 mods, so adding or removing one means
        // changing this number.
        assertEquals(13, mods.size());
        for (int i = 0; i < mods.size(); i++) {
            View card = card(i);
            assertEquals(mods.get(i).getTitle(), text(card, R.id.titleView));
            assertEquals("MODS", text(card, R.id.tvBox1Area));
            assertEquals("Updated today", text(card, R.id.tvBox2Area));
            // Every card is expected to have five children in its rating row.
            assertEquals(5, ((ViewGroup) card.findViewById(R.id.ratingContainer)).getChildCount());
            assertNotNull(((ImageView) card.findViewById(R.id.postImageView)).getDrawable());
        }
    }

    @Test
    public void tapOpensThatModsDetails() {
        // Position 6 is expected to carry the text_description_7 string and eight pager images.
        ModInfo mod = ModsRepository.getItems().get(6);
        View details = openMod(6);
        assertEquals(mod.getTitle(), text(details, R.id.titleView));
        assertEquals(activity.getString(R.string.text_description_7), text(details, R.id.descriptionView));
        ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(8, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void downloadHandsTheServedFileToTheGame() throws Exception {
        ModInfo mod = ModsRepository.getItems().get(1);
        openMod(1).findViewById(R.id.downloadButton).performClick();
        // The click only starts a background thread, so the result has to be polled for.
        Intent intent = awaitDownload();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Checks the bit itself, because other flags such as FLAG_ACTIVITY_NEW_TASK are set as
        // well.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = intent.getData();
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", uri.getAuthority());
        // The last path segment must be the mod's key plus ".mcaddon", the same name under which
        // download() saved the file.
        assertEquals(mod.generateKey() + ".mcaddon", uri.getLastPathSegment());
        // Reading through the content resolver goes through the FileProvider, and the bytes must
        // match the file that DownloadServer serves for this mod's host and path.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(Paths.get(
                    "stubs/downloads/cdn.example/addons/car/Lamborghini_Centenario_Red.mcaddon")), in.readAllBytes());
        }
    }

    @Test
    public void failedDownloadShowsMessageAndStartsNothing() throws Exception {
        openMod(4).findViewById(R.id.downloadButton).performClick();
        // A null result means a toast showed before any activity was started.
        assertNull(awaitDownload());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpLinkOpensInstallHelp() {
        openMod(0).findViewById(R.id.helpLink).performClick();
        idle();
        assertEquals(HelpFragment.class, currentScreen().getClass());
        assertEquals(activity.getString(R.string.help_text), ((TextView) currentScreen().getView()).getText().toString());
    }

    /**
     * Clicking About twice must still leave a single back stack entry, so the second click does
     * not stack another copy of the screen.
     */
    @Test
    public void aboutShowsVersionAndStacksOnce() {
        shadowOf(activity).clickMenuItem(R.id.aboutFragment);
        idle();
        shadowOf(activity).clickMenuItem(R.id.aboutFragment);
        idle();
        assertEquals(AboutFragment.class, currentScreen().getClass());
        assertEquals("New Car Mods\nVersion 1.10", ((TextView) currentScreen().getView()).getText().toString());
        assertEquals(1, navHostFragments().getBackStackEntryCount());
    }

    @Test
    public void storeOpensStorePage() {
        // clickMenuItem sends the item through the activity's menu handling, and
        // getNextStartedActivity takes the intent it started.
        shadowOf(activity).clickMenuItem(R.id.link_to_store);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_LINK, intent.getDataString());
    }

    @Test
    public void shareOffersAChooserWithTheShareText() {
        shadowOf(activity).clickMenuItem(R.id.ic_share_btn);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Share " + STORE_LINK + " to your friends!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void burgerShowsRefreshToast() {
        activity.findViewById(R.id.ivBurgerBtn).performClick();
        assertEquals("Refresh!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdOpenWithoutAdShowsInterstitialAndResetsCount() {
        // Worked count: the first open stores 1, and the back press returns to the list.
        openMod(0);
        activity.onBackPressed();
        idle();
        // The second open stores 2, which is still below the three opens that trigger an ad.
        openMod(1);
        assertEquals(2, LocalStorage.getOpensWithoutAd(activity));
        activity.onBackPressed();
        idle();
        // The third open reaches 3 and asks for an interstitial, and the count is then expected to
        // be back at 0.
        openMod(2);
        assertEquals(0, LocalStorage.getOpensWithoutAd(activity));
    }

    /**
     * Runs everything queued on the main looper, including Runnables posted from other threads
     * before the call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentManager navHostFragments() {
        // Screens live in the nav host's child fragment manager, so its back stack count is the
        // number of screens pushed over the start screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager();
    }

    private Fragment currentScreen() {
        // The primary navigation fragment is the screen currently on top.
        return navHostFragments().getPrimaryNavigationFragment();
    }

    /**
     * The list's card at position, made and bound by the list's own adapter.
     */
    @SuppressWarnings("unchecked")
    private View card(int position) {
        RecyclerView list = (RecyclerView) currentScreen().getView();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Makes and binds a fresh holder instead of reading laid-out children, so positions
        // outside the visible area also work. View type 0 is taken to be the card type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private View openMod(int position) {
        // The adapter attaches the click listener when binding, so clicking this holder's view
        // acts like a tap on the real card.
        card(position).performClick();
        idle();
        assertEquals(ModDetailsFragment.class, currentScreen().getClass());
        return currentScreen().getView();
    }

    /**
     * Waits for the download's result: the started intent, or null once a message shows.
     */
    private Intent awaitDownload() throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, so it gives up after about 10 seconds, and it
        // stops early once any toast has shown.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            // Runs the main looper after each pause, so the install or the toast that the download
            // thread posted actually happens.
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
