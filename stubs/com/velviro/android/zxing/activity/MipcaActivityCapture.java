// Stand-in for the vendored zxing capture screen MipcaActivityCapture (camera QR scanner). There is no camera
// here: the code is typed in (or handed in as the extra "result") and 确定 returns RESULT_OK with the extra
// "result", as the callers of request 23 read it; back returns RESULT_CANCELED.
package com.velviro.android.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.fenbevel.R;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_mipca_capture);
        final EditText code = (EditText) findViewById(R.id.stub_capture_code);
        code.setText(getIntent().getStringExtra("result"));
        findViewById(R.id.stub_capture_ok).setOnClickListener(v -> {
            String result = code.getText().toString().trim();
            if (!result.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra("result", result));
                finish();
            }
        });
    }
}
