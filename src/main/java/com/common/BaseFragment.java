package com.common;

import android.support.v4.app.Fragment;

/**
 * The app's plain support fragment; screens without a presenter extend it.
 */
public class BaseFragment extends Fragment {
}
