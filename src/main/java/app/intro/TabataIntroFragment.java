/*
 * Inflates the activity_tabata_intro layout, binds nine title and nine description text views into
 * public fields, and restyles the titles with a bold asset font and the descriptions with a
 * semibold one. It follows the same steps as the twelve-pair sweat intro. The fields are only
 * filled once the view-building method has run.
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

public class TabataIntroFragment extends h {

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
    public TextView dec1View;
    public TextView dec2View;
    public TextView dec3View;
    public TextView dec4View;
    public TextView dec5View;
    public TextView dec6View;
    public TextView dec7View;
    public TextView dec8View;
    public TextView dec9View;

    public TabataIntroFragment(){

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because attachToRoot is false, the inflated hierarchy is returned rather than added to
        // the container here.
        rootView = inflater.inflate(R.layout.activity_tabata_intro, container, false);

        // Each id title1 to title9 must be present in the layout. Otherwise its field is null, and
        // styling stops at that view when the typeface loop reaches it.
        title1View = rootView.findViewById(R.id.title1);
        title2View = rootView.findViewById(R.id.title2);
        title3View = rootView.findViewById(R.id.title3);
        title4View = rootView.findViewById(R.id.title4);
        title5View = rootView.findViewById(R.id.title5);
        title6View = rootView.findViewById(R.id.title6);
        title7View = rootView.findViewById(R.id.title7);
        title8View = rootView.findViewById(R.id.title8);
        title9View = rootView.findViewById(R.id.title9);

        dec1View = rootView.findViewById(R.id.dec1);
        dec2View = rootView.findViewById(R.id.dec2);
        dec3View = rootView.findViewById(R.id.dec3);
        dec4View = rootView.findViewById(R.id.dec4);
        dec5View = rootView.findViewById(R.id.dec5);
        dec6View = rootView.findViewById(R.id.dec6);
        dec7View = rootView.findViewById(R.id.dec7);
        dec8View = rootView.findViewById(R.id.dec8);
        dec9View = rootView.findViewById(R.id.dec9);

        // The bold typeface is built once for all nine titles. Any exception, from a missing asset
        // or a null view, is caught and ignored, leaving the remaining titles in their layout
        // font.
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
        }catch (Exception e){

        }

        // The description font is kept in its own try, so the outcome of the title block above
        // does not affect it.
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
        }catch (Exception e){

        }

        return rootView;
    }
}
