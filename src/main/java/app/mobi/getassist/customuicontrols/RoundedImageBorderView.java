/*
 * Draws the view's current drawable as a circular image on top of a slightly larger filled circle
 * that forms the border ring. The border width, border colour and optional shadow come from the
 * CircularImageView styled attributes when the view is built. Images can be given as a bitmap, a
 * resource or a URL. URLs are loaded through Picasso with the avatar drawable as placeholder, and
 * a null or empty URL shows the avatar directly. Each draw turns the drawable into a bitmap,
 * scales it to a square and paints it through a shader.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;

import com.squareup.picasso.Picasso;

public class RoundedImageBorderView extends AppCompatImageView {

    /**
     * Side of the square drawing area from the most recent onDraw, the smaller of the canvas width
     * and height; it stays 0 until something has been drawn.
     */
    private int canvasSize;
    private final Paint paint = new Paint();
    private final Paint paintBorder;

    private int borderWidth;

    public RoundedImageBorderView(final Context context) {

        this(context, null);

    }

    /**
     * Instantiates a new circular image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public RoundedImageBorderView(final Context context, final AttributeSet attrs) {

        this(context, attrs, R.attr.circularImageViewStyle);
    }

    /**
     * Instantiates a new circular image view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public RoundedImageBorderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);

        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
        final TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyleAttr, 0);
        if (attrArray.getBoolean(R.styleable.CircularImageView_border, true)) {
            // Default border is 4dp rounded to whole pixels, e.g. density 2.0 gives 8.5, truncated
            // to 8. The border flag defaults to true, so the ring is set up unless the flag is
            // turned off; the colour defaults to 0, which is fully transparent.
            final int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            setBorderWidth(attrArray.getDimensionPixelOffset(R.styleable.CircularImageView_border_width, defaultBorderSize));
            setBorderColor(attrArray.getColor(R.styleable.CircularImageView_border_color, 0));
        }

        if (attrArray.getBoolean(R.styleable.CircularImageView_shadow, false)) {
            addShadow();
        }
        attrArray.recycle();
    }

    /**
     * A null or empty URL shows the avatar at once; any other string goes to Picasso, which also
     * shows the avatar while loading.
     */
    public void setImageUrl(String imageUrl) {
        if (imageUrl != null) {
            if (!imageUrl.isEmpty()) {
                loadImageAsync(RoundedImageBorderView.this, imageUrl, R.drawable.avatar);
            } else {
                this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.avatar));
            }
        } else {
            this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.avatar));
        }
    }

    public void setImage(Bitmap image) {
        this.setImageBitmap(image);
    }

    public void setImage(int image) {
        this.setImageResource(image);
    }

    /**
     * Sets the border width.
     *
     * @param borderWidth the new border width
     */
    private void setBorderWidth(final int borderWidth) {

        this.borderWidth = borderWidth;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the border color.
     *
     * @param borderColor the new border color
     */
    private void setBorderColor(final int borderColor) {

        if (paintBorder != null) {
            paintBorder.setColor(borderColor);
        }
        invalidate();
    }

    /**
     * Adds the shadow.
     */
    private void addShadow() {

        // A shadow layer on non-text drawing is only rendered with a software layer, so the view
        // is switched to one before the shadow is set on the border paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paintBorder);
        paintBorder.setShadowLayer(0.5f, 0.0f, 0.0f, Color.WHITE);
    }

    @Override
    public void onDraw(final Canvas canvas) {

        Bitmap bmp = drawableToBitmap(this.getDrawable());
        if (bmp != null) {
            canvasSize = canvas.getWidth();
            if (canvas.getHeight() < canvasSize) {
                canvasSize = canvas.getHeight();
            }
            // The bitmap is scaled to a square without keeping its aspect ratio, and the shader
            // maps it from the canvas origin. The circles below are centred inside that same
            // square, so they show the middle of the scaled image.
            BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(bmp, canvasSize, canvasSize, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // Worked example: for a 200x150 canvas, canvasSize is 150; with borderWidth 8, cx is
            // (150-16)/2 = 67 and the centre is at (75, 75). The ring has radius 67+8-4 = 71 and
            // the image circle has radius 67-4 = 63, which leaves an 8px visible ring. Both radii
            // lose 4px so the antialiased edge stays inside the square.
            int cx = (canvasSize - (2 * borderWidth)) / 2;
            canvas.drawCircle(borderWidth + cx, borderWidth + cx, ((canvasSize - (2 * borderWidth)) / 2) + borderWidth - 4.0f, paintBorder);
            canvas.drawCircle(borderWidth + cx, borderWidth + cx, ((canvasSize - (2 * borderWidth)) / 2) - 4.0f, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With EXACTLY or AT_MOST the spec size is taken as is; only UNSPECIFIED falls back to
        // canvasSize, which is 0 before the first draw.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if ((specMode == MeasureSpec.EXACTLY) || (specMode == MeasureSpec.AT_MOST)) {
            // The parent has determined an exact size for the child
            result = specSize;
        } else {
            result = canvasSize; // (view must decide size itself)
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if ((specMode == MeasureSpec.EXACTLY) || (specMode == MeasureSpec.AT_MOST)) {
            // The parent has determined an exact size for the child
            result = specSize;
        } else {
            result = canvasSize; // (view must decide size itself)
        }

        // The reported height is always 2px taller than the chosen size.
        return result + 2;
    }

    /**
     * A BitmapDrawable hands back its own bitmap without copying. Any other drawable is rendered
     * once into a new ARGB_8888 bitmap at its intrinsic size, so it needs a positive intrinsic
     * width and height for createBitmap to accept.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void loadImageAsync(ImageView imageView, String url, int imageRes) {

        // Picasso sets the placeholder at once and later replaces it with the downloaded image,
        // which triggers another onDraw.
        Picasso.get().load(url).placeholder(imageRes).into(imageView);


    }
}
