/*
 * Launches the app with a MyTwokansu13 view, given this activity, as its whole content.
 */
package jp.raltarex.wuena.mytwokansu13;

import android.app.Activity;
import android.os.Bundle;

// グラフの画面 MyTwokansu13 を表示する
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MyTwokansu13(this));
    }
}
