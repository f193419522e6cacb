/*
 * Shows a consent screen: a local privacy policy page in a WebView, a checkbox, and buttons to
 * agree or cancel. The agree button stays disabled and greyed until the box is ticked; tapping it
 * starts MainActivity with "st" set to 1, while cancel finishes this activity.
 */
package com.HD.How.to.coloring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com312.coloring.kid.kitchen.R;

public class need_agree extends AppCompatActivity {
    public CheckBox agreeCheckBox;
    public  Button agreeButton;
    public Button cancelButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_need_agree );

        Toolbar toolbar=findViewById(R.id.toolbar);

            // The toolbar from the layout becomes the action bar, so any title or menu appears
            // there.
            setSupportActionBar(toolbar);




        agreeCheckBox=findViewById(R.id.checkBox2);
        agreeButton=findViewById(R.id.button3);

        // The button starts disabled so it can't be tapped before the box is checked. Only the
        // checkbox listener enables it; it also hears the ticked state restored after recreation.
        agreeButton.setEnabled(false);
        cancelButton=findViewById(R.id.button5);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking turns the button back to the grey shadow color and disables it, so
                // both states are kept in step with the box.
                if (agreeCheckBox.isChecked()) {
                    agreeButton.setBackgroundColor( getResources().getColor( R.color.colorAccent ) );
                    agreeButton.setEnabled( true );
                } else {
                    agreeButton.setBackgroundColor( getResources().getColor( R.color.cardview_shadow_start_color ) );
                    agreeButton.setEnabled( false );
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing back from MainActivity returns to
                // it.
                Intent i = new Intent( getBaseContext(), MainActivity.class );
                i.putExtra( "st", 1 );
                startActivity( i );
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this activity; nothing is passed back to whatever started it.
                finish();
            }
        });
        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the policy page, with pinch zoom and on-screen zoom controls.
        webSettings.setJavaScriptEnabled( true );
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setDisplayZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("file:///android_asset/privacy policy.html");

    }
}
