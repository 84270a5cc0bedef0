/*
 * Shows a dialog-style screen with start and close image buttons. Their clicks go to
 * StartMainClickListener and CloseDialogClickListener, each given this activity.
 */
package bradatra.gym.fitness.android.workoutapp.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.workout.main.core.common.ui.CloseDialogClickListener;
import app.workout.main.core.common.ui.StartMainClickListener;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class StartDilogActivity extends Activity {

    public ImageView startButton, closeButton;

    /**
     * super finishes the activity by default, and MainActivity is then started, so back leads to
     * the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(StartDilogActivity.this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_dilog);

        startButton = (ImageView) findViewById(R.id.start_main_btn);
        closeButton = (ImageView) findViewById(R.id.start_close_dilog);
        closeButton.setOnClickListener(new CloseDialogClickListener(this));
        startButton.setOnClickListener(new StartMainClickListener(StartDilogActivity.this));

    }
}
