/*
 * Shows a step-by-step highlight overlay on this screen's text view when showNextKnownTipView is
 * called.
 */
package com.galdetec.welvitra.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galdetec.welvitra.R;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class EmuiActivity extends AppCompatActivity {
    private HighLight mHightLight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emui);
    }
    /**
     * Its View parameter matches the signature a layout onClick attribute needs; each call builds
     * a new HighLight and replaces the one in mHightLight.
     */
    public void showNextKnownTipView(View v) {
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .intercept(true)
                .enableNext()
                .setClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.next();
                    }
                })
                .addHighLight(R.id.textviewId, R.layout.info_known, new OnLeftPosCallback(45),
                        new RectLightShape(0, 0, 15, 0,0));
        mHightLight.show();
    }
}
