/*
 * A SeekBar that reacts only to drags begun on its thumb. thumbTouched carries that fact from
 * ACTION_DOWN to the moves and the release that follow. Below API 16, where getThumb is
 * unavailable, every event goes straight to SeekBar.
 */
package com.zenmezo.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class ThumbSeekBar extends SeekBar {
    private boolean thumbTouched = false;

    public ThumbSeekBar(Context context) {
        super(context);
    }

    public ThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onThumbReleased() {
    }

    // Only a drag that starts on the thumb moves the bar; other touches are consumed.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The do-while(false) lets break jump to the plain SeekBar handling at its end.
        do {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) break;
            Rect bounds = getThumb().getBounds();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down outside the thumb returns true without calling super, so the gesture
                    // stays with this view and its moves reach the MOVE case with thumbTouched
                    // false.
                    if (bounds.contains((int) event.getX(), (int) event.getY()))
                        thumbTouched = true;
                    else
                        return true;
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap on the track ends here without calling super, so the bar never jumps
                    // to it; a release after a thumb drag is passed on even when it lands outside
                    // the thumb.
                    if (!bounds.contains((int) event.getX(), (int) event.getY()) && !thumbTouched)
                        return true;
                    thumbTouched = false;
                    onThumbReleased();
                    break;
                case MotionEvent.ACTION_MOVE:
                    return thumbTouched && super.onTouchEvent(event);
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag ends like a release, so the next touch must start on the
                    // thumb again.
                    thumbTouched = false;
                    break;
            }
            return super.onTouchEvent(event);
        } while (false);
        return super.onTouchEvent(event);
    }
}
