package com.example.feedback_client;

import android.app.Activity;

/** The feedback client's frequently asked questions screen. */
public class FeedbackFAQActivity extends Activity {
}
