/*
 * Shows a sponsor page whose button counts down for five seconds, then starts SplashActivity and
 * finishes itself. Tapping the button skips the wait by cancelling the timer and calling its
 * onFinish directly, so both paths go through the same runnable. If the activity is not the root
 * of its task, it finishes at once without showing anything.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class SponsorSplashActivity extends Activity {
    private final static int SHOW_TIME_MIN = 3000;
    private long mStartTime;
    private CountDownTimer countDownTimer;
    Runnable goToMainActivity = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SponsorSplashActivity.this, SplashActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
        } else {
            this.setContentView(R.layout.sponsor_page);
            final Button buttonView = findViewById(R.id.button);
            // The timer runs for 5000 ms and ticks every 1000 ms. The label uses integer division,
            // so 2600 ms remaining shows 2.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    buttonView.setText("非常感谢（" + millisUntilFinished / 1000 + "）");
                }

                @Override
                public void onFinish() {
                    goToMainActivity.run();
                }
            };
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            });
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the activity finished early as a non-root. Cancelling it stops a
        // later onFinish from starting SplashActivity after this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
