package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** The feedback client's main screen; its FAQ button opens FeedbackFAQActivity. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_feedback_main);
        findViewById(R.id.views_faq).setOnClickListener(new ClickDispatcher(this, 0));
    }
}
