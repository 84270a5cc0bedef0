/*
 * Sets up the complete intro page: it inflates activity_complete_intro, stores thirteen title
 * views and thirteen dec views in public fields, styles the titles with a bold font and the dec
 * views with a semibold font from assets, and returns the inflated view. The two font steps are
 * independent, and a failure inside one ends only that step. The fields keep their views after a()
 * returns, so code reading them sees the views of the latest inflation.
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

public  class CompleteIntroFragment extends h{

    /**
     * Null until a() has run at least once.
     */
    public View rootView;
    /**
     * One title field and one dec field per numbered entry, thirteen pairs.
     */
    public TextView dec1,dec2,dec3,dec4,dec5,dec6,dec7,dec8,dec9,dec10,dec11,dec12,dec13;
    public TextView title1,title2,title8,title3,title4,title5,title6,title7,title9,title10,title11,title12,title13;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the caller.
        rootView = inflater.inflate(R.layout.activity_complete_intro, container, false);

        // These ids come from activity_complete_intro. A missing id leaves that field null, and its
        // setTypeface call then throws inside the try below.
        title1 = rootView.findViewById(R.id.title1);
        title2 = rootView.findViewById(R.id.title2);
        title3 = rootView.findViewById(R.id.title3);
        title4 = rootView.findViewById(R.id.title4);
        title5 = rootView.findViewById(R.id.title5);
        title6 = rootView.findViewById(R.id.title6);
        title7 = rootView.findViewById(R.id.title7);

        title8 = rootView.findViewById(R.id.title8);
        title9 = rootView.findViewById(R.id.title9);
        title10 = rootView.findViewById(R.id.title10);
        title11 = rootView.findViewById(R.id.title11);
        title12 = rootView.findViewById(R.id.title12);
        title13 = rootView.findViewById(R.id.title13);


        // Looked up before any font is set, so both try blocks below see every field already
        // assigned.
        dec1 = rootView.findViewById(R.id.dec1);
        dec2 = rootView.findViewById(R.id.dec2);
        dec3 = rootView.findViewById(R.id.dec3);
        dec4 = rootView.findViewById(R.id.dec4);
        dec5 = rootView.findViewById(R.id.dec5);
        dec6 = rootView.findViewById(R.id.dec6);
        dec7 = rootView.findViewById(R.id.dec7);

        dec8 = rootView.findViewById(R.id.dec8);
        dec9 = rootView.findViewById(R.id.dec9);
        dec10 = rootView.findViewById(R.id.dec10);
        dec11 = rootView.findViewById(R.id.dec11);
        dec12 = rootView.findViewById(R.id.dec12);
        dec13 = rootView.findViewById(R.id.dec13);


        try{
            Typeface myTypeface = Typeface.createFromAsset(e().getAssets(), "font/AILERON-BOLD.OTF");
            // If title1 is null the exception here ends the block at once, so none of the thirteen
            // titles get the bold font.
            title1.setTypeface(myTypeface);
            title2.setTypeface(myTypeface);
            title3.setTypeface(myTypeface);
            title4.setTypeface(myTypeface);
            title5.setTypeface(myTypeface);
            title6.setTypeface(myTypeface);
            title7.setTypeface(myTypeface);

            title8.setTypeface(myTypeface);
            title9.setTypeface(myTypeface);
            title10.setTypeface(myTypeface);
            title11.setTypeface(myTypeface);
            title12.setTypeface(myTypeface);
            title13.setTypeface(myTypeface);
        }catch (Exception e){
        }

        try{
            // A semibold load failure leaves all thirteen dec views unstyled, while the titles
            // keep whatever the block above set.
            Typeface myTypeface = Typeface.createFromAsset(e().getAssets(), "font/AILERON-SEMIBOLD.OTF");
            dec1.setTypeface(myTypeface);
            dec2.setTypeface(myTypeface);
            dec3.setTypeface(myTypeface);
            dec4.setTypeface(myTypeface);
            dec5.setTypeface(myTypeface);
            dec6.setTypeface(myTypeface);
            dec7.setTypeface(myTypeface);

            dec8.setTypeface(myTypeface);
            dec9.setTypeface(myTypeface);
            dec10.setTypeface(myTypeface);
            dec11.setTypeface(myTypeface);
            dec12.setTypeface(myTypeface);
            dec13.setTypeface(myTypeface);

        }catch (Exception e){
        }


        // The caller gets this view even when both font steps failed.
        return rootView;
    }

}
