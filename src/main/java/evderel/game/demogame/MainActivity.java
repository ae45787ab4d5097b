/*
 * Runs the game's main menu screen: buttons open a settings dialog, a leaderboard dialog and a VIP
 * purchase dialog, or start the GameLevel activity. Player settings (name, music and click-sound
 * switches, level, coins) are kept as one-line private files through WriteFile and ReadFile, and
 * Start reloads them into fields before each dialog decides what to show or play. The Content
 * service is started or stopped to follow the music setting across lifecycle callbacks. A billing
 * client connects at creation, caches product details and calls payComplete on a new purchase or
 * when a matching purchase is already owned.
 */
package evderel.game.demogame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class MainActivity extends AppCompatActivity {

    

    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it starts at 0,
     * so the first press only shows the hint.
     */
    private long backPressedTime;
    /**
     * Stays true until the start button is pressed; onStop reads it to decide whether to stop the
     * Content service.
     */
    private boolean sound =true;
    /**
     * Whether the click sound plays; loaded from the "sound" file by Start and true when that file
     * is missing.
     */
    private boolean clic=true;
    /**
     * Music switch loaded from the "muzic" file by Start; true when the file is missing, and it
     * decides whether Content runs.
     */
    private boolean muzic=true;
    private String names="";
    private int cash;
    private String recordTitle="";
    /**
     * Leaderboard text rebuilt by DialogRecord on every opening.
     */
    private String recordList="";

    private BillingClient mBillingClient;
    /**
     * Product details keyed by product id; querySkuDetails fills it asynchronously after the
     * billing connection succeeds, and launchBilling looks products up here.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    private String mSkuId ="vip_ok";


    /**
     * MODE_PRIVATE replaces the whole file, so each file holds only the latest value; write
     * failures are printed and otherwise ignored.
     */
    public void WriteFile(String NameFile,String text){

        // Write Glo Settings
        try {

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput(NameFile,MODE_PRIVATE)));
            writer.write(text);
            writer.close();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        //  Write Glo Settings
    }

    /**
     * Returns only the first line of the file, or null when the file does not exist, is empty or
     * cannot be read; callers treat null as "never saved".
     */
    public String ReadFile(String NameFile){


        // Read Settings
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput(NameFile)))) {
            return bufferedReader.readLine();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
        // Read Settings

    }

    /**
     * Missing files keep the current field values, so muzic and clic stay true and the name falls
     * back to "Player"; any stored value other than "on" turns a switch off.
     */
    public void Start(){


        if(ReadFile("name")!= null){

            names=ReadFile("name");

        }else {

            names="Player";
        }



    //Read Glo.Settings muzic

    if(ReadFile("muzic")!= null) {

        if (ReadFile("muzic").equals("on")) {

            muzic=true;

        } else {

            muzic=false;
        }

    }



        //Read Sound Substeng
        if(ReadFile("sound")!= null) {

            if (ReadFile("sound").equals("on")) {

                clic = true;

            } else {

                clic = false;
            }


        }
        //Read Sound Substeng







    }// Start


    Dialog dialog;

/**
 * Start runs first so the checkboxes and the name field show the values last saved, not stale
 * field values.
 */
void DialogSetting(){

    Start();

    if(clic)
    {
        Sound();

    }

    // Each dialog method replaces this shared field, and the button listeners read it at click
    // time, so they dismiss whichever dialog is current.
    dialog = new Dialog(this);

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    dialog.setContentView(R.layout.setting);

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Not cancelable, so the dialog closes only through its own buttons.
    dialog.setCancelable(false);



    CheckBox checkmuzic= dialog.findViewById(R.id.checkmuzic);
    CheckBox checkclic= dialog.findViewById(R.id.checkclic);


    Button close= dialog.findViewById(R.id.but_close_setting);
    Button save= dialog.findViewById(R.id.save_setting);

    EditText name= dialog.findViewById(R.id.namePlayer);
    name.setText(names);

    close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            dialog.dismiss();
        }
    });

    // Only the name is saved here; the checkboxes save their values the moment they are clicked,
    // and closing with the other button discards an edited name.
    save.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reloads settings so the click sound follows the switch as it is stored now, not as
            // it was when the dialog opened.
            Start();
//——————little Sound——————–
            if(clic)
            {
                Sound();

            }
//——————little Sound——————–

            
            WriteFile("name",name.getText().toString());
            


            dialog.dismiss();

        }
    });



    // Music changes take effect at once: the value is written, and the Content service is started
    // or stopped without waiting for save.
    checkmuzic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(checkmuzic.isChecked()){

                WriteFile("muzic","on");

                // Start is called after the write so clic reflects the latest stored sound setting
                // before deciding to play the click.
                Start();
//——————little Sound——————–
                if(clic)
                {
                    Sound();

                }
//——————little Sound——————–
                
                startService(new Intent(MainActivity.this,Content.class));

            }else{

                
                WriteFile("muzic","off");

                Start();
                stopService(new Intent(MainActivity.this,Content.class));

            }

        }
    });


    checkclic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // After turning sound on, Start reloads clic as true, so the click plays right away;
            // turning it off writes "off" and plays nothing.
            if(checkclic.isChecked()){

                WriteFile("sound","on");

                Start();
//——————little Sound——————–
                if(clic)
                {
                    Sound();

                }
//——————little Sound——————–
                
            }else{

                WriteFile("sound","off");

            }

        }
    });


    // The checkboxes are set after the listeners are attached; setChecked does not fire click
    // listeners, so this does not write files again.
    if(clic){

        checkclic.setChecked(true);
    }else{

        checkclic.setChecked(false);

    }


    if(muzic){

        checkmuzic.setChecked(true);

    }else{

        checkmuzic.setChecked(false);

    }


    dialog.show();

}




    /**
     * Shows a fixed nine-entry leaderboard with the player's line inserted at the rank their
     * stored level reaches.
     */
    void DialogRecord(){

        Start();
//——————little Sound——————–
        if(clic)
        {
            Sound();

        }
//——————little Sound——————–

        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.record);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);


        TextView textTitle=dialog.findViewById(R.id.textone);
        TextView textList=dialog.findViewById(R.id.texttwo);



        Button close= dialog.findViewById(R.id.but_close_record);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            dialog.dismiss();
        }
    });

        //LevelRecord1

            recordTitle="Топ 10 лучших\n";

        // Seeding "level" with "0" makes sure the parseInt calls below have a value to parse for a
        // player who has no saved level.
        if(ReadFile("level")==null){ //Ни одного уровня ещё не записано
            WriteFile("level","0");
        }
        if(ReadFile("name")==null){
            // Saves the name Start loaded, so a player who never opened settings appears as
            // "Player".
            WriteFile("name",names); //Имя по умолчанию из Start()
        }

        // The level ranges below are disjoint and together cover every int, so exactly one branch
        // assigns recordList; for example, level 60 falls in [59, 62) and lands right after the 62
        // entry and before the 59 entry.
        if(50>Integer.parseInt(ReadFile("level"))) {



            recordList=
            "Jony     74\n"+
            "Player6     73\n"+
            "Sventoy    71\n"+
            "Player43     70\n"+
            "Lord     67\n"+
            "Colens     62\n"+
            "Rustam     59\n"+
            "Misha     56\n"+
            "Вовка     50\n"+

                ReadFile("name")+"     "+ReadFile("level");

        }

        // A tie with a fixed entry's score puts the player above that entry: level 50 matches this
        // [50, 56) branch and is listed before the 50 entry.
        if(50<=Integer.parseInt(ReadFile("level"))&& 56>Integer.parseInt(ReadFile("level"))){

            recordList=

             "Jony     74\n"+
            "Player6     73\n"+
            "Sventoy    71\n"+
            "Player43     70\n"+
            "Lord     67\n"+
            "Colens     62\n"+
            "Rustam     59\n"+
            "Misha     56\n"+

            ReadFile("name")+"     "+ReadFile("level")+"\n"+ "Вовка     50\n";



        }

        if(56<=Integer.parseInt(ReadFile("level"))&& 59>Integer.parseInt(ReadFile("level"))){

            recordList=

                    "Jony     74\n"+
            "Player6     73\n"+
            "Sventoy    71\n"+
            "Player43     70\n"+
            "Lord     67\n"+
            "Colens     62\n"+
            "Rustam     59\n"+


            // For User
            ReadFile("name")+"     "+ReadFile("level") +"\n"+


            "Misha     56\n"+
            "Вовка     50\n";

        }


        if(59<=Integer.parseInt(ReadFile("level"))&& 62>Integer.parseInt(ReadFile("level"))){

            recordList=
                    "Jony     74\n"+
            "Player6     73\n"+
            "Sventoy    71\n"+
            "Player43     70\n"+
            "Lord     67\n"+
            "Colens     62\n"+

            ReadFile("name")+"     "+ReadFile("level")+"\n"+
            "Rustam     59\n"+
            "Misha     56\n"+
            "Вовка     50\n" ;

        }


        if(62<=Integer.parseInt(ReadFile("level"))&& 67>Integer.parseInt(ReadFile("level"))){

            recordList=
                    "Jony     74\n"+
            "Player6     73\n"+
            "Sventoy    71\n"+
            "Player43     70\n"+
            "Lord     67\n"+
            // For User
            ReadFile("name")+"     "+ReadFile("level")+"\n"+

            "Colens     62\n"+
            "Rustam     59\n"+
            "Misha     56\n"+
            "Вовка     50\n";

        }


        if(67<=Integer.parseInt(ReadFile("level"))&& 71>Integer.parseInt(ReadFile("level"))){

            recordList=
                    "Jony     74\n"+
            "Player6     73\n"+
            "Sventoy    71\n"+
               // For User
            ReadFile("name")+"     "+ReadFile("level")+"\n"+

            "Player43     70\n"+
            "Lord     67\n"+
            "Colens     62\n"+
            "Rustam     59\n"+
            "Misha     56\n"+
            "Вовка     50\n" ;

        }


        if(71<=Integer.parseInt(ReadFile("level"))&& 73>Integer.parseInt(ReadFile("level"))){

            recordList=
                    "Jony     74\n"+
            "Player6     73\n"+// For User
            ReadFile("name")+"     "+ReadFile("level")+"\n"+
            "Sventoy    71\n"+
            "Player43     70\n"+
            "Lord     67\n"+
            "Colens     62\n"+
            "Rustam     59\n"+
            "Misha     56\n"+
            "Вовка     50\n" ;

        }


        if(73<=Integer.parseInt(ReadFile("level"))&& 74>Integer.parseInt(ReadFile("level"))){

            recordList=
                  "Jony     74\n"+
                // For User
                ReadFile("name")+"     "+ReadFile("level")+"\n"+
                  "Player6     73\n"+

                  "Sventoy    71\n"+
                  "Player43     70\n"+
                  "Lord     67\n"+
                  "Colens     62\n"+
                  "Rustam     59\n"+
                  "Misha     56\n"+
                  "Вовка     50\n" ;

        }



        // At 74 or more the player tops the list, above the highest fixed score of 74.
        if(74<=Integer.parseInt(ReadFile("level"))){



            recordList=
                // For User Best
                ReadFile("name")+"     "+ReadFile("level")+"\n"+

                "Jony     74\n"+
                "Player6     73\n"+
                "Sventoy    71\n"+
                "Player43     70\n"+
                "Lord     67\n"+
                "Colens     62\n"+
                "Rustam     59\n"+
                "Misha     56\n"+
                "Вовка     50\n" ;

        }





            //LevelRecord2

            textTitle.setText(recordTitle);
            textList.setText(recordList);


        dialog.show();

    }

    /**
     * The buy button closes the dialog before starting the purchase flow, so the billing screen is
     * not shown behind it.
     */
    void DialogVip(){

        Start();
//——————little Sound——————–
        if(clic)
        {
            Sound();

        }
//——————little Sound——————–


        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.vip);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);


        Button close= dialog.findViewById(R.id.btn_close_vip);
        Button vip= dialog.findViewById(R.id.but_vip);




        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                //VIP
                launchBilling(mSkuId);



            }
        });





        dialog.show();

    }

    /**
     * A new MediaPlayer is created for every click and releases itself when playback ends, so
     * quick repeated clicks each get their own player.
     */
    void Sound(){
        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.finish);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release); //Освободить после звука
        mediaPlayer.start();

    }


    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Billing is set up before the layout, so the product query and the check for owned
        // purchases begin as early as possible.
        initBilling();

        // Settings must be loaded before the muzic check below, which decides whether the Content
        // service runs.
        Start();

        setContentView(R.layout.activity_main);



        if(muzic){

            startService(new Intent(MainActivity.this,Content.class));

        }else{


            stopService(new Intent(MainActivity.this,Content.class));

        }




        Button btnStart=findViewById(R.id.buttonStart);
        Button btnSetting=findViewById(R.id.buttonsetting);
        Button btnRecord=findViewById(R.id.buttonrecord);
        Button btnVip=findViewById(R.id.buttonvip);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    // Clearing this flag before leaving keeps onStop from stopping the Content
                    // service, so it keeps running while GameLevel is shown.
                    sound = false;

                    Intent intent = new Intent(MainActivity.this, GameLevel.class);

                    startActivity(intent);

                    if (clic) {

                        Sound();
                    }

                    // The menu is finished after starting GameLevel, so back from the game does
                    // not return to this instance.
                    finish();

                } catch (Exception e) {

                }
           
            }
        });

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogSetting();

            }
        });

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogRecord();

            }
        });


        btnVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogVip();
            }
        });


        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );






    }


    // BILLING !!!

    private void initBilling(){

        mBillingClient = BillingClient
                .newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

                        // payComplete runs only for a successful update that comes with a purchase
                        // list; cancelled or failed purchases do nothing.
                        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {

                            //CODE оплаты покупок
                            payComplete();



                        }

                    }

                })
                .build();

// подключение сервиса

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {

                // Product details and owned purchases are queried only after setup succeeds, since
                // the client is not connected before this point.
                if (responseCode == BillingClient.BillingResponse.OK) {

                        // запрос сведений о товаре
                    querySkuDetails();

                    // запрос списка о покупках

                    List<Purchase> purchases = queryPurchases();


                    // если уже куплено
                    for (int i = 0; i < purchases.size(); i++) {

                        Purchase purchase = purchases.get(i);

                        String sku = purchase.getSku();

                        // A purchase of the VIP product that is already owned grants VIP again
                        // through payComplete on each successful connection.
                        if (TextUtils.equals(mSkuId, sku)) {
                            payComplete();



                        }

                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {



                Toast.makeText(MainActivity.this, "Нет подключения !!!", Toast.LENGTH_LONG).show();

            }

        });

    }

    /*
    |make a list of skus on google play and get the sku data from those skus
     */

    private void querySkuDetails(){

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        List<String> skuList = new ArrayList<> ();

        skuList.add(mSkuId);

        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),

                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {

                        // Only a successful response fills the map; otherwise the map stays
                        // without entries and launchBilling finds no details for the product.
                        if (responseCode == BillingClient.BillingResponse.OK) {

                            for (SkuDetails skuDetails : skuDetailsList){

                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);

                            }

                        }

                    }

                });



    }

    /*

    | Show a list of products that have been purchased

     */

    private List<Purchase> queryPurchases() {

        // Reads owned one-time products from the client's cache on the calling thread, without
        // waiting on a listener.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        return purchasesResult.getPurchasesList();

    }

   // launchBilling in onClick method of the buy button

    public void launchBilling(String sku) {



        // The details come from mSkuDetailsMap, which has an entry only after the asynchronous
        // product query has returned.
        BillingFlowParams billingFlowParams = BillingFlowParams

                .newBuilder()
                .setSkuDetails(mSkuDetailsMap.get(sku))
                .build();

        mBillingClient.launchBillingFlow(this, billingFlowParams);


    }

    private void payComplete(){

        // Marks VIP by writing "on" to the "reclam" file for other screens to read.
        WriteFile("reclam","on");

        // A player with no saved coins starts from 100, so the first purchase stores 100 + 500 =
        // 600; an existing balance of 250 becomes 750.
        cash = ReadFile("cash")!=null ? Integer.parseInt(ReadFile("cash")) : 100; //100 монет у нового игрока, как в GameLevel
        cash=cash+500;
        WriteFile("cash",""+cash);

        Toast.makeText(MainActivity.this, "VIP Статус активирован !!!", Toast.LENGTH_LONG).show();

    }

    // BILLING !!!




    @Override
    public void onBackPressed(){

        // Exits only when this press comes within 2000 ms of the previous hint: a hint at 10000 ms
        // and a press at 11500 ms gives 12000 > 11500, so the service stops and the activity
        // closes.
        if(backPressedTime + 2000 > System.currentTimeMillis()){
            stopService(new Intent(MainActivity.this,Content.class));
            super.onBackPressed();
            return;

        }else{
            Toast.makeText(getBaseContext(),"Нажмите еще раз чтобы выйти",Toast.LENGTH_SHORT).show();

        }
        // Reached only when the app did not exit, so the next press is timed from this hint.
        backPressedTime = System.currentTimeMillis();



    }

    @Override
    protected void onStop(){
        super.onStop();
        // While sound is still true the menu is being left for some other reason than starting the
        // game, so the service is stopped with the screen.
        if(sound){
            stopService(new Intent(MainActivity.this,Content.class));
        }
    }
    @Override
    protected void onStart(){
        super.onStart();
        // Restarts the service when the screen comes back into view, undoing the stop in onStop if
        // music is on.
        if(muzic){

            startService(new Intent(MainActivity.this,Content.class));
        }

    }

}
