/*
 * Plays an animated GIF through android.graphics.Movie, decoded from a raw resource named in XML
 * attributes or from an asset under exercise_gif/. onMeasure scales the movie to the given width
 * and keeps its aspect ratio, onLayout centres it, and onDraw picks the frame from elapsed uptime
 * modulo the duration, then asks for the next frame. The visibility, window and screen callbacks
 * all write the shared visible flag that gates those redraw requests, while paused freezes drawing
 * at currentAnimationTime.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.workout.core.common.shared.Styleables;

import java.io.IOException;
import java.io.InputStream;

import bradatra.gym.fitness.android.workoutapp.R;

public class GifView extends View {
    public float scale;
    public int measuredMovieHeight;
    public Movie movie;
    public int measuredMovieWidth;
    public boolean visible = true;
    /**
     * Uptime in milliseconds taken as animation time zero; 0 means playback has not started, and
     * the first unpaused onDraw sets it.
     */
    public long movieStart;
    public int currentAnimationTime = 0;
    public float offsetX;
    public float offsetY;
    /**
     * Volatile, so a change made on another thread is seen by the next onDraw.
     */
    public volatile boolean paused = false;
    public int movieResourceId;

    public GifView(Context context) {
        this(context, null, 0);
    }

    public GifView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GifView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Movie frames are drawn through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Index 0 is the movie resource and index 1 the paused flag, in the order of
        // Styleables.GifView. A value of -1 marks an absent resource; movie then stays null, so
        // the view measures to its minimum and draws nothing.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.GifView, defStyleAttr, R.style.Widget_GifView);
        this.movieResourceId = typedArray.getResourceId(0, -1);
        this.paused = typedArray.getBoolean(1, false);
        typedArray.recycle();
        if (this.movieResourceId != -1) {
            this.movie = Movie.decodeStream(getResources().openRawResource(this.movieResourceId));
        }
    }

    /**
     * Loads exercise_gif/<fileName>. Returns false after a successful decode and when the asset cannot
     * be opened. It returns true only when closing the stream fails after decoding.
     */
    public boolean loadFromAssets(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("exercise_gif/" + fileName);
            if (inputStream != null) {
                this.movie = Movie.decodeStream(inputStream);
                // A new movie can change the measured height, so layout is requested again.
                requestLayout();
                try {
                    inputStream.close();
                    return false;
                } catch (Exception e) {
                    return true;
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            if (inputStream == null) {
                return false;
            }
            try {
                inputStream.close();
                return false;
            } catch (Exception closeError) {
                return false;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    throw th;
                }
            }
            return false;
        }
    }

    public Movie getMovie() {
        return this.movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    /**
     * While the movie plays, the next onDraw recomputes currentAnimationTime from the clock and
     * overwrites this value, so it holds only when paused.
     */
    public void setMovieTime(int time) {
        this.currentAnimationTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Moves the start back by the stored time so playback resumes at the frozen frame.
            // Paused at 1200 ms and resumed at uptime 50000, movieStart becomes 48800 and the next
            // frame is again at 1200.
            this.movieStart = SystemClock.uptimeMillis() - this.currentAnimationTime;
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int size;
        if (this.movie != null) {
            width = this.movie.width();
            int height = this.movie.height();
            size = MeasureSpec.getSize(widthMeasureSpec);
            // The movie is scaled to fill the given width, and its height follows the aspect
            // ratio, ignoring heightMeasureSpec. A 200x150 movie in a width of 600 gets scale 3.0
            // and height 450.
            this.scale = 1.0f / (((float) width) / ((float) size));
            this.measuredMovieWidth = size;
            this.measuredMovieHeight = (int) (height * this.scale);
            width = this.measuredMovieWidth;
            size = this.measuredMovieHeight;
        } else {
            width = getSuggestedMinimumWidth();
            size = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(width, size);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The offsets centre the scaled movie in view pixels; drawMovieFrame divides them by scale
        // because the canvas is scaled before drawing.
        this.offsetX = (getWidth() - this.measuredMovieWidth) / 2.0f;
        this.offsetY = (getHeight() - this.measuredMovieHeight) / 2.0f;
        this.visible = getVisibility() == View.VISIBLE;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        this.visible = screenState == View.SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.movie != null) {
            if (this.paused) {
                drawMovieFrame(canvas);
                return;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            if (this.movieStart == 0) {
                this.movieStart = uptimeMillis;
            }
            int duration = this.movie.duration();
            // A duration of 0 is replaced by 1000 so the modulo below never divides by zero.
            if (duration == 0) {
                duration = 1000;
            }
            // Example: 2500 ms after movieStart with a 1000 ms duration, the frame at 500 ms is
            // drawn.
            this.currentAnimationTime = (int) ((uptimeMillis - this.movieStart) % duration);
            drawMovieFrame(canvas);
            // The next frame is requested only while visible, so a hidden view stops this loop
            // until a visibility or screen callback, setPaused or setMovieTime invalidates it
            // again.
            invalidateIfVisible();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @SuppressLint({"NewApi"})
    public final void invalidateIfVisible() {
        if (this.visible) {
            postInvalidateOnAnimation();
        }
    }

    public final void drawMovieFrame(Canvas canvas) {
        this.movie.setTime(this.currentAnimationTime);
        // save and restore keep the scale from affecting anything drawn on this canvas afterwards.
        canvas.save();
        canvas.scale(this.scale, this.scale);
        this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
        canvas.restore();
    }
}
