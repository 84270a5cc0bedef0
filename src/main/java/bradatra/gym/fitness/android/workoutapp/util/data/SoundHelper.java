package bradatra.gym.fitness.android.workoutapp.util.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import g.a.a.a.a.a.g_2;

import bradatra.gym.fitness.android.workoutapp.R;

public class SoundHelper {

    public SoundPool mSoundPool;
    public int mNextStep;
    public int mGetReady;

    public SoundHelper() {
        // At most three streams play at once. Playing beyond that stops the lowest-priority
        // stream.
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // These ids are valid only for this pool and cannot be used with any other SoundPool.
        mGetReady = mSoundPool.load(g_2.a(), R.raw.sys_getready, 5);
        mNextStep = mSoundPool.load(g_2.a(), R.raw.sys_nextstep, 5);

    }

    public int getGetReady() {
        return mGetReady;
    }

    public int getNextStep() {
        return mNextStep;
    }

    public int load(Context context, int resId) {
        return mSoundPool.load(context, resId, 5);
    }

    /**
     * Takes the stream id returned by play, not the sound id returned by load.
     */
    public void pause(int streamId) {
        mSoundPool.pause(streamId);
    }

    /**
     * Plays at full volume on both channels, with the lowest priority, no loop and normal rate.
     */
    public int play(int soundId) {
        return mSoundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    /**
     * Plays a loaded sound.
     *
     * @param soundId     id returned by load
     * @param leftVolume  left volume
     * @param rightVolume right volume
     * @param priority    stream priority
     * @param loop        loop mode
     * @param rate        playback rate, 0.5-2.0
     * @return the stream id
     */
    public int play(int soundId, float leftVolume, float rightVolume, int priority,
                    int loop, float rate) {
        return mSoundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }

    /**
     * Plays the NEXT STEP sound.
     */
    public int playNext() {
        return play(mNextStep, 1, 1, 0, 0, 1);
    }

    public int playReady() {
        return play(mGetReady, 1, 1, 0, 0, 1);
    }

    /**
     * After this, every id from this pool is invalid, and a new SoundHelper is needed to play
     * again.
     */
    public void release() {
        mSoundPool.release();
    }

    public void resume(int streamId) {
        mSoundPool.resume(streamId);
    }

}
