/*
 * Checks the game screen through Play's helpers. A fresh activity must run full screen with no
 * action bar, show a score of 0, and have both car views and the button. The interstitial must be
 * shown exactly once after it loads, and each press must score by comparing the two cars. The
 * three lists give each tier's cars in rank order, so a car's index is its strength. The tests
 * write the score view directly before a press to force a tier, then read back the score, the
 * toasts and the cars drawn.
 */
package com.game.nitro.nitro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tier 1 cars, lowest rank first; each name is a drawable resource entry name, the form
     * Play.car returns.
     */
    private static final List<String> BAZA = asList(("citroen2vc_100 daihatsucampagno_109 daf33_113 syrena110_125"
            + " dacia1100_133 fiat124_140 fordmaverick_141 citroends_145 fordranchero_155 austina99_161 audia100_162"
            + " alfaromeo1750_175 chrystlerny_170 dodgemonaco_173 bmwe3_190 fordtorino_199").split(" "));
    /**
     * Tier 2 cars, played once the score reaches 26.
     */
    private static final List<String> BAZA2 = asList(("fiat500_100 subaru360_104 renault4l_108 citroendyane_114"
            + " autobianchia112_123 jeepwagoneer_129 daf66_137 chevroletluv_139 dacia1300_145 dewoomeapsy_154"
            + " chevroletchevette_159 bmwe12_160 buickspecial_169 alfagiulietta_175 mercedesg_177 fiatx19_180"
            + " chrystlercordoba_185 dodgecoronet_191 audi200_192 bmwe23_193 lincolncontinental_197 datsun240z_201"
            + " alfamontreal_220").split(" "));
    /**
     * Tier 4 cars, expected after a press made at score 100.
     */
    private static final List<String> BAZA4 = asList(("fiat126p_105 skodafabia_155 wvgolf_157 kiario_157"
            + " lanciaypsilon_158 renaultclio_160 mitsubishipajero_169 landroverdiscovery_177 jeepwrangler_180"
            + " renaultlaguna_181 toyotacorolla_184 wvnewbeetle_185 toyotaavensis_189 volvos40_190 subaru_impreza_192"
            + " mitsubishilancer_195 pontiacgrandprix_204 alfa156_208 mazdamx5_210 bmwe39_211 bmwz3_215 volvoc70_220"
            + " mercedesc215_230 alfagtv_240").split(" "));

    @Test
    public void startsFullScreenWithTheGame() {
        MainActivity activity = Play.start();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("0", Play.score(activity).getText().toString());
        assertNotNull(activity.findViewById(R.id.human));
        assertNotNull(activity.findViewById(R.id.cpu));
        assertNotNull(activity.findViewById(R.id.button));
    }

    @Test
    public void showsTheInterstitialOnceLoaded() {
        MainActivity activity = Play.start();
        String adUnitId = activity.getString(R.string.interstitial_full_screen);
        // Play.start idles the main looper, so the posted ad load has completed; the count must be
        // exactly 1, so a second show would fail.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.endsWith(adUnitId)).count());
    }

    @Test
    public void onlyAStrictlyHigherIndexWinsInTier1() {
        MainActivity activity = Play.start();
        boolean higher = false, lower = false, tie = false;
        // Cars are drawn at random, so presses repeat, up to 500 times, until a win, a loss and a
        // tie have each been seen; a tie must score nothing.
        for (int press = 0; press < 500 && !(higher && lower && tie); press++) {
            // Resetting to 0 keeps every press in tier 1 and makes the expected score just 1 or 0.
            Play.score(activity).setText("0");
            List<String> toasts = Play.press(activity);
            int human = BAZA.indexOf(Play.car(activity, R.id.human)), cpu = BAZA.indexOf(Play.car(activity, R.id.cpu));
            assertTrue(human >= 0 && cpu >= 0);
            assertEquals(human > cpu ? "1" : "0", Play.score(activity).getText().toString());
            assertEquals(human > cpu ? asList(activity.getString(R.string.you_win)) : asList(), toasts);
            higher |= human > cpu;
            lower |= human < cpu;
            tie |= human == cpu;
        }
        assertTrue(higher && lower && tie);
    }

    @Test
    public void levelsUpAt26And100() {
        MainActivity activity = Play.start();
        String youWin = activity.getString(R.string.you_win), nextLevel = activity.getString(R.string.next_level);
        List<String> toasts;
        int presses = 0;
        // Presses from 25 until one press wins (the score leaves 25), giving up after 100 tries.
        do {
            Play.score(activity).setText("25");
            toasts = Play.press(activity);
        } while (Play.score(activity).getText().toString().equals("25") && ++presses < 100);
        // The win onto 26 plays tier 2 in the same press.
        assertEquals(asList(youWin, nextLevel), toasts.subList(0, 2));
        assertCarsFrom(BAZA2, activity);
        boolean won = false;
        // At 26 every press shows next_level first; a win adds you_win and the literal "You Won",
        // and the cars stay in tier 2 either way.
        for (presses = 0; presses < 100 && !won; presses++) {
            Play.score(activity).setText("26");
            toasts = Play.press(activity);
            won = !Play.score(activity).getText().toString().equals("26");
            assertEquals(won ? asList(nextLevel, youWin, "You Won") : asList(nextLevel), toasts);
            assertCarsFrom(BAZA2, activity);
        }
        assertTrue(won);
        // A press made at score 100 must draw both cars from tier 4.
        Play.score(activity).setText("100");
        Play.press(activity);
        assertCarsFrom(BAZA4, activity);
    }

    private static void assertCarsFrom(List<String> tier, MainActivity activity) {
        assertTrue(tier.contains(Play.car(activity, R.id.human)) && tier.contains(Play.car(activity, R.id.cpu)));
    }
}
