package com.eldero.android.widget.qrcode.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.widget.databinding.JssdkQrcodeBinding;

/**
 * The QR scanner that web and Weex pages open for a result: the camera preview under the
 * viewfinder; a decoded code is handed back under "SCAN_RESULT" with RESULT_OK, and leaving
 * without one gives RESULT_CANCELED. The preview frames come from the device camera, which a
 * machine without one never delivers; handleDecode is where a decoded text arrives.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    private JssdkQrcodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JssdkQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(RESULT_CANCELED);
    }

    /**
     * Hands the decoded text back to the page that opened the scanner.
     */
    public void handleDecode(String result) {
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
