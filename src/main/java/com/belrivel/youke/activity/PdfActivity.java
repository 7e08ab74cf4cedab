/*
 * Sets the activity_pdf layout and binds its views; PATH names an intent extra that this code
 * never reads.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;

public class PdfActivity extends BaseActivity {

    public static final String PATH = "path";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);

    }

}
