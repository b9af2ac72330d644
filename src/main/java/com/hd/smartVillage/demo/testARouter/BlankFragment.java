/*
 * Fragment whose whole view is a bare TextView with no text.
 */
package com.hd.smartVillage.demo.testARouter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BlankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view in code from the host activity and leaves the inflater, container and
        // saved state unused.
        return new TextView(getActivity());
    }
}
