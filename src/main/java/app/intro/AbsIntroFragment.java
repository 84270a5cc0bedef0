/*
 * Inflates activity_abs_intro, finds twelve title views and twelve dec views by id and keeps them
 * in public fields, then sets a bold font on the titles and a semibold font on the dec views, both
 * loaded from the app's assets. The fields are set only while a() runs, so they are null until
 * then. Font setup is best effort: when it fails the views keep their layout font, and the
 * inflated view is returned in every case.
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

public  class AbsIntroFragment extends h{

    public View rootView;
    public TextView dec1,dec2,dec3,dec4,dec5,dec6,dec7,dec8,dec9,dec10,dec11,dec12;
    public TextView title1,title2,title8,title3,title4,title5,title6,title7,title9,title10,title11,title12;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; with false the returned view is not
        // yet attached to it.
        rootView = inflater.inflate(R.layout.activity_abs_intro, container, false);


        // findViewById returns null when the layout lacks an id, so each of these ids must exist
        // in activity_abs_intro for its field to be set.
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


        try{
            // Titles and dec views load their fonts in separate try blocks, so a failure with the
            // bold font does not stop the semibold font from being applied.
            Typeface myTypeface = Typeface.createFromAsset(e().getAssets(), "font/AILERON-BOLD.OTF");
            // The calls run in order, so if title5 were null the exception would skip title5 to
            // title12 while title1 to title4 keep the bold font.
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
        }catch (Exception e){
        }


        try{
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

        }catch (Exception e){
        }


        return rootView;
    }



}
