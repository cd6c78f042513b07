/*
 * Stand-in for MaterialShowcaseView (not served by the registry): after a delay, darkens the
 * activity, rings a target view and shows a text beside it until its dismiss text is tapped;
 * with singleUse(id), only once (remembered in SharedPreferences when it shows).
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS = "material_showcaseview";

    private final Activity activity;
    private final LinearLayout content;
    private final TextView contentText;
    private final TextView dismissText;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int delay;
    private String singleUseId;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        float dp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(0xDD000000);
        // Takes every touch until dismissed.
        setClickable(true);
        ringPaint.setColor(0x55FFFFFF);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding((int) (24 * dp), 0, (int) (24 * dp), 0);
        contentText = new TextView(activity);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(18);
        dismissText = new TextView(activity);
        dismissText.setTextColor(0xFFFFD54F);
        dismissText.setTypeface(Typeface.DEFAULT_BOLD);
        dismissText.setPadding(0, (int) (16 * dp), 0, (int) (16 * dp));
        dismissText.setOnClickListener(v -> hide());
        content.addView(contentText);
        content.addView(dismissText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean shownBefore() {
        return singleUseId != null && prefs().getBoolean(singleUseId, false);
    }

    /** Shows it after the delay, unless it is single-use and has shown before. */
    public void show() {
        // The library's show takes the Activity and returns whether it showed, while this one
        // takes no argument and returns nothing.
        if (shownBefore()) return;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing() || getParent() != null || shownBefore()) return;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (singleUseId != null) prefs().edit().putBoolean(singleUseId, true).apply();
        }, delay);
    }

    public void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    /** The target's bounds in this view's coordinates, or null when it has no target. */
    private int[] targetBounds() {
        if (target == null) return null;
        int[] t = new int[2];
        int[] me = new int[2];
        target.getLocationInWindow(t);
        getLocationInWindow(me);
        int left = t[0] - me[0];
        int top = t[1] - me[1];
        return new int[] {left, top, left + target.getWidth(), top + target.getHeight()};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The text goes below a target in the upper half, above one in the lower half.
        int[] b = targetBounds();
        int height = bottom - top;
        if (b == null) {
            content.setY((height - content.getHeight()) / 2f);
        } else if (b[1] + b[3] < height) {
            content.setY(b[3] + ringRadius(b) - (b[3] - b[1]) / 2f);
        } else {
            content.setY(b[1] - ringRadius(b) + (b[3] - b[1]) / 2f - content.getHeight());
        }
    }

    private float ringRadius(int[] b) {
        return Math.max(b[2] - b[0], b[3] - b[1]) / 2f + 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] b = targetBounds();
        // A faint ring is drawn over the dark layer, so the target stays darkened, while the
        // library cuts the target's shape out of that layer.
        if (b != null) canvas.drawCircle((b[0] + b[2]) / 2f, (b[1] + b[3]) / 2f, ringRadius(b), ringPaint);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentText.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissText.setText(text);
            return this;
        }

        public Builder setDelay(int delayMillis) {
            view.delay = delayMillis;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            view.singleUseId = showcaseId;
            return this;
        }

        public MaterialShowcaseView show() {
            view.show();
            return view;
        }
    }
}
