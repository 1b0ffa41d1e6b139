/*
 * Chooses one stored config reply by the show_value extra, decodes it and shows the text in a
 * scrolling view.
 */
package engine.app.ui;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import app.config.AdsConfig;
import crypto.PayloadDecryptor;
import model.EncryptedPayload;
import service.AppStorage;

/** Prints the config values: show_value 1 the bundled ones, 2 the server's (as last stored). */
public class PrintActivity extends AppCompatActivity {
    public TextView valueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any show_value other than 2, including a missing extra, shows the bundled reply.
        String raw = getIntent().getIntExtra("show_value", 1) == 2 ? new AppStorage(this).getStoredResponse() : new AdsConfig(this).getDefaultResponse();
        valueView = new TextView(this);
        try {
            valueView.setText(new String(new PayloadDecryptor().decrypt(new Gson().fromJson(raw, EncryptedPayload.class).data), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            valueView.setText(raw);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(valueView);
        setContentView(scroll);
    }
}
