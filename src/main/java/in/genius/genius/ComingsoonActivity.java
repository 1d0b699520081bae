package in.genius.genius;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown for the sections that are not built yet: it says they are coming soon.
 */
public class ComingsoonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; it reads no extras and starts no request.
        setContentView(R.layout.activity_comingsoon);
    }
}
