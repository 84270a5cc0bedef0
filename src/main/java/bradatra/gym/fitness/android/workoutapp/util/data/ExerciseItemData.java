/*
 * Describes one exercise as parsed by Gson from the exercise JSON that DataManager loads. Gson
 * maps JSON keys to these fields by exact name, so snake_case names such as body_part must keep
 * their spelling, and boxed types leave absent keys as null. The class exposes only getters.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseItemData implements Serializable {
	
	public String body_part;
	public Float calorie;
	public Boolean custom;
	public ArrayList < String > description;
	public String gif_pad;
	public String gif_phone;
	/**
	 * Boxed, so an entry without an id leaves it null, and DataManager.getExerciseItemData(int)
	 * throws when it unboxes it.
	 */
	public Integer id;
	/**
	 * DataManager upper-cases this before comparing, so lookups by name ignore case.
	 */
	public String name;
	public String pic;
	/**
	 * Collected into DataManager.exerciseSounds in list order.
	 */
	public String sound;
	public String video_link;
	
	public String getBody_part() {
		return this.body_part;
	}
	
	public Float getCalorie() {
		return this.calorie;
	}
	
	public Boolean getCustom() {
		return this.custom;
	}
	
	public ArrayList < String > getDescription() {
		return this.description;
	}
	
	public String getGif_pad() {
		return this.gif_pad;
	}
	
	public String getGif_phone() {
		return this.gif_phone;
	}
	
	public Integer getId() {
		return this.id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getPic() {
		return this.pic;
	}
	
	public String getSound() {
		return this.sound;
	}
	
	public String getVideo_link() {
		return this.video_link;
	}
	
}
