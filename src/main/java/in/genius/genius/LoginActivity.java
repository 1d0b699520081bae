/*
 * Shows a full-screen login form over a background picture read from the app's assets, with the
 * user field, password field and submit button stacked and sized as fractions of the display. Each
 * field switches font on focus: focused or filled fields use the regular face, and empty unfocused
 * ones use the bold face. Submit opens AboutActivity, and onPause finishes this screen whenever it
 * leaves the foreground.
 */
package in.genius.genius;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class LoginActivity extends AppCompatActivity {
    int width, height;
    EditText user, pass;
    Button submit;
    /**
     * Bold face, set on the password field at start and on any field left empty when it loses
     * focus.
     */
    private Typeface tf;
    /**
     * Regular face, used while a field has focus or holds text.
     */
    private Typeface tf1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String font_path = "fonts/OpenSans-Regular.ttf";
        String font_path1 = "fonts/OpenSans-Bold.ttf";
        tf1 = Typeface.createFromAsset(getApplicationContext().getAssets(), font_path);
        tf = Typeface.createFromAsset(getApplicationContext().getAssets(), font_path1);
        user = (EditText)findViewById(R.id.useredit);
        pass = (EditText)findViewById(R.id.passedit);
        submit = (Button)findViewById(R.id.submit);
        RelativeLayout root_r1 = (RelativeLayout)findViewById(R.id.login_activity);
        AssetManager assetManager = getApplicationContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("imgs/genius_login.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stream is closed right after decoding, since the bitmap no longer needs it; the null
        // check covers the case where open threw and the stream stayed null.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapDrawable drawable = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
        // View.setBackground exists only from API 16 (Jelly Bean), so older devices keep the
        // layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root_r1.setBackground(drawable);
        }

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        // All three controls share one box, 83% wide and 6.5% tall, with an 8.5% left margin that
        // centers them. Their tops step by 8.3% of the height (42.4, 50.7, 59.0), leaving a 1.8%
        // gap. On a 1920 px screen that is 814, 973 and 1132 px, each 124 px tall.
        layoutParams1.width = (int)(width*0.83);
        layoutParams1.height = (int)(height*0.065);
        layoutParams1.setMargins(
                (int)(width*0.085), (int)(height*0.424), width*0, height*0
        );
        user.setLayoutParams(layoutParams1);
        user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    user.setTypeface(tf1);
                } else {
                    // Trimming means a field holding only spaces counts as empty and goes back to
                    // the bold face.
                    if (user.getText().toString().trim().equals("")) {
                        user.setTypeface(tf);
                    } else
                        user.setTypeface(tf1);
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams2.width = (int)(width*0.83);
        layoutParams2.height = (int)(height*0.065);
        layoutParams2.setMargins(
                (int)(width*0.085), (int)(height*0.507), width*0, height*0
        );
        pass.setLayoutParams(layoutParams2);
        // The user field gets no face here, so it keeps the layout's face until its first focus
        // change, while the password field starts bold.
        pass.setTypeface(tf);
        pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    pass.setTypeface(tf1);
                } else
                {
                    if(pass.getText().toString().trim().equals(""))
                    {
                        pass.setTypeface(tf);
                    }
                    else
                        pass.setTypeface(tf1);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams3.width = (int)(width*0.83);
        layoutParams3.height = (int)(height*0.065);
        layoutParams3.setMargins(
                (int)(width*0.085), (int)(height*0.590), width*0, height*0
        );
        submit.setLayoutParams(layoutParams3);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(LoginActivity.this, AboutActivity.class);
                startActivity(i1);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
            // Finishing on every pause drops this screen from the back stack, so Back from
            // AboutActivity does not return to the form, and leaving the app closes it too.
            finish();

    }
}
