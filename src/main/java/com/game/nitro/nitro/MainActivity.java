/*
 * Runs a one-button car comparison game. Each press reads the score from a TextView, picks a tier
 * of cars by that score, draws two random cars into the human and cpu ImageViews, and adds a point
 * when the player's index is higher. The score text is the only game state, so it must always
 * parse as an integer. A full-screen interstitial ad is requested in onCreate and shown through
 * showInterstitial once its listener reports it loaded. CustomToast and nxtLvlToast show the win
 * and level-up messages.
 */
package com.game.nitro.nitro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private String TAG = MainActivity.class.getSimpleName();

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, because Android
        // rejects feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        mInterstitialAd = new InterstitialAd(this);

        // The ad unit id comes from a string resource, so switching ad units needs no code change.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));

        AdRequest adRequest=new  AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        // Show the interstitial as soon as it has finished loading
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded(){
                // onAdLoaded runs when the request passed to loadAd completes, so the ad appears
                // without any user action.
                showInterstitial();
            }
        });

        // Each tier is an array of drawable ids, and only an entry's position matters to the game.
        // The winner is decided by comparing indices, so reordering entries changes who wins. Baza
        // serves scores 0 to 25.
        final int[] Baza = {R.drawable.citroen2vc_100,R.drawable.daihatsucampagno_109,R.drawable.daf33_113,
                R.drawable.syrena110_125, R.drawable.dacia1100_133,R.drawable.fiat124_140,
                R.drawable.fordmaverick_141,R.drawable.citroends_145, R.drawable.fordranchero_155,
                R.drawable.austina99_161, R.drawable.audia100_162, R.drawable.alfaromeo1750_175,
                R.drawable.chrystlerny_170, R.drawable.dodgemonaco_173, R.drawable.bmwe3_190,
                R.drawable.fordtorino_199,
        };

        // Baza2 has 23 cars and serves scores from 26. A win needs n > nn, which holds for 253 of
        // the 529 pairs, about 48%.
        final int[] Baza2 = {R.drawable.fiat500_100,R.drawable.subaru360_104,R.drawable.renault4l_108,
                R.drawable.citroendyane_114,R.drawable.autobianchia112_123,R.drawable.jeepwagoneer_129,
                R.drawable.daf66_137,R.drawable.chevroletluv_139,R.drawable.dacia1300_145,
                R.drawable.dewoomeapsy_154,R.drawable.chevroletchevette_159,R.drawable.bmwe12_160,
                R.drawable.buickspecial_169,R.drawable.alfagiulietta_175,R.drawable.mercedesg_177,
                R.drawable.fiatx19_180,R.drawable.chrystlercordoba_185,R.drawable.dodgecoronet_191,
                R.drawable.audi200_192,R.drawable.bmwe23_193,R.drawable.lincolncontinental_197,
                R.drawable.datsun240z_201, R.drawable.alfamontreal_220,
        };
        // Baza3 has 22 cars and serves scores from 56. 231 of its 484 pairs are wins.
        final int[] Baza3 = {R.drawable.subarusumo_107,R.drawable.seatmarbella_139,R.drawable.skodafavoit_150,
                R.drawable.polonez_155, R.drawable.plymouthacclaim_159, R.drawable.landroverdefender_161,
                R.drawable.peaugot504_161,R.drawable.toyotalandcruiser_164,R.drawable.seatmalaga_166,
                R.drawable.volvo66_166, R.drawable.saab900_168,R.drawable.rangeroverii_172,
                R.drawable.subarulegacy_176, R.drawable.mazda929_177,R.drawable.volvo780_181,
                R.drawable.tvrtasmin_185,R.drawable.renaultfuego_187,R.drawable.beta_188,
                R.drawable.lanciamontecarlo_192, R.drawable.mercedesw124_193,R.drawable.wvcorrado_194,
                R.drawable.mercedesc107_205,
        };
        // Baza4 has 24 cars and serves scores from 100. 276 of its 576 pairs are wins.
        final int[] Baza4 = {R.drawable.fiat126p_105,R.drawable.skodafabia_155, R.drawable.wvgolf_157,
                R.drawable.kiario_157, R.drawable.lanciaypsilon_158,R.drawable.renaultclio_160,
                R.drawable.mitsubishipajero_169,R.drawable.landroverdiscovery_177, R.drawable.jeepwrangler_180,
                R.drawable.renaultlaguna_181, R.drawable.toyotacorolla_184,R.drawable.wvnewbeetle_185,
                R.drawable.toyotaavensis_189, R.drawable.volvos40_190,R.drawable.subaru_impreza_192,
                R.drawable.mitsubishilancer_195, R.drawable.pontiacgrandprix_204, R.drawable.alfa156_208,
                R.drawable.mazdamx5_210, R.drawable.bmwe39_211,R.drawable.bmwz3_215, R.drawable.volvoc70_220,
                R.drawable.mercedesc215_230,R.drawable.alfagtv_240
        };

        Button btn = (Button) findViewById(R.id.button);

        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                TextView score = (TextView) findViewById(R.id.score);

                String Score = score.getText().toString();

            // The score lives only in the TextView's text, so it is read again and parsed on every
            // click. Non-numeric text makes Integer.parseInt throw NumberFormatException.
            int s = Integer.parseInt(Score);

                ImageView human = (ImageView) findViewById(R.id.human);
                ImageView cpu = (ImageView) findViewById(R.id.cpu);

                // The player wins a round when their car index is higher than the CPU's
                if(s<= 25){
                    // n is the player's car and nn is the CPU's. They are drawn independently, so
                    // a car can face itself, which is a tie.
                    Random random = new Random();
                    int n = random.nextInt(Baza.length);
                    int nn = random.nextInt(Baza.length);
                    human.setImageDrawable(getResources().getDrawable(Baza[n]));
                    cpu.setImageDrawable(getResources().getDrawable(Baza[nn]));
                    // Only a strictly higher index wins, and ties count as no win. With 16 cars
                    // 120 of the 256 pairs win, about 47%.
                    if(n > nn){
                            CustomToast();
                            s++;
                            score.setText(s+"");
                    }
                }
                // The threshold checks read s after the block above may have incremented it. For
                // example, a win at 25 makes s 26, and the level-up toast appears in that same
                // click.
                if(s==26){
                    nxtLvlToast();
                }
                if(s >= 26){
                    Random random = new Random();
                    int n = random.nextInt(Baza2.length);
                    int nn = random.nextInt(Baza2.length);
                    human.setImageDrawable(getResources().getDrawable(Baza2[n]));
                    cpu.setImageDrawable(getResources().getDrawable(Baza2[nn]));

                    if(n > nn){
                        CustomToast();
                        Toast.makeText(getApplicationContext(),"You Won", Toast.LENGTH_SHORT).show();
                        s++;
                        score.setText(s+"");
                    }
                }
               // s equals 56 here either after a win at 55 earlier in this click or when the text
               // already held 56.
               if(s==56){
                   nxtLvlToast();
               }
               if(s >= 56){
                   Random random = new Random();
                   int n = random.nextInt(Baza3.length);
                   int nn = random.nextInt(Baza3.length);
                   human.setImageDrawable(getResources().getDrawable(Baza3[n]));
                   cpu.setImageDrawable(getResources().getDrawable(Baza3[nn]));
                   if(n > nn){
                       CustomToast();
                       s++;
                       score.setText(s+"");

                   }
               }
                // As at 56, the level-up toast fires when s equals 100 after the checks above,
                // including after a win at 99 in this click.
                if(s==100){
                    nxtLvlToast();
                }
               if(s >= 100){
                   Random random = new Random();
                   int n = random.nextInt(Baza4.length);
                   int nn = random.nextInt(Baza4.length);
                   human.setImageDrawable(getResources().getDrawable(Baza4[n]));
                   cpu.setImageDrawable(getResources().getDrawable(Baza4[nn]));
                   if(n > nn){
                       CustomToast();
                       s++;
                       score.setText(s+"");


                   }
               }
            }
        });


    }

    /**
     * Inflates the customtoast layout with a null parent, so the layout root's layout_ attributes
     * are not applied. It is shown centred with a y offset of 50 for the short duration.
     */
    public void CustomToast(){

        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.customtoast, null);

        Toast toast = new Toast(context);
        toast.setView(customToastroot);
        toast.setGravity(Gravity.CENTER,0,50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();


    }

    /**
     * Works like CustomToast but uses the nxtlvltoast layout with no offset, so it sits at the
     * exact screen centre.
     */
    public void nxtLvlToast(){

        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot = inflater.inflate(R.layout.nxtlvltoast, null);

        Toast toast = new Toast(context);
    toast.setView(customToastroot);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
}


    /**
     * Shows the interstitial only if isLoaded reports true. In this class it is called only from
     * onAdLoaded.
     */
    private void showInterstitial(){

    if(mInterstitialAd.isLoaded()){
        mInterstitialAd.show();
       }
    }
}
