/*
 * Runs one screen of a picture word puzzle. Each level shows four images and a hint, hides the
 * answer's letters among random letters on twelve buttons, and lets the player tap buttons to fill
 * a row of empty cells until the row spells the answer. Progress and settings live in small
 * private files named cash, level, sound, muzic and reclam. Start reads them back on create,
 * start, stop, resume, new game and after purchases, and most actions write cash and level at
 * once. Letter placement is tracked by word, count, AllText and the arr arrays numbtn and btnabc,
 * which TextRes, WordBack and TextBack must keep in step. Coins are spent on help, earned per
 * level and bought through the Play Billing library, and a Mobile Ads interstitial may follow a
 * solved level.
 */
package evderel.game.demogame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Keeps all game state in instance fields, so a newly created activity starts from the defaults
 * below until Start reloads the saved files; every view reference is assigned in onCreate and used
 * directly afterwards.
 */
public class GameLevel extends AppCompatActivity {
    /**
     * Letters placed so far, in order: TextRes appends, WordBack trims the end, and the level is
     * won when word equals arr.reply[arr.level]. Its length right after an append is also the slot
     * used in arr.btnabc and arr.numbtn for that letter, so slots count from 1.
     */
    private String word = ""; //Слово
    /**
     * Index of the next empty cell in AllText; TextRes raises it and WordBack lowers it together
     * with word, so it stays equal to word.length(), and the letter buttons refuse input once it
     * reaches AllText.size().
     */
    private int count = 0; // Перелистывание массива c буквами
    /**
     * TextCount gives cell i the id i + 6000, so a five-letter answer produces cells with ids 6001
     * to 6005.
     */
    private final  int LETTERID = 6000; //Начальный номер для id буквы в массиве
    /**
     * Starting balance used until Start reads the cash file; opening a letter costs 60, stripping
     * filler letters costs 80, a solved level adds 10, and purchases add 500 or 1000.
     */
    private int cash = 100; //Сумма денег
    /**
     * Set when the help dialog opens and cleared by each of its four buttons, so repeated taps on
     * the help button cannot stack several help dialogs.
     */
    private boolean bloc = false; //Блокировака окна помощи
    /**
     * Decides in onStop whether the Content service is stopped; the menu button and the back press
     * set it false first, so leaving for MainActivity keeps that service running.
     */
    private boolean sound = true; //Блокировака звука
    /**
     * While true, a loaded interstitial is shown after each solved level; Start sets it false when
     * the reclam file holds on, which ReclamOFF writes after the ad-removal purchase.
     */
    private boolean reclam = true; //Блокировка рекламы
    /**
     * Gates the short effect sounds played through Sound; Start loads it from the sound file,
     * where on means enabled and any other text disables it.
     */
    private boolean clic = true; //Блокировка кликов
    /**
     * Gates starting the Content service in onStart; loaded from the muzic file with the same on
     * rule as the effect sounds.
     */
    private boolean muzic = true;
    /**
     * Cells of the answer row in creation order, so index i shows letter i. TextCount fills it,
     * and every level change clears it together with Del; otherwise stale cells would stay in the
     * list after the layout is emptied.
     */
    private List<View> AllText; //Для списка(массив с draw)
    /**
     * Source of all per-level data used here: level, reply, hint, foto, abc, ran, and the per-slot
     * arrays numbtn and btnabc that the letter handlers and TextBack share.
     */
    Array arr = new Array();//Поднимаем массив с кодом
    /**
     * The twelve letter buttons are b1 to b6 and then b8 to b13; the index values 0 to 11 used in
     * TextImage and TextBack map onto them in that order, so index 6 means b8.
     */
    Button b1,b2,b3,b4,b5,b6,b8,b9,b10,b11,b12,b13,bhelp;
    TextView textMoney,textLevels,textHelp;
    /**
     * Single slot for whichever dialog was created last; each dialog method overwrites it, and the
     * click listeners read the field when clicked, so a dismiss always closes the most recently
     * created dialog.
     */
    Dialog dialog; //Динамическое окно для Таланта,Победы,Помощи,Цены
    ImageView img1,img2,img3,img4;
    /**
     * Shared by ButtonTextRandom for the filler letters and by TextImage for choosing a layout
     * row.
     */
    Random random = new Random(); //Рандом для перемещения буквы в массиве

    //Лицензия google play//////////
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    /**
     * Product ids sent in the details query and matched in purchase updates: cash_500 leads to
     * Cash500, cash_1000 to Cash1000 and reclam_off to ReclamOFF.
     */
    private String cash500 = "cash_500";
    private String cash1000 = "cash_1000";
    private String reclamoff = "reclam_off";
    //реклама полноэкранная///////////////
    private InterstitialAd mInterstitialAd;

    //Параметры панели Android//////////
    public void PanelOff(){
        // Sticky immersive mode with full-screen layout hides the status and navigation bars; the
        // flags are combined in one call because each call replaces the whole visibility set.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    //Запись в Файл//////////
    public void WriteFile(String name, String text) {
        // MODE_PRIVATE replaces any previous contents, so after writing 160 to cash the file holds
        // exactly 160 and nothing older.
        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput(name,Context.MODE_PRIVATE)));
            writer.write(text);
            writer.close();
        }
        catch (FileNotFoundException e){
            // Errors are only printed, so the caller gets no signal that the value was not stored.
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }
    //Чтение из Файла//////////
    public String ReadFile(String name) {
        // Returns only the first line, which is all WriteFile stores here, since every value
        // written is a single number or the word on.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(openFileInput(name)))) {
            // An empty file makes readLine return null, which callers treat the same as a missing
            // file.
            return in.readLine();
        }
        catch (FileNotFoundException e){
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        // Reached after either exception, so a missing file and a read error look the same to
        // callers, and Start then keeps the current field value.
        return null;
    }
    //Короткий звук, плеер освобождается после проигрывания//////////
    void Sound(int id){
        // Each call creates its own player and releases it on completion, so overlapping effects
        // each play to the end without sharing a player.
        MediaPlayer mediaPlayer = MediaPlayer.create(this,id);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
    /**
     * Called from onCreate, onStart, onStop, onPostResume, the new game button and each purchase
     * handler, so it must give the same result when run repeatedly; every value is read again on
     * each call.
     */
    void Start(){
        //Чтение из файла
        if(ReadFile("sound")!=null){
            // For the sound and muzic files the text on enables the flag and any other stored text
            // disables it; the sound file drives clic, not the sound field.
            if(ReadFile("sound").equals("on")){
                clic = true;
            }else{
                clic = false;
            }
        }
        if(ReadFile("muzic")!=null){
            if(ReadFile("muzic").equals("on")){
                muzic = true;
            }else{
                muzic = false;
            }
        }
        if(ReadFile("reclam")!=null){
            // The reclam flag is inverted: a stored on means ads were removed, so reclam becomes
            // false and interstitials stop.
            if(ReadFile("reclam").equals("on")){
                reclam = false;
            }else{
                reclam = true;
            }
        }
        if(ReadFile("cash")!=null){
            // A stored value that is not a number makes parseInt throw NumberFormatException,
            // which nothing here catches.
            cash = Integer.parseInt(ReadFile("cash"));
        }
        if(ReadFile("level")!=null){
            // The level read here decides which answer the board is built for, and the cash and
            // level labels are refreshed only inside this branch, so with a cash file but no level
            // file the labels keep their old text.
            arr.level = Integer.parseInt(ReadFile("level"));
            textMoney.setText("" + cash);
            textLevels.setText("Уровень: "+(arr.level+1));
        }
    }
    //Победа!!!//////////
    void DialogShow(){ //Победа
        // Shown by TextRes when the row spells the answer on any level but 101; only the OK button
        // advances the level, while the close button leaves the finished row as it is.
        if(clic){Sound(R.raw.level_up);}
        //Диалог
        dialog = new Dialog(GameLevel.this);
        // The title feature has to be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_win);
        //Кнопка назад и закрытие/крестик
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With cancel disabled, the back key and taps outside do nothing, so only the dialog's own
        // buttons close it.
        dialog.setCancelable(false);
        //Выход/крестик на данном виджете
        Button close = dialog.findViewById(R.id.btnclose);
        Button butok = dialog.findViewById(R.id.level_up);
        TextView textWin = dialog.findViewById(R.id.textshow);
        textWin.setText("Уровень: "+ (arr.level+1) + " Пройден!");
        //Событие нажатия на кнопку крестик
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here keeps word, count and arr.level unchanged, so no coins are added
                // and the level is not advanced.
                dialog.dismiss();
            }
        });
        //Кнопка Ок
        butok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is emptied before arr.level changes, and the level is raised before
                // the buttons and cells are rebuilt, so ButtonTextRandom and TextCount work on the
                // next answer.
                AllText.clear();  //Всё удаление левел апа
                word = ""; //Слово пользователя
                count = 0; //Сброс позиции в строке букв
                Del(); // Удаление массива с линии на которой отображаются буквы
                arr.level++; //Переключение на следующий уровень
                ButtonTextRandom(arr.level); // Запуск метода с рандомным разпределением значения букв в Btn
                // Games also loads the new level's pictures and hint, and its answer length plus
                // one gives TextCount exactly one cell per letter.
                TextCount(Games(arr.level).length()+1); //Отрисовка строки с пустым значением для строки в левел апе
                textLevels.setText("Уровень: " + (arr.level+1)); //Текст(Уровень) сверху надпись уровень
                cash += 10; //+10 Монет за прохождение
                textMoney.setText("" + cash); // Отражаем цены после передвижения
                // Saving both values right after the increment lets a restart resume on the new
                // level; finishing level index 4 with 150 coins stores 160 and 5.
                WriteFile("cash",""+cash); //Запись Монет в файл
                WriteFile("level",""+arr.level); // Запись уровней в файл
                dialog.dismiss();
                // The ad shows only when one has finished loading and ads are not removed;
                // onAdClosed in onCreate then requests the next one.
                if(mInterstitialAd.isLoaded()&&reclam){ //Показать рекламу, если она загружена и не отключена
                    mInterstitialAd.show();
                }
            }
        });

        dialog.show();
    }

    //открывает одну букву, при нажатии кнопки Xp /////////
    void OpenLetter(){
        // Needs at least 60 coins and at least two unfilled cells, because the condition stops one
        // short of the answer length: for a six-letter answer it works while word holds up to four
        // letters, so the last letter is always left to the player. It takes the answer letter at
        // the next cell's position whatever letters are already placed.
        if(word.length()<arr.reply[arr.level].length()-1&&cash>=60){
            // TextRes places the letter and may finish the level, and it lengthens word, so
            // word.length() below is already the new length.
            TextRes(""+arr.reply[arr.level].toCharArray()[word.length()]);
            // The slot is the length after the append, the same slot the letter buttons use; -1
            // matches no case in TextBack, so undoing this letter returns it to no button.
            arr.numbtn[word.length()] = -1; //Буква открыта помощью, а не взята с кнопки
            cash-=60;
            textMoney.setText("" + cash);
        }
    }
    //Цена/////////
    void DialogBuy(){ //Цена
        // Offers a video screen, two coin packs and ad removal; the purchase buttons only start
        // the billing flow, and coins or ad removal arrive later through onPurchasesUpdated.
        if(clic){Sound(R.raw.finish);}
        //Диалог
        dialog = new Dialog(GameLevel.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.price_list);
        //Кнопка назад и закрытие/крестик
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        //Выход/крестик на данном виджете
        Button close = dialog.findViewById(R.id.btn_close_price);
        Button butvideo = dialog.findViewById(R.id.but_video);
        Button but500 = dialog.findViewById(R.id.but_buy100);
        Button but1000 = dialog.findViewById(R.id.but_buy150);
        Button butreclamoff = dialog.findViewById(R.id.but_stop);
        //Событие нажатия на кнопку крестик
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //Кнопка просьба к видео рекламе
        butvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameLevel.this, ReclamVideo.class);
                startActivity(intent);
                // GetMoney(0) adds nothing and only redraws the balance label with the current
                // cash.
                GetMoney(0);
                dialog.dismiss();
            }
        });
        //Кнопка купить 500 Монет
        but500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on querySkuDetails having stored details for this id; the dialog closes
                // at once while the purchase screen runs on its own.
                launchBilling(cash500);
                GetMoney(0);
                dialog.dismiss();
            }
        });
        //Кнопка купить 1000 Монет
        but1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               launchBilling(cash1000);
               GetMoney(0);
               dialog.dismiss();
            }
        });
        //Кнопка купить стоп Реклам
        butreclamoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBilling(reclamoff);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //Диалоговое окно с Помощью///////////
    void DialogHelp(){ //Помощь
        // Opened only from the help button while bloc is false. Each of its four buttons dismisses
        // it, clears bloc so the help button works again, and writes cash and level, even when the
        // chosen help was refused for lack of coins.
        if(clic){Sound(R.raw.finish);}
        //Диалог
        dialog = new Dialog(GameLevel.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.help_window);
        //Кнопка назад и закрытие/крестик
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        //Выход/крестик на данном виджете
        Button close = dialog.findViewById(R.id.btn_close_help);
        Button butopen = dialog.findViewById(R.id.but_del_letter);
        Button butdel = dialog.findViewById(R.id.but_open_letter);
        Button butbank = dialog.findViewById(R.id.but_open_bank);

        //Событие нажатия на кнопку крестик
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bloc = false;
            }
        });
        //Открывает одну букву в слове/////////
        butopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler opens the next answer letter for 60 coins through OpenLetter.
                OpenLetter();
                dialog.dismiss();
                bloc = false;
                WriteFile("cash",""+cash); //Запись в файл измененой суммы монет
                WriteFile("level",""+arr.level); // записать в файл измененый уровень
            }
        });
        //Удаляет лишние буквы с кнопок/////////
        butdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler strips the filler letters for 80 coins through DelLetter on the
                // current level.
                DelLetter(arr.level);
                dialog.dismiss();
                bloc = false;
                WriteFile("cash",""+cash); //Запись в файл измененой суммы монет
                WriteFile("level",""+arr.level); // записать в файл измененый уровень
            }
        });
        //Кнопка перейти в меню цен
        butbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetMoney(0);
                // Dismissing before DialogBuy matters: DialogBuy reassigns the shared dialog
                // field, and a dismiss made afterwards would close the price dialog instead.
                dialog.dismiss();
                bloc = false;
                WriteFile("cash",""+cash); //Запись в файл измененой суммы монет
                WriteFile("level",""+arr.level); // записать в файл измененый уровень
                DialogBuy();
            }
        });
        dialog.show();
    }
    //Запуск метода через каждый уровень///////////////
    void ButtonTextRandom(int lev){ //Перемешивание букв в button
        // nextInt(32) yields 0 to 31, so arr.abc needs at least 32 entries. These random fillers
        // go on first, and TextImage then overwrites the buttons its layout row names with the
        // real answer letters.
        b1.setText(arr.abc[random.nextInt(32)]);
        b2.setText(arr.abc[random.nextInt(32)]);
        b3.setText(arr.abc[random.nextInt(32)]);
        b4.setText(arr.abc[random.nextInt(32)]);
        b5.setText(arr.abc[random.nextInt(32)]);
        b6.setText(arr.abc[random.nextInt(32)]);
        b8.setText(arr.abc[random.nextInt(32)]);
        b9.setText(arr.abc[random.nextInt(32)]);
        b10.setText(arr.abc[random.nextInt(32)]);
        b11.setText(arr.abc[random.nextInt(32)]);
        b12.setText(arr.abc[random.nextInt(32)]);
        b13.setText(arr.abc[random.nextInt(32)]);
        TextImage(lev);
    }
    //Метод для закачки финансов////////////
    void GetMoney(int money){
        // A negative amount would lower cash; every call here passes 0, which only refreshes the
        // label.
        cash=cash+money; //Плюсуем к Монеты
        textMoney.setText("" + cash); //Интервал Монет
    }
    //Удаление лишних букв///////////////
    void DelLetter(int lev){
        // Does nothing below 80 coins. Otherwise the row is emptied first so placed letters go
        // back to their buttons, then every button is blanked, and only the answer letters are
        // written back, leaving no fillers.
        if(cash>=80){
            // Thirteen undo steps cover any filled row of up to thirteen letters; WordBack does
            // nothing once word is empty, so the extra steps change nothing.
            for (int i = 0; i < 13; i++){
                WordBack();
            }
            b1.setText(" ");
            b2.setText(" ");
            b3.setText(" ");
            b4.setText(" ");
            b5.setText(" ");
            b6.setText(" ");
            b8.setText(" ");
            b9.setText(" ");
            b10.setText(" ");
            b11.setText(" ");
            b12.setText(" ");
            b13.setText(" ");
            // TextImage chooses a fresh random layout row, so the answer letters may land on other
            // buttons than before.
            TextImage(lev);
            cash-=80;
            textMoney.setText("" + cash);
        }
    }
    //Диалоговое окно при конце всех игр///////////
    void DialogFinish(){ //Конец игры
        // Reached when level index 101 is solved. Exit returns to MainActivity and finishes this
        // screen; new game resets the saved files and rebuilds the board from them.
        if(clic){Sound(R.raw.game_finish);}
        //Диалог
        dialog = new Dialog(GameLevel.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.finish);
        //Кнопка назад и закрытие/крестик
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        //Выход/крестик на данном виджете
        Button exit = dialog.findViewById(R.id.exit);
        Button newg = dialog.findViewById(R.id.new_game);
        //Событие нажатия на кнопку выход
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(GameLevel.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //Новая игра
        newg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing 100 and 0 and then calling Start reloads cash and level from those
                // files, so the reset takes the same path as a normal launch.
                WriteFile("cash","100");
                WriteFile("level","0");
                dialog.dismiss();
                Start();
                // Start has already set arr.level to 0, so the buttons, pictures and row below are
                // built for the first level rather than level 101.
                ButtonTextRandom(arr.level);
                AllText.clear();
                word = "";
                Del();
                count = 0;
                TextCount(Games(arr.level).length()+1); //Отрисовка строки с пустым значением для строки в левел апе
            }
        });
        dialog.show();
    }
    //Диалоговое окно onClick картинка/////////
    void ImageZoom(Bitmap bitmap){
        //Диалог
        dialog = new Dialog(GameLevel.this);
        // Shows the tapped picture enlarged; with cancel disabled, tapping the enlarged image is
        // the one way to close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_zoom);
        //Кнопка назад и закрытие/крестик
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        ImageView imgz = dialog.findViewById(R.id.image_zoom);
        imgz.setImageBitmap(bitmap);
        imgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //Перемешивает и их расположение в BTN/////////
    void TextImage(int lev){ //Текст на кнопках btii
        // Picks one of four layout rows in arr.ran, where entry i names the button, 0 to 11, for
        // answer letter i. If the chosen row starts with 3 and then 0, the first letter goes on b4
        // and the second on b1. The row must be at least as long as the answer, and any value
        // outside 0 to 11 places nothing.
        int num = random.nextInt(4); //Рандом для вызова массива в классе(ran)
        char[] chasti = arr.reply[lev].toCharArray(); //Буквы ответа уровня
        for(int i=0; i<arr.reply[lev].length(); i++){
            String g ="" + chasti[i];
            switch (arr.ran[num][i]){
                case 0:b1.setText(g); break;//Текст в кнопке рандомное таблица numbtn
                case 1:b2.setText(g);break;
                case 2:b3.setText(g);break;
                case 3:b4.setText(g);break;
                case 4:b5.setText(g);break;
                case 5:b6.setText(g);break;
                case 6:b8.setText(g);break;
                case 7:b9.setText(g);break;
                case 8:b10.setText(g);break;
                case 9:b11.setText(g);break;
                case 10:b12.setText(g);break;
                case 11:b13.setText(g);break;
            }
        }
    }
    //Отрисовка LinearLayout для кнопок в list pop'up///////////////
    void TextCount(int length){
        // The loop starts at 1 and stops before length, so it adds length minus 1 cells; callers
        // pass the answer length plus one, so a five-letter answer gives five cells. Each 48 by 48
        // pixel cell is added both to line5 and to AllText, keeping list order equal to screen
        // order.
        LinearLayout ll = findViewById(R.id.line5);
        for(int i=1; i<length; i++){
            TextView cell = new TextView(this.getApplicationContext());
            cell.setText("");
            cell.setLayoutParams(new LinearLayout.LayoutParams(48, 48));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(android.graphics.Color.argb(200, 255, 255, 255));
            cell.setBackgroundResource(R.drawable.text_s);
            cell.setId(i + LETTERID);

            ll.addView(cell);
            AllText.add(cell);
        }
    }
    //Удаление отрисовок в LinearLayout для кнопок в list pop'up///////////////
    void Del(){
        ((LinearLayout)findViewById(R.id.line5)).removeAllViews();
    }
    //Противовес word back/////////
    void TextRes(String txt){ //Результат введенной буквы
        // Writes into the cell at count only while a free cell remains, so input beyond the row is
        // ignored, but the win check and the click sound below still run.
        if(count < AllText.size()) {
            ((TextView) AllText.get(count)).setText(txt); //Удаление и добавление букв
            word = word + txt; //Слово
            if(AllText.size() > count){
                count++;
            }
        }
        // The win check runs after every placement, including one made by OpenLetter; level index
        // 101 counts as the last level and opens the finish dialog, any other level opens the
        // normal win dialog.
        if(arr.reply[arr.level].equals(word)){ //Если буквы собраны правельно
            if(arr.level==101){ //Если это последний уровень
                DialogFinish(); // Победа!!!!
            }else{
                DialogShow(); // Победа!!!!
            }
        }
        if(clic){Sound(R.raw.clik);}//Звук при нажатии на buton
    }
    //Возврат назад в пустое место и удаление буквы/////////
    void WordBack(){
        // TextBack has to run before the substring, because the letter's slot is the current word
        // length: for word ABC it restores slot 3, then word becomes AB and count drops from 3 to
        // 2, so the third cell, index 2, is cleared.
        if(word.length()>0){
            TextBack(word.length());
            word = word.substring(0, word.length()-1); //отрезание последней буквы
            count--;//Отрисовка какой объект удалить
            ((TextView) AllText.get(count)).setText(""); // Удаление буквы из нужной ячейки
            if(clic){Sound(R.raw.back);}//Звук при нажатии на buton
        }
    }
    //Противовес TextRes/////////
    void TextBack(int b){
        //Возврат буквы на кнопку, с которой она была взята
        switch (arr.numbtn[b]){
            // The numbtn value of slot b names the source button and btnabc holds its letter; -1
            // from OpenLetter and any other value outside 0 to 11 match no case, so such a letter
            // simply disappears from the row.
            case 0: b1.setText(arr.btnabc[b]);break;
            case 1: b2.setText(arr.btnabc[b]);break;
            case 2: b3.setText(arr.btnabc[b]);break;
            case 3: b4.setText(arr.btnabc[b]);break;
            case 4: b5.setText(arr.btnabc[b]);break;
            case 5: b6.setText(arr.btnabc[b]);break;
            case 6: b8.setText(arr.btnabc[b]);break;
            case 7: b9.setText(arr.btnabc[b]);break;
            case 8: b10.setText(arr.btnabc[b]);break;
            case 9: b11.setText(arr.btnabc[b]);break;
            case 10: b12.setText(arr.btnabc[b]);break;
            case 11: b13.setText(arr.btnabc[b]);break;
        }
    }
    //Вызывает на экран в игры поочередно////////
    String Games(int numg){
        // Sets the hint and the level's four pictures, which sit at foto indices 4 times numg up
        // to 4 times numg plus 3; numg 2 loads foto 8 to 11. Cases exist for 0 to 101, and the
        // answer word returned here is what callers use to size the row.
        textHelp.setText(arr.hint[numg]);
        switch (numg){
            case 0:
                img1.setImageResource(arr.foto[0]);
                img2.setImageResource(arr.foto[1]);
                img3.setImageResource(arr.foto[2]);
                img4.setImageResource(arr.foto[3]);
                break;
            case 1:
                img1.setImageResource(arr.foto[4]);
                img2.setImageResource(arr.foto[5]);
                img3.setImageResource(arr.foto[6]);
                img4.setImageResource(arr.foto[7]);
                break;
            case 2:
                img1.setImageResource(arr.foto[8]);
                img2.setImageResource(arr.foto[9]);
                img3.setImageResource(arr.foto[10]);
                img4.setImageResource(arr.foto[11]);
                break;
            case 3:
                img1.setImageResource(arr.foto[12]);
                img2.setImageResource(arr.foto[13]);
                img3.setImageResource(arr.foto[14]);
                img4.setImageResource(arr.foto[15]);
                break;
            case 4:
                img1.setImageResource(arr.foto[16]);
                img2.setImageResource(arr.foto[17]);
                img3.setImageResource(arr.foto[18]);
                img4.setImageResource(arr.foto[19]);
                break;
            case 5:
                img1.setImageResource(arr.foto[20]);
                img2.setImageResource(arr.foto[21]);
                img3.setImageResource(arr.foto[22]);
                img4.setImageResource(arr.foto[23]);
                break;
            case 6:
                img1.setImageResource(arr.foto[24]);
                img2.setImageResource(arr.foto[25]);
                img3.setImageResource(arr.foto[26]);
                img4.setImageResource(arr.foto[27]);
                break;
            case 7:
                img1.setImageResource(arr.foto[28]);
                img2.setImageResource(arr.foto[29]);
                img3.setImageResource(arr.foto[30]);
                img4.setImageResource(arr.foto[31]);
                break;
            case 8:
                img1.setImageResource(arr.foto[32]);
                img2.setImageResource(arr.foto[33]);
                img3.setImageResource(arr.foto[34]);
                img4.setImageResource(arr.foto[35]);
                break;
            case 9:
                img1.setImageResource(arr.foto[36]);
                img2.setImageResource(arr.foto[37]);
                img3.setImageResource(arr.foto[38]);
                img4.setImageResource(arr.foto[39]);
                break;
            case 10:
                img1.setImageResource(arr.foto[40]);
                img2.setImageResource(arr.foto[41]);
                img3.setImageResource(arr.foto[42]);
                img4.setImageResource(arr.foto[43]);
                break;
            case 11:
                img1.setImageResource(arr.foto[44]);
                img2.setImageResource(arr.foto[45]);
                img3.setImageResource(arr.foto[46]);
                img4.setImageResource(arr.foto[47]);
                break;
            case 12:
                img1.setImageResource(arr.foto[48]);
                img2.setImageResource(arr.foto[49]);
                img3.setImageResource(arr.foto[50]);
                img4.setImageResource(arr.foto[51]);
                break;
            case 13:
                img1.setImageResource(arr.foto[52]);
                img2.setImageResource(arr.foto[53]);
                img3.setImageResource(arr.foto[54]);
                img4.setImageResource(arr.foto[55]);
                break;
            case 14:
                img1.setImageResource(arr.foto[56]);
                img2.setImageResource(arr.foto[57]);
                img3.setImageResource(arr.foto[58]);
                img4.setImageResource(arr.foto[59]);
                break;
            case 15:
                img1.setImageResource(arr.foto[60]);
                img2.setImageResource(arr.foto[61]);
                img3.setImageResource(arr.foto[62]);
                img4.setImageResource(arr.foto[63]);
                break;
            case 16:
                img1.setImageResource(arr.foto[64]);
                img2.setImageResource(arr.foto[65]);
                img3.setImageResource(arr.foto[66]);
                img4.setImageResource(arr.foto[67]);
                break;
            case 17:
                img1.setImageResource(arr.foto[68]);
                img2.setImageResource(arr.foto[69]);
                img3.setImageResource(arr.foto[70]);
                img4.setImageResource(arr.foto[71]);
                break;
            case 18:
                img1.setImageResource(arr.foto[72]);
                img2.setImageResource(arr.foto[73]);
                img3.setImageResource(arr.foto[74]);
                img4.setImageResource(arr.foto[75]);
                break;
            case 19:
                img1.setImageResource(arr.foto[76]);
                img2.setImageResource(arr.foto[77]);
                img3.setImageResource(arr.foto[78]);
                img4.setImageResource(arr.foto[79]);
                break;
            case 20:
                img1.setImageResource(arr.foto[80]);
                img2.setImageResource(arr.foto[81]);
                img3.setImageResource(arr.foto[82]);
                img4.setImageResource(arr.foto[83]);
                break;
            case 21:
                img1.setImageResource(arr.foto[84]);
                img2.setImageResource(arr.foto[85]);
                img3.setImageResource(arr.foto[86]);
                img4.setImageResource(arr.foto[87]);
                break;
            case 22:
                img1.setImageResource(arr.foto[88]);
                img2.setImageResource(arr.foto[89]);
                img3.setImageResource(arr.foto[90]);
                img4.setImageResource(arr.foto[91]);
                break;
            case 23:
                img1.setImageResource(arr.foto[92]);
                img2.setImageResource(arr.foto[93]);
                img3.setImageResource(arr.foto[94]);
                img4.setImageResource(arr.foto[95]);
                break;
            case 24:
                img1.setImageResource(arr.foto[96]);
                img2.setImageResource(arr.foto[97]);
                img3.setImageResource(arr.foto[98]);
                img4.setImageResource(arr.foto[99]);
                break;
            case 25:
                img1.setImageResource(arr.foto[100]);
                img2.setImageResource(arr.foto[101]);
                img3.setImageResource(arr.foto[102]);
                img4.setImageResource(arr.foto[103]);
                break;
            case 26:
                img1.setImageResource(arr.foto[104]);
                img2.setImageResource(arr.foto[105]);
                img3.setImageResource(arr.foto[106]);
                img4.setImageResource(arr.foto[107]);
                break;
            case 27:
                img1.setImageResource(arr.foto[108]);
                img2.setImageResource(arr.foto[109]);
                img3.setImageResource(arr.foto[110]);
                img4.setImageResource(arr.foto[111]);
                break;
            case 28:
                img1.setImageResource(arr.foto[112]);
                img2.setImageResource(arr.foto[113]);
                img3.setImageResource(arr.foto[114]);
                img4.setImageResource(arr.foto[115]);
                break;
            case 29:
                img1.setImageResource(arr.foto[116]);
                img2.setImageResource(arr.foto[117]);
                img3.setImageResource(arr.foto[118]);
                img4.setImageResource(arr.foto[119]);
                break;
            case 30:
                img1.setImageResource(arr.foto[120]);
                img2.setImageResource(arr.foto[121]);
                img3.setImageResource(arr.foto[122]);
                img4.setImageResource(arr.foto[123]);
                break;
            case 31:
                img1.setImageResource(arr.foto[124]);
                img2.setImageResource(arr.foto[125]);
                img3.setImageResource(arr.foto[126]);
                img4.setImageResource(arr.foto[127]);
                break;
            case 32:
                img1.setImageResource(arr.foto[128]);
                img2.setImageResource(arr.foto[129]);
                img3.setImageResource(arr.foto[130]);
                img4.setImageResource(arr.foto[131]);
                break;
            case 33:
                img1.setImageResource(arr.foto[132]);
                img2.setImageResource(arr.foto[133]);
                img3.setImageResource(arr.foto[134]);
                img4.setImageResource(arr.foto[135]);
                break;
            case 34:
                img1.setImageResource(arr.foto[136]);
                img2.setImageResource(arr.foto[137]);
                img3.setImageResource(arr.foto[138]);
                img4.setImageResource(arr.foto[139]);
                break;
            case 35:
                img1.setImageResource(arr.foto[140]);
                img2.setImageResource(arr.foto[141]);
                img3.setImageResource(arr.foto[142]);
                img4.setImageResource(arr.foto[143]);
                break;
            case 36:
                img1.setImageResource(arr.foto[144]);
                img2.setImageResource(arr.foto[145]);
                img3.setImageResource(arr.foto[146]);
                img4.setImageResource(arr.foto[147]);
                break;
            case 37:
                img1.setImageResource(arr.foto[148]);
                img2.setImageResource(arr.foto[149]);
                img3.setImageResource(arr.foto[150]);
                img4.setImageResource(arr.foto[151]);
                break;
            case 38:
                img1.setImageResource(arr.foto[152]);
                img2.setImageResource(arr.foto[153]);
                img3.setImageResource(arr.foto[154]);
                img4.setImageResource(arr.foto[155]);
                break;
            case 39:
                img1.setImageResource(arr.foto[156]);
                img2.setImageResource(arr.foto[157]);
                img3.setImageResource(arr.foto[158]);
                img4.setImageResource(arr.foto[159]);
                break;
            case 40:
                img1.setImageResource(arr.foto[160]);
                img2.setImageResource(arr.foto[161]);
                img3.setImageResource(arr.foto[162]);
                img4.setImageResource(arr.foto[163]);
                break;
            case 41:
                img1.setImageResource(arr.foto[164]);
                img2.setImageResource(arr.foto[165]);
                img3.setImageResource(arr.foto[166]);
                img4.setImageResource(arr.foto[167]);
                break;
            case 42:
                img1.setImageResource(arr.foto[168]);
                img2.setImageResource(arr.foto[169]);
                img3.setImageResource(arr.foto[170]);
                img4.setImageResource(arr.foto[171]);
                break;
            case 43:
                img1.setImageResource(arr.foto[172]);
                img2.setImageResource(arr.foto[173]);
                img3.setImageResource(arr.foto[174]);
                img4.setImageResource(arr.foto[175]);
                break;
            case 44:
                img1.setImageResource(arr.foto[176]);
                img2.setImageResource(arr.foto[177]);
                img3.setImageResource(arr.foto[178]);
                img4.setImageResource(arr.foto[179]);
                break;
            case 45:
                img1.setImageResource(arr.foto[180]);
                img2.setImageResource(arr.foto[181]);
                img3.setImageResource(arr.foto[182]);
                img4.setImageResource(arr.foto[183]);
                break;
            case 46:
                img1.setImageResource(arr.foto[184]);
                img2.setImageResource(arr.foto[185]);
                img3.setImageResource(arr.foto[186]);
                img4.setImageResource(arr.foto[187]);
                break;
            case 47:
                img1.setImageResource(arr.foto[188]);
                img2.setImageResource(arr.foto[189]);
                img3.setImageResource(arr.foto[190]);
                img4.setImageResource(arr.foto[191]);
                break;
            case 48:
                img1.setImageResource(arr.foto[192]);
                img2.setImageResource(arr.foto[193]);
                img3.setImageResource(arr.foto[194]);
                img4.setImageResource(arr.foto[195]);
                break;
            case 49:
                img1.setImageResource(arr.foto[196]);
                img2.setImageResource(arr.foto[197]);
                img3.setImageResource(arr.foto[198]);
                img4.setImageResource(arr.foto[199]);
                break;
            case 50:
                img1.setImageResource(arr.foto[200]);
                img2.setImageResource(arr.foto[201]);
                img3.setImageResource(arr.foto[202]);
                img4.setImageResource(arr.foto[203]);
                break;
            case 51:
                img1.setImageResource(arr.foto[204]);
                img2.setImageResource(arr.foto[205]);
                img3.setImageResource(arr.foto[206]);
                img4.setImageResource(arr.foto[207]);
                break;
            case 52:
                img1.setImageResource(arr.foto[208]);
                img2.setImageResource(arr.foto[209]);
                img3.setImageResource(arr.foto[210]);
                img4.setImageResource(arr.foto[211]);
                break;
            case 53:
                img1.setImageResource(arr.foto[212]);
                img2.setImageResource(arr.foto[213]);
                img3.setImageResource(arr.foto[214]);
                img4.setImageResource(arr.foto[215]);
                break;
            case 54:
                img1.setImageResource(arr.foto[216]);
                img2.setImageResource(arr.foto[217]);
                img3.setImageResource(arr.foto[218]);
                img4.setImageResource(arr.foto[219]);
                break;
            case 55:
                img1.setImageResource(arr.foto[220]);
                img2.setImageResource(arr.foto[221]);
                img3.setImageResource(arr.foto[222]);
                img4.setImageResource(arr.foto[223]);
                break;
            case 56:
                img1.setImageResource(arr.foto[224]);
                img2.setImageResource(arr.foto[225]);
                img3.setImageResource(arr.foto[226]);
                img4.setImageResource(arr.foto[227]);
                break;
            case 57:
                img1.setImageResource(arr.foto[228]);
                img2.setImageResource(arr.foto[229]);
                img3.setImageResource(arr.foto[230]);
                img4.setImageResource(arr.foto[231]);
                break;
            case 58:
                img1.setImageResource(arr.foto[232]);
                img2.setImageResource(arr.foto[233]);
                img3.setImageResource(arr.foto[234]);
                img4.setImageResource(arr.foto[235]);
                break;
            case 59:
                img1.setImageResource(arr.foto[236]);
                img2.setImageResource(arr.foto[237]);
                img3.setImageResource(arr.foto[238]);
                img4.setImageResource(arr.foto[239]);
                break;
            case 60:
                img1.setImageResource(arr.foto[240]);
                img2.setImageResource(arr.foto[241]);
                img3.setImageResource(arr.foto[242]);
                img4.setImageResource(arr.foto[243]);
                break;
            case 61:
                img1.setImageResource(arr.foto[244]);
                img2.setImageResource(arr.foto[245]);
                img3.setImageResource(arr.foto[246]);
                img4.setImageResource(arr.foto[247]);
                break;
            case 62:
                img1.setImageResource(arr.foto[248]);
                img2.setImageResource(arr.foto[249]);
                img3.setImageResource(arr.foto[250]);
                img4.setImageResource(arr.foto[251]);
                break;
            case 63:
                img1.setImageResource(arr.foto[252]);
                img2.setImageResource(arr.foto[253]);
                img3.setImageResource(arr.foto[254]);
                img4.setImageResource(arr.foto[255]);
                break;
            case 64:
                img1.setImageResource(arr.foto[256]);
                img2.setImageResource(arr.foto[257]);
                img3.setImageResource(arr.foto[258]);
                img4.setImageResource(arr.foto[259]);
                break;
            case 65:
                img1.setImageResource(arr.foto[260]);
                img2.setImageResource(arr.foto[261]);
                img3.setImageResource(arr.foto[262]);
                img4.setImageResource(arr.foto[263]);
                break;
            case 66:
                img1.setImageResource(arr.foto[264]);
                img2.setImageResource(arr.foto[265]);
                img3.setImageResource(arr.foto[266]);
                img4.setImageResource(arr.foto[267]);
                break;
            case 67:
                img1.setImageResource(arr.foto[268]);
                img2.setImageResource(arr.foto[269]);
                img3.setImageResource(arr.foto[270]);
                img4.setImageResource(arr.foto[271]);
                break;
            case 68:
                img1.setImageResource(arr.foto[272]);
                img2.setImageResource(arr.foto[273]);
                img3.setImageResource(arr.foto[274]);
                img4.setImageResource(arr.foto[275]);
                break;
            case 69:
                img1.setImageResource(arr.foto[276]);
                img2.setImageResource(arr.foto[277]);
                img3.setImageResource(arr.foto[278]);
                img4.setImageResource(arr.foto[279]);
                break;
            case 70:
                img1.setImageResource(arr.foto[280]);
                img2.setImageResource(arr.foto[281]);
                img3.setImageResource(arr.foto[282]);
                img4.setImageResource(arr.foto[283]);
                break;
            case 71:
                img1.setImageResource(arr.foto[284]);
                img2.setImageResource(arr.foto[285]);
                img3.setImageResource(arr.foto[286]);
                img4.setImageResource(arr.foto[287]);
                break;
            case 72:
                img1.setImageResource(arr.foto[288]);
                img2.setImageResource(arr.foto[289]);
                img3.setImageResource(arr.foto[290]);
                img4.setImageResource(arr.foto[291]);
                break;
            case 73:
                img1.setImageResource(arr.foto[292]);
                img2.setImageResource(arr.foto[293]);
                img3.setImageResource(arr.foto[294]);
                img4.setImageResource(arr.foto[295]);
                break;
            case 74:
                img1.setImageResource(arr.foto[296]);
                img2.setImageResource(arr.foto[297]);
                img3.setImageResource(arr.foto[298]);
                img4.setImageResource(arr.foto[299]);
                break;
            case 75:
                img1.setImageResource(arr.foto[300]);
                img2.setImageResource(arr.foto[301]);
                img3.setImageResource(arr.foto[302]);
                img4.setImageResource(arr.foto[303]);
                break;
            case 76:
                img1.setImageResource(arr.foto[304]);
                img2.setImageResource(arr.foto[305]);
                img3.setImageResource(arr.foto[306]);
                img4.setImageResource(arr.foto[307]);
                break;
            case 77:
                img1.setImageResource(arr.foto[308]);
                img2.setImageResource(arr.foto[309]);
                img3.setImageResource(arr.foto[310]);
                img4.setImageResource(arr.foto[311]);
                break;
            case 78:
                img1.setImageResource(arr.foto[312]);
                img2.setImageResource(arr.foto[313]);
                img3.setImageResource(arr.foto[314]);
                img4.setImageResource(arr.foto[315]);
                break;
            case 79:
                img1.setImageResource(arr.foto[316]);
                img2.setImageResource(arr.foto[317]);
                img3.setImageResource(arr.foto[318]);
                img4.setImageResource(arr.foto[319]);
                break;
            case 80:
                img1.setImageResource(arr.foto[320]);
                img2.setImageResource(arr.foto[321]);
                img3.setImageResource(arr.foto[322]);
                img4.setImageResource(arr.foto[323]);
                break;
            case 81:
                img1.setImageResource(arr.foto[324]);
                img2.setImageResource(arr.foto[325]);
                img3.setImageResource(arr.foto[326]);
                img4.setImageResource(arr.foto[327]);
                break;
            case 82:
                img1.setImageResource(arr.foto[328]);
                img2.setImageResource(arr.foto[329]);
                img3.setImageResource(arr.foto[330]);
                img4.setImageResource(arr.foto[331]);
                break;
            case 83:
                img1.setImageResource(arr.foto[332]);
                img2.setImageResource(arr.foto[333]);
                img3.setImageResource(arr.foto[334]);
                img4.setImageResource(arr.foto[335]);
                break;
            case 84:
                img1.setImageResource(arr.foto[336]);
                img2.setImageResource(arr.foto[337]);
                img3.setImageResource(arr.foto[338]);
                img4.setImageResource(arr.foto[339]);
                break;
            case 85:
                img1.setImageResource(arr.foto[340]);
                img2.setImageResource(arr.foto[341]);
                img3.setImageResource(arr.foto[342]);
                img4.setImageResource(arr.foto[343]);
                break;
            case 86:
                img1.setImageResource(arr.foto[344]);
                img2.setImageResource(arr.foto[345]);
                img3.setImageResource(arr.foto[346]);
                img4.setImageResource(arr.foto[347]);
                break;
            case 87:
                img1.setImageResource(arr.foto[348]);
                img2.setImageResource(arr.foto[349]);
                img3.setImageResource(arr.foto[350]);
                img4.setImageResource(arr.foto[351]);
                break;
            case 88:
                img1.setImageResource(arr.foto[352]);
                img2.setImageResource(arr.foto[353]);
                img3.setImageResource(arr.foto[354]);
                img4.setImageResource(arr.foto[355]);
                break;
            case 89:
                img1.setImageResource(arr.foto[356]);
                img2.setImageResource(arr.foto[357]);
                img3.setImageResource(arr.foto[358]);
                img4.setImageResource(arr.foto[359]);
                break;
            case 90:
                img1.setImageResource(arr.foto[360]);
                img2.setImageResource(arr.foto[361]);
                img3.setImageResource(arr.foto[362]);
                img4.setImageResource(arr.foto[363]);
                break;
            case 91:
                img1.setImageResource(arr.foto[364]);
                img2.setImageResource(arr.foto[365]);
                img3.setImageResource(arr.foto[366]);
                img4.setImageResource(arr.foto[367]);
                break;
            case 92:
                img1.setImageResource(arr.foto[368]);
                img2.setImageResource(arr.foto[369]);
                img3.setImageResource(arr.foto[370]);
                img4.setImageResource(arr.foto[371]);
                break;
            case 93:
                img1.setImageResource(arr.foto[372]);
                img2.setImageResource(arr.foto[373]);
                img3.setImageResource(arr.foto[374]);
                img4.setImageResource(arr.foto[375]);
                break;
            case 94:
                img1.setImageResource(arr.foto[376]);
                img2.setImageResource(arr.foto[377]);
                img3.setImageResource(arr.foto[378]);
                img4.setImageResource(arr.foto[379]);
                break;
            case 95:
                img1.setImageResource(arr.foto[380]);
                img2.setImageResource(arr.foto[381]);
                img3.setImageResource(arr.foto[382]);
                img4.setImageResource(arr.foto[383]);
                break;
            case 96:
                img1.setImageResource(arr.foto[384]);
                img2.setImageResource(arr.foto[385]);
                img3.setImageResource(arr.foto[386]);
                img4.setImageResource(arr.foto[387]);
                break;
            case 97:
                img1.setImageResource(arr.foto[388]);
                img2.setImageResource(arr.foto[389]);
                img3.setImageResource(arr.foto[390]);
                img4.setImageResource(arr.foto[391]);
                break;
            case 98:
                img1.setImageResource(arr.foto[392]);
                img2.setImageResource(arr.foto[393]);
                img3.setImageResource(arr.foto[394]);
                img4.setImageResource(arr.foto[395]);
                break;
            case 99:
                img1.setImageResource(arr.foto[396]);
                img2.setImageResource(arr.foto[397]);
                img3.setImageResource(arr.foto[398]);
                img4.setImageResource(arr.foto[399]);
                break;
            case 100:
                img1.setImageResource(arr.foto[400]);
                img2.setImageResource(arr.foto[401]);
                img3.setImageResource(arr.foto[402]);
                img4.setImageResource(arr.foto[403]);
                break;
            // The last case, level index 101, reads foto 404 to 407, so foto needs at least 408
            // entries for every level to load.
            case 101:
                img1.setImageResource(arr.foto[404]);
                img2.setImageResource(arr.foto[405]);
                img3.setImageResource(arr.foto[406]);
                img4.setImageResource(arr.foto[407]);
                break;
        }
        // For a numg with no case the hint is still set and the answer returned, but the previous
        // pictures stay on screen.
        return arr.reply[numg];
    }
    ///////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Ads
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        //Лицензия google play////////
        initBilling();
        //Полноэкранная реклама
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");//Полноэкранная
        // The listener requests a new ad each time one is closed, and the first request is made
        // right below, so an ad can be ready by the first win.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build()); //Загрузить рекламу к следующей победе
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //Игра
        setContentView(R.layout.game_level);
        //back
        Button backMenu = findViewById(R.id.button_back);
        // These lookups work only because setContentView has run just above; back undoes the last
        // letter, and backMenu returns to MainActivity.
        Button back = findViewById(R.id.btn_back);
        b1 = findViewById(R.id.btn1);
        b2 = findViewById(R.id.btn2);
        b3 = findViewById(R.id.btn3);
        b4 = findViewById(R.id.btn4);
        b5 = findViewById(R.id.btn5);
        b6 = findViewById(R.id.btn6);
        bhelp = findViewById(R.id.btn_help);
        b8 = findViewById(R.id.btn8);
        b9 = findViewById(R.id.btn9);
        b10 = findViewById(R.id.btn10);
        b11 = findViewById(R.id.btn11);
        b12 = findViewById(R.id.btn12);
        b13 = findViewById(R.id.btn13);
        textLevels = findViewById(R.id.text_levels);
        textMoney = findViewById(R.id.text_many);
        textHelp = findViewById(R.id.text_help);
        img1 = findViewById(R.id.image1);
        img2 = findViewById(R.id.image2);
        img3 = findViewById(R.id.image3);
        img4 = findViewById(R.id.image4);
        // AllText has to exist before TextCount runs, because TextCount appends every new cell to
        // it.
        AllText = new ArrayList<>();  //<<--- Отрисовка букв
        // Start loads the saved level before the board is built, so the buttons, pictures and
        // empty row match the stored progress rather than level 0.
        Start(); //Считывание из файла
        ButtonTextRandom(arr.level);
        TextCount(Games(arr.level).length()+1); //Отрисовка строки с пустым значением для строки в левел апе
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordBack();
            }
        });
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts a tap only when the button shows text and a free cell remains. TextRes
                // runs first, so word.length() afterwards is this letter's 1-based slot, where its
                // letter and button number 0 are recorded for TextBack before the button is
                // emptied; the third letter taken from b1 stores btnabc[3] and numbtn[3] = 0.
                if(!b1.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b1.getText().toString());
                    arr.btnabc[word.length()]=b1.getText().toString();
                    arr.numbtn[word.length()] = 0; //номер нажатой кнопки
                    b1.setText("");
                }
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as b1, recording button number 1 so TextBack can return the letter to
                // b2.
                if(!b2.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b2.getText().toString());
                    arr.btnabc[word.length()]=b2.getText().toString();
                    arr.numbtn[word.length()] = 1; //номер нажатой кнопки
                    b2.setText("");
                }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 2, which TextBack and TextImage both map to b3.
                if(!b3.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b3.getText().toString());
                    arr.btnabc[word.length()]=b3.getText().toString();
                    arr.numbtn[word.length()] = 2; //номер нажатой кнопки
                    b3.setText("");
                }
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 3 for b4.
                if(!b4.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b4.getText().toString());
                    arr.btnabc[word.length()]=b4.getText().toString();
                    arr.numbtn[word.length()] = 3; //номер нажатой кнопки
                    b4.setText("");
                }
            }
        });
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 4 for b5.
                if(!b5.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b5.getText().toString());
                    arr.btnabc[word.length()]=b5.getText().toString();
                    arr.numbtn[word.length()] = 4; //номер нажатой кнопки
                    b5.setText("");
                }
            }
        });
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 5 for b6, the last button before the numbering moves on to
                // b8.
                if(!b6.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b6.getText().toString());
                    arr.btnabc[word.length()]=b6.getText().toString();
                    arr.numbtn[word.length()] = 5; //номер нажатой кнопки
                    b6.setText("");
                }
            }
        });
        bhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cash and level are saved on every press, even when bloc keeps a second help
                // dialog from opening.
                WriteFile("cash",""+cash); //Запись в файл измененой суммы монет
                WriteFile("level",""+arr.level); // записать в файл измененый уровень
                if(!bloc){
                    DialogHelp();
                    bloc=true;
                }
            }
        });
        b8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b8 records number 6, the seventh letter button, matching case 6 in TextBack and
                // TextImage.
                if(!b8.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b8.getText().toString());
                    arr.btnabc[word.length()]=b8.getText().toString();
                    arr.numbtn[word.length()] = 6; //номер нажатой кнопки
                    b8.setText("");
                }
            }
        });
        b9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 7 for b9.
                if(!b9.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b9.getText().toString());
                    arr.btnabc[word.length()]=b9.getText().toString();
                    arr.numbtn[word.length()] = 7; //номер нажатой кнопки
                    b9.setText("");
                }
            }
        });

        b10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 8 for b10.
                if(!b10.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b10.getText().toString());
                    arr.btnabc[word.length()]=b10.getText().toString();
                    arr.numbtn[word.length()] = 8; //номер нажатой кнопки
                    b10.setText("");
                }
            }
        });
        b11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 9 for b11.
                if(!b11.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b11.getText().toString());
                    arr.btnabc[word.length()]=b11.getText().toString();
                    arr.numbtn[word.length()] = 9; //номер нажатой кнопки
                    b11.setText("");
                }
            }
        });
        b12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 10 for b12.
                if(!b12.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b12.getText().toString());
                    arr.btnabc[word.length()]=b12.getText().toString();
                    arr.numbtn[word.length()] = 10; //номер нажатой кнопки
                    b12.setText("");
                }
            }
        });
        b13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records button number 11 for b13, the highest index TextBack and TextImage
                // handle.
                if(!b13.getText().toString().equals("")&&count<AllText.size()){ //Есть буква и пустая ячейка
                    TextRes(b13.getText().toString());
                    arr.btnabc[word.length()]=b13.getText().toString();
                    arr.numbtn[word.length()] = 11; //номер нажатой кнопки
                    b13.setText("");
                }
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the image to hold a BitmapDrawable; any other drawable type
                // throws ClassCastException here.
                BitmapDrawable drawable = (BitmapDrawable)img1.getDrawable();
                ImageZoom(drawable.getBitmap());
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapDrawable drawable = (BitmapDrawable)img2.getDrawable();
                ImageZoom(drawable.getBitmap());
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapDrawable drawable = (BitmapDrawable)img3.getDrawable();
                ImageZoom(drawable.getBitmap());
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapDrawable drawable = (BitmapDrawable)img4.getDrawable();
                ImageZoom(drawable.getBitmap());
            }
        });
        backMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // sound is cleared before finish so that onStop leaves the Content service
                    // running; any exception raised while leaving is caught and ignored.
                    sound = false;
                    Intent intent = new Intent(GameLevel.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){}
            }
        });
        //Полный экран
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } ///////////////////////////////////////////////////////////////

    //LICENSA GOOGLE PLAY/////////////////////////////////
    //////////////////
    private BillingClient mBillingClient;

    /**
     * Builds the client with a purchase listener and then connects; product details are requested
     * only once the connection reports OK.
     */
    private void initBilling() {
        mBillingClient = BillingClient.newBuilder(GameLevel.this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                //Вызывается при изменении состояния покупок
                if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                    // Each purchase in the batch is checked against all three product ids with
                    // separate ifs, so one update can add coins and remove ads in the same pass.
                    for (int i=0; i<purchases.size();i++){
                        Purchase purchase = purchases.get(i);
                        String sku = purchase.getSku();
                        if (TextUtils.equals(cash500, sku)) {
                            Cash500();
                        } if (TextUtils.equals(cash1000, sku)) {
                            Cash1000();
                        } if (TextUtils.equals(reclamoff, sku)) {
                            ReclamOFF();
                        }
                    }
                }
            }
        }).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                //Ответ на установку подключений
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // launchBilling needs the details stored by this call, but the call runs
                    // asynchronously, so a purchase button tapped before the response finds no
                    // entry in mSkuDetailsMap.
                    querySkuDetails();
                    List<Purchase> purchases = queryPurchases();

                    for (int i=0; i<purchases.size();i++){
                        Purchase purchase = purchases.get(i);
                        String sku = purchase.getSku();
                    }
                }
            }

            // A lost connection is reported to the player with a long toast.
            @Override
            public void onBillingServiceDisconnected() {
                //Соединение с сервисом оплаты потеряно
                Toast.makeText(GameLevel.this, "Нет подключения !!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for the three in-app products in one request; on an OK response each returned item is
     * stored under its product id, replacing any older entry.
     */
    private void querySkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add(cash500);
        skuList.add(cash1000);
        skuList.add(reclamoff);
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode,
                                                     List<SkuDetails> skuDetailsList) {
                        // A response that is not OK leaves the map as it was, empty before the
                        // first success.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                    }
                });
    }

    private List<Purchase> queryPurchases() {
        // Returns the in-app purchases the billing client reports for this account.
        return mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    /**
     * Looks the id up in mSkuDetailsMap and opens the purchase screen over this activity; the
     * outcome arrives later in the listener set up in initBilling.
     */
    public void launchBilling(String productId){
        // Запуск окна покупки по сохраненным SkuDetails
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(mSkuDetailsMap.get(productId))
                .build();
        mBillingClient.launchBillingFlow(GameLevel.this, billingFlowParams);
    }
    //Добавить 500 монет в баланс
    private void Cash500() {
        // The field is raised and written before Start, because Start reads cash back from the
        // file; 120 becomes 620 and is stored as 620.
        cash+=500;
        WriteFile("cash",""+cash);
        Toast.makeText(this,"+500 монет !!!", Toast.LENGTH_LONG).show();
        Start();
    }
    //Добавить 1000 монет в баланс
    private void Cash1000() {
        // Same path as Cash500 with 1000 coins, so 120 becomes 1120 in both the field and the
        // file.
        cash+=1000;
        WriteFile("cash",""+cash);
        Toast.makeText(this,"+1000 монет !!!", Toast.LENGTH_LONG).show();
        Start();
    }
    //Выключить рекламу
    private void ReclamOFF() {
        // Only the file is written here; Start then reads on and sets reclam to false, which stops
        // interstitials after later wins.
        WriteFile("reclam","on");
        Toast.makeText(this,"Реклама отключена !!!",Toast.LENGTH_LONG).show();
        Start();
    }
    ///////////////////////////////
    //На запуск главного метода////////////////
    @Override
    public void onBackPressed(){
        // backPressedTime starts at 0, so the first press takes the else branch, opening
        // MainActivity and finishing. A press within 2000 ms of the last recorded one defers to
        // the default back handling: a press at 10000 records 10000, and one at 11500 passes since
        // 12000 exceeds 11500.
        if(backPressedTime + 2000 > System.currentTimeMillis()){
            super.onBackPressed();
            return;
        }else{
            try {
                sound = false;
                Intent intent = new Intent(GameLevel.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            catch (Exception e){}
        }
        // Reached only from the else branch, because the other branch returns first.
        backPressedTime = System.currentTimeMillis();
    }
    /**
     * Milliseconds of the last back press that opened MainActivity, 0 until the first such press.
     */
    private long backPressedTime;
    /////////////////////////////////////////////////////////////////////
    //Стоп Сервис/////////////////////////
    @Override
    protected void onStop(){
        super.onStop();
        // The service is stopped only while sound is still true, so leaving through the menu
        // button or a back press keeps it playing.
        if(sound)
            stopService(new Intent(GameLevel.this, Content.class));
        // Re-reads the saved flags, coins and level into the fields after the stop.
        Start();
    }
    //Старт Сервис////////////////////////
    @Override
    protected void onStart(){
        super.onStart();
        // muzic here still holds the value from the previous Start call, the one in onCreate on
        // first launch, since this method's own Start runs only after the check.
        if(muzic)
            startService(new Intent(GameLevel.this, Content.class));
        Start();
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        // Re-reads the files on each resume, so the labels show the stored cash and level.
        Start();
    }
    //////////////////////////////////////////////////////////////////
}
