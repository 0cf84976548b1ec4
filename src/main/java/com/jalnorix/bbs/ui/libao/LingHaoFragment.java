/*
 * Hosts two sub-tabs, each a list fragment placed in the linghaoframeContent container. initViews
 * inflates the layout, shows the first tab through switchTab and wires both labels to one
 * TabClickListener, which calls switchTab on click. switchTab hides the current fragment and shows
 * or adds the chosen one in a single transaction. It finds fragments by their tag text, so each is
 * added once and later shown again. Fragments go through getFragmentManager(), the manager holding
 * this fragment, not a child manager.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorix.bbs.R;

public class LingHaoFragment extends Fragment {
    private Context context;
    private View rootView;
    //tab
    private String currentTag;
    TextView tag01View;
    TextView tag02View;

    FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Set before initViews, whose first switchTab call uses it.
        fragmentManager = getFragmentManager();
        initViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    private void initViews() {
        rootView = View.inflate(context, R.layout.frame_libao_linghao, null);
        // On this first call currentTag is null, so nothing is hidden.
        switchTab(getResources().getString(R.string.libao_lh_tag01));
        tag01View = (TextView) rootView.findViewById(R.id.txt_tag01);
        tag02View = (TextView) rootView.findViewById(R.id.txt_tag02);

        tag01View.setOnClickListener(tabClickListener);
        tag02View.setOnClickListener(tabClickListener);
        tag01View.setSelected(true);
    }

    void switchTab(String tag) {
        if (tag != currentTag) {
            // Current tab's fragment
            Fragment currentFragment = null;
            if (currentTag != null) {
                currentFragment = fragmentManager.findFragmentByTag(currentTag);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // Selected tab's fragment: reuse it or add a new one
            Fragment selectFragment = fragmentManager.findFragmentByTag(tag);
            if (selectFragment != null) {
                fragmentTransaction.show(selectFragment);
            } else {
                selectFragment = createTabFragment(tag);
                fragmentTransaction.add(R.id.linghaoframeContent,
                        selectFragment, tag);
            }

            currentTag = tag;
            fragmentTransaction.commit();
        }
    }

    /**
     * The first tab string gives a ClaimListFragment and the second a TaoHaoListFragment; any
     * other string returns null.
     */
    private Fragment createTabFragment(String tag) {
        Fragment fragment = null;
        if (getResources().getString(R.string.libao_lh_tag01).equals(tag)) {

            fragment = new ClaimListFragment();
        } else if (getResources().getString(R.string.libao_lh_tag02).equals(tag)) {
            fragment = new TaoHaoListFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
