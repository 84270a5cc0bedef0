/*
 * Plays one exercise's video. onCreate inflates the layout, reads the ExerciseItemData passed
 * under the "exerciseItemData" extra, gives its video link to the VideoView and starts playback.
 * Any exception, including the one a missing extra causes, is swallowed, and the view stays idle.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import b.a.a.m;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

public class VideoActivity extends m {

    public ExerciseItemData exerciseItemData;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        final VideoView videoView = (VideoView) findViewById(R.id.video);

        try {

            exerciseItemData = (ExerciseItemData) getIntent().getSerializableExtra("exerciseItemData");

            videoView.setVideoURI(Uri.parse(exerciseItemData.getVideo_link()));
            videoView.start();

        } catch (Exception e) {

        }

    }

}
