// Stand-in for ironSource's TestSuiteActivity: a screen whose container holds the test-suite view.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class TestSuiteActivity extends Activity {
    /** Root layout the test-suite view is added to. */
    public RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new RelativeLayout(this);
        setContentView(container);
    }
}
