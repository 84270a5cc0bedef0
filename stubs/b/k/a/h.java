// Stand-in for AndroidX Fragment: a platform android.app.Fragment that calls the app's overrides.
package b.k.a;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {
    /** Set when a lifecycle callback has run (the library's mCalled). */
    public boolean I;
    /** The arguments given to m(Bundle). */
    public Bundle i_3;
    /** The pager that shows this fragment as a page, while it does (set by y). */
    ViewGroup pagerContainer;

    public h() {
    }

    /** setArguments */
    public void m(Bundle args) {
        i_3 = args;
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the platform re-created after a restart gets its arguments back here.
        if (i_3 == null) {
            i_3 = getArguments();
        }
        c(savedInstanceState);
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
        // Nothing here ever reads I, while AndroidX throws SuperNotCalledException when an
        // override skips super.
        I = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent = pagerContainer != null ? pagerContainer : container;
        View view = a(inflater, parent, savedInstanceState);
        // A pager page is added without a container id, so the pager takes its view here.
        if (pagerContainer != null && view != null && view.getParent() == null) {
            pagerContainer.addView(view);
        }
        return view;
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Q();
    }

    /** onResume */
    public void Q() {
        I = true;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (pagerContainer != null && view != null && view.getParent() == pagerContainer) {
            pagerContainer.removeView(view);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L();
    }

    /** onDestroy */
    public void L() {
        I = true;
    }

    /** getActivity */
    public j e() {
        return (j) getActivity();
    }

    /** getContext */
    public Context k() {
        return getContext();
    }

    /** getResources */
    public Resources v() {
        return getResources();
    }

    /** getLayoutInflater */
    public LayoutInflater q() {
        return getActivity().getLayoutInflater();
    }

    /** getChildFragmentManager */
    public n j() {
        return new n(getChildFragmentManager());
    }
}
