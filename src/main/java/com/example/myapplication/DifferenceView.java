/*
 * Shows one decrypted puzzle image in a custom view, lets the user drag and pinch-zoom it, and
 * reports taps as percentages of the image. setData decrypts a file into a mutable bitmap, and
 * fitToView (or the first onSizeChanged) builds the Matrix that onDraw paints it with. handleTouch
 * and onScale then change that shared matrix, and clampToBounds pulls its edges back over the
 * view. Taps are reported through DifferenceCallBack only when isTop is set, and addDifference
 * paints the marker image straight into the bitmap's pixels. matrix is created only by the fitting
 * code, so the gesture and zoom methods need it to have run first.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import game.spotdiff.DifferenceInfo;
import game.spotdiff.FindRoundInfo;
import game.spotdiff.RoundInfo;
import game.spotdiff.core.crypto.ImageCipherKey;

import com.hmx.zczx.mi.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/***
 * 显示差异图片
 */
public class DifferenceView extends View {

    public Context context;
    /**
     * touchSlop is the platform's minimum move distance before a drag starts. pointerCount holds
     * the pointer count of the previous touch event, so a change can be detected.
     */
    public int touchSlop, pointerCount;
    /**
     * Time of the last ACTION_DOWN on the top view. ACTION_UP compares against it to tell a tap
     * from a press, and it is zeroed after a tap.
     */
    public long downTime ;

    /*图片加载*/
    public Bitmap bitmap, overlayBitmap;
    public int imgWidth, imgHeight;   //原始图片宽、高
    /**
     * Translation that centers the unscaled image in the view; it is negative on an axis where the
     * image is larger than the view.
     */
    public int offsetX, offsetY;      //中心点位置
    public Paint paint;
    /*拖动和缩放*/
    public float lastFocusX, lastFocusY;
    public int viewWidth, viewHeight;
    /**
     * Fitted scale computed by fitToView or onSizeChanged; it stays 0 until one of them runs. The
     * current zoom lives in matrix and is read with getScale.
     */
    public float scale = 0;     //比例尺
    public float maxScale;
    public float minScale;

    /**
     * Only the top view records press times and reports taps.
     */
    public boolean isTop = false;
    /**
     * Both limits are read by clampToBounds and centerAt; clearing one lets that axis move past
     * the view's edges.
     */
    public boolean horizontalLimit = true;  //水平拖动限制
    public boolean verticalLimit = true;    //垂直拖动限制

    /**
     * Maps image pixels to view pixels, holding both zoom and pan; every fit replaces it with a
     * new one.
     */
    public Matrix matrix;
    /**
     * Set once the first onSizeChanged has fitted the image, so later size changes keep the user's
     * zoom and pan.
     */
    public boolean initialized = false;
    /**
     * True from the move that first exceeds touchSlop until UP or CANCEL.
     */
    public boolean dragging;  //拖拽

    /*点击事件*/
    public DifferenceCallBack callBack;

    public DifferenceView(Context context) {
        super(context);
        init(context);
    }

    public DifferenceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DifferenceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The marker image is copied as mutable ARGB_8888 once per view and reused for every
        // difference drawn.
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hongquan).copy(Bitmap.Config.ARGB_8888, true);
        paint = new Paint();
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void addDifference(DifferenceInfo differenceInfo) {
        Log.i("DifferenceView", "addDifferenceToBitmap");
        if (bitmap != null) {
            //叠加在底层bitmap之上
            Canvas canvas = new Canvas(bitmap);
            // 定义源和目标的矩形区域
            Rect src = new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
            //根据底层图片尺寸  设置位置和尺寸
            int imgX = bitmap.getWidth() * differenceInfo.x / 100;
            // x, y and radius are percentages of the bitmap, and radius is taken against the width
            // for both axes, with integer truncation. Example: a 1000x800 bitmap with x=50, y=25,
            // radius=5 gives center (500,200), half size 50 and dst (450,150,550,250).
            int imgY = bitmap.getHeight() * differenceInfo.y / 100;
            int width = bitmap.getWidth() * differenceInfo.radius / 100;
            // The marker is stretched into a square around the point, so a non-square marker is
            // distorted.
            RectF dst = new RectF(imgX - width, imgY - width, imgX + width, imgY + width);
            Log.i("DifferenceView", "addDifferenceToBitmap rect:" + src.toString()+", rectF:"+dst.toString());
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)); // 上层图片覆盖在底层图片之上
            // Drawing into bitmap changes its pixels for good, so the marker stays until setData
            // loads a new image. This relies on the mutable copy that setData makes.
            canvas.drawBitmap(overlayBitmap, src, dst, paint);
            canvas.save();
            canvas.restore();
            invalidate();
        }
    }

    /***
     * 恢复到原始尺寸比例
     */
    public void resetScale() {
        float currentScale = getScale();
        // Scaling by minScale/current around the origin brings the zoom back to minScale; for
        // example, current 2.4 and min 1.2 give a factor of 0.5. The origin pivot shifts the
        // image, so clampToBounds then pulls its edges back over the view.
        matrix.postScale(minScale / currentScale, minScale / currentScale, 0, 0);
        clampToBounds();
        invalidate();
    }

    /**
     * 获取矩形 四角 位置点表
     */
    public RectF getMatrixRectF() {
        RectF rectF = new RectF();
        rectF.set(0, 0, imgWidth, imgHeight);
        // Maps the image's own rectangle through matrix, giving where the image sits on screen;
        // edges can be negative or lie past the view.
        matrix.mapRect(rectF);
        return rectF;
    }

    /*获取缩放比例*/
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only MSCALE_X is read. Every scaling here is uniform and there is no rotation, so this
        // value is the zoom factor for both axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 获取横向、纵向的平移值
     */
    public float[] getTrans() {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Nothing is drawn until setData has produced a bitmap.
            canvas.drawBitmap(bitmap, matrix, paint);  //原始图片
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //显示边界
        if (!initialized) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (imgWidth > viewWidth && imgHeight < viewHeight) {
                scale = viewWidth * 1.0f / imgWidth;
            }
            if (imgHeight > viewHeight && imgWidth < viewWidth) {
                scale = viewHeight * 1.0f / imgHeight;
            }
            if (imgWidth >= viewWidth && imgHeight >= viewHeight) {
                scale = Math.min(viewWidth * 1.0f / imgWidth, viewHeight * 1.0f / imgHeight);
            }
            // When either side is smaller than the view, this last branch wins and scales up so
            // the image covers the view on both axes. Example: a 1000x500 image in an 800x600 view
            // gives max(0.8, 1.2) = 1.2, so it is drawn at 1200x600.
            if (imgWidth < viewWidth || imgHeight < viewHeight) {
                scale = Math.max(viewWidth * 1.0f / imgWidth, viewHeight * 1.0f / imgHeight);
            }
            // An image at least as large as the view on both axes, an exact match included, is
            // fitted inside it. The zoom range is always the fitted scale up to twice that.
            minScale = scale;
            maxScale = 2 * minScale;
            // Centers the unscaled image; in the example above this is (400-500, 300-250) = (-100,
            // 50).
            offsetX = viewWidth / 2 - imgWidth / 2;
            offsetY = viewHeight / 2 - imgHeight / 2;
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            matrix = new Matrix();
            Log.i("DifferenceView", "onInit dx:" + offsetX + ", dy:" + offsetY);
            matrix.postTranslate(offsetX, offsetY);   //图片位置处于显示窗口中心点
            Log.i("DifferenceView", "onInit scale:" + scale + ", width:" + viewWidth + "; height:" + viewHeight);
            // Scaling around the view center keeps the image centered. The 1000x500 example ends
            // with left -200, right 1000, top 0 and bottom 600.
            matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);  //sx， sy缩放
            invalidate();

            initialized = true;
        }
    }

    public void setData(RoundInfo roundInfo) {
        // The previous bitmap is recycled before it is replaced, so it must no longer be drawn
        // anywhere.
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The top view shows path1 and the other view shows path2, so setIsTop must be called
        // before setData.
        if (isTop) {
            bitmap = decryptBitmap(roundInfo.path1);
        } else {
            bitmap = decryptBitmap(roundInfo.path2);
        }
        if (bitmap != null) {
            // A mutable ARGB_8888 copy is needed because addDifference draws on it through a
            // Canvas. If decryption failed, bitmap is null and the previous image sizes are kept.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            imgWidth = bitmap.getWidth();
            imgHeight = bitmap.getHeight();
        }
        //计算显示 缩放倍率
        fitToView();
        invalidate();
    }

    public void setData(FindRoundInfo roundInfo) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Same flow as the RoundInfo overload, but with a single image path whatever isTop is.
        bitmap = decryptBitmap(roundInfo.imgPath);
        if (bitmap != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            imgWidth = bitmap.getWidth();
            imgHeight = bitmap.getHeight();
        }

        fitToView();
        invalidate();
    }


    /**
     * 适应图片显示区域
     */
    public final void fitToView() {
        // Recomputes the fit, the zoom range and a fresh matrix from the current view and image
        // sizes, dropping any zoom or pan. It follows the same branch rules as onSizeChanged but
        // leaves initialized untouched.
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (imgWidth > viewWidth && imgHeight < viewHeight) {
            scale = viewWidth * 1.0f / imgWidth;
        }
        if (imgHeight > viewHeight && imgWidth < viewWidth) {
            scale = viewHeight * 1.0f / imgHeight;
        }
        if (imgWidth >= viewWidth && imgHeight >= viewHeight) {
            scale = Math.min(viewWidth * 1.0f / imgWidth, viewHeight * 1.0f / imgHeight);
        }
        if (imgWidth < viewWidth || imgHeight < viewHeight) {
            scale = Math.max(viewWidth * 1.0f / imgWidth, viewHeight * 1.0f / imgHeight);
        }
        minScale = scale;
        maxScale = 2 * minScale;
        offsetX = viewWidth / 2 - imgWidth / 2;
        offsetY = viewHeight / 2 - imgHeight / 2;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        matrix = new Matrix();
        Log.i("DifferenceView", "onInit dx:" + offsetX + ", dy:" + offsetY);
        matrix.postTranslate(offsetX, offsetY);   //图片位置处于显示窗口中心点
        Log.i("DifferenceView", "onInit scale:" + scale + ", width:" + viewWidth + "; height:" + viewHeight);
        matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);  //sx， sy缩放
        invalidate();
    }

    public boolean isScalable() {
        return true;
    }

    /**
     * 触摸拖动
     */
    public boolean handleTouch(MotionEvent event) {
        Log.i("DifferenceView", "onTouch event.getAction():" + event.getAction() + "; event.getX():" + event.getX());
        // Works on the mean position of all pointers, so a two-finger pan moves by their midpoint.
        int pointerCount = event.getPointerCount();
        float x = event.getX();
        float y = event.getY();
        for (int i = 1; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        /* 触点数量变化时重置焦点，避免拖动时跳动 */
        if (this.pointerCount != pointerCount) {  //多点触控情况
            lastFocusX = x;
            lastFocusY = y;
        }
        this.pointerCount = pointerCount;
        // getAction() is not masked, so secondary pointer down and up events carry an index and
        // match none of these cases. Only the focus reset above applies to them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTop) {
                    downTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTop) {
                    long currentTime = System.currentTimeMillis();
                    Log.i("DifferenceView", "MotionEvent.ACTION_UP (currentClickTime - downTime):" + (currentTime - downTime));
                    // A release within 150 ms of the press counts as a tap, however far the finger
                    // moved.
                    if (currentTime - downTime <= 150) {//点击
                        downTime = 0;
                        RectF rectF = getMatrixRectF();
                        float pointedY;
                        boolean isTopView = true;
                        // A y below this view's height is taken as a tap on the view under it. The
                        // view height and the R.dimen.x2 size are subtracted, and isTopView
                        // becomes false.
                        if (y > viewHeight) {
                            pointedY = y - viewHeight - context.getResources().getDimension(R.dimen.x2);
                            isTopView = false;
                        } else {
                            pointedY = y;
                        }
                        Log.i("DifferenceView", "x:" + x + ", y:" + pointedY + "  getMatrixRectF :" + rectF.toString());
                        //计算出点击位置在实际图片中的百分比
                        int rateX = (int) ((x - rectF.left) * 100 / (rectF.right - rectF.left));
                        int rateY = (int) ((pointedY - rectF.top) * 100 / (rectF.bottom - rectF.top));
                        if (callBack != null) {
                            // x and pointedY are passed too, as view pixels cast to int.
                            callBack.onPointSelected(rateX, rateY, isTopView, (int) x, (int) pointedY);
                        }
                    }
                }
                // 继续执行，重置触点数
            case MotionEvent.ACTION_CANCEL:
                // pointerCount 0 makes the next event reset the focus point.
                this.pointerCount = 0;
                this.dragging = false;
                // reset touch states
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                //条件是否满足拖动
                if (!dragging) {
                    // dx and dy are measured from the previous event, because lastFocus is updated
                    // on every move. A drag therefore starts only when a single step is longer
                    // than touchSlop, and after that it stays on until UP or CANCEL.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) > touchSlop;
                }
                if (dragging) {
                    RectF rectF = getMatrixRectF();
                    // An axis on which the drawn image is narrower than the view is not panned.
                    float deltaX = rectF.width() < getWidth() ? 0 : dx;
                    float deltaY = rectF.height() < getHeight() ? 0 : dy;
                    matrix.postTranslate(deltaX, deltaY);
                    // Pulls the edges back so panning cannot open a gap inside the view.
                    clampToBounds();
                    invalidate();
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
        }
        return true;
    }

    /**
     * 缩放
     */
    public boolean onScale(ScaleGestureDetector detector) {
        float intentScale = detector.getScaleFactor();
        float scale = getScale();
        Log.i("DifferenceView", "onScale intentScale:" + intentScale + "; scale:" + scale);
        // Zooming in is applied only below maxScale, and zooming out only above minScale.
        if ((scale < maxScale && intentScale > 1.0f) || (scale > minScale && intentScale < 1.0f)) {
            if (scale * intentScale < minScale) {    //最小变更范围limit
                intentScale = minScale / scale;
            }

            if (scale * intentScale > maxScale) {     //最大变更范围limit
                // The factor is trimmed so the result lands exactly on the limit. Example: scale
                // 1.9 with max 2.0 and factor 1.2 would give 2.28, so the factor becomes 2.0/1.9,
                // about 1.053.
                intentScale = maxScale / scale;
            }
            // Setting the scale to intentScale if it is inside the range
            matrix.postScale(intentScale, intentScale, detector.getFocusX(), detector.getFocusY());
            invalidate();
        }
        // Runs even when no scale was applied, re-covering the view after every gesture step.
        clampToBounds();
        return true;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public final void clampToBounds() {

        RectF bounds = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float deltaX = 0, deltaY = 0;

        // When the image is shorter than the view, both the top and bottom tests can hold. The
        // bottom test runs later and wins, aligning the bottom edge. Each axis is corrected only
        // while its limit flag is set.
        if (bounds.top > 0 && verticalLimit) {
            deltaY = -bounds.top;
        }

        if (bounds.bottom < viewHeight && verticalLimit) {
            deltaY = viewHeight - bounds.bottom;
        }

        if (bounds.left > 0 && horizontalLimit) {
            deltaX = -bounds.left;
        }

        if (bounds.right < viewWidth && horizontalLimit) {
            deltaX = viewWidth - bounds.right;
        }
        // One translation fixes both axes; a zero delta leaves that axis unchanged.
        matrix.postTranslate(deltaX, deltaY);
    }

    /***
     * 将图片中指定百分比位置移到视图中心
     */
    public void centerAt(int xpercent, int ypercent) {
        // 等比缩小
        float scale = getScale();
        // First returns to minScale around the origin, as resetScale does but without clamping.
        matrix.postScale(minScale / scale, minScale / scale, 0, 0);

        //计算坐标
        RectF bounds = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // position is a working copy moved by the planned shift, so the edge checks see the result
        // before the matrix changes.
        RectF position = new RectF();
        position.top = bounds.top;
        position.bottom = bounds.bottom;
        position.left = bounds.left;
        position.right = bounds.right;

        float deltaX = 0, deltaY = 0;
        //x轴偏移值
        float x = (imgWidth * getScale() * xpercent / 100);
        float xValue = (int) x;
        if (horizontalLimit) {
            // Shift that puts the target at the view center; with left -200 and xValue 600 in an
            // 800-wide view this is 400-400 = 0.
            deltaX = viewWidth / 2 - (position.left + xValue); //中点距离中心点差值
            position.left += deltaX;
            position.right += deltaX;
        }
        float y = (imgHeight * getScale() * ypercent / 100);
        float yValue = (int) y;
        if (verticalLimit) {
            deltaY = viewHeight / 2 - (position.top + yValue);
            position.top += deltaY;
            position.bottom += deltaY;
        }
        // The edge corrections are added to the centering shift, so a point near a border moves
        // only as far as the image edge allows. As in clampToBounds, the bottom and right checks
        // run last.
        if (position.top > 0 && verticalLimit) {
            deltaY = deltaY - position.top;
        }

        if (position.bottom < viewHeight && verticalLimit) {
            deltaY = deltaY + (viewHeight - position.bottom);
        }

        if (position.left > 0 && horizontalLimit) {
            deltaX = deltaX - position.left;
        }

        if (position.right < viewWidth && horizontalLimit) {
            deltaX = deltaX + (viewWidth - position.right);
        }

        // A single translation applies the centering plus the correction.
        matrix.postTranslate(deltaX, deltaY);
        invalidate();
    }

    // 设置点击回调
    public void setDifferenceCallBack(DifferenceCallBack callBack) {
        this.callBack = callBack;
    }

    public DifferenceCallBack getDifferenceCallBack() {
        return callBack;
    }

    public interface DifferenceCallBack {

        /**
         * rateX and rateY are percentages of the drawn image, and isTopView tells which of the
         * stacked views was hit. x and y are view pixels, with y already taken relative to that
         * view.
         */
        void onPointSelected(int rateX, int rateY, boolean isTopView, int x, int y);
    }

    public Bitmap decryptBitmap(String path) {
        Log.e("DifferenceView", "getLoacalBitmapAndDecodec:" + path);
        File file = new File(path);
        byte[] datas = null;
        // A missing file leaves datas null; the decryption below then throws, the exception is
        // caught and null is returned.
        if (!file.exists()) {
            Log.e("FileUtil", "readDataToFile:" + path);
        } else {
            // The whole file is read into one array sized by its length. read can return fewer
            // bytes than asked, so the loop continues until the array is full or the stream ends.
            datas = new byte[(int) file.length()];
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                int read = 0;
                while (read < datas.length) {
                    int count = inputStream.read(datas, read, datas.length - read);
                    if (count < 0) {
                        break;
                    }
                    read += count;
                }
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("文件读取成功");
        }
        //解密数据
        byte[] key = ImageCipherKey.KEY;
        //DES解密
        byte[] decrypted = null;
        try {
            // 随机数源
            SecureRandom sr = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(key);
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            decrypted = cipher.doFinal(datas);
        } catch (Exception e) {
            // Any failure while decrypting is printed and leaves decrypted null.
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        if (decrypted != null) {
            // decodeByteArray returns null when the bytes are not an image format it can read, and
            // this method then returns null too.
            bitmap = BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);
        }
        return bitmap;
    }


}
