package com.callevex.allgames;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: opens the home screen with the "showRate" extra that its rating prompt
 * reads.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putExtra("showRate", true);
        startActivity(intent);
        // Finishing takes the launcher screen off the back stack, so back from the home screen
        // does not return to it.
        finish();
    }
}
