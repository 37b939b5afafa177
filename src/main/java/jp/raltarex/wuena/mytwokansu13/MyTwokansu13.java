/*
 * Draws a 720 by 1200 teaching layout centred in the view: a framed panel, a coordinate plane at
 * 20 pixels per unit, a movable y = x^2 parabola, a fixed y = (x+7)^2 - 9 target curve, and
 * explanatory text. Touches cycle flag through 0, 1 and 2, and onDraw reads flag at the end of
 * every pass. In state 1 it steps shiftX, then shiftY, down by 0.1 per frame and calls
 * invalidate() to keep animating. State 2 freezes the curve, and state 0 resets both shifts. flag,
 * the shift values and the curve scratch fields are shared between onTouchEvent and successive
 * onDraw calls.
 */
package jp.raltarex.wuena.mytwokansu13;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// ２次関数のグラフの平行移動の動作を説明
public class MyTwokansu13 extends View {
    /**
     * The constructors only forward their arguments to View; the two-argument form is the one
     * Android uses when inflating the view from layout XML.
     */
    public MyTwokansu13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTwokansu13(Context context) {
        super(context);
    }

    public MyTwokansu13(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // タッチごとに切り替わる状態 (0:初期化, 1:移動, 2:停止)
    int flag = 0;

    // グラフをxy軸方向に平行移動するための変数
    double shiftX = 0.0;
    /**
     * Both shifts are in graph units and give the vertex of the moving parabola; the animation
     * takes them to roughly -7 and -9.
     */
    double shiftY = 0.0;

    // 曲線描画の計算に使う変数
    double x,y;
    /**
     * These are fields rather than locals and are reused by both curve loops; prevPixelX and
     * prevPixelY carry the last sample so each segment joins the previous one.
     */
    int pixelX, pixelY, pointIndex,prevPixelX,prevPixelY;

    // 再描画要求ごとに呼び出され、表示をクリアし再表示する。
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every frame repaints everything, so the previous frame is cleared first.
        canvas.drawColor(Color.WHITE); // 表示キャンバスを白色に
        Paint paint = new Paint(); // 描画オブジェクト

        // 囲み枠
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);
        int d = 1;
        // getWidth()/2-360 and getHeight()/2-600 centre a 720x1200 design area; on a 1080x1920
        // view that offset is (180, 360), so this box spans design x 20..700 and y 10..1190.
        canvas.drawRect(getWidth()/2-360+20, getHeight()/2-600+10,
                getWidth()/2-360+700, getHeight()/2-600+1190, paint);
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);
        // Passes i=0 and i=1 draw two outlines, the second inset by one pixel, giving a 2 px
        // border.
        for(int i = 0; i < 2; i++){
            canvas.drawLine(getWidth()/2-360+20+i, getHeight()/2-600+10+i,
                    getWidth()/2-360+20+i, getHeight()/2-600+1190-i, paint);
            canvas.drawLine(getWidth()/2-360+20+i, getHeight()/2-600+1190-i,
                    getWidth()/2-360+700-i, getHeight()/2-600+1190-i, paint);
            canvas.drawLine(getWidth()/2-360+700-i, getHeight()/2-600+1190-i,
                    getWidth()/2-360+700-i, getHeight()/2-600+10+i, paint);
            canvas.drawLine(getWidth()/2-360+700-i, getHeight()/2-600+10+i,
                    getWidth()/2-360+20+i, getHeight()/2-600+10+i, paint);
        }

        // ｘy座標をキャンバスに描画
        paint.setColor(Color.BLACK);
        canvas.drawRect(getWidth()/2-360+70, getHeight()/2-600+100,
                getWidth()/2-360+650, getHeight()/2-600+680, paint);
        paint.setColor(Color.WHITE);
        // The white fill inset by one pixel inside the black one leaves a 1 px black outline
        // around the plot area.
        canvas.drawRect(getWidth()/2-360+71, getHeight()/2-600+101,
                getWidth()/2-360+649, getHeight()/2-600+679, paint);
        // The graph origin is the design point (360, 390): the x axis lies on row 390 and the y
        // axis on column 360, the same mapping the curve loops use.
        paint.setColor(Color.BLACK);

        // ｘ軸を描く
        canvas.drawLine(getWidth()/2-360+80, getHeight()/2-600+390,
                getWidth()/2-360+640, getHeight()/2-600+390, paint);
        // ｘ軸の矢印を描く
        canvas.drawLine(getWidth()/2-360+640, getHeight()/2-600+390,
                getWidth()/2-360+640-5, getHeight()/2-600+390-5, paint);
        canvas.drawLine(getWidth()/2-360+640, getHeight()/2-600+390,
                getWidth()/2-360+640-5, getHeight()/2-600+390+5, paint);
        // ｙ軸を描く
        canvas.drawLine(getWidth()/2-360+360, getHeight()/2-600+110,
                getWidth()/2-360+360, getHeight()/2-600+670, paint);
        // ｙ軸の矢印を描く
        canvas.drawLine(getWidth()/2-360+360, getHeight()/2-600+110,
                getWidth()/2-360+360+5, getHeight()/2-600+110+5, paint);
        canvas.drawLine(getWidth()/2-360+360, getHeight()/2-600+110,
                getWidth()/2-360+360-5, getHeight()/2-600+110+5, paint);

        //x軸、y軸の目盛り
        for(int i = 100; i < 640; i += 20){
            // Ticks are 20 px apart, one per unit; i from 100 to 620 covers x = -13 to 13.
            canvas.drawLine(getWidth()/2-360+i, getHeight()/2-600+390-3,
                    getWidth()/2-360+i, getHeight()/2-600+390+3, paint);
        }
        for(int i = 130; i < 670; i += 20){
            // i from 130 to 650 covers y = 13 down to -13, because graph y grows upward while
            // pixel rows grow downward.
            canvas.drawLine(getWidth()/2-360+360-3, getHeight()/2-600+i,
                    getWidth()/2-360+360+3, getHeight()/2-600+i, paint);
        }
        //x軸、y軸の目盛り番号
        paint.setTextSize(23);
        // Labels sit every 100 px, which is 5 units; for example "5" is near 360 + 5*20 = 460.
        canvas.drawText("5", getWidth()/2-360+460-3, getHeight()/2-600+400+5+10, paint);
        canvas.drawText("10", getWidth()/2-360+560-6, getHeight()/2-600+400+5+10, paint);
        canvas.drawText("ｘ", getWidth()/2-360+630-10, getHeight()/2-600+400+5+10, paint);
        canvas.drawText("O", getWidth()/2-360+350-3, getHeight()/2-600+400+5+10, paint);
        canvas.drawText("-5", getWidth()/2-360+260-3, getHeight()/2-600+400+5+10, paint);
        canvas.drawText("-10", getWidth()/2-360+160-6, getHeight()/2-600+400+5+10, paint);
        canvas.drawText("5", getWidth()/2-360+220+5+120-10, getHeight()/2-600+290+5, paint);
        canvas.drawText("10", getWidth()/2-360+220+120-10, getHeight()/2-600+190+5, paint);
        canvas.drawText("ｙ", getWidth()/2-360+220+120-10, getHeight()/2-600+130, paint);
        canvas.drawText("-5", getWidth()/2-360+220+120-10, getHeight()/2-600+490+5, paint);
        canvas.drawText("-10", getWidth()/2-360+220-5+120-10, getHeight()/2-600+590+5, paint);

        paint.setTextSize(25);
        paint.setColor(Color.BLUE);
        canvas.drawText("ｙ＝ｘ　", getWidth()/2-360+300-20+120+50-10, getHeight()/2-600+120+50, paint);
        // The "2" is drawn higher and to the right of "y=x" so that it reads as the exponent.
        canvas.drawText("2", getWidth()/2-360+315-3+d+120+50+35-10, getHeight()/2-600+120-5+50-10, paint);
        //曲線描画

        //y=x^2
        for( x = -3.6+shiftX, pointIndex = 0; x <= 3.7+shiftX; x += 0.1, pointIndex++){
            // Using x-shiftX puts the vertex at (shiftX, shiftY), and the sampled window moves
            // with it. At shiftX = 0, x = -3.6 gives y = 12.96 and pixelY = (int)(390 - 259.2) =
            // 130, the top of the plot area.
            y = (x-shiftX)*(x-shiftX) + shiftY;
            // Graph units become design pixels at 20 per unit, and the cast truncates; for example
            // x = -3.6 maps to 360 - 72 = 288.
            pixelX = (int)(360 + x*20);
            pixelY = (int)(390 - y*20);

            // The first sample has no predecessor, so it draws a zero-length line; later samples
            // connect from the stored previous point.
            if(pointIndex == 0){
                canvas.drawLine(
                        getWidth()/2-360+pixelX,
                        getHeight()/2-600+pixelY,
                        getWidth()/2-360+pixelX,
                        getHeight()/2-600+pixelY,
                        paint);
            }else{
                canvas.drawLine(getWidth()/2-360+prevPixelX,
                        getHeight()/2-600+prevPixelY,
                        getWidth()/2-360+pixelX,
                        getHeight()/2-600+pixelY,
                        paint);
            }
            prevPixelX = pixelX;
            prevPixelY = pixelY;
        }

        //y=(x+7)^2-9
        canvas.drawText("ｙ＝(ｘ+7)　－９", getWidth()/2-360+100, getHeight()/2-600+600+20, paint);
        canvas.drawText("2", getWidth()/2-360+160+60, getHeight()/2-600+600-5+20-10, paint);
        // The target curve has its vertex at (-7, -9). Its first sample is x = -10.6, which gives
        // y = 3.96 and the pixel point (148, 310).
        for( x = -3.6-7, pointIndex = 0; x <= -3.3; x += 0.1, pointIndex++){
            y = (x+7)*(x+7) - 9;
            pixelX = (int)(360 + x*20);
            pixelY = (int)(390 - y*20);

            if(pointIndex == 0){
                paint.setTextSize(25);
                paint.setColor(Color.BLUE); // 描画色を青色にセット
                canvas.drawLine(
                        getWidth()/2-360+pixelX,
                        getHeight()/2-600+pixelY,
                        getWidth()/2-360+pixelX,
                        getHeight()/2-600+pixelY,
                        paint);
            }else{
                canvas.drawLine(getWidth()/2-360+prevPixelX,
                        getHeight()/2-600+prevPixelY,
                        getWidth()/2-360+pixelX,
                        getHeight()/2-600+pixelY,
                        paint);
            }
            prevPixelX = pixelX;
            prevPixelY = pixelY;
        }

         //題名を表示
        paint.setColor(Color.BLUE); // 描画色を青色にセット
        paint.setTextSize(35); //文字の大きさを変更
        canvas.drawText("", getWidth()/2 - 360 + 60, getHeight()/2 - 600 + 65, paint);
        canvas.drawText("【２次関数のグラフの平行移動】",
                getWidth()/2 - 360 + 45+70, getHeight()/2 - 600 + 65, paint);

        //デモの説明
        paint.setColor(Color.BLACK); // 描画色を黒色にセット
        paint.setTextSize(30); //文字の大きさを変更
        // The explanation lines are 30 px apart below the plot area.
        canvas.drawText("■ｙ＝(ｘ＋７)^2 －９のｸﾞﾗﾌは、ｙ＝ｘ^2 の",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 740+20, paint);
        canvas.drawText("　ｸﾞﾗﾌをｘ軸方向に－７だけ、ｙ軸方向に－９",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 770+20, paint);
        canvas.drawText("　だけ、平行移動したものであることを観察し",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 800+20, paint);
        canvas.drawText("　てみましょう。",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 830+20, paint);

        paint.setColor(Color.BLACK); // 描画色を黒色にセット
        paint.setTextSize(30); //文字の大きさを変更
        // These instructions describe the flag cycle handled in onTouchEvent.
        canvas.drawText("※ 画面をﾀｯﾁすると ｙ＝ｘ^2 のｸﾞﾗﾌが動きます。",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 950, paint);
        canvas.drawText("※ もう一度タッチすると止まります。",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 990, paint);
        canvas.drawText("※ 更にタッチすると初期化されます。",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 1030, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！",
                getWidth()/2 - 360 + 50, getHeight()/2 - 600 + 1070, paint);
        paint.setColor(Color.BLUE); // 描画色を青色にセット

        //開発者クレジット
        paint.setTextSize(30);
        canvas.drawText("Copyright(C) T.Sample 2021.3.1",
                getWidth()/2 - 360 + 150+15, getHeight()/2 - 600 + 1130, paint);

        // グラフの平行移動
        if(flag == 1){
            // While flag is 1, shiftX drops by 0.1 per frame until it goes below -6.9 (about 70
            // frames), and only then does shiftY drop until it goes below -8.9. The vertex ends
            // near (-7, -9), so the parabola lands on the target curve.
            if(shiftX >= -6.9){
                shiftX -= 0.1;
            }else if(shiftY >= -8.9){
                shiftY -= 0.1;
            }
            // Calling invalidate() from inside onDraw schedules the next frame, so redrawing
            // continues for as long as flag stays 1.
            invalidate(); // 再描画を強制するメソッド、自分のonDraw()を呼び出す。
        }else if( flag == 2){

        }else if (flag == 0){
            // Resetting the shifts returns the vertex to the origin; the invalidate() below also
            // keeps requesting frames while flag is 0.
            shiftX = 0.0;
            shiftY = 0.0;
            invalidate(); // 再描画を強制するメソッド、自分のonDraw()を呼び出す。
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent me){
        // Each touch advances flag modulo 3: 0 to 1 starts the motion, 1 to 2 stops it, and 2 to 0
        // resets it.
        flag++; flag %= 3;
        invalidate(); // 再描画を強制するメソッド、自分のonDraw()を呼び出す。
        // Returning false leaves the gesture unconsumed, so the view receives only its ACTION_DOWN
        // and each touch advances flag once.
        return false;
    }

}
