/*
 * Template for fragments. onCreateView inflates the subclass's layout and binds its annotated
 * views to the fragment, and onViewCreated then hands control to the subclass for setup.
 */
package cn.galvedex.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates viewResID(), binds it with ButterKnife, then calls initViewAndData().
 */
public abstract class BaseFragment extends Fragment {

    public abstract int viewResID();

    public abstract void initViewAndData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view itself, while the container
        // still supplies layout params for the root.
        View view = inflater.inflate(viewResID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so annotated view fields are already set here.
        initViewAndData();
    }
}
