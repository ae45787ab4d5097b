/*
 * Drives the menu, the game level, the video screen and the music service through Robolectric,
 * checking both what the screens show and the private files they write (name, muzic, sound, level,
 * cash, reclam). Helpers click views and read back the newest dialog, type words by finding letter
 * buttons by their current text, and seed files before an activity is built so it starts from that
 * state. Purchases are simulated by calling the billing listener through reflection. Ads are
 * counted by swapping the interstitial's listener. Both rely on the ad and billing classes here
 * answering at once.
 */
package evderel.game.demogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoGameTest {
    /**
     * The twelve letter buttons that letter() and buttons() scan, in this order; when two buttons
     * hold the same letter, the first in this order wins.
     */
    private static final int[] LETTERS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
            R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Gives every data source empty media info, so MediaPlayer.create on any raw sound
        // succeeds under Robolectric instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Overwrites the file with text (mode 0 is MODE_PRIVATE); used to seed state before an
     * activity is built.
     */
    private void save(String name, String text) throws Exception {
        try (OutputStreamWriter out = new OutputStreamWriter(app.openFileOutput(name, 0))) {
            out.write(text);
        }
    }

    /**
     * Returns only the first line, or null when the file was never written, which lets tests
     * assert that nothing was saved.
     */
    private String saved(String name) throws Exception {
        if (!app.getFileStreamPath(name).exists()) return null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(app.openFileInput(name)))) {
            return in.readLine();
        }
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the newest dialog Robolectric has seen; if the click opened
     * none, this is an older dialog, not null.
     */
    private Dialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the next recorded start intent; with none queued getNextStartedActivity gives null and
     * this throws NullPointerException, so tests clear the queue where earlier starts would get in
     * the way.
     */
    private String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Simulates a paid purchase of sku. It reads the activity's private mBillingClient and that
     * client's listener by reflection, then reports OK with one Purchase, since launchBillingFlow
     * here only ever reports a cancel.
     */
    private void pay(Activity activity, String sku) {
        BillingClient client = ReflectionHelpers.getField(activity, "mBillingClient");
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(client, "listener");
        listener.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase(sku)));
    }

    /**
     * Finds the button whose current text equals letter; a button already moved into a cell shows
     * "" and no longer matches, and a missing letter fails the test with AssertionError.
     */
    private Button letter(Activity activity, String letter) {
        for (int id : LETTERS) {
            Button b = activity.findViewById(id);
            if (b.getText().toString().equals(letter)) return b;
        }
        throw new AssertionError("no button with " + letter);
    }

    /**
     * Clicks the button for each character in order, e.g. "КОТ" clicks К, then О, then Т.
     */
    private void spell(Activity activity, String word) {
        for (char c : word.toCharArray()) letter(activity, "" + c).performClick();
    }

    /**
     * Text of the i-th cell in the answer row line5; an empty cell reads "".
     */
    private String cell(Activity activity, int i) {
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.line5)).getChildAt(i)).getText().toString();
    }

    /**
     * Joins all button texts with '|' into one snapshot string, so two moments can be compared in
     * a single assertEquals.
     */
    private String buttons(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (int id : LETTERS) texts.append(text(activity, id)).append('|');
        return texts.toString();
    }

    /**
     * Replaces the game's ad listener with a counter; show() here calls onAdClosed at once, so the
     * count equals the ads shown from now on. The one-element array lets the anonymous listener
     * change the value the test reads.
     */
    private int[] adsShown(GameLevel game) {
        int[] shown = {0};
        ((InterstitialAd) ReflectionHelpers.getField(game, "mInterstitialAd")).setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
            }
        });
        return shown;
    }

    /**
     * Runs create, start, resume and visible, so files saved before this call are already in place
     * when the level is created.
     */
    private GameLevel game() {
        return Robolectric.buildActivity(GameLevel.class).setup().get();
    }

    // Menu

    @Test
    public void menuOpensAndPlaysMusicWhenItIsOn() throws Exception {
        // A fresh install, with no muzic file, is expected to start the Content music service.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Старт", text(menu, R.id.buttonStart));
        assertEquals(Content.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With muzic saved as off, a new menu must start no service.
        save("muzic", "off");
        // Clearing the recorded starts keeps the first menu's start from being read as the
        // second's.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startOpensTheGameAndClosesTheMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonStart).performClick();
        assertEquals(GameLevel.class.getName(), nextActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsSaveTheNameMusicAndSound() throws Exception {
        // The saved name must appear in the settings field, and saving must write the edited name
        // and dismiss the dialog.
        save("name", "Вася");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = click(menu, R.id.buttonsetting);
        EditText name = dialog.findViewById(R.id.namePlayer);
        assertEquals("Вася", name.getText().toString());
        name.setText("Петя");
        click(dialog, R.id.save_setting);
        assertEquals("Петя", saved("name"));
        assertFalse(dialog.isShowing());

        dialog = click(menu, R.id.buttonsetting);
        // Only service starts made after this point are checked below.
        shadowOf(app).clearStartedServices();
        // Each click on checkmuzic flips the saved value and stops or starts Content to match: on
        // to off stops it, off to on starts it.
        click(dialog, R.id.checkmuzic);
        assertEquals("off", saved("muzic"));
        assertEquals(Content.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        click(dialog, R.id.checkmuzic);
        assertEquals("on", saved("muzic"));
        assertEquals(Content.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // One click on checkclic from the default writes sound as off.
        click(dialog, R.id.checkclic);
        assertEquals("off", saved("sound"));
    }

    @Test
    public void recordsPlaceThePlayerByLevel() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no files the list is expected to end with the default name Player at level 0, below
        // Вовка at 50.
        String list = ((TextView) click(menu, R.id.buttonrecord).findViewById(R.id.texttwo)).getText().toString();
        assertTrue(list, list.endsWith("Вовка     50\nPlayer     0"));

        // Level 60 should place Вася between the entries for 62 and 59, sorted from high to low.
        save("name", "Вася");
        save("level", "60");
        list = ((TextView) click(menu, R.id.buttonrecord).findViewById(R.id.texttwo)).getText().toString();
        assertTrue(list, list.contains("Colens     62\nВася     60\nRustam     59\n"));

        // At 80 Вася outranks every listed entry, the highest of which is Jony at 74.
        save("level", "80");
        list = ((TextView) click(menu, R.id.buttonrecord).findViewById(R.id.texttwo)).getText().toString();
        assertTrue(list, list.startsWith("Вася     80\nJony     74\n"));
    }

    @Test
    public void vipStaysUnpaidUntilPaidThenTurnsAdsOffAndAddsCoins() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = click(menu, R.id.buttonvip);
        // The billing flow here answers every request with a cancel, so buying closes the dialog
        // but writes neither reclam nor cash.
        click(dialog, R.id.but_vip);
        assertFalse(dialog.isShowing());
        assertNull(saved("reclam"));
        assertNull(saved("cash"));

        // A successful vip_ok is expected to turn ads off (reclam becomes on) and, with no cash
        // file before, bring cash to 600.
        pay(menu, "vip_ok");
        assertEquals("on", saved("reclam"));
        assertEquals("600", saved("cash"));
        assertEquals("VIP Статус активирован !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceLeavesAndStopsTheMusic() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only warns with a toast; the second finishes the menu and stops the
        // music service.
        menu.onBackPressed();
        assertEquals("Нажмите еще раз чтобы выйти", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertEquals(Content.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // Game

    @Test
    public void levelShowsHintPicturesCountsCellsAndLetters() throws Exception {
        // Level 1 shows its hint, the starting 100 coins and pictures from foto1 up. It has one
        // cell per letter of the three-letter answer, and its buttons hold К, О and Т (letter()
        // throws otherwise).
        GameLevel game = game();
        assertEquals("Мурлычет и ловит мышей", text(game, R.id.text_help));
        assertEquals("100", text(game, R.id.text_many));
        assertEquals("Уровень: 1", text(game, R.id.text_levels));
        assertEquals(R.drawable.foto1, shadowOf(((ImageView) game.findViewById(R.id.image1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.foto4, shadowOf(((ImageView) game.findViewById(R.id.image4)).getDrawable()).getCreatedFromResId());
        assertEquals(3, ((LinearLayout) game.findViewById(R.id.line5)).getChildCount());
        letter(game, "К");
        letter(game, "О");
        letter(game, "Т");

        // A level file of 101 shows as level 102, so the file holds the last finished level; this
        // answer has 6 cells, and the saved 250 coins are shown.
        save("level", "101");
        save("cash", "250");
        game = game();
        assertEquals("Ее празднуют в конце игры", text(game, R.id.text_help));
        assertEquals("250", text(game, R.id.text_many));
        assertEquals("Уровень: 102", text(game, R.id.text_levels));
        assertEquals(6, ((LinearLayout) game.findViewById(R.id.line5)).getChildCount());
    }

    @Test
    public void lettersFillTheCellsAndGoBackToTheirButtons() {
        // Collects a shadow for every MediaPlayer created from here on, including click sounds.
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        GameLevel game = game();
        Button k = letter(game, "К");
        // A click moves the letter into the first empty cell and blanks its button.
        k.performClick();
        assertEquals("К", cell(game, 0));
        assertEquals("", k.getText().toString());
        letter(game, "Т").performClick();
        assertEquals("Т", cell(game, 1));

        // Each back press empties the last filled cell and puts its letter back on its button, so
        // two presses clear both cells.
        game.findViewById(R.id.btn_back).performClick();
        game.findViewById(R.id.btn_back).performClick();
        assertEquals("", cell(game, 0));
        assertEquals("К", k.getText().toString());

        // ТОК fills all three cells without winning; further clicks must change no button, since
        // the row is full.
        spell(game, "ТОК");
        String full = buttons(game);
        for (int id : LETTERS) game.findViewById(id).performClick();
        assertEquals(full, buttons(game));

        // After two seconds of main-looper time, every click sound is expected to be released,
        // which the shadow reports as END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sounds.isEmpty());
        for (ShadowMediaPlayer sound : sounds) assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }

    @Test
    public void rightWordWinsAndOkMovesOnWithCoinsAndAd() throws Exception {
        GameLevel game = game();
        // Counting starts before the win so that the ad shown after level_up is counted.
        int[] shown = adsShown(game);
        spell(game, "КОТ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Уровень: 1 Пройден!", ((TextView) dialog.findViewById(R.id.textshow)).getText().toString());
        // level_up saves level 1 and cash 110 (100 plus 10), moves to the level 2 hint and shows
        // exactly one ad.
        click(dialog, R.id.level_up);
        assertEquals("1", saved("level"));
        assertEquals("110", saved("cash"));
        assertEquals("Уровень: 2", text(game, R.id.text_levels));
        assertEquals("Здесь живут люди", text(game, R.id.text_help));
        assertEquals(1, shown[0]);

        // With reclam on and level reset to 0, winning level 1 again must show no ad.
        save("reclam", "on");
        save("level", "0");
        game = game();
        shown = adsShown(game);
        spell(game, "КОТ");
        click(ShadowDialog.getLatestDialog(), R.id.level_up);
        assertEquals(0, shown[0]);
    }

    @Test
    public void helpOpensALetterClearsWrongLettersAndNeedsCoins() throws Exception {
        // Starting from 190 coins, but_del_letter costs 60 (190 to 130) and places К in the first
        // cell.
        save("cash", "190");
        GameLevel game = game();
        click(click(game, R.id.btn_help), R.id.but_del_letter);
        assertEquals("К", cell(game, 0));
        assertEquals("130", saved("cash"));
        String letters = buttons(game);
        // Back clears the opened cell but returns no letter to any button.
        game.findViewById(R.id.btn_back).performClick();
        assertEquals("", cell(game, 0));
        assertEquals(letters, buttons(game));

        // but_open_letter costs 80 (130 to 50) and turns 9 of the 12 buttons into a space, leaving
        // three; the cells stay empty.
        click(click(game, R.id.btn_help), R.id.but_open_letter);
        assertEquals("50", saved("cash"));
        assertEquals("", cell(game, 0));
        int blank = 0;
        for (int id : LETTERS) if (text(game, id).equals(" ")) blank++;
        assertEquals(9, blank);

        // With 50 coins, below both prices, neither help changes cash or cells.
        click(click(game, R.id.btn_help), R.id.but_open_letter);
        click(click(game, R.id.btn_help), R.id.but_del_letter);
        assertEquals("50", saved("cash"));
        assertEquals("", cell(game, 0));
    }

    @Test
    public void bankButtonsReachVideoAndBilling() throws Exception {
        GameLevel game = game();
        // Drops the starts recorded while building the game, so nextActivity sees only the video
        // screen.
        shadowOf(app).clearNextStartedActivities();
        click(click(click(game, R.id.btn_help), R.id.but_open_bank), R.id.but_video);
        assertEquals(ReclamVideo.class.getName(), nextActivity());
        // Each purchase button and but_stop must close the bank; billing here cancels, so cash
        // stays 100 and reclam is never written.
        for (int id : new int[]{R.id.but_buy100, R.id.but_buy150, R.id.but_stop}) {
            Dialog bank = click(click(game, R.id.btn_help), R.id.but_open_bank);
            click(bank, id);
            assertFalse(bank.isShowing());
        }
        assertEquals("100", saved("cash"));
        assertNull(saved("reclam"));
    }

    @Test
    public void paidPurchasesInTheGameAddCoinsOrTurnAdsOff() throws Exception {
        save("level", "0");
        GameLevel game = game();
        // cash_500 and cash_1000 add their amounts to the saved total (100 to 600 to 1600), and
        // the shown balance follows.
        pay(game, "cash_500");
        assertEquals("600", saved("cash"));
        pay(game, "cash_1000");
        assertEquals("1600", saved("cash"));
        assertEquals("1600", text(game, R.id.text_many));
        // reclam_off writes reclam as on and confirms with a toast.
        pay(game, "reclam_off");
        assertEquals("on", saved("reclam"));
        assertEquals("Реклама отключена !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedPictureZoomsAndATapClosesIt() {
        GameLevel game = game();
        // Tapping a picture opens a zoom dialog holding a bitmap; tapping the big picture
        // dismisses it.
        Dialog zoom = click(game, R.id.image2);
        ImageView big = zoom.findViewById(R.id.image_zoom);
        assertTrue(big.getDrawable() instanceof BitmapDrawable);
        big.performClick();
        assertFalse(zoom.isShowing());
    }

    @Test
    public void lastLevelFinishesNewGameResetsExitGoesToMenu() throws Exception {
        // At saved level 101 the answer is ПОБЕДА, and solving it opens the finish dialog.
        save("level", "101");
        save("cash", "900");
        GameLevel game = game();
        spell(game, "ПОБЕДА");
        Dialog finish = ShadowDialog.getLatestDialog();
        // new_game resets level to 0 and cash to 100 and shows level 1 again in the same activity.
        click(finish, R.id.new_game);
        assertEquals("0", saved("level"));
        assertEquals("100", saved("cash"));
        assertEquals("Мурлычет и ловит мышей", text(game, R.id.text_help));
        assertEquals("Уровень: 1", text(game, R.id.text_levels));

        save("level", "101");
        game = game();
        spell(game, "ПОБЕДА");
        // Earlier starts are cleared so that nextActivity returns the one started by exit.
        shadowOf(app).clearNextStartedActivities();
        click(ShadowDialog.getLatestDialog(), R.id.exit);
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(game.isFinishing());
    }

    @Test
    public void menuButtonAndBackKeyReturnToTheMenu() {
        GameLevel game = game();
        // Both the on-screen menu button and the back key must start MainActivity and finish the
        // game.
        game.findViewById(R.id.button_back).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(game.isFinishing());

        game = game();
        game.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(game.isFinishing());
    }

    @Test
    public void videoCreditsCoinsAndTheGameShowsThemOnResume() throws Exception {
        ActivityController<GameLevel> controller = Robolectric.buildActivity(GameLevel.class).setup();
        // The intent recorded here is reused below to launch ReclamVideo the way the game started
        // it.
        click(click(click(controller.get(), R.id.btn_help), R.id.but_open_bank), R.id.but_video);
        Intent video = shadowOf(app).getNextStartedActivity();
        // Pausing and stopping mimic the game going to the background while the video screen runs.
        controller.pause().stop();
        // The ad loads and closes at once here, so setup alone credits 50 coins (100 to 150) and
        // finishes the activity.
        ReclamVideo reclam = Robolectric.buildActivity(ReclamVideo.class, video).setup().get();
        assertTrue(reclam.isFinishing());
        assertEquals("150", saved("cash"));
        assertEquals("+50 монет !!!", ShadowToast.getTextOfLatestToast());
        // Returning to the game must show the new 150, so the game is expected to reread cash on
        // resume.
        controller.restart().start().resume().postResume();
        assertEquals("150", text(controller.get(), R.id.text_many));
    }

    @Test
    public void musicLoopsWhileStartedAndIsReleasedWhenDestroyed() {
        // create() runs only onCreate, yet the player must already be looping and playing.
        ServiceController<Content> controller = Robolectric.buildService(Content.class).create();
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "player");
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // Destroying the service must stop and release the player, which the shadow reports as
        // END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
