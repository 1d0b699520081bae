/*
 * Clips each draw of a Volley network image to a circle centred in the view, so the loaded picture
 * shows round; the three constructors only pass through to the parent.
 */
package in.genius.genius;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView that draws its image clipped to the largest circle that fits the view.
 */
public class CircularNetworkImageView extends NetworkImageView {

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path circle = new Path();
        // The radius is half the shorter side: a 200 by 120 view gets a circle of radius 60
        // centred at (100, 60), touching only the top and bottom edges.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        // The clip has to be set before the parent draws, or the image paints the full rectangle.
        super.onDraw(canvas);
    }
}
