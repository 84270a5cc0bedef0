/*
 * Inflates the activity_sweat_intro layout, looks up twelve title views and twelve description
 * views by id, and gives the titles a bold OTF font and the descriptions a semibold OTF font from
 * the assets folder. All the work happens in the single view-building method. That method stores
 * each looked-up view in a public field before it returns the inflated root, so these fields stay
 * null until it has run.
 */
package app.intro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.k.a.h;

import bradatra.gym.fitness.android.workoutapp.R;

public class SweatIntroFragment extends h {
    public View rootView;
    public TextView title1View;
    public TextView title2View;
    public TextView title3View;
    public TextView title4View;
    public TextView title5View;
    public TextView title6View;
    public TextView title7View;
    public TextView title8View;
    public TextView title9View;
    public TextView title10View;
    public TextView title11View;
    public TextView title12View;
    public TextView dec1View;
    public TextView dec2View;
    public TextView dec3View;
    public TextView dec4View;
    public TextView dec5View;
    public TextView dec6View;
    public TextView dec7View;
    public TextView dec8View;
    public TextView dec9View;
    public TextView dec10View;
    public TextView dec11View;
    public TextView dec12View;

    public SweatIntroFragment(){

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view out of the container. The container only supplies
        // layout parameters, and the view is handed back by the return at the end.
        rootView = inflater.inflate(R.layout.activity_sweat_intro, container, false);

        // Ids title1 to title12 must exist in this layout. A missing id leaves its field null, and
        // the setTypeface call on that field throws inside the try below, which skips every later
        // title.
        title1View = rootView.findViewById(R.id.title1);
        title2View = rootView.findViewById(R.id.title2);
        title3View = rootView.findViewById(R.id.title3);
        title4View = rootView.findViewById(R.id.title4);
        title5View = rootView.findViewById(R.id.title5);
        title6View = rootView.findViewById(R.id.title6);
        title7View = rootView.findViewById(R.id.title7);
        title8View = rootView.findViewById(R.id.title8);
        title9View = rootView.findViewById(R.id.title9);
        title10View = rootView.findViewById(R.id.title10);
        title11View = rootView.findViewById(R.id.title11);
        title12View = rootView.findViewById(R.id.title12);

        // The same rule holds for dec1 to dec12: a null field here stops the description font at
        // that view.
        dec1View = rootView.findViewById(R.id.dec1);
        dec2View = rootView.findViewById(R.id.dec2);
        dec3View = rootView.findViewById(R.id.dec3);
        dec4View = rootView.findViewById(R.id.dec4);
        dec5View = rootView.findViewById(R.id.dec5);
        dec6View = rootView.findViewById(R.id.dec6);
        dec7View = rootView.findViewById(R.id.dec7);
        dec8View = rootView.findViewById(R.id.dec8);
        dec9View = rootView.findViewById(R.id.dec9);
        dec10View = rootView.findViewById(R.id.dec10);
        dec11View = rootView.findViewById(R.id.dec11);
        dec12View = rootView.findViewById(R.id.dec12);

        // One typeface is created and shared by all twelve titles instead of being loaded per
        // view. If creating it or any setTypeface throws, the exception is dropped, and the titles
        // not yet reached keep the font set in the layout.
        try{
            Typeface titleTf = Typeface.createFromAsset(e().getAssets(), "font/AILERON-BOLD.OTF");
            title1View.setTypeface(titleTf);
            title2View.setTypeface(titleTf);
            title3View.setTypeface(titleTf);
            title4View.setTypeface(titleTf);
            title5View.setTypeface(titleTf);
            title6View.setTypeface(titleTf);
            title7View.setTypeface(titleTf);
            title8View.setTypeface(titleTf);
            title9View.setTypeface(titleTf);
            title10View.setTypeface(titleTf);
            title11View.setTypeface(titleTf);
            title12View.setTypeface(titleTf);
        }catch (Exception e){

        }

        // This is a separate try block, so a failure while styling titles above does not stop the
        // description font from being applied, and the reverse.
        try{
            Typeface decTf = Typeface.createFromAsset(e().getAssets(), "font/AILERON-SEMIBOLD.OTF");
            dec1View.setTypeface(decTf);
            dec2View.setTypeface(decTf);
            dec3View.setTypeface(decTf);
            dec4View.setTypeface(decTf);
            dec5View.setTypeface(decTf);
            dec6View.setTypeface(decTf);
            dec7View.setTypeface(decTf);
            dec8View.setTypeface(decTf);
            dec9View.setTypeface(decTf);
            dec10View.setTypeface(decTf);
            dec11View.setTypeface(decTf);
            dec12View.setTypeface(decTf);
        }catch (Exception e){

        }



        return rootView;
    }
}
