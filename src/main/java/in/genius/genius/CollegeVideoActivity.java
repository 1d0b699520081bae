/*
 * Plays a campus video on a screen that switches between two frames: frame holds the VideoView,
 * and frame1 holds the portrait content with the play button and a Next link. Pressing play shows
 * frame, forces landscape and streams the video from a remote address with a MediaController
 * attached. Finishing the video, or pressing Back while it is shown, hides frame, shows frame1
 * again and returns to portrait. The visibility of frame is the shared state that onBackPressed
 * and onPause test to decide what to do with playback. Layout sizes are pixel fractions of the
 * display size read in onCreate.
 */
package in.genius.genius;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.IOException;
import java.io.InputStream;

public class CollegeVideoActivity extends AppCompatActivity {
    int width,height;
    Typeface tf1;

    VideoView videoView1;
    Dialog dialog;
    FrameLayout frame,frame1;
    /**
     * Playback position in milliseconds, recorded when the activity is paused while the video
     * frame is showing.
     */
    private int stopPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_video);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tf1=Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
        LinearLayout root_r1=(LinearLayout)findViewById(R.id.activity_college_video);
        AssetManager assetManager = getApplicationContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("imgs/college_video.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Asset errors are only logged; the stream is closed once decoding is done.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable myDrawable = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
        // setBackground exists only from API 16, so older devices get no asset background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root_r1.setBackground(myDrawable);
        }

        Display display =  getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        frame=(FrameLayout)findViewById(R.id.frame);
        frame1=(FrameLayout)findViewById(R.id.frame1);
        videoView1=(VideoView)findViewById(R.id.videoView);
        Button btn_start=(Button) findViewById(R.id.playvideo);
        TextView txt_nextscreen=(TextView)findViewById(R.id.next);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // On 1080x1920 the play button is 788x518 px at left 140, top 1056.
        layoutParams1.width = (int)(width * 0.73);
        layoutParams1.height = (int)(height *0.27);
        layoutParams1.setMargins((int)(width * 0.13),(int)(height * 0.55),  width * 0, height * 0 );
        btn_start.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams211 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // On 1080x1920 the Next link box is 216x192 px at left 756, top 1766; its text is
        // pxToDp(67), which is 22 at density 3.
        layoutParams211.width = (int)(width * 0.2);
        layoutParams211.height = (int)(height *0.1);
        layoutParams211.setMargins((int)(width * 0.7),(int)(height * 0.92),  width * 0, height * 0 );
        txt_nextscreen.setLayoutParams(layoutParams211);
        // OR-ing the underline flag keeps any paint flags already set.
        txt_nextscreen.setPaintFlags(txt_nextscreen.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_nextscreen.setText("Next");
        txt_nextscreen.setTextSize(pxToDp((int)(height*0.035)));
        txt_nextscreen.setTypeface(tf1);

        txt_nextscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next skips the video and opens the merchant logo grid.
                Intent video1 = new Intent(CollegeVideoActivity.this, College_merchantslogosActivity.class);
                startActivity(video1);
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video frame must be shown before playing, because onBackPressed and onPause
                // decide what to do from whether frame is visible.
                frame.setVisibility(View.VISIBLE);
                videoView1.setVisibility(View.VISIBLE);
                frame1.setVisibility(View.GONE);
                getSupportActionBar().hide();

                // The manifest's configChanges keep the activity through the turn to landscape, so
                // the video frame stays shown.
                CollegeVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                String uriPath = "http://videos.example/m4d/uploads/videos/campusvideo.mp4";
                Uri UrlPath = Uri.parse(uriPath);
                videoView1.setVideoURI(UrlPath);
                // The false argument leaves out the fast-forward and rewind buttons, and anchoring
                // to the video places the controller over it.
                final MediaController mediaController = new MediaController(CollegeVideoActivity.this, false);
                mediaController.setAnchorView(videoView1);
                videoView1.setMediaController(mediaController);
                videoView1.requestFocus();
                videoView1.setVideoURI(UrlPath);
                videoView1.setZOrderOnTop(false);
                videoView1.start();

                // These listeners are attached after start(), but VideoView reports preparation
                // through a later callback on the main thread, so onPrepared still reaches this
                // listener.
                videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        // The controller's seek bar is a framework view, found by its system id name
                        int progressId = getResources().getIdentifier("mediacontroller_progress", "id", "android");
                        SeekBar seekbar = (SeekBar) mediaController.findViewById(progressId);

                        // This replaces any listener the seek bar already had; its handlers only
                        // keep the bar enabled while it is touched.
                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                seekBar.setEnabled(true);
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                seekBar.setEnabled(true);
                            }
                        });
                    }
                });

                videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Toast.makeText(CollegeVideoActivity.this, "onCancel",
                                Toast.LENGTH_SHORT).show();
                        // When playback ends, the player is suspended, the content frame comes
                        // back and the screen returns to portrait.
                        videoView1.suspend();
                        frame.setVisibility(View.GONE);
                        frame1.setVisibility(View.VISIBLE);
                        CollegeVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back while the video frame shows only stops playback and returns to the content frame; a
        // second Back then finishes the activity.
        if(frame.getVisibility() == View.VISIBLE) {
            videoView1.stopPlayback();
            frame.setVisibility(View.GONE);
            videoView1.setVisibility(View.GONE);
            frame1.setVisibility(View.VISIBLE);
            CollegeVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
        {
            finish();
        }
    }
    @Override
    protected void onPause() {
        // If the activity is paused mid-video, the position is recorded and playback is paused;
        // otherwise playback is stopped outright.
        if(frame.getVisibility() == View.VISIBLE) {
            stopPosition = videoView1.getCurrentPosition(); //stopPosition is an int
            if(videoView1.isPlaying()) {
                videoView1.pause();
            }
        } else
        {
            videoView1.stopPlayback();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Playback is stopped whichever frame is showing.
        if(frame.getVisibility() == View.VISIBLE) {
            videoView1.stopPlayback();
        } else
        {
            videoView1.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * Divides by the system display density and truncates: 67 px at density 3 gives 22, which
     * setTextSize reads as scaled pixels.
     */
    public int pxToDp(int px) {
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);
        return dp;
    }


}
