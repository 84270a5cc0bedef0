package bradatra.gym.fitness.android.workoutapp.util.data;

/**
 * Both methods discard their input; TAG is not read here.
 */
public class LogUtil {

    public static String TAG = "fit";

    public static void info(String info){
    }

    public static void info(String tag, String info){
    }

    public static void i(String info) {
        info(info);
    }

    public static void i(String tag, String info) {
        info(tag, info);
    }
}
