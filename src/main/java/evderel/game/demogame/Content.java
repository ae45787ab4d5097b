/*
 * Plays the raw muzic resource in a loop for as long as this started service lives, and releases
 * the player when the service is destroyed.
 */
package evderel.game.demogame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

//Фоновая музыка: играет по кругу, пока сервис запущен
public class Content extends Service {
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.muzic);
        player.setLooping(true);
        player.start();
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means no client can bind, so the service runs only through startService and
        // stopService.
        return null;
    }
}
