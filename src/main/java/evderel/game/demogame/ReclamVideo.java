/*
 * Loads an interstitial video ad as soon as the activity is created and shows it the moment it
 * loads. When the ad is closed, it adds 50 coins to the total saved in the private file "cash" and
 * finishes.
 */
package evderel.game.demogame;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//Видео реклама за монеты
public class ReclamVideo extends AppCompatActivity {
    private final int VIDEO = 50; //Монет за просмотр видео
    private InterstitialAd mVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoAd = new InterstitialAd(this);
        mVideoAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");//Видео
        mVideoAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mVideoAd.show(); //Показать видео, как только загружено
            }

            @Override
            public void onAdClosed() {
                // Coins are credited only after the ad closes, and then the activity finishes,
                // returning to the screen that started it.
                GetMoney(VIDEO);
                finish();
            }
        });
        mVideoAd.loadAd(new AdRequest.Builder().build());
    }

    //Добавить монеты к сумме в файле "cash"
    void GetMoney(int money) {
        int cash = 100; //Начальная сумма, как в GameLevel
        // A missing file makes openFileInput throw FileNotFoundException, an IOException caught
        // below, so cash keeps 100; an empty file gives null and also keeps 100.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(openFileInput("cash")))) {
            String saved = in.readLine();
            if (saved != null) {
                cash = Integer.parseInt(saved);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // MODE_PRIVATE replaces the whole file with the new total, e.g. 100 + 50 writes "150".
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput("cash", MODE_PRIVATE)))) {
            writer.write("" + (cash + money));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "+" + money + " монет !!!", Toast.LENGTH_LONG).show();
    }
}
