/*
 * The More tab (nav graph destination moreFragment). V2MoreFragmentBinding shows the user card and
 * the favourites card from MoreFragmentViewModel's MoreDetails when login is enabled. The privacy
 * policy and terms cards open their pages in WebviewActivity and are shown as the remote config's
 * flags say. The recently watched card opens removeRecentFragment and is shown while the home
 * category has a "Recently Watched" row.
 */
package com.lorvinix.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.future.kidcity.R;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.databinding.V2MoreFragmentBinding;
import com.lorvinix.utility.MainUtils;

public class MoreFragment extends Fragment implements View.OnClickListener {

    private V2MoreFragmentBinding binding;
    private MoreFragmentViewModel moreFragmentViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moreFragmentViewModel = ViewModelProviders.of(this).get(MoreFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = V2MoreFragmentBinding.inflate(inflater, container, false);
        binding.setMoreViewModel(moreFragmentViewModel);

        binding.cardPolicy.setVisibility(GlobalObject.showPrivacyPolicy ? View.VISIBLE : View.GONE);
        binding.cardTerms.setVisibility(GlobalObject.showTermsAndConditions ? View.VISIBLE : View.GONE);
        binding.favLabel.setText(binding.favLabel.getText() + " (" + moreFragmentViewModel.getFavouriteCount() + ")");

        binding.cardPolicy.setOnClickListener(this);
        binding.cardTerms.setOnClickListener(this);
        binding.cardPlaylist.setOnClickListener(this);
        binding.logout.setOnClickListener(this);

        moreFragmentViewModel.getRecentList().observe(getViewLifecycleOwner(), recentList ->
                binding.cardPlaylist.setVisibility(recentList != null && recentList.size() > 0 ? View.VISIBLE : View.GONE));
        // A registration reply updates the user details; the card then follows the new uid.
        moreFragmentViewModel.getUserDetails().observe(getViewLifecycleOwner(), userDetails ->
                moreFragmentViewModel.notifyDataChanged());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cardPolicy) {
            MainUtils.navigateToTheWebView(requireContext(), "Privacy Policy");
        } else if (view == binding.cardTerms) {
            MainUtils.navigateToTheWebView(requireContext(), "Terms of Use");
        } else if (view == binding.cardPlaylist) {
            Navigation.findNavController(view).navigate(R.id.removeRecentFragment);
        } else if (view == binding.logout) {
            moreFragmentViewModel.logoutUser();
            // logoutUser clears GlobalObject.uid at once, so the card shows the guest state now.
            moreFragmentViewModel.notifyDataChanged();
        }
    }
}
