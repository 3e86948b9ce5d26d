/*
 * Hosts the deletion steps in a full-screen dialog with its own container and child fragment
 * manager. The dialog serves as the steps' MyAccountActions. The confirm step gets it as its
 * delete listener through an attach listener. openDeleteAccount and onForgotPasswordClick push
 * steps onto the child back stack, and onAccountDeleteSuccess leaves for the login screen. The
 * first step is added only on a fresh start, since after recreation the child manager restores the
 * steps itself.
 */
package popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalreza.login_screen.LoginActivity;
import com.dratavo.R;
import com.ixvizo.common.forgot_password.ForgotPasswordFragmentNewDesign;
import com.ixvizo.my_account.MyAccountActions;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountConfirmDeleteAccountFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountDeleteAccountFragmentNewDesign;

import session.login.LoginPreferences;

/**
 * The account deletion steps of the old-design account screen, shown as a dialog: the
 * confirmation step first, then the password step and the forgot-password screen on the dialog's
 * own back stack.
 */
public class AccountDeletionDialog extends DialogFragment implements MyAccountActions {

    public static void show(FragmentManager fragmentManager) {
        new AccountDeletionDialog().show(fragmentManager, AccountDeletionDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, ahead of the dialog's creation; theme 0 keeps the default
        // dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // An attach listener also reaches confirm steps the system recreates, which a listener set
        // when the step is created would miss.
        getChildFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            if (fragment instanceof MyAccountConfirmDeleteAccountFragmentNewDesign) {
                ((MyAccountConfirmDeleteAccountFragmentNewDesign) fragment).setOnDeleteAccountListener(this);
            }
        });
        // Last, as it attaches the steps restored after recreation, which need the listener above.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built in code with the id that every step transaction replaces into.
        FrameLayout stepContainer = new FrameLayout(inflater.getContext());
        stepContainer.setId(R.id.fragment_container);
        stepContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stepContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager already holds the restored step, so adding it again
        // would place a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MyAccountConfirmDeleteAccountFragmentNewDesign())
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart, once the dialog's window exists, so the steps fill the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void showStep(Fragment step) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, step, step.getClass().getName())
                .addToBackStack(step.getClass().getName())
                .commit();
    }

    @Override
    public void openDeleteAccount(boolean hasPassword) {
        showStep(MyAccountDeleteAccountFragmentNewDesign.newInstance(hasPassword));
    }

    @Override
    public void onForgotPasswordClick() {
        showStep(new ForgotPasswordFragmentNewDesign());
    }

    /**
     * The account is gone: the saved login and the working-flow flag are cleared and the user is
     * taken to the login screen.
     */
    @Override
    public void onAccountDeleteSuccess() {
        LoginPreferences loginPreferences = LoginPreferences.getInstance(requireContext());
        loginPreferences.clearLastLogin();
        loginPreferences.saveWorkingFlowScreen(false);
        startActivity(LoginActivity.createLoginIntent(requireContext()));
        // Closes this activity and those below it with the same affinity, so Back from the login
        // screen does not return to the account screens.
        requireActivity().finishAffinity();
    }
}
