/*
 * Shows a full-screen layout whose whole root view acts as one tap target that starts
 * Merchant_Tab_Activity.
 */
package in.genius.genius;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class Circle_imagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_images);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout r1=(RelativeLayout)findViewById(R.id.activity_circle_images);
        // The listener sits on the root, so a tap reaches it unless a child view handles that tap
        // first.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Circle_imagesActivity.this, Merchant_Tab_Activity.class);
                startActivity(i);
            }
        });
    }
}
