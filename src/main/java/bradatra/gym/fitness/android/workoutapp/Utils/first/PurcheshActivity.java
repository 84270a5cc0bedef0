/*
 * Shows a subscription picker with four plan images. Each plan click stores one product id in sku
 * and shows only that plan's check image; the premium button then starts a subscription purchase
 * for the stored id. The billing object bp is created in onCreate. It is used by the purchase flow
 * in onClick and by onActivityResult, which offers every result to bp first. The four listener
 * callbacks have empty bodies. Back press opens MainActivity when the launching intent carried
 * MY_KEY equal to 1.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import c.b.a.a.a.d_2;
import c.b.a.a.a.k;

import app.ui.callbacks.PurchaseBackClickListener;

import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;

public class PurcheshActivity extends Activity implements View.OnClickListener, d_2.b_2 {
    public ArrayList<String> list;
    public ImageView one_month, six_month;
    public d_2 bp;
    /**
     * Holds the product id that the premium button buys. onCreate sets it to the one-month id, and
     * each plan click replaces it.
     */
    public String sku = "";
    public ImageView one_month_c, three_month_c, six_month_c, year_c;
    public ImageView three_month;
    public ImageView year;
    public ImageView primium, closed;
    public SharedPreferences perfs;
    public int mode;


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.activity_purchesh);
        try {
            // With no extras, getExtras() yields null and the exception is swallowed. mode then
            // keeps its default of 0, so back press behaves normally.
            mode = getIntent().getExtras().getInt("MY_KEY");
        } catch (Exception e) {

        }
        list = new ArrayList<String>();
        perfs = getSharedPreferences("prefrerencess", 0);

        list.add("fitness_onemonth");
        list.add("fitness_threemonth");
        list.add("fitness_sixmonth");
        list.add("fitness_oneyear");
        closed = (ImageView) findViewById(R.id.close_dilog);
        three_month = (ImageView) findViewById(R.id.img_3_month);
        one_month = (ImageView) findViewById(R.id.img_1_month);
        six_month = (ImageView) findViewById(R.id.img_6_month);
        year = (ImageView) findViewById(R.id.img_year);
        one_month_c = (ImageView) findViewById(R.id.img_1_month_c);
        three_month_c = (ImageView) findViewById(R.id.img_3_month_c);
        six_month_c = (ImageView) findViewById(R.id.img_6__month_c);
        year_c = (ImageView) findViewById(R.id.img_year_c);
        primium = (ImageView) findViewById(R.id.pay_primium);


        TextView text1 = (TextView) findViewById(R.id.text_1_month_c);
        TextView text2 = (TextView) findViewById(R.id.text_3_month_c);
        TextView text3 = (TextView) findViewById(R.id.text_6_month_c);
        TextView text4 = (TextView) findViewById(R.id.text_year_c);


        one_month.setOnClickListener(this);
        three_month.setOnClickListener(this);
        six_month.setOnClickListener(this);
        year.setOnClickListener(this);
        primium.setOnClickListener(this);
        bp = new d_2(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new PurcheshActivity());
        bp.c();
        sku = "fitness_onemonth";

        closed.setOnClickListener(new PurchaseBackClickListener(this));

    }

    @Override
    public void a(String productId, k details) {

    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_primium:
                // When DONT_SHOW_AD in the same preferences file is true, only a toast appears and
                // no purchase starts.
                if (perfs.getBoolean("DONT_SHOW_AD", false)) {
                    Toast.makeText(this, "purchess", Toast.LENGTH_SHORT).show();
                } else {
                    d_2 processor = bp;
                    String productId = sku;
                    // Proceeds only when processor.d() returns true and a product id is stored.
                    // The check on the literal "subs" always passes, so it never blocks the flow.
                    if (processor.d() && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("subs")) {
                        try {
                            // The payload is "subs:" followed by the id, for example
                            // "subs:fitness_sixmonth". It goes to processor.a before the request
                            // and is also passed into the request below.
                            String purchasePayload = "subs:" + productId;
                            processor.a(purchasePayload);
                            // Passes 3, processor.e, the id, "subs" and the payload to
                            // processor.d.a. A null result bundle ends the flow without reporting
                            // anything.
                            Bundle bundle = processor.d.a(3, processor.e, productId, "subs", purchasePayload);
                            if (bundle != null) {
                                // A RESPONSE_CODE of 0 starts the returned BUY_INTENT, and 7
                                // reports the existing purchase. Any other value passes 101 to
                                // processor.a.
                                int responseCode = bundle.getInt("RESPONSE_CODE");
                                if (responseCode == 0) {
                                    PendingIntent buyIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
                                    if (buyIntent != null) {
                                        // The result returns through onActivityResult with request
                                        // code 32459, where bp.a sees it first.
                                        startIntentSenderForResult(buyIntent.getIntentSender(), 32459, new Intent(), 0, 0, 0);
                                    } else {
                                        processor.a(103, null);
                                    }
                                } else if (responseCode == 7) {
                                    // already owned: refresh the caches and report the existing purchase
                                    if (!processor.g.a(productId) && !processor.h.a(productId)) {
                                        processor.f();
                                    }
                                    k details = processor.a(productId, processor.g);
                                    if (!processor.a(details)) {
                                        processor.a(104, null);
                                    } else if (processor.i != null) {
                                        // Uses the entry from processor.g, or the entry from
                                        // processor.h when g had none. The chosen entry is handed
                                        // to processor.i.a together with the id.
                                        k purchased = details == null ? processor.a(productId, processor.h) : details;
                                        processor.i.a(productId, purchased);
                                    }
                                } else {
                                    processor.a(101, null);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the flow, including one from
                            // startIntentSenderForResult, is passed to processor.a with code 110.
                            processor.a(110, e);
                        }
                    }
                }

                break;

            // Each plan case sets sku and makes only its own check image visible, hiding the other
            // three. After any plan click, exactly one check shows and it matches sku.
            case R.id.img_1_month:
                sku = "fitness_onemonth";
                one_month_c.setVisibility(View.VISIBLE);
                three_month_c.setVisibility(View.GONE);
                year_c.setVisibility(View.GONE);
                six_month_c.setVisibility(View.GONE);
                break;
            case R.id.img_3_month:
                sku = "fitness_threemonth";
                one_month_c.setVisibility(View.GONE);
                three_month_c.setVisibility(View.VISIBLE);
                year_c.setVisibility(View.GONE);
                six_month_c.setVisibility(View.GONE);
                break;
            case R.id.img_6_month:
                sku = "fitness_sixmonth";
                one_month_c.setVisibility(View.GONE);
                three_month_c.setVisibility(View.GONE);
                year_c.setVisibility(View.GONE);
                six_month_c.setVisibility(View.VISIBLE);
                break;
            case R.id.img_year:
                sku = "fitness_oneyear";
                one_month_c.setVisibility(View.GONE);
                three_month_c.setVisibility(View.GONE);
                year_c.setVisibility(View.VISIBLE);
                six_month_c.setVisibility(View.GONE);
                break;


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bp.a gets the result first. The Activity's default handling runs only when bp.a returns
        // false.
        if (bp.a(requestCode, resultCode, data)) {
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // For mode 1 this starts MainActivity instead of going back. finish is not called, so this
        // activity stays on the back stack.
        if (mode == 1) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        } else {
            super.onBackPressed();
        }

    }
}
